package com.briteren.android.pitch;

import android.os.Bundle;

import com.briteren.android.pitch.db.IndividualStatisticsDatabase;

import i.d_2;

import app.ui.StatisticsActivity;

import o1.x_2;

import game.IndividualStatsData;
import game.PitchSettings;
import app.bidding.StatisticsLoadTask;

import statistics.GameMode;
import statistics.IndividualDealDao;
import statistics.IndividualGameDao;

import s1.h_2;

public class IndividualStatisticsActivity extends StatisticsActivity
{
    /**
     * Derived from the currently loaded rules, so the mode follows any rules change.
     */
    static public GameMode getStatisticsType()
    {
        return IndividualStatisticsDatabase.toStatisticsType(
            ((PitchSettings) PitchApplication.appComponent).loadRules());
    }

    /**
     * Only four modes map to a subtitle; any other mode throws UnsupportedOperationException.
     * PartnershipStatisticsActivity uses this too.
     */
    static public int getPromptSubtitleRes()
    {
        int idRes;

        GameMode gameMode = getStatisticsType();

        switch (gameMode)
        {
            case INDIVIDUAL:
            {
                idRes = R.string.statistics_prompt_individual_subtitle;
                break;
            }
            case INDIVIDUAL_AUCTION:
            {
                idRes = R.string.statistics_prompt_individual_auction_subtitle;
                break;
            }
            case PARTNERSHIP:
            {
                idRes = R.string.statistics_prompt_partnership_subtitle;
                break;
            }
            case PARTNERSHIP_AUCTION:
            {
                idRes = R.string.statistics_prompt_partnership_auction_subtitle;
                break;
            }
            default:
            {
                throw new UnsupportedOperationException();
            }
        }

        return idRes;
    }

    @Override
    public final void loadStatistics()
    {
        IndividualStatisticsDatabase database = IndividualStatisticsDatabase.getInstance();

        GameMode statisticsType = getStatisticsType();

        // Delete the deal rows of this statistics type
        IndividualDealDao dealDao = database.dealDao();
        x_2 dealDatabase = dealDao.roomDatabase;
        dealDatabase.d();
        d_2 dealStatement = dealDao.deleteStatement;
        h_2 dealQuery = dealStatement.c();
        String dealMode = statisticsType.toString();
        // Parameter 1 receives the mode name; the D branch handles a null name.
        if (dealMode == null)
            dealQuery.D(1);
        else
            dealQuery.u(1, dealMode);
        try
        {
            dealDatabase.e();
            try
            {
                dealQuery.w();
                dealDatabase.o();
            }
            finally
            {
                dealDatabase.l();
            }
        }
        finally
        {
            dealStatement.p(dealQuery);
        }

        // Delete the game rows of this statistics type
        IndividualGameDao gameDao = database.gameDao();
        ((x_2) gameDao.roomDatabase).d();
        // Same sequence for game rows, reading the DAO fields again at each use.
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
        IndividualStatsData individualStatsData = new IndividualStatsData(this);

        // startTime is taken just before the worker thread starts.
        this.startTime = clock.currentTime();

        // Loading runs on a new thread, off the UI thread.
        StatisticsLoadTask statisticsTask = new StatisticsLoadTask(this, individualStatsData, 0);
        (new Thread(statisticsTask)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_toolbar_activity);

        this.setupLayout(R.layout.statistics_prompt_individual, true);

        int promptSubtitleResId = getPromptSubtitleRes();
        // A mode outside the four handled makes this throw during onCreate.
        this.t().U(promptSubtitleResId);

        // Loading starts only after the layout and subtitle are set.
        startLoadTask();
    }
}
