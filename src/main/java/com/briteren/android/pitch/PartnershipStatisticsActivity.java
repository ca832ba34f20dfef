package com.briteren.android.pitch;

import android.os.Bundle;

import com.briteren.android.pitch.db.IndividualStatisticsDatabase;
import com.briteren.android.pitch.db.PartnershipStatisticsDatabase;

import i.d_2;

import app.ui.StatisticsActivity;

import o1.x_2;

import app.bidding.PartnershipStatsData;
import app.bidding.PartnershipStatsTask;
import game.PitchSettings;

import statistics.GameMode;
import statistics.PartnershipDealDao;
import statistics.PartnershipGameDao;

import s1.h_2;

public class PartnershipStatisticsActivity extends StatisticsActivity
{
    @Override
    public final void loadStatistics()
    {
        // Clears rows in the partnership database, deals before games. The mode comes from the
        // same IndividualStatisticsDatabase mapping the individual screen uses.
        PartnershipStatisticsDatabase database = PartnershipStatisticsDatabase.getInstance();

        GameMode statisticsType = IndividualStatisticsDatabase.toStatisticsType(
            PitchSettings.getInstance().loadRules());

        // Delete the deal rows of this statistics type
        PartnershipDealDao dealDao = database.dealDao();
        // Typed as Object and cast to x_2 at each use.
        Object dealDatabase = dealDao.roomDatabase;
        ((x_2) dealDatabase).d();
        h_2 dealQuery = ((d_2) dealDao.deleteStatement).c();
        String dealMode = statisticsType.toString();
        if (dealMode == null)
            dealQuery.D(1);
        else
            dealQuery.u(1, dealMode);
        // w() sits between e() and a finally l(); o() runs only if w() does not throw, and p()
        // always gets the statement back.
        try
        {
            ((x_2) dealDatabase).e();
            try
            {
                dealQuery.w();
                ((x_2) dealDatabase).o();
            }
            finally
            {
                ((x_2) dealDatabase).l();
            }
        }
        finally
        {
            ((d_2) dealDao.deleteStatement).p(dealQuery);
        }

        // Delete the game rows of this statistics type
        PartnershipGameDao gameDao = database.gameDao();
        ((x_2) gameDao.roomDatabase).d();
        // Same sequence for game rows.
        h_2 gameQuery = ((d_2) gameDao.deleteStatement).c();
        String gameMode = statisticsType.toString();
        if (gameMode == null)
            gameQuery.D(1);
        else
            gameQuery.u(1, gameMode);
        try
        {
            ((x_2) gameDao.roomDatabase).e();
            try
            {
                gameQuery.w();
                ((x_2) gameDao.roomDatabase).o();
            }
            finally
            {
                ((x_2) gameDao.roomDatabase).l();
            }
        }
        finally
        {
            ((d_2) gameDao.deleteStatement).p(gameQuery);
        }
    }

    public long startTime;

    static final public int DEFAULT_VALUE = 0;

    @Override
    public final void startLoadTask()
    {
        PartnershipStatsData partnershipStatsData = new PartnershipStatsData(this);

        this.startTime = clock.currentTime();

        // The load runs on its own thread, with 0 as the third argument, as on the individual
        // screen.
        PartnershipStatsTask statisticsTask = new PartnershipStatsTask(this, partnershipStatsData, 0);
        (new Thread(statisticsTask)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_toolbar_activity);

        this.setupLayout(R.layout.statistics_prompt_partnership, true);

        // Shares the individual screen's subtitle mapping, so an unhandled mode throws here during
        // onCreate.
        int promptSubtitleResId = IndividualStatisticsActivity.getPromptSubtitleRes();
        this.t().U(promptSubtitleResId);

        startLoadTask();
    }
}
