/*
 * Holds the prepared insert and delete for IndividualDealStatistics rows, built once for one
 * database. The insert binds an IndividualDeal's fields in column order and sends every object
 * field through bindText, which writes its toString text or NULL. The delete removes all rows of
 * one gameType and leaves binding that value to the caller. PartnershipDealDao reuses bindText.
 */
package com.briteren.android.pitch.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deal rows of the individual database. Callers run the insert, the delete and the queries
 * through these fields themselves.
 */
public final class IndividualDealDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<IndividualDeal> insertionAdapter;

    public final SharedSQLiteStatement deleteStatement;

    public IndividualDealDao(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<IndividualDeal>(database) {
            @Override
            protected String createQuery() {
                // nullif turns an id of 0 into NULL so SQLite assigns a new row id; OR ABORT makes
                // the insert fail if an existing id is given.
                return "INSERT OR ABORT INTO `IndividualDealStatistics` (`id`,`gameType`,`label`,`northScore`,`eastScore`,`southScore`,`westScore`,`declarer`,`bid`,`trump`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, IndividualDeal entity) {
                statement.bindLong(1, entity.id);
                // GameMode's text is its constant name, matching the values gameType queries bind.
                bindText(statement, 2, entity.mode);
                bindText(statement, 3, entity.label);
                statement.bindLong(4, entity.northScore);
                statement.bindLong(5, entity.eastScore);
                statement.bindLong(6, entity.southScore);
                statement.bindLong(7, entity.westScore);
                // Seat's text is its first letter, so NORTH is stored as "N".
                bindText(statement, 8, entity.declarer);
                statement.bindLong(9, entity.bid);
                bindText(statement, 10, entity.suit);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The single parameter is the GameMode name, which the caller binds.
                return "DELETE FROM IndividualDealStatistics WHERE gameType = ?";
            }
        };
    }

    /** Binds a text column, or NULL for a null value. */
    static void bindText(SupportSQLiteStatement statement, int index, Object value) {
        // A null label, declarer or suit becomes SQL NULL rather than the text "null".
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value.toString());
        }
    }
}
