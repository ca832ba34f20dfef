/*
 * Individual statistics screen whose game mode comes from the rules loaded through
 * PitchApplication.settings. onCreate shows the prompt layout with a mode-specific subtitle and
 * starts loading on a background thread. clearStatistics deletes the current mode's deal rows and
 * then its game rows from IndividualStatisticsDatabase, each delete in its own transaction. The
 * static helpers are also used by the partnership statistics screen.
 */
package com.briteren.android.pitch;

import android.os.Bundle;

import com.briteren.android.pitch.db.IndividualStatisticsDatabase;

import androidx.room.SharedSQLiteStatement;

import app.ui.StatisticsActivity;

import androidx.room.RoomDatabase;

import app.bidding.IndividualStatsData;
import app.bidding.StatisticsLoadTask;

import com.briteren.android.pitch.db.GameMode;
import com.briteren.android.pitch.db.IndividualDealDao;
import com.briteren.android.pitch.db.IndividualGameDao;

import androidx.sqlite.db.SupportSQLiteStatement;

public class IndividualStatisticsActivity extends StatisticsActivity
{
    /**
     * Depends on PitchApplication.settings, which stays null until the application's onCreate has
     * assigned it.
     */
    static public GameMode getStatisticsType()
    {
        return IndividualStatisticsDatabase.toStatisticsType(
            PitchApplication.settings.loadRules());
    }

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
            // Any other mode throws, so the screen fails to open for rules that map to a mode
            // outside these four.
            default:
            {
                throw new UnsupportedOperationException();
            }
        }

        return idRes;
    }

    @Override
    public final void clearStatistics()
    {
        IndividualStatisticsDatabase database = IndividualStatisticsDatabase.getInstance();

        GameMode statisticsType = getStatisticsType();

        // Delete the deal rows of this statistics type
        IndividualDealDao dealDao = database.dealDao();
        RoomDatabase dealDatabase = dealDao.database;
        // Room throws here if this is called from within a suspending (coroutine) transaction,
        // where this blocking transaction must not start.
        dealDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement dealStatement = dealDao.deleteStatement;
        // acquire borrows the DAO's shared compiled delete statement. The outer finally gives it
        // back with release, even if the delete throws.
        SupportSQLiteStatement dealQuery = dealStatement.acquire();
        String dealMode = statisticsType.toString();
        // Parameter 1 receives the mode name; a null name is bound as null.
        if (dealMode == null)
            dealQuery.bindNull(1);
        else
            dealQuery.bindString(1, dealMode);
        try
        {
            // The deal delete commits on its own before the game delete begins. If the second
            // delete fails, deals stay removed while games remain.
            dealDatabase.beginTransaction();
            try
            {
                dealQuery.executeUpdateDelete();
                dealDatabase.setTransactionSuccessful();
            }
            finally
            {
                dealDatabase.endTransaction();
            }
        }
        finally
        {
            dealStatement.release(dealQuery);
        }

        // Delete the game rows of this statistics type
        IndividualGameDao gameDao = database.gameDao();
        ((RoomDatabase) gameDao.database).assertNotSuspendingTransaction();
        SupportSQLiteStatement gameQuery = gameDao.deleteStatement.acquire();
        String gameMode = statisticsType.toString();
        if (gameMode == null)
            gameQuery.bindNull(1);
        else
            gameQuery.bindString(1, gameMode);
        try
        {
            ((RoomDatabase) gameDao.database).beginTransaction();
            try
            {
                gameQuery.executeUpdateDelete();
                ((RoomDatabase) gameDao.database).setTransactionSuccessful();
            }
            finally
            {
                ((RoomDatabase) gameDao.database).endTransaction();
            }
        }
        finally
        {
            gameDao.deleteStatement.release(gameQuery);
        }
    }

    public long startTime;

    static final public int DEFAULT_VALUE = 0;

    @Override
    public final void startLoadTask()
    {
        IndividualStatsData individualStatsData = new IndividualStatsData(this);

        this.startTime = clock.currentTime();

        // The load runs on a thread started here, so onCreate returns before any statistics are
        // read.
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
        // The mode is resolved before loading starts, so an unsupported mode throws before any
        // thread is created.
        this.getSupportActionBar().setSubtitle(promptSubtitleResId);

        startLoadTask();
    }
}
