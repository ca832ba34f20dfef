/*
 * Room data access for PartnershipGameStatistics rows, built by hand. insert writes one
 * PartnershipGame inside its own transaction through a prepared insertion adapter. count reads how
 * many rows are stored. Both first run the database's check against a suspending transaction
 * before touching the database.
 */
package com.briteren.android.pitch.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Game rows of the partnership database.
 */
public final class PartnershipGameDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<PartnershipGame> insertionAdapter;

    public final SharedSQLiteStatement deleteStatement;

    public PartnershipGameDao(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PartnershipGame>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0, which a new unsaved entity holds, into NULL so
                // SQLite assigns the next rowid. OR ABORT makes an insert with an id that already
                // exists fail.
                return "INSERT OR ABORT INTO `PartnershipGameStatistics` (`id`,`gameType`,`label`,`northSouthScore`,`eastWestScore`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PartnershipGame entity) {
                // Parameter indexes follow the column order in the query above: id, gameType,
                // label, northSouthScore, eastWestScore. Mode and label go through the shared text
                // binder.
                statement.bindLong(1, entity.id);
                IndividualDealDao.bindText(statement, 2, entity.mode);
                IndividualDealDao.bindText(statement, 3, entity.label);
                statement.bindLong(4, entity.northSouthScore);
                statement.bindLong(5, entity.eastWestScore);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM PartnershipGameStatistics WHERE gameType = ?";
            }
        };
    }

    public void insert(final PartnershipGame game) {
        database.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the row back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(game);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public int count() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM PartnershipGameStatistics", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // A result with no row makes moveToFirst false, so 0 is returned; otherwise the single
            // COUNT column is read.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed and the pooled query released even when reading fails, so
            // neither is leaked.
            _cursor.close();
            _statement.release();
        }
    }
}
