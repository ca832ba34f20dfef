package com.briteren.android.pitch.db;

import actions.AppActions;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.ArrayList;

import com.google.android.gms.internal.ads.OldStatisticsOpenHelper;

/**
 * Two roles in one class. Built with no arguments it holds the game rows of the individual
 * database (database is the RoomDatabase, the adapters are set by the database). Built with a
 * setup and a deck it reads that pair's game scores from the older store (database is then an
 * AppActions whose first field holds the open SQLiteDatabase).
 */
public final class IndividualGameDao {
    public Object database;

    public EntityInsertionAdapter<IndividualGame> insertionAdapter;

    public SharedSQLiteStatement deleteStatement;

    public final String setup;

    public final String deck;

    public Cursor cursor;

    public IndividualGameDao() {
        this(null, null);
    }

    public IndividualGameDao(String setup, String deck) {
        this.setup = setup;
        this.deck = deck;
    }

    public void insert(final IndividualGame game) {
        final RoomDatabase db = (RoomDatabase) database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapter.insert(game);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public int count() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM IndividualGameStatistics", 0);
        return countOf(_statement);
    }

    // A seat's place is 1 plus the number of seats with a higher score, so tied seats share the
    // better place.
    public int countSouthPlace(GameMode mode, int place) {
        return countPlace("SELECT COUNT(*) FROM IndividualGameStatistics WHERE gameType = ? AND 1 + (northScore > southScore) + (eastScore > southScore) + (westScore > southScore) = ?", mode, place);
    }

    public int countWestPlace(GameMode mode, int place) {
        return countPlace("SELECT COUNT(*) FROM IndividualGameStatistics WHERE gameType = ? AND 1 + (northScore > westScore) + (eastScore > westScore) + (southScore > westScore) = ?", mode, place);
    }

    public int countNorthPlace(GameMode mode, int place) {
        return countPlace("SELECT COUNT(*) FROM IndividualGameStatistics WHERE gameType = ? AND 1 + (eastScore > northScore) + (southScore > northScore) + (westScore > northScore) = ?", mode, place);
    }

    public int countEastPlace(GameMode mode, int place) {
        return countPlace("SELECT COUNT(*) FROM IndividualGameStatistics WHERE gameType = ? AND 1 + (northScore > eastScore) + (southScore > eastScore) + (westScore > eastScore) = ?", mode, place);
    }

    private int countPlace(String sql, GameMode mode, int place) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        if (mode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, mode.name());
        }
        _statement.bindLong(2, place);
        return countOf(_statement);
    }

    private int countOf(RoomSQLiteQuery _statement) {
        final RoomDatabase db = (RoomDatabase) database;
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /** Older store: selects this setup and deck's game rows. */
    public IndividualGameDao query() {
        cursor = ((SQLiteDatabase) ((AppActions) database).first).query(OldStatisticsOpenHelper.GAMES_TABLE,
                new String[]{"scores"}, "setup = ? AND deck = ?", new String[]{setup, deck},
                null, null, null);
        return this;
    }

    /** Older store: the selected rows' scores, each a list text such as "[3, 7, 0, 11]". */
    public Object execute() {
        ArrayList<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0));
        }
        return rows;
    }

    /** Older store: closes the selection. */
    public void finish() {
        cursor.close();
    }
}
