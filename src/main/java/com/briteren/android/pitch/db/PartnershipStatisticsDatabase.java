package com.briteren.android.pitch.db;

import actions.AppActions;

import android.content.Context;

import bridge.bid.Contract;

import c7.d0_2;

import com.google.android.gms.internal.ads.hh0;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.briteren.android.pitch.PitchApplication;

import java.util.ArrayList;
import java.util.List;

import o1.d_2;
import o1.v_2;
import o1.x_2;

import app.pitch.GameSettings;
import app.pitch.SeatOptions;

import recording.StatisticsRecorder;

import app.game.rules.GameState;

import statistics.GameMode;
import statistics.IndividualGameDao;
import statistics.PartnershipDeal;
import statistics.PartnershipDealDao;
import statistics.PartnershipGame;
import statistics.PartnershipGameDao;

public abstract class PartnershipStatisticsDatabase extends x_2 implements StatisticsRecorder {

    public static PartnershipStatisticsDatabase INSTANCE;

    /**
     * Synchronized so concurrent first calls build only one instance. Seeding runs only when the
     * game table is empty, and at most once per process because INSTANCE is already set when it
     * runs.
     */
    synchronized static public PartnershipStatisticsDatabase getInstance() {
        if (INSTANCE == null) {
            v_2 builder = d0_2.j(PitchApplication.instance.getApplicationContext(),
                    PartnershipStatisticsDatabase.class, "partnership_statistics_database");
            builder.j = true;
            INSTANCE = (PartnershipStatisticsDatabase) builder.b();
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
            v_2 builder = d0_2.j(PitchApplication.instance.getApplicationContext(),
                    PartnershipStatisticsDatabase.class, "partnership_statistics_database");
            builder.j = true;
            PartnershipGameDao dao = ((PartnershipStatisticsDatabase) builder.b()).gameDao();

            String setupOption[] = {"PARTNERSHIP_AUCTION", "PARTNERSHIP"};
            for (String setupStr : setupOption) {
                GameMode gameMode = setupStr.equals("PARTNERSHIP_AUCTION") ? GameMode.PARTNERSHIP_AUCTION : GameMode.PARTNERSHIP;

                // Every setup and deck pair is read from the older store, and the deck string
                // becomes the label of the copied game.
                String deckOption[] = {"1", "2", "3", "4", "5", "6", "CUSTOM"};
                for (String deckStr : deckOption) {
                    // The older partnership scores are read through the same reader type that the
                    // individual seed uses.
                    IndividualGameDao dao2 = new IndividualGameDao(setupStr, deckStr);
                    AppActions actions = new AppActions(ctx);
                    dao2.database = actions;
                    actions.database = ((hh0) actions.helper).getWritableDatabase();

                    for (String s : (ArrayList<String>) dao2.query().execute()) {
                        ArrayList<Integer> points = IndividualStatisticsDatabase.parseIntList(s);
                        // Only rows with two scores, one per partnership, are copied. Rows of any
                        // other length are skipped.
                        if (points.size() == 2) {
                            PartnershipGame g = new PartnershipGame(gameMode, deckStr, points);
                            dao.insert(g);
                        }
                    }
                    // Each pair's connection is closed before the next pair is opened.
                    dao2.finish();
                    ((hh0) ((AppActions) dao2.database).helper).close();
                }
           }
        } catch (Exception ex){
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    final public void recordGame(SeatOptions seatOptions, GameSettings options, String tag){
        GameMode gameMode = IndividualStatisticsDatabase.toStatisticsType(options);
        PartnershipGame game = new PartnershipGame(gameMode, tag, seatOptions.names);
        gameDao().insert(game);
    }

    @Override
    final public void recordDeal(GameState state, GameSettings options, String tag){
        Contract contract = state.scoreRecord;
        // Special contracts return early, so no deal row is written for them.
        if (contract.isSpecial())
            return;

        GameMode gameMode = IndividualStatisticsDatabase.toStatisticsType(options);
        PartnershipDeal deal = new PartnershipDeal();

        deal.mode = gameMode;
        deal.label = tag;

        // The list must hold at least two values, one per partnership, or get throws
        // IndexOutOfBoundsException.
        List<Integer> points = state.bidValues;

        deal.points0 = points.get(0);
        deal.points1 = points.get(1);

        deal.level = contract.level;
        deal.extra = contract.extra;
        deal.suit = contract.suit.toCardSuit();

        PartnershipDealDao dao = dealDao();
        x_2 database = (x_2) dao.database;
        database.d();
        database.e();
        try {
            ((d_2) dao.insertionAdapter).u(deal);
            database.o();
        } finally {
            // l() sits in finally so it runs even when the insert throws. o() is reached only
            // after a successful insert.
            database.l();
        }
    }

    abstract public PartnershipDealDao dealDao();
    abstract public PartnershipGameDao gameDao();
}
