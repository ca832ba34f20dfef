/*
 * Reads one game mode's bidding statistics from two Room tables into a shared IndividualStatsData
 * and then writes them into the statistics screen's text views. One Runnable class handles both
 * halves. An instance built with task 0 runs every query, stores each result in a field of stats,
 * and as its last step posts a second instance to the UI thread with task 1 and the same activity
 * and stats. That second run reads only stats, so every field has to be set before it is posted.
 * Each raw query follows the same cycle: acquire a pooled RoomSQLiteQuery, bind the mode's string,
 * check for a suspending transaction, read the single aggregate row, then close the cursor and
 * release the query.
 */
package app.bidding;

import android.database.Cursor;
import android.widget.TextView;

import com.briteren.android.pitch.IndividualStatisticsActivity;
import com.briteren.android.pitch.R;
import com.briteren.android.pitch.db.GameMode;
import com.briteren.android.pitch.db.IndividualDealDao;
import com.briteren.android.pitch.db.IndividualGameDao;
import com.briteren.android.pitch.db.IndividualStatisticsDatabase;

import app.ui.StatisticsActivity;
import app.ui.BidViewHelper;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

/**
 * A single run either queries or displays, as chosen by task. Because all three fields are final,
 * each step needs its own instance, which is why the loading step builds a fresh one for the
 * display step instead of changing task.
 */
public final class StatisticsLoadTask implements Runnable {
    /**
     * Only 0 selects the loading step. Any other value falls into the display branch, including
     * the 1 that the loading step posts and any negative number.
     */
    public final int task;
    /**
     * Used only to reach runOnUiThread and removePending with its startTime. The display step
     * looks up its views on stats.statisticsActivity, not on this field.
     */
    public final IndividualStatisticsActivity activity;
    /**
     * Shared result holder. The loading step writes every numeric field and the display step reads
     * them back, so both instances must be given the same object.
     */
    public final IndividualStatsData stats;

    /**
     * Stores the three values without checks. A null activity or stats fails only later, when run
     * first dereferences it.
     */
    public StatisticsLoadTask(IndividualStatisticsActivity activity, IndividualStatsData stats, int task) {
        this.task = task;
        this.activity = activity;
        this.stats = stats;
    }

