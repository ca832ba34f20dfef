/*
 * Holds the prepared insert and delete for PartnershipDealStatistics rows, built once for one
 * database. The insert binds a PartnershipDeal's fields in column order, with North-South's and
 * East-West's scores in place of the four seat scores. Object fields go through
 * IndividualDealDao.bindText, so they are stored as toString text or NULL. The delete removes all
 * rows of one gameType, which the caller binds.
 */
package com.briteren.android.pitch.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deal rows of the partnership database. Callers run the insert, the delete and the queries
 * through these fields themselves.
 */
public final class PartnershipDealDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<PartnershipDeal> insertionAdapter;

    public final SharedSQLiteStatement deleteStatement;

    public PartnershipDealDao(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PartnershipDeal>(database) {
            @Override
            protected String createQuery() {
                // As in the individual insert, an id of 0 becomes NULL so SQLite assigns the row
                // id; OR ABORT fails on an existing id.
                return "INSERT OR ABORT INTO `PartnershipDealStatistics` (`id`,`gameType`,`label`,`northSouthScore`,`eastWestScore`,`declarer`,`bid`,`trump`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PartnershipDeal entity) {
                statement.bindLong(1, entity.id);
                // Shares the individual table's binding, so mode names and declarer letters are
                // stored in the same form in both tables.
                IndividualDealDao.bindText(statement, 2, entity.mode);
                IndividualDealDao.bindText(statement, 3, entity.label);
                statement.bindLong(4, entity.northSouthScore);
                statement.bindLong(5, entity.eastWestScore);
                IndividualDealDao.bindText(statement, 6, entity.declarer);
                statement.bindLong(7, entity.bid);
                IndividualDealDao.bindText(statement, 8, entity.suit);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Clears one mode's partnership deals; the caller binds the GameMode name.
                return "DELETE FROM PartnershipDealStatistics WHERE gameType = ?";
            }
        };
    }
}
