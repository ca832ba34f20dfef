/*
 * Partnership statistics screen. onCreate shows the partnership prompt layout, takes its subtitle
 * from IndividualStatisticsActivity.getPromptSubtitleRes, and starts a background load.
 * clearStatistics deletes the current mode's deal rows and then its game rows from
 * PartnershipStatisticsDatabase. The mode comes from rules loaded via GameSettings.getInstance(),
 * mapped by IndividualStatisticsDatabase.toStatisticsType.
 */
package com.briteren.android.pitch;

import android.os.Bundle;

import com.briteren.android.pitch.db.IndividualStatisticsDatabase;
import com.briteren.android.pitch.db.PartnershipStatisticsDatabase;


import app.ui.StatisticsActivity;

import androidx.room.RoomDatabase;

import app.bidding.PartnershipStatsData;
import app.bidding.PartnershipStatsTask;
import app.bidding.GameSettings;

import com.briteren.android.pitch.db.GameMode;
import com.briteren.android.pitch.db.PartnershipDealDao;
import com.briteren.android.pitch.db.PartnershipGameDao;

import androidx.sqlite.db.SupportSQLiteStatement;

public class PartnershipStatisticsActivity extends StatisticsActivity
{
    @Override
    public final void clearStatistics()
    {
        PartnershipStatisticsDatabase database = PartnershipStatisticsDatabase.getInstance();

        // Uses the same rules-to-mode mapping as the individual screen, so both screens agree on
        // which mode the current rules select.
        GameMode statisticsType = IndividualStatisticsDatabase.toStatisticsType(
            GameSettings.getInstance().loadRules());

        // Delete the deal rows of this statistics type
        PartnershipDealDao dealDao = database.dealDao();
        RoomDatabase dealDatabase = dealDao.database;
        dealDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement dealQuery = dealDao.deleteStatement.acquire();
        // The enum constant's toString text fills parameter 1 of the DAO's precompiled delete
        // statement.
        String dealMode = statisticsType.toString();
        if (dealMode == null)
            dealQuery.bindNull(1);
        else
            dealQuery.bindString(1, dealMode);
        // The delete runs inside a transaction that is marked successful only if it does not
        // throw, and the statement is always released.
        try
        {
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
            dealDao.deleteStatement.release(dealQuery);
        }

        // Delete the game rows of this statistics type
        PartnershipGameDao gameDao = database.gameDao();
        // Game rows are cleared in a separate transaction that starts only after the deal
        // transaction has ended, so the two deletes do not commit together.
        gameDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement gameQuery = gameDao.deleteStatement.acquire();
        String gameMode = statisticsType.toString();
        if (gameMode == null)
            gameQuery.bindNull(1);
        else
            gameQuery.bindString(1, gameMode);
        try
        {
            gameDao.database.beginTransaction();
            try
            {
                gameQuery.executeUpdateDelete();
                gameDao.database.setTransactionSuccessful();
            }
            finally
            {
                gameDao.database.endTransaction();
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
        PartnershipStatsData partnershipStatsData = new PartnershipStatsData(this);

        this.startTime = clock.currentTime();

        // The load runs on a new thread, so onCreate does not wait for it. startTime is set just
        // before, so it marks the moment the thread is launched.
        PartnershipStatsTask statisticsTask = new PartnershipStatsTask(this, partnershipStatsData, 0);
        (new Thread(statisticsTask)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_toolbar_activity);

        this.setupLayout(R.layout.statistics_prompt_partnership, true);

        // getPromptSubtitleRes throws for modes outside the four it handles, so this screen also
        // fails to open for such rules.
        int promptSubtitleResId = IndividualStatisticsActivity.getPromptSubtitleRes();
        this.getSupportActionBar().setSubtitle(promptSubtitleResId);

        startLoadTask();
    }
}
