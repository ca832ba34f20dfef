/*
 * Stores finished games and single deals for the individual modes as Room rows, and holds two
 * helpers the partnership database also uses. getInstance opens one shared database per process.
 * While that database's game table is empty, getInstance fills it from the older per-setup,
 * per-deck stores through seedDatabase. seedDatabase reads INSTANCE, so it works only after
 * getInstance has assigned it. recordGame inserts one row per game through gameDao, and recordDeal
 * builds a deal row from the game state and inserts it in its own transaction through dealDao.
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

import app.game.rules.BidOptions;
import app.game.rules.GameState;

public abstract class IndividualStatisticsDatabase extends RoomDatabase implements StatisticsRecorder {

    /**
     * Bidding with partnership gives PARTNERSHIP_AUCTION, bidding alone gives INDIVIDUAL_AUCTION,
     * partnership alone gives PARTNERSHIP and neither gives INDIVIDUAL. The settings object must
     * be a BidOptions at runtime, or the cast throws ClassCastException.
     */
    public static GameMode toStatisticsType(GameSettings options){
        if (((BidOptions)options).bidding)
            if (((BidOptions)options).partnership)
                return GameMode.PARTNERSHIP_AUCTION;
            else return GameMode.INDIVIDUAL_AUCTION;
        else
            if (((BidOptions)options).partnership)
                return GameMode.PARTNERSHIP;
            else return GameMode.INDIVIDUAL;
    }

    /**
     * Shared instance that getInstance builds; it stays null until the first call.
     */
    public static IndividualStatisticsDatabase INSTANCE;

    /**
     * Each of the characters '[', ',', ' ' and ']' separates tokens, and empty tokens are skipped,
     * so "[3, 11, 7, 0]" yields 3, 11, 7, 0 and an empty string yields an empty list. A '-' is not
     * a separator, so negative scores parse, but any other non-digit token throws
     * NumberFormatException.
     */
    public static final ArrayList<Integer> parseIntList(String s){
        String []splitted = s.split("[\\[, \\]]");

        ArrayList<Integer> list = new ArrayList<>();
        for (String t : splitted){
            if (!t.equals("")){
                int i = Integer.valueOf(t);
                list.add(i);
            }
        }

        return list;
    }

    /**
     * The lock covers both building and seeding, so a second caller of getInstance waits until the
     * copy has finished instead of building another database.
     */
    synchronized static public IndividualStatisticsDatabase getInstance() {
        if (INSTANCE == null) {
            RoomDatabase.Builder<IndividualStatisticsDatabase> builder = Room.databaseBuilder(PitchApplication.instance.getApplicationContext(),
                    IndividualStatisticsDatabase.class, "individual_statistics_database");
            // Lets the count below and the later inserts run on whatever thread calls in, the main
            // thread included.
            builder.allowMainThreadQueries();
            INSTANCE = builder.build();
            // Seeding runs whenever the game table is empty at first open, so if nothing was
            // copied it is tried again on the next process start.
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
            IndividualGameDao dao = INSTANCE.gameDao();

            // Two setups times seven deck labels gives fourteen older stores, each read in turn.
            String setupOption[] = {"INDIVIDUAL_AUCTION", "INDIVIDUAL"};
            for (String setupStr : setupOption) {
                String deckOption[] = {"1", "2", "3", "4", "5", "6", "CUSTOM"};

                for (String deckStr : deckOption) {
                    GameMode gameMode = setupStr.equals("INDIVIDUAL_AUCTION") ? GameMode.INDIVIDUAL_AUCTION : GameMode.INDIVIDUAL;

                    IndividualGameDao olderStore = new IndividualGameDao(setupStr, deckStr);
                    AppActions actions = new AppActions(ctx);
                    olderStore.database = actions;
                    // The helper held in second is opened for writing and kept in first before the
                    // store is queried.
                    actions.first = ((OldStatisticsOpenHelper) actions.second).getWritableDatabase();

                    for (String s : (ArrayList<String>) olderStore.query().execute()) {
                        ArrayList<Integer> points = parseIntList(s);
                        // Only rows that parse to exactly four numbers, one per seat, are copied,
                        // and other rows are skipped.
                        if (points.size() == 4) {
                            IndividualGame g = new IndividualGame(gameMode, deckStr, points);
                            dao.insert(g);
                        }
                    }
                    olderStore.finish();
                    ((OldStatisticsOpenHelper) ((AppActions) olderStore.database).second).close();
                }
            }
        } catch (Exception ex){
            // Any exception stops the copy at that point and is reported to Crashlytics rather
            // than thrown, so getInstance still returns the database; rows inserted before the
            // failure are not removed here.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }


    @Override
    final public void recordGame(SeatOptions seatOptions, GameSettings options, String deckStr){
        // Each finished game becomes one row tagged with its mode and deck label, with the seat
        // scores taken from seatOptions.totals.
        GameMode gameMode = toStatisticsType(options);
        IndividualGame game = new IndividualGame(gameMode, deckStr, seatOptions.totals);
        gameDao().insert(game);
    }

    @Override
    final public void recordDeal(GameState state, GameSettings options, String deckStr) {
        Contract contract = state.contract;
        // Special contracts produce no deal row.
        if (contract.isSpecial())
            return;

        GameMode gameMode = toStatisticsType(options);

        IndividualDeal deal = new IndividualDeal();

        deal.mode = gameMode;
        deal.label = deckStr;

        List<Integer> points = state.handPoints;

        // handPoints is read in seat order north, east, south, west and needs at least four
        // entries, or get throws IndexOutOfBoundsException.
        deal.northScore = points.get(0);
        deal.eastScore = points.get(1);
        deal.southScore = points.get(2);
        deal.westScore = points.get(3);

        deal.declarer = contract.declarer;
        deal.bid = contract.level;
        deal.suit = contract.strain.toCardSuit();

        IndividualDealDao dao = dealDao();
        RoomDatabase database = dao.database;
        // This throws when called inside a suspending transaction, before a blocking transaction
        // is started.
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
     * IndividualStatisticsDatabase_Impl implements both of these, building each DAO once and
     * reusing it.
     */
    abstract public IndividualDealDao dealDao();
    abstract public IndividualGameDao gameDao();
}
