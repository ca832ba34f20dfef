/*
 * Stores partnership games and deals as Room rows, mirroring IndividualStatisticsDatabase but with
 * two side scores instead of four seat scores. getInstance opens one shared database file per
 * process and fills an empty game table from the older stores through seedDatabase. seedDatabase
 * reads INSTANCE, so getInstance must have assigned it first. Mode mapping and score parsing come
 * from IndividualStatisticsDatabase, and recordDeal inserts each deal inside its own transaction.
 */
package com.briteren.android.pitch.db;

import actions.AppActions;

import android.content.Context;

import bridge.bid.Contract;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.android.gms.internal.ads.OldStatisticsOpenHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.briteren.android.pitch.PitchApplication;

import java.util.ArrayList;
import java.util.List;

import app.pitch.GameSettings;
import app.pitch.SeatOptions;

import recording.StatisticsRecorder;

import app.game.rules.GameState;

public abstract class PartnershipStatisticsDatabase extends RoomDatabase implements StatisticsRecorder {

    /**
     * Null until the first getInstance call builds the database.
     */
    public static PartnershipStatisticsDatabase INSTANCE;

    /**
     * Building and seeding both happen under this lock, so a second caller waits until the copy
     * has finished.
     */
    synchronized static public PartnershipStatisticsDatabase getInstance() {
        if (INSTANCE == null) {
            RoomDatabase.Builder<PartnershipStatisticsDatabase> builder = Room.databaseBuilder(PitchApplication.instance.getApplicationContext(),
                    PartnershipStatisticsDatabase.class, "partnership_statistics_database");
            builder.allowMainThreadQueries();
            INSTANCE = builder.build();
            // The seed runs whenever the game table is empty at first open, so it runs again on
            // later starts if nothing was copied.
            if (INSTANCE.gameDao().count() == 0){
                seedDatabase();
            }

        }
        return INSTANCE;
    }

    // Copies the game scores kept by the older statistics store into this database.
    public static void seedDatabase() {
        try {
            Context ctx = PitchApplication.instance.getApplicationContext();
            // The games go into the database that getInstance has just opened.
            PartnershipGameDao dao = INSTANCE.gameDao();

            // Two partnership setups times seven deck labels gives fourteen older stores, read
            // with the same store type the individual database uses.
            String setupOption[] = {"PARTNERSHIP_AUCTION", "PARTNERSHIP"};
            for (String setupStr : setupOption) {
                // The mode depends only on the setup, so it is fixed before the deck loop.
                GameMode gameMode = setupStr.equals("PARTNERSHIP_AUCTION") ? GameMode.PARTNERSHIP_AUCTION : GameMode.PARTNERSHIP;

                String deckOption[] = {"1", "2", "3", "4", "5", "6", "CUSTOM"};
                for (String deckStr : deckOption) {
                    IndividualGameDao olderStore = new IndividualGameDao(setupStr, deckStr);
                    AppActions actions = new AppActions(ctx);
                    olderStore.database = actions;
                    actions.first = ((OldStatisticsOpenHelper) actions.second).getWritableDatabase();

                    for (String s : (ArrayList<String>) olderStore.query().execute()) {
                        ArrayList<Integer> points = IndividualStatisticsDatabase.parseIntList(s);
                        // Only rows that parse to exactly two numbers, one per side, are copied;
                        // "[5, 9]" becomes a game with 5 and 9.
                        if (points.size() == 2) {
                            PartnershipGame g = new PartnershipGame(gameMode, deckStr, points);
                            dao.insert(g);
                        }
                    }
                    olderStore.finish();
                    ((OldStatisticsOpenHelper) ((AppActions) olderStore.database).second).close();
                }
           }
        } catch (Exception ex){
            // Any exception stops the copy and is reported to Crashlytics instead of thrown, so
            // getInstance still returns the database.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    final public void recordGame(SeatOptions seatOptions, GameSettings options, String deckStr){
        GameMode gameMode = IndividualStatisticsDatabase.toStatisticsType(options);
        PartnershipGame game = new PartnershipGame(gameMode, deckStr, seatOptions.totals);
        gameDao().insert(game);
    }

    @Override
    final public void recordDeal(GameState state, GameSettings options, String deckStr){
        Contract contract = state.contract;
        // Special contracts produce no deal row.
        if (contract.isSpecial())
            return;

        GameMode gameMode = IndividualStatisticsDatabase.toStatisticsType(options);
        PartnershipDeal deal = new PartnershipDeal();

        deal.mode = gameMode;
        deal.label = deckStr;

        List<Integer> points = state.handPoints;

        // Index 0 of handPoints is the north-south score and index 1 the east-west score, so the
        // list needs at least two entries.
        deal.northSouthScore = points.get(0);
        deal.eastWestScore = points.get(1);

        deal.declarer = contract.declarer;
        deal.bid = contract.level;
        deal.suit = contract.strain.toCardSuit();

        PartnershipDealDao dao = dealDao();
        RoomDatabase database = dao.database;
        // This throws when called inside a suspending transaction, before the blocking transaction
        // begins.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            dao.insertionAdapter.insert(deal);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so it runs even when the insert throws; the
            // transaction is marked successful only after the insert.
            database.endTransaction();
        }
    }

    /**
     * PartnershipStatisticsDatabase_Impl implements both of these and builds each DAO once.
     */
    abstract public PartnershipDealDao dealDao();
    abstract public PartnershipGameDao gameDao();
}