    /**
     * Dispatches on task. The two steps share no locals; the only thing that passes from the query
     * branch to the display branch is the stats object handed to the posted instance.
     */
    @Override
    public final void run() {
        switch (task) {
            // Task 0 loads the statistics off the UI thread, then posts task 1 to show them
            case 0: {
                // The mode is read here for the deal queries and read again before the game
                // queries and in the display step. Each use therefore sees the value current at
                // that moment.
                GameMode dealGameType = IndividualStatisticsActivity.getStatisticsType();
                // Only the DAO's database field is used from here on: the deal figures come from
                // raw SQL below, not from DAO methods.
                IndividualDealDao dealDao = IndividualStatisticsDatabase.getInstance().dealDao();
                // The second argument to acquire is the number of bind arguments, matching the
                // single ? placeholder. The query object comes from a pool and must be released
                // once its cursor is done.
                RoomSQLiteQuery dealCountQuery = RoomSQLiteQuery.acquire( "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ?", 1);
                String dealCountType = dealGameType.toString();
                // If the string were null, NULL would be bound. Because gameType = NULL is never
                // true in SQL, the count would then be 0 whatever the table holds.
                if (dealCountType == null) {
                    dealCountQuery.bindNull(1);
                } else {
                    dealCountQuery.bindString(1, dealCountType);
                }
                // The same RoomDatabase serves all seventeen deal queries below, so it is fetched
                // once.
                RoomDatabase dealDatabase = dealDao.database;
                // Room throws here if the calling thread is inside a suspending transaction, so a
                // blocking query is never started in that context.
                dealDatabase.assertNotSuspendingTransaction();
                // The null second argument attaches no cancellation signal, so the query runs to
                // completion.
                Cursor dealCountCursor = dealDatabase.query(dealCountQuery, null);
                int dealCount;
                try {
                    // COUNT(*) without GROUP BY always yields exactly one row, so moveToFirst is
                    // true and the 0 fallback only covers a cursor with no rows. With 40 stored
                    // deals of this mode, the value read is 40.
                    dealCount = dealCountCursor.moveToFirst() ? dealCountCursor.getInt(0) : 0;
                } finally {
                    // Closing the cursor and then releasing the query, inside finally, frees the
                    // cursor and returns the pooled query even when reading the row throws.
                    dealCountCursor.close();
                    dealCountQuery.release();
                }
                // dealCount becomes the total against which each declarer's bid count is shown.
                stats.dealCount = dealCount;

                // Averages South's column over all deals of the mode, whoever declared them. For
                // example, scores 4, -2 and 7 average to 3.0.
                RoomSQLiteQuery dealSouthScoreQuery = RoomSQLiteQuery.acquire( "SELECT AVG(southScore) FROM IndividualDealStatistics WHERE gameType = ?", 1);
                String dealSouthScoreType = dealGameType.toString();
                if (dealSouthScoreType == null) {
                    dealSouthScoreQuery.bindNull(1);
                } else {
                    dealSouthScoreQuery.bindString(1, dealSouthScoreType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor dealSouthScoreCursor = dealDatabase.query(dealSouthScoreQuery, null);
                float dealSouthScore;
                try {
                    // With no matching deals, AVG still returns one row holding NULL, so the 0.0F
                    // fallback is not the branch taken. The value then comes from how the cursor
                    // reads NULL as a float.
                    dealSouthScore = dealSouthScoreCursor.moveToFirst() ? dealSouthScoreCursor.getFloat(0) : 0.0F;
                } finally {
                    dealSouthScoreCursor.close();
                    dealSouthScoreQuery.release();
                }
                stats.dealAvgSouthScore = dealSouthScore;

                // Same cycle with the west column. Only the column name differs between the four
                // score queries, so any change to their filter has to be repeated in all four.
                RoomSQLiteQuery dealWestScoreQuery = RoomSQLiteQuery.acquire( "SELECT AVG(westScore) FROM IndividualDealStatistics WHERE gameType = ?", 1);
                String dealWestScoreType = dealGameType.toString();
                if (dealWestScoreType == null) {
                    dealWestScoreQuery.bindNull(1);
                } else {
                    dealWestScoreQuery.bindString(1, dealWestScoreType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor dealWestScoreCursor = dealDatabase.query(dealWestScoreQuery, null);
                float dealWestScore;
                try {
                    dealWestScore = dealWestScoreCursor.moveToFirst() ? dealWestScoreCursor.getFloat(0) : 0.0F;
                } finally {
                    dealWestScoreCursor.close();
                    dealWestScoreQuery.release();
                }
                stats.dealAvgWestScore = dealWestScore;

                // The mode string is bound again because each acquired query is a separate pooled
                // object with its own bindings. Nothing carries over from the previous query.
                RoomSQLiteQuery dealNorthScoreQuery = RoomSQLiteQuery.acquire( "SELECT AVG(northScore) FROM IndividualDealStatistics WHERE gameType = ?", 1);
                String dealNorthScoreType = dealGameType.toString();
                if (dealNorthScoreType == null) {
                    dealNorthScoreQuery.bindNull(1);
                } else {
                    dealNorthScoreQuery.bindString(1, dealNorthScoreType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor dealNorthScoreCursor = dealDatabase.query(dealNorthScoreQuery, null);
                float dealNorthScore;
                try {
                    dealNorthScore = dealNorthScoreCursor.moveToFirst() ? dealNorthScoreCursor.getFloat(0) : 0.0F;
                } finally {
                    dealNorthScoreCursor.close();
                    dealNorthScoreQuery.release();
                }
                stats.dealAvgNorthScore = dealNorthScore;

                // Last of the per-seat score averages. The four results fill the dealAvg*Score
                // fields shown in the hand average score row.
                RoomSQLiteQuery dealEastScoreQuery = RoomSQLiteQuery.acquire( "SELECT AVG(eastScore) FROM IndividualDealStatistics WHERE gameType = ?", 1);
                String dealEastScoreType = dealGameType.toString();
                if (dealEastScoreType == null) {
                    dealEastScoreQuery.bindNull(1);
                } else {
                    dealEastScoreQuery.bindString(1, dealEastScoreType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor dealEastScoreCursor = dealDatabase.query(dealEastScoreQuery, null);
                float dealEastScore;
                try {
                    dealEastScore = dealEastScoreCursor.moveToFirst() ? dealEastScoreCursor.getFloat(0) : 0.0F;
                } finally {
                    dealEastScoreCursor.close();
                    dealEastScoreQuery.release();
                }
                stats.dealAvgEastScore = dealEastScore;

                // Restricting to declarer 'S' averages the bid only over deals South declared. For
                // example, South's bids of 6, 7 and 8 give 7.0, whatever the other seats bid.
                RoomSQLiteQuery avgBidSouthQuery = RoomSQLiteQuery.acquire(
                        "SELECT AVG(bid) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'S'", 1);
                String avgBidSouthType = dealGameType.toString();
                if (avgBidSouthType == null) {
                    avgBidSouthQuery.bindNull(1);
                } else {
                    avgBidSouthQuery.bindString(1, avgBidSouthType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor avgBidSouthCursor = dealDatabase.query(avgBidSouthQuery, null);
                float avgBidSouth;
                try {
                    avgBidSouth = avgBidSouthCursor.moveToFirst() ? avgBidSouthCursor.getFloat(0) : 0.0F;
                } finally {
                    avgBidSouthCursor.close();
                    avgBidSouthQuery.release();
                }
                stats.dealAvgBidSouth = avgBidSouth;

                // The declarer letters S, W, N and E are literals in the SQL, so a stored declarer
                // value counts only if it matches one of these exactly.
                RoomSQLiteQuery avgBidWestQuery = RoomSQLiteQuery.acquire(
                        "SELECT AVG(bid) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'W'", 1);
                String avgBidWestType = dealGameType.toString();
                if (avgBidWestType == null) {
                    avgBidWestQuery.bindNull(1);
                } else {
                    avgBidWestQuery.bindString(1, avgBidWestType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor avgBidWestCursor = dealDatabase.query(avgBidWestQuery, null);
                float avgBidWest;
                try {
                    avgBidWest = avgBidWestCursor.moveToFirst() ? avgBidWestCursor.getFloat(0) : 0.0F;
                } finally {
                    avgBidWestCursor.close();
                    avgBidWestQuery.release();
                }
                stats.dealAvgBidWest = avgBidWest;

                // Deals declared by North alone feed this average. A deal whose declarer matches
                // none of the four letters is left out of all four bid averages.
                RoomSQLiteQuery avgBidNorthQuery = RoomSQLiteQuery.acquire(
                        "SELECT AVG(bid) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'N'", 1);
                String avgBidNorthType = dealGameType.toString();
                if (avgBidNorthType == null) {
                    avgBidNorthQuery.bindNull(1);
                } else {
                    avgBidNorthQuery.bindString(1, avgBidNorthType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor avgBidNorthCursor = dealDatabase.query(avgBidNorthQuery, null);
                float avgBidNorth;
                try {
                    avgBidNorth = avgBidNorthCursor.moveToFirst() ? avgBidNorthCursor.getFloat(0) : 0.0F;
                } finally {
                    avgBidNorthCursor.close();
                    avgBidNorthQuery.release();
                }
                stats.dealAvgBidNorth = avgBidNorth;

                // Finishes the bid averages, read later into the hand average bid row.
                RoomSQLiteQuery avgBidEastQuery = RoomSQLiteQuery.acquire(
                        "SELECT AVG(bid) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'E'", 1);
                String avgBidEastType = dealGameType.toString();
                if (avgBidEastType == null) {
                    avgBidEastQuery.bindNull(1);
                } else {
                    avgBidEastQuery.bindString(1, avgBidEastType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor avgBidEastCursor = dealDatabase.query(avgBidEastQuery, null);
                float avgBidEast;
                try {
                    avgBidEast = avgBidEastCursor.moveToFirst() ? avgBidEastCursor.getFloat(0) : 0.0F;
                } finally {
                    avgBidEastCursor.close();
                    avgBidEastQuery.release();
                }
                stats.dealAvgBidEast = avgBidEast;

                // Counts the deals of this mode that South declared. With 12 such deals out of 40
                // this gives 12, later shown as a share of dealCount.
                RoomSQLiteQuery bidCountSouthQuery = RoomSQLiteQuery.acquire(
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'S'", 1);
                String bidCountSouthType = dealGameType.toString();
                if (bidCountSouthType == null) {
                    bidCountSouthQuery.bindNull(1);
                } else {
                    bidCountSouthQuery.bindString(1, bidCountSouthType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor bidCountSouthCursor = dealDatabase.query(bidCountSouthQuery, null);
                int bidCountSouth;
                try {
                    bidCountSouth = bidCountSouthCursor.moveToFirst() ? bidCountSouthCursor.getInt(0) : 0;
                } finally {
                    bidCountSouthCursor.close();
                    bidCountSouthQuery.release();
                }
                stats.dealBidsSouth = bidCountSouth;

                // Each seat's bid count is also the total for that seat's made and failed shares
                // in the display step.
                RoomSQLiteQuery bidCountWestQuery = RoomSQLiteQuery.acquire(
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'W'", 1);
                String bidCountWestType = dealGameType.toString();
                if (bidCountWestType == null) {
                    bidCountWestQuery.bindNull(1);
                } else {
                    bidCountWestQuery.bindString(1, bidCountWestType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor bidCountWestCursor = dealDatabase.query(bidCountWestQuery, null);
                int bidCountWest;
                try {
                    bidCountWest = bidCountWestCursor.moveToFirst() ? bidCountWestCursor.getInt(0) : 0;
                } finally {
                    bidCountWestCursor.close();
                    bidCountWestQuery.release();
                }
                stats.dealBidsWest = bidCountWest;

                RoomSQLiteQuery bidCountNorthQuery = RoomSQLiteQuery.acquire(
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'N'", 1);
                String bidCountNorthType = dealGameType.toString();
                if (bidCountNorthType == null) {
                    bidCountNorthQuery.bindNull(1);
                } else {
                    bidCountNorthQuery.bindString(1, bidCountNorthType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor bidCountNorthCursor = dealDatabase.query(bidCountNorthQuery, null);
                int bidCountNorth;
                try {
                    bidCountNorth = bidCountNorthCursor.moveToFirst() ? bidCountNorthCursor.getInt(0) : 0;
                } finally {
                    bidCountNorthCursor.close();
                    bidCountNorthQuery.release();
                }
                stats.dealBidsNorth = bidCountNorth;

                RoomSQLiteQuery bidCountEastQuery = RoomSQLiteQuery.acquire(
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'E'", 1);
                String bidCountEastType = dealGameType.toString();
                if (bidCountEastType == null) {
                    bidCountEastQuery.bindNull(1);
                } else {
                    bidCountEastQuery.bindString(1, bidCountEastType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor bidCountEastCursor = dealDatabase.query(bidCountEastQuery, null);
                int bidCountEast;
                try {
                    bidCountEast = bidCountEastCursor.moveToFirst() ? bidCountEastCursor.getInt(0) : 0;
                } finally {
                    bidCountEastCursor.close();
                    bidCountEastQuery.release();
                }
                stats.dealBidsEast = bidCountEast;

                // A deal counts as made when the declarer's own score is zero or more, so a score
                // of exactly 0 is made.
                RoomSQLiteQuery madeCountSouthQuery = RoomSQLiteQuery.acquire(
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'S' AND southScore >= 0", 1);
                String madeCountSouthType = dealGameType.toString();
                if (madeCountSouthType == null) {
                    madeCountSouthQuery.bindNull(1);
                } else {
                    madeCountSouthQuery.bindString(1, madeCountSouthType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor madeCountSouthCursor = dealDatabase.query(madeCountSouthQuery, null);
                int madeCountSouth;
                try {
                    madeCountSouth = madeCountSouthCursor.moveToFirst() ? madeCountSouthCursor.getInt(0) : 0;
                } finally {
                    madeCountSouthCursor.close();
                    madeCountSouthQuery.release();
                }
                stats.dealMadeSouth = madeCountSouth;

                // Each seat is tested on its own score column, so West's made count depends on
                // westScore and ignores the other columns.
                RoomSQLiteQuery madeCountWestQuery = RoomSQLiteQuery.acquire(
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'W' AND westScore >= 0", 1);
                String madeCountWestType = dealGameType.toString();
                if (madeCountWestType == null) {
                    madeCountWestQuery.bindNull(1);
                } else {
                    madeCountWestQuery.bindString(1, madeCountWestType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor madeCountWestCursor = dealDatabase.query(madeCountWestQuery, null);
                int madeCountWest;
                try {
                    madeCountWest = madeCountWestCursor.moveToFirst() ? madeCountWestCursor.getInt(0) : 0;
                } finally {
                    madeCountWestCursor.close();
                    madeCountWestQuery.release();
                }
                stats.dealMadeWest = madeCountWest;

                // Same made test for North, restricted to deals North declared.
                RoomSQLiteQuery madeCountNorthQuery = RoomSQLiteQuery.acquire(
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'N' AND northScore >= 0", 1);
                String madeCountNorthType = dealGameType.toString();
                if (madeCountNorthType == null) {
                    madeCountNorthQuery.bindNull(1);
                } else {
                    madeCountNorthQuery.bindString(1, madeCountNorthType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor madeCountNorthCursor = dealDatabase.query(madeCountNorthQuery, null);
                int madeCountNorth;
                try {
                    madeCountNorth = madeCountNorthCursor.moveToFirst() ? madeCountNorthCursor.getInt(0) : 0;
                } finally {
                    madeCountNorthCursor.close();
                    madeCountNorthQuery.release();
                }
                stats.dealMadeNorth = madeCountNorth;

                // Last made count. The four made counts are shown later against each seat's bid
                // count, not against dealCount.
                RoomSQLiteQuery madeCountEastQuery = RoomSQLiteQuery.acquire(
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'E' AND eastScore >= 0", 1);
                String madeCountEastType = dealGameType.toString();
                if (madeCountEastType == null) {
                    madeCountEastQuery.bindNull(1);
                } else {
                    madeCountEastQuery.bindString(1, madeCountEastType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor madeCountEastCursor = dealDatabase.query(madeCountEastQuery, null);
                int madeCountEast;
                try {
                    madeCountEast = madeCountEastCursor.moveToFirst() ? madeCountEastCursor.getInt(0) : 0;
                } finally {
                    madeCountEastCursor.close();
                    madeCountEastQuery.release();
                }
                stats.dealMadeEast = madeCountEast;

                // Failed is the strict opposite test, score below zero. For South with 12 declared
                // deals and 9 scores at or above zero this gives 3. Made plus failed equals the
                // bid count unless a southScore is NULL, which passes neither test.
                RoomSQLiteQuery failedCountSouthQuery = RoomSQLiteQuery.acquire(
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'S' AND southScore < 0", 1);
                String failedCountSouthType = dealGameType.toString();
                if (failedCountSouthType == null) {
                    failedCountSouthQuery.bindNull(1);
                } else {
                    failedCountSouthQuery.bindString(1, failedCountSouthType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor failedCountSouthCursor = dealDatabase.query(failedCountSouthQuery, null);
                int failedCountSouth;
                try {
                    failedCountSouth = failedCountSouthCursor.moveToFirst() ? failedCountSouthCursor.getInt(0) : 0;
                } finally {
                    failedCountSouthCursor.close();
                    failedCountSouthQuery.release();
                }
                stats.dealFailedSouth = failedCountSouth;

                // West's failed count, again judged only on westScore for deals West declared.
                RoomSQLiteQuery failedCountWestQuery = RoomSQLiteQuery.acquire(
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'W' AND westScore < 0", 1);
                String failedCountWestType = dealGameType.toString();
                if (failedCountWestType == null) {
                    failedCountWestQuery.bindNull(1);
                } else {
                    failedCountWestQuery.bindString(1, failedCountWestType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor failedCountWestCursor = dealDatabase.query(failedCountWestQuery, null);
                int failedCountWest;
                try {
                    failedCountWest = failedCountWestCursor.moveToFirst() ? failedCountWestCursor.getInt(0) : 0;
                } finally {
                    failedCountWestCursor.close();
                    failedCountWestQuery.release();
                }
                stats.dealFailedWest = failedCountWest;

                // North's failed count, mirroring the made query with < 0 instead of >= 0.
                RoomSQLiteQuery failedCountNorthQuery = RoomSQLiteQuery.acquire(
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'N' AND northScore < 0", 1);
                String failedCountNorthType = dealGameType.toString();
                if (failedCountNorthType == null) {
                    failedCountNorthQuery.bindNull(1);
                } else {
                    failedCountNorthQuery.bindString(1, failedCountNorthType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor failedCountNorthCursor = dealDatabase.query(failedCountNorthQuery, null);
                int failedCountNorth;
                try {
                    failedCountNorth = failedCountNorthCursor.moveToFirst() ? failedCountNorthCursor.getInt(0) : 0;
                } finally {
                    failedCountNorthCursor.close();
                    failedCountNorthQuery.release();
                }
                stats.dealFailedNorth = failedCountNorth;

                // Last deal query. After this block every deal field of stats has been written.
                RoomSQLiteQuery failedCountEastQuery = RoomSQLiteQuery.acquire(
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'E' AND eastScore < 0", 1);
                String failedCountEastType = dealGameType.toString();
                if (failedCountEastType == null) {
                    failedCountEastQuery.bindNull(1);
                } else {
                    failedCountEastQuery.bindString(1, failedCountEastType);
                }
                dealDatabase.assertNotSuspendingTransaction();
                Cursor failedCountEastCursor = dealDatabase.query(failedCountEastQuery, null);
                int failedCountEast;
                try {
                    failedCountEast = failedCountEastCursor.moveToFirst() ? failedCountEastCursor.getInt(0) : 0;
                } finally {
                    failedCountEastCursor.close();
                    failedCountEastQuery.release();
                }
                stats.dealFailedEast = failedCountEast;

                // The mode is read again for the game table. If it changed since the deal queries,
                // the deal and game figures would come from different modes.
                GameMode gameType = IndividualStatisticsActivity.getStatisticsType();
                IndividualGameDao gameDao = IndividualStatisticsDatabase.getInstance().gameDao();
                // Counts whole games, not deals, of the mode. This count is the total for the
                // games-won and place shares.
                RoomSQLiteQuery gameCountQuery = RoomSQLiteQuery.acquire( "SELECT COUNT(*) FROM IndividualGameStatistics WHERE gameType = ?", 1);
                String gameCountType = gameType.toString();
                if (gameCountType == null) {
                    gameCountQuery.bindNull(1);
                } else {
                    gameCountQuery.bindString(1, gameCountType);
                }
                ((RoomDatabase) gameDao.database).assertNotSuspendingTransaction();
                // Game queries run through DBUtil.query on the game DAO's database instead of
                // dealDatabase.query.
                Cursor gameCountCursor = DBUtil.query((RoomDatabase) gameDao.database, gameCountQuery, false, null);
                int gameCount;
                try {
                    gameCount = gameCountCursor.moveToFirst() ? gameCountCursor.getInt(0) : 0;
                } finally {
                    gameCountCursor.close();
                    gameCountQuery.release();
                }
                stats.gameCount = gameCount;
                // This call has the same arguments as the one for firstPlaceSouth just below. Both
                // fields therefore receive the result of countSouthPlace(gameType, 1).
                stats.gamesWonNorthSouth = gameDao.countSouthPlace(gameType, 1);

                // The sixteen place counts pass places 1 to 4 to each seat's DAO method. How a
                // place is matched is decided by those DAO queries, not by raw SQL here.
                stats.firstPlaceSouth = gameDao.countSouthPlace(gameType, 1);
                stats.firstPlaceWest = gameDao.countWestPlace(gameType, 1);
                stats.firstPlaceNorth = gameDao.countNorthPlace(gameType, 1);
                stats.firstPlaceEast = gameDao.countEastPlace(gameType, 1);
                stats.secondPlaceSouth = gameDao.countSouthPlace(gameType, 2);
                stats.secondPlaceWest = gameDao.countWestPlace(gameType, 2);
                stats.secondPlaceNorth = gameDao.countNorthPlace(gameType, 2);
                stats.secondPlaceEast = gameDao.countEastPlace(gameType, 2);
                stats.thirdPlaceSouth = gameDao.countSouthPlace(gameType, 3);
                stats.thirdPlaceWest = gameDao.countWestPlace(gameType, 3);
                stats.thirdPlaceNorth = gameDao.countNorthPlace(gameType, 3);
                stats.thirdPlaceEast = gameDao.countEastPlace(gameType, 3);
                stats.fourthPlaceSouth = gameDao.countSouthPlace(gameType, 4);
                stats.fourthPlaceWest = gameDao.countWestPlace(gameType, 4);
                stats.fourthPlaceNorth = gameDao.countNorthPlace(gameType, 4);
                stats.fourthPlaceEast = gameDao.countEastPlace(gameType, 4);

                // Game score averages cover every game of the mode, not only games a given seat
                // won, just as the deal averages cover every deal.
                RoomSQLiteQuery gameSouthScoreQuery = RoomSQLiteQuery.acquire( "SELECT AVG(southScore) FROM IndividualGameStatistics WHERE gameType = ?", 1);
                String gameSouthScoreType = gameType.toString();
                if (gameSouthScoreType == null) {
                    gameSouthScoreQuery.bindNull(1);
                } else {
                    gameSouthScoreQuery.bindString(1, gameSouthScoreType);
                }
                ((RoomDatabase) gameDao.database).assertNotSuspendingTransaction();
                // The false argument asks DBUtil not to copy the cursor. The result is read and
                // closed exactly like the deal cursors.
                Cursor gameSouthScoreCursor = DBUtil.query((RoomDatabase) gameDao.database, gameSouthScoreQuery, false, null);
                float gameSouthScore;
                try {
                    gameSouthScore = gameSouthScoreCursor.moveToFirst() ? gameSouthScoreCursor.getFloat(0) : 0.0F;
                } finally {
                    gameSouthScoreCursor.close();
                    gameSouthScoreQuery.release();
                }
                stats.gameAvgSouthScore = gameSouthScore;

                RoomSQLiteQuery gameWestScoreQuery = RoomSQLiteQuery.acquire( "SELECT AVG(westScore) FROM IndividualGameStatistics WHERE gameType = ?", 1);
                String gameWestScoreType = gameType.toString();
                if (gameWestScoreType == null) {
                    gameWestScoreQuery.bindNull(1);
                } else {
                    gameWestScoreQuery.bindString(1, gameWestScoreType);
                }
                ((RoomDatabase) gameDao.database).assertNotSuspendingTransaction();
                Cursor gameWestScoreCursor = DBUtil.query((RoomDatabase) gameDao.database, gameWestScoreQuery, false, null);
                float gameWestScore;
                try {
                    gameWestScore = gameWestScoreCursor.moveToFirst() ? gameWestScoreCursor.getFloat(0) : 0.0F;
                } finally {
                    gameWestScoreCursor.close();
                    gameWestScoreQuery.release();
                }
                stats.gameAvgWestScore = gameWestScore;

                RoomSQLiteQuery gameNorthScoreQuery = RoomSQLiteQuery.acquire( "SELECT AVG(northScore) FROM IndividualGameStatistics WHERE gameType = ?", 1);
                String gameNorthScoreType = gameType.toString();
                if (gameNorthScoreType == null) {
                    gameNorthScoreQuery.bindNull(1);
                } else {
                    gameNorthScoreQuery.bindString(1, gameNorthScoreType);
                }
                ((RoomDatabase) gameDao.database).assertNotSuspendingTransaction();
                Cursor gameNorthScoreCursor = DBUtil.query((RoomDatabase) gameDao.database, gameNorthScoreQuery, false, null);
                float gameNorthScore;
                try {
                    gameNorthScore = gameNorthScoreCursor.moveToFirst() ? gameNorthScoreCursor.getFloat(0) : 0.0F;
                } finally {
                    gameNorthScoreCursor.close();
                    gameNorthScoreQuery.release();
                }
                stats.gameAvgNorthScore = gameNorthScore;

                RoomSQLiteQuery gameEastScoreQuery = RoomSQLiteQuery.acquire( "SELECT AVG(eastScore) FROM IndividualGameStatistics WHERE gameType = ?", 1);
                String gameEastScoreType = gameType.toString();
                if (gameEastScoreType == null) {
                    gameEastScoreQuery.bindNull(1);
                } else {
                    gameEastScoreQuery.bindString(1, gameEastScoreType);
                }
                ((RoomDatabase) gameDao.database).assertNotSuspendingTransaction();
                // Last game query, following the same acquire, bind, assert, read and release
                // cycle as the others.
                Cursor gameEastScoreCursor = DBUtil.query((RoomDatabase) gameDao.database, gameEastScoreQuery, false, null);
                float gameEastScore;
                try {
                    gameEastScore = gameEastScoreCursor.moveToFirst() ? gameEastScoreCursor.getFloat(0) : 0.0F;
                } finally {
                    gameEastScoreCursor.close();
                    gameEastScoreQuery.release();
                }
                // Last field written. From here on stats is complete and may be read by the
                // display step.
                stats.gameAvgEastScore = gameEastScore;

                // The posted task reuses activity and stats, so the display reads exactly the
                // values set above. Posting happens once, after all queries, so a query that
                // throws ends the run before anything is posted.
                activity.runOnUiThread(new StatisticsLoadTask(activity, stats, 1));
                break;
            }
            default: {
                // Runs first in the display step, with the activity's own startTime, before any
                // view is filled.
                activity.removePending(activity.startTime);

                // All views below are looked up on this activity. If an id is not in its layout,
                // findViewById returns null and the following call on that view throws.
                IndividualStatisticsActivity statisticsActivity = stats.statisticsActivity;

                ((TextView) statisticsActivity.findViewById(R.id.statistics_prompt_hand_average_score_south_entry))
                        .setText(StatisticsActivity.formatNumber(stats.dealAvgSouthScore));
                ((TextView) statisticsActivity.findViewById(R.id.statistics_prompt_hand_average_score_west_entry))
                        .setText(StatisticsActivity.formatNumber(stats.dealAvgWestScore));
                ((TextView) statisticsActivity.findViewById(R.id.statistics_prompt_hand_average_score_north_entry))
                        .setText(StatisticsActivity.formatNumber(stats.dealAvgNorthScore));
                ((TextView) statisticsActivity.findViewById(R.id.statistics_prompt_hand_average_score_east_entry))
                        .setText(StatisticsActivity.formatNumber(stats.dealAvgEastScore));

                ((TextView) statisticsActivity.findViewById(R.id.statistics_prompt_hand_average_bid_south_entry))
                        .setText(StatisticsActivity.formatNumber(stats.dealAvgBidSouth));
                ((TextView) statisticsActivity.findViewById(R.id.statistics_prompt_hand_average_bid_west_entry))
                        .setText(StatisticsActivity.formatNumber(stats.dealAvgBidWest));
                ((TextView) statisticsActivity.findViewById(R.id.statistics_prompt_hand_average_bid_north_entry))
                        .setText(StatisticsActivity.formatNumber(stats.dealAvgBidNorth));
                ((TextView) statisticsActivity.findViewById(R.id.statistics_prompt_hand_average_bid_east_entry))
                        .setText(StatisticsActivity.formatNumber(stats.dealAvgBidEast));

                // Each helper call fills the given view with a count and its share, then returns the view of the next id
                TextView bidsWestView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealBidsSouth, stats.dealCount,
                        statisticsActivity.findViewById(R.id.statistics_prompt_hand_bids_south_entry),
                        R.id.statistics_prompt_hand_bids_west_entry);
                // Each call receives the view returned by the previous one, so the calls must stay
                // in order: south, west, north and east bids, then on into the made row.
                TextView bidsNorthView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealBidsWest,
                        stats.dealCount, bidsWestView, R.id.statistics_prompt_hand_bids_north_entry);
                TextView bidsEastView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealBidsNorth,
                        stats.dealCount, bidsNorthView, R.id.statistics_prompt_hand_bids_east_entry);
                // East's bid call returns the made-south view, so the bids row and the made row
                // form one unbroken chain. For example, South's 12 bids are shown against
                // dealCount 40.
                TextView madeSouthView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealBidsEast,
                        stats.dealCount, bidsEastView, R.id.statistics_prompt_hand_bids_made_south_entry);
                // From here the total changes to the seat's own bid count. South's 9 made deals
                // are therefore shown as a share of 12, not of 40.
                TextView madeWestView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealMadeSouth,
                        stats.dealBidsSouth, madeSouthView, R.id.statistics_prompt_hand_bids_made_west_entry);
                // West's made count against West's bid count. The returned view is the made-north
                // view used next.
                TextView nextView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealMadeWest,
                        stats.dealBidsWest, madeWestView, R.id.statistics_prompt_hand_bids_made_north_entry);
                ((TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealMadeNorth,
                        stats.dealBidsNorth, nextView, R.id.statistics_prompt_hand_bids_made_east_entry)).
                        setText(statisticsActivity.formatValueWithPercent(stats.dealMadeEast, stats.dealBidsEast));

                // The failed row starts a new chain from a fresh lookup, because the made chain
                // ended by setting the made-east text directly.
                TextView failedView = statisticsActivity.findViewById(R.id.statistics_prompt_hand_bids_failed_south_entry);
                TextView followingView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealFailedSouth, stats.dealBidsSouth, failedView,
                        R.id.statistics_prompt_hand_bids_failed_west_entry);
                failedView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealFailedWest,
                        stats.dealBidsWest, followingView, R.id.statistics_prompt_hand_bids_failed_north_entry);
                TextView failedEastView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealFailedNorth,
                        stats.dealBidsNorth, failedView, R.id.statistics_prompt_hand_bids_failed_east_entry);
                // East ends the failed chain. With no next id to fetch, the text is set here with
                // formatValueWithPercent from the same count and total pair the helper is given.
                failedEastView.setText(statisticsActivity.formatValueWithPercent(stats.dealFailedEast, stats.dealBidsEast));

                // The mode is read once more, this time only to decide auction visibility.
                GameMode statisticsType = IndividualStatisticsActivity.getStatisticsType();
                // Visible is the starting state, and only the two non-auction modes turn it off.
                stats.setAuctionVisible(true);
                // Switching on a null mode throws NullPointerException. A GameMode value not
                // listed here reaches the default and throws UnsupportedOperationException, so any
                // new mode needs a case.
                switch (statisticsType) {
                    case PARTNERSHIP:
                    case INDIVIDUAL:
                        stats.setAuctionVisible(false);
                        break;
                    case PARTNERSHIP_AUCTION:
                    case INDIVIDUAL_AUCTION:
                        break;
                    default:
                        throw new UnsupportedOperationException();
                }

                ((TextView) statisticsActivity
                        .findViewById(R.id.statistics_prompt_games_played_north_south))
                        .setText(Integer.toString(stats.gameCount));
                // Games won use gameCount as the total, for example 5 wins in 20 games. The call
                // then returns the deals-played view, which receives a plain number rather than a
                // share.
                TextView placeView = statisticsActivity.findViewById(R.id.statistics_prompt_games_won_north_south);
                placeView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.gamesWonNorthSouth, stats.gameCount, placeView, R.id.statistics_prompt_deals_played_north_south);
                // dealCount is written as a bare integer, unlike the share-formatted views on
                // either side of it.
                placeView.setText(Integer.toString(stats.dealCount));

                // One chain runs from first-place south to third-place east, with gameCount as the
                // total at every step. For example, 6 first places in 20 games.
                placeView = statisticsActivity.findViewById(R.id.statistics_prompt_first_place_south_entry);
                followingView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.firstPlaceSouth, stats.gameCount, placeView, R.id.statistics_prompt_first_place_west_entry);
                placeView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.firstPlaceWest, stats.gameCount, followingView, R.id.statistics_prompt_first_place_north_entry);
                nextView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.firstPlaceNorth, stats.gameCount, placeView, R.id.statistics_prompt_first_place_east_entry);
                // East's first-place call returns the second-place south view, so the move to the
                // next place row happens inside the chain.
                placeView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.firstPlaceEast, stats.gameCount, nextView, R.id.statistics_prompt_second_place_south_entry);
                followingView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.secondPlaceSouth, stats.gameCount, placeView, R.id.statistics_prompt_second_place_west_entry);
                placeView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.secondPlaceWest, stats.gameCount, followingView, R.id.statistics_prompt_second_place_north_entry);
                nextView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.secondPlaceNorth, stats.gameCount, placeView, R.id.statistics_prompt_second_place_east_entry);
                // Same hand-over from the second-place row to the third-place row.
                placeView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.secondPlaceEast, stats.gameCount, nextView, R.id.statistics_prompt_third_place_south_entry);
                followingView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.thirdPlaceSouth, stats.gameCount, placeView, R.id.statistics_prompt_third_place_west_entry);
                placeView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.thirdPlaceWest, stats.gameCount, followingView, R.id.statistics_prompt_third_place_north_entry);
                nextView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.thirdPlaceNorth, stats.gameCount, placeView, R.id.statistics_prompt_third_place_east_entry);
                // Third-place east closes this chain with a direct setText. The fourth-place row
                // then starts again from its own lookup.
                nextView.setText(statisticsActivity.formatValueWithPercent(stats.thirdPlaceEast, stats.gameCount));

                // New chain for the fourth-place row, once more with gameCount as the total for
                // every seat.
                placeView = statisticsActivity.findViewById(R.id.statistics_prompt_fourth_place_south_entry);
                followingView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.fourthPlaceSouth, stats.gameCount, placeView, R.id.statistics_prompt_fourth_place_west_entry);
                placeView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.fourthPlaceWest, stats.gameCount, followingView, R.id.statistics_prompt_fourth_place_north_entry);
                // North's call returns the east view. The last helper call then fills fourth-place
                // east and returns the view that receives South's game average.
                nextView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.fourthPlaceNorth, stats.gameCount, placeView, R.id.statistics_prompt_fourth_place_east_entry);
                ((TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.fourthPlaceEast,
                        stats.gameCount, nextView, R.id.statistics_prompt_game_average_score_south_entry)).
                        setText(StatisticsActivity.formatNumber(stats.gameAvgSouthScore));
                ((TextView) statisticsActivity.findViewById(R.id.statistics_prompt_game_average_score_west_entry))
                        .setText(StatisticsActivity.formatNumber(stats.gameAvgWestScore));
                ((TextView) statisticsActivity.findViewById(R.id.statistics_prompt_game_average_score_north_entry))
                        .setText(StatisticsActivity.formatNumber(stats.gameAvgNorthScore));
                ((TextView) statisticsActivity.findViewById(R.id.statistics_prompt_game_average_score_east_entry))
                        .setText(StatisticsActivity.formatNumber(stats.gameAvgEastScore));
                // The display step ends here and posts nothing further, so each load consists of
                // one task 0 run followed by one task 1 run.
                break;
            }
        }
    }
}
