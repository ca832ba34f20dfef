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

import e5.w_2;
import o1.b0_2;
import o1.x_2;

/**
 * Runs one of two passes, chosen by task. Pass 0 queries both statistics tables and fills stats;
 * any other value copies stats into the screen's views. The display pass touches views, so it must
 * run only on the UI thread, and the load pass posts it there when it finishes.
 */
public final class StatisticsLoadTask implements Runnable {
    /**
     * Only 0 selects the load pass; every other value, not just 1, selects the display pass.
     */
    public final int task;
    public final IndividualStatisticsActivity activity;
    /**
     * Both passes share this object. The load pass writes every field before it posts the display
     * pass, and the display pass only reads them, so the display pass sees complete figures.
     */
    public final StatisticsSnapshot stats;

    public StatisticsLoadTask(IndividualStatisticsActivity activity, StatisticsSnapshot stats, int task) {
        this.task = task;
        this.activity = activity;
        this.stats = stats;
    }

    @Override
    public final void run() {
        switch (task) {
            // Task 0 loads the statistics off the UI thread, then posts task 1 to show them
            case 0: {
                // Every deal query below binds this one mode's string as its gameType parameter.
                GameMode dealGameType = IndividualStatisticsActivity.getStatisticsType();
                IndividualDealDao dealDao = IndividualStatisticsDatabase.getInstance().individualDealDao();
                // Each query is built, bound, run and released in turn. The finally blocks close
                // the cursor and release the query even when reading the column throws, so a
                // failing read leaks neither.
                b0_2 dealCountQuery = b0_2.a(1, "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ?");
                String dealCountType = dealGameType.toString();
                if (dealCountType == null) {
                    dealCountQuery.D(1);
                } else {
                    dealCountQuery.u(1, dealCountType);
                }
                x_2 dealDatabase = dealDao.database;
                dealDatabase.d();
                Cursor dealCountCursor = dealDatabase.n(dealCountQuery, null);
                int dealCount;
                try {
                    // COUNT(*) always yields exactly one row, so the 0 fallback only covers a
                    // cursor with no rows. A table with no deals for this mode reads as 0 from
                    // that one row.
                    dealCount = dealCountCursor.moveToFirst() ? dealCountCursor.getInt(0) : 0;
                } finally {
                    dealCountCursor.close();
                    dealCountQuery.b();
                }
                stats.dealCount = dealCount;

                // AVG over no matching rows yields one row holding NULL, not an empty result. So
                // the 0.0F fallback is not what handles an empty table; the value then comes from
                // reading a NULL column.
                b0_2 dealSouthScoreQuery = b0_2.a(1, "SELECT AVG(southScore) FROM IndividualDealStatistics WHERE gameType = ?");
                String dealSouthScoreType = dealGameType.toString();
                if (dealSouthScoreType == null) {
                    dealSouthScoreQuery.D(1);
                } else {
                    dealSouthScoreQuery.u(1, dealSouthScoreType);
                }
                dealDatabase.d();
                Cursor dealSouthScoreCursor = dealDatabase.n(dealSouthScoreQuery, null);
                float dealSouthScore;
                try {
                    dealSouthScore = dealSouthScoreCursor.moveToFirst() ? dealSouthScoreCursor.getFloat(0) : 0.0F;
                } finally {
                    dealSouthScoreCursor.close();
                    dealSouthScoreQuery.b();
                }
                // Per-seat figures are stored in seat order South, West, North, East, the same
                // order the display pass fills them.
                stats.dealAvgSouthScore = dealSouthScore;

                b0_2 dealWestScoreQuery = b0_2.a(1, "SELECT AVG(westScore) FROM IndividualDealStatistics WHERE gameType = ?");
                String dealWestScoreType = dealGameType.toString();
                if (dealWestScoreType == null) {
                    dealWestScoreQuery.D(1);
                } else {
                    dealWestScoreQuery.u(1, dealWestScoreType);
                }
                dealDatabase.d();
                Cursor dealWestScoreCursor = dealDatabase.n(dealWestScoreQuery, null);
                float dealWestScore;
                try {
                    dealWestScore = dealWestScoreCursor.moveToFirst() ? dealWestScoreCursor.getFloat(0) : 0.0F;
                } finally {
                    dealWestScoreCursor.close();
                    dealWestScoreQuery.b();
                }
                stats.dealAvgWestScore = dealWestScore;

                b0_2 dealNorthScoreQuery = b0_2.a(1, "SELECT AVG(northScore) FROM IndividualDealStatistics WHERE gameType = ?");
                String dealNorthScoreType = dealGameType.toString();
                if (dealNorthScoreType == null) {
                    dealNorthScoreQuery.D(1);
                } else {
                    dealNorthScoreQuery.u(1, dealNorthScoreType);
                }
                dealDatabase.d();
                Cursor dealNorthScoreCursor = dealDatabase.n(dealNorthScoreQuery, null);
                float dealNorthScore;
                try {
                    dealNorthScore = dealNorthScoreCursor.moveToFirst() ? dealNorthScoreCursor.getFloat(0) : 0.0F;
                } finally {
                    dealNorthScoreCursor.close();
                    dealNorthScoreQuery.b();
                }
                stats.dealAvgNorthScore = dealNorthScore;

                b0_2 dealEastScoreQuery = b0_2.a(1, "SELECT AVG(eastScore) FROM IndividualDealStatistics WHERE gameType = ?");
                String dealEastScoreType = dealGameType.toString();
                if (dealEastScoreType == null) {
                    dealEastScoreQuery.D(1);
                } else {
                    dealEastScoreQuery.u(1, dealEastScoreType);
                }
                dealDatabase.d();
                Cursor dealEastScoreCursor = dealDatabase.n(dealEastScoreQuery, null);
                float dealEastScore;
                try {
                    dealEastScore = dealEastScoreCursor.moveToFirst() ? dealEastScoreCursor.getFloat(0) : 0.0F;
                } finally {
                    dealEastScoreCursor.close();
                    dealEastScoreQuery.b();
                }
                stats.dealAvgEastScore = dealEastScore;

                // The average bid counts only deals where this seat is declarer, matched by the
                // single letter 'S', 'W', 'N' or 'E'. A seat that never declared gives AVG over no
                // rows, which is NULL.
                b0_2 avgBidSouthQuery = b0_2.a(1,
                        "SELECT AVG(bid) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'S'");
                String avgBidSouthType = dealGameType.toString();
                if (avgBidSouthType == null) {
                    avgBidSouthQuery.D(1);
                } else {
                    avgBidSouthQuery.u(1, avgBidSouthType);
                }
                dealDatabase.d();
                Cursor avgBidSouthCursor = dealDatabase.n(avgBidSouthQuery, null);
                float avgBidSouth;
                try {
                    avgBidSouth = avgBidSouthCursor.moveToFirst() ? avgBidSouthCursor.getFloat(0) : 0.0F;
                } finally {
                    avgBidSouthCursor.close();
                    avgBidSouthQuery.b();
                }
                stats.dealAvgBidSouth = avgBidSouth;

                b0_2 avgBidWestQuery = b0_2.a(1,
                        "SELECT AVG(bid) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'W'");
                String avgBidWestType = dealGameType.toString();
                if (avgBidWestType == null) {
                    avgBidWestQuery.D(1);
                } else {
                    avgBidWestQuery.u(1, avgBidWestType);
                }
                dealDatabase.d();
                Cursor avgBidWestCursor = dealDatabase.n(avgBidWestQuery, null);
                float avgBidWest;
                try {
                    avgBidWest = avgBidWestCursor.moveToFirst() ? avgBidWestCursor.getFloat(0) : 0.0F;
                } finally {
                    avgBidWestCursor.close();
                    avgBidWestQuery.b();
                }
                stats.dealAvgBidWest = avgBidWest;

                b0_2 avgBidNorthQuery = b0_2.a(1,
                        "SELECT AVG(bid) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'N'");
                String avgBidNorthType = dealGameType.toString();
                if (avgBidNorthType == null) {
                    avgBidNorthQuery.D(1);
                } else {
                    avgBidNorthQuery.u(1, avgBidNorthType);
                }
                dealDatabase.d();
                Cursor avgBidNorthCursor = dealDatabase.n(avgBidNorthQuery, null);
                float avgBidNorth;
                try {
                    avgBidNorth = avgBidNorthCursor.moveToFirst() ? avgBidNorthCursor.getFloat(0) : 0.0F;
                } finally {
                    avgBidNorthCursor.close();
                    avgBidNorthQuery.b();
                }
                stats.dealAvgBidNorth = avgBidNorth;

                b0_2 avgBidEastQuery = b0_2.a(1,
                        "SELECT AVG(bid) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'E'");
                String avgBidEastType = dealGameType.toString();
                if (avgBidEastType == null) {
                    avgBidEastQuery.D(1);
                } else {
                    avgBidEastQuery.u(1, avgBidEastType);
                }
                dealDatabase.d();
                Cursor avgBidEastCursor = dealDatabase.n(avgBidEastQuery, null);
                float avgBidEast;
                try {
                    avgBidEast = avgBidEastCursor.moveToFirst() ? avgBidEastCursor.getFloat(0) : 0.0F;
                } finally {
                    avgBidEastCursor.close();
                    avgBidEastQuery.b();
                }
                stats.dealAvgBidEast = avgBidEast;

                // This is the number of deals this seat declared. It is the denominator for the
                // seat's made and failed shares in the display pass.
                b0_2 bidCountSouthQuery = b0_2.a(1,
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'S'");
                String bidCountSouthType = dealGameType.toString();
                if (bidCountSouthType == null) {
                    bidCountSouthQuery.D(1);
                } else {
                    bidCountSouthQuery.u(1, bidCountSouthType);
                }
                dealDatabase.d();
                Cursor bidCountSouthCursor = dealDatabase.n(bidCountSouthQuery, null);
                int bidCountSouth;
                try {
                    bidCountSouth = bidCountSouthCursor.moveToFirst() ? bidCountSouthCursor.getInt(0) : 0;
                } finally {
                    bidCountSouthCursor.close();
                    bidCountSouthQuery.b();
                }
                stats.dealBidsSouth = bidCountSouth;

                b0_2 bidCountWestQuery = b0_2.a(1,
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'W'");
                String bidCountWestType = dealGameType.toString();
                if (bidCountWestType == null) {
                    bidCountWestQuery.D(1);
                } else {
                    bidCountWestQuery.u(1, bidCountWestType);
                }
                dealDatabase.d();
                Cursor bidCountWestCursor = dealDatabase.n(bidCountWestQuery, null);
                int bidCountWest;
                try {
                    bidCountWest = bidCountWestCursor.moveToFirst() ? bidCountWestCursor.getInt(0) : 0;
                } finally {
                    bidCountWestCursor.close();
                    bidCountWestQuery.b();
                }
                stats.dealBidsWest = bidCountWest;

                b0_2 bidCountNorthQuery = b0_2.a(1,
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'N'");
                String bidCountNorthType = dealGameType.toString();
                if (bidCountNorthType == null) {
                    bidCountNorthQuery.D(1);
                } else {
                    bidCountNorthQuery.u(1, bidCountNorthType);
                }
                dealDatabase.d();
                Cursor bidCountNorthCursor = dealDatabase.n(bidCountNorthQuery, null);
                int bidCountNorth;
                try {
                    bidCountNorth = bidCountNorthCursor.moveToFirst() ? bidCountNorthCursor.getInt(0) : 0;
                } finally {
                    bidCountNorthCursor.close();
                    bidCountNorthQuery.b();
                }
                stats.dealBidsNorth = bidCountNorth;

                b0_2 bidCountEastQuery = b0_2.a(1,
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'E'");
                String bidCountEastType = dealGameType.toString();
                if (bidCountEastType == null) {
                    bidCountEastQuery.D(1);
                } else {
                    bidCountEastQuery.u(1, bidCountEastType);
                }
                dealDatabase.d();
                Cursor bidCountEastCursor = dealDatabase.n(bidCountEastQuery, null);
                int bidCountEast;
                try {
                    bidCountEast = bidCountEastCursor.moveToFirst() ? bidCountEastCursor.getInt(0) : 0;
                } finally {
                    bidCountEastCursor.close();
                    bidCountEastQuery.b();
                }
                stats.dealBidsEast = bidCountEast;

                // A declaration counts as made when the declarer's own score column is zero or
                // more, and as failed when it is below zero. For example, 10 South declarations
                // with 7 scores at or above 0 and 3 below give made 7 and failed 3.
                b0_2 madeCountSouthQuery = b0_2.a(1,
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'S' AND southScore >= 0");
                String madeCountSouthType = dealGameType.toString();
                if (madeCountSouthType == null) {
                    madeCountSouthQuery.D(1);
                } else {
                    madeCountSouthQuery.u(1, madeCountSouthType);
                }
                dealDatabase.d();
                Cursor madeCountSouthCursor = dealDatabase.n(madeCountSouthQuery, null);
                int madeCountSouth;
                try {
                    madeCountSouth = madeCountSouthCursor.moveToFirst() ? madeCountSouthCursor.getInt(0) : 0;
                } finally {
                    madeCountSouthCursor.close();
                    madeCountSouthQuery.b();
                }
                stats.dealMadeSouth = madeCountSouth;

                // Each seat compares its own score column, westScore for 'W' here. Pairing a seat
                // letter with another seat's column would mix up the made and failed split.
                b0_2 madeCountWestQuery = b0_2.a(1,
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'W' AND westScore >= 0");
                String madeCountWestType = dealGameType.toString();
                if (madeCountWestType == null) {
                    madeCountWestQuery.D(1);
                } else {
                    madeCountWestQuery.u(1, madeCountWestType);
                }
                dealDatabase.d();
                Cursor madeCountWestCursor = dealDatabase.n(madeCountWestQuery, null);
                int madeCountWest;
                try {
                    madeCountWest = madeCountWestCursor.moveToFirst() ? madeCountWestCursor.getInt(0) : 0;
                } finally {
                    madeCountWestCursor.close();
                    madeCountWestQuery.b();
                }
                stats.dealMadeWest = madeCountWest;

                b0_2 madeCountNorthQuery = b0_2.a(1,
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'N' AND northScore >= 0");
                String madeCountNorthType = dealGameType.toString();
                if (madeCountNorthType == null) {
                    madeCountNorthQuery.D(1);
                } else {
                    madeCountNorthQuery.u(1, madeCountNorthType);
                }
                dealDatabase.d();
                Cursor madeCountNorthCursor = dealDatabase.n(madeCountNorthQuery, null);
                int madeCountNorth;
                try {
                    madeCountNorth = madeCountNorthCursor.moveToFirst() ? madeCountNorthCursor.getInt(0) : 0;
                } finally {
                    madeCountNorthCursor.close();
                    madeCountNorthQuery.b();
                }
                stats.dealMadeNorth = madeCountNorth;

                b0_2 madeCountEastQuery = b0_2.a(1,
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'E' AND eastScore >= 0");
                String madeCountEastType = dealGameType.toString();
                if (madeCountEastType == null) {
                    madeCountEastQuery.D(1);
                } else {
                    madeCountEastQuery.u(1, madeCountEastType);
                }
                dealDatabase.d();
                Cursor madeCountEastCursor = dealDatabase.n(madeCountEastQuery, null);
                int madeCountEast;
                try {
                    madeCountEast = madeCountEastCursor.moveToFirst() ? madeCountEastCursor.getInt(0) : 0;
                } finally {
                    madeCountEastCursor.close();
                    madeCountEastQuery.b();
                }
                stats.dealMadeEast = madeCountEast;

                // Rows whose score is NULL satisfy neither ">= 0" nor "< 0", so made plus failed
                // can fall short of the seat's declaration count.
                b0_2 failedCountSouthQuery = b0_2.a(1,
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'S' AND southScore < 0");
                String failedCountSouthType = dealGameType.toString();
                if (failedCountSouthType == null) {
                    failedCountSouthQuery.D(1);
                } else {
                    failedCountSouthQuery.u(1, failedCountSouthType);
                }
                dealDatabase.d();
                Cursor failedCountSouthCursor = dealDatabase.n(failedCountSouthQuery, null);
                int failedCountSouth;
                try {
                    failedCountSouth = failedCountSouthCursor.moveToFirst() ? failedCountSouthCursor.getInt(0) : 0;
                } finally {
                    failedCountSouthCursor.close();
                    failedCountSouthQuery.b();
                }
                stats.dealFailedSouth = failedCountSouth;

                b0_2 failedCountWestQuery = b0_2.a(1,
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'W' AND westScore < 0");
                String failedCountWestType = dealGameType.toString();
                if (failedCountWestType == null) {
                    failedCountWestQuery.D(1);
                } else {
                    failedCountWestQuery.u(1, failedCountWestType);
                }
                dealDatabase.d();
                Cursor failedCountWestCursor = dealDatabase.n(failedCountWestQuery, null);
                int failedCountWest;
                try {
                    failedCountWest = failedCountWestCursor.moveToFirst() ? failedCountWestCursor.getInt(0) : 0;
                } finally {
                    failedCountWestCursor.close();
                    failedCountWestQuery.b();
                }
                stats.dealFailedWest = failedCountWest;

                b0_2 failedCountNorthQuery = b0_2.a(1,
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'N' AND northScore < 0");
                String failedCountNorthType = dealGameType.toString();
                if (failedCountNorthType == null) {
                    failedCountNorthQuery.D(1);
                } else {
                    failedCountNorthQuery.u(1, failedCountNorthType);
                }
                dealDatabase.d();
                Cursor failedCountNorthCursor = dealDatabase.n(failedCountNorthQuery, null);
                int failedCountNorth;
                try {
                    failedCountNorth = failedCountNorthCursor.moveToFirst() ? failedCountNorthCursor.getInt(0) : 0;
                } finally {
                    failedCountNorthCursor.close();
                    failedCountNorthQuery.b();
                }
                stats.dealFailedNorth = failedCountNorth;

                b0_2 failedCountEastQuery = b0_2.a(1,
                        "SELECT COUNT(*) FROM IndividualDealStatistics WHERE gameType = ? AND declarer = 'E' AND eastScore < 0");
                String failedCountEastType = dealGameType.toString();
                if (failedCountEastType == null) {
                    failedCountEastQuery.D(1);
                } else {
                    failedCountEastQuery.u(1, failedCountEastType);
                }
                dealDatabase.d();
                Cursor failedCountEastCursor = dealDatabase.n(failedCountEastQuery, null);
                int failedCountEast;
                try {
                    failedCountEast = failedCountEastCursor.moveToFirst() ? failedCountEastCursor.getInt(0) : 0;
                } finally {
                    failedCountEastCursor.close();
                    failedCountEastQuery.b();
                }
                stats.dealFailedEast = failedCountEast;

                // The game table is queried with the mode read afresh here, while the deal queries
                // above used dealGameType.
                GameMode gameType = IndividualStatisticsActivity.getStatisticsType();
                IndividualGameDao gameDao = IndividualStatisticsDatabase.getInstance().individualGameDao();
                b0_2 gameCountQuery = b0_2.a(1, "SELECT COUNT(*) FROM IndividualGameStatistics WHERE gameType = ?");
                String gameCountType = gameType.toString();
                if (gameCountType == null) {
                    gameCountQuery.D(1);
                } else {
                    gameCountQuery.u(1, gameCountType);
                }
                ((x_2) gameDao.database).d();
                // Game queries run through w_2.w on the game DAO's database instead of
                // dealDatabase.n.
                Cursor gameCountCursor = w_2.w((x_2) gameDao.database, gameCountQuery);
                int gameCount;
                try {
                    gameCount = gameCountCursor.moveToFirst() ? gameCountCursor.getInt(0) : 0;
                } finally {
                    gameCountCursor.close();
                    gameCountQuery.b();
                }
                stats.gameCount = gameCount;
                // This comes from the same call and place as firstPlaceSouth on the next line, so
                // both hold the count of games with South in place 1.
                stats.gamesWonNorthSouth = gameDao.countSouthPlace(gameType, 1);

                // Places run from 1 to 4, with one count per seat per place. Each count is shown
                // in the display pass as a share of gameCount.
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

                // These are per-seat averages from the game table. They read NULL on an empty
                // table in the same way as the deal averages.
                b0_2 gameSouthScoreQuery = b0_2.a(1, "SELECT AVG(southScore) FROM IndividualGameStatistics WHERE gameType = ?");
                String gameSouthScoreType = gameType.toString();
                if (gameSouthScoreType == null) {
                    gameSouthScoreQuery.D(1);
                } else {
                    gameSouthScoreQuery.u(1, gameSouthScoreType);
                }
                ((x_2) gameDao.database).d();
                Cursor gameSouthScoreCursor = w_2.w((x_2) gameDao.database, gameSouthScoreQuery);
                float gameSouthScore;
                try {
                    gameSouthScore = gameSouthScoreCursor.moveToFirst() ? gameSouthScoreCursor.getFloat(0) : 0.0F;
                } finally {
                    gameSouthScoreCursor.close();
                    gameSouthScoreQuery.b();
                }
                stats.gameAvgSouthScore = gameSouthScore;

                b0_2 gameWestScoreQuery = b0_2.a(1, "SELECT AVG(westScore) FROM IndividualGameStatistics WHERE gameType = ?");
                String gameWestScoreType = gameType.toString();
                if (gameWestScoreType == null) {
                    gameWestScoreQuery.D(1);
                } else {
                    gameWestScoreQuery.u(1, gameWestScoreType);
                }
                ((x_2) gameDao.database).d();
                Cursor gameWestScoreCursor = w_2.w((x_2) gameDao.database, gameWestScoreQuery);
                float gameWestScore;
                try {
                    gameWestScore = gameWestScoreCursor.moveToFirst() ? gameWestScoreCursor.getFloat(0) : 0.0F;
                } finally {
                    gameWestScoreCursor.close();
                    gameWestScoreQuery.b();
                }
                stats.gameAvgWestScore = gameWestScore;

                b0_2 gameNorthScoreQuery = b0_2.a(1, "SELECT AVG(northScore) FROM IndividualGameStatistics WHERE gameType = ?");
                String gameNorthScoreType = gameType.toString();
                if (gameNorthScoreType == null) {
                    gameNorthScoreQuery.D(1);
                } else {
                    gameNorthScoreQuery.u(1, gameNorthScoreType);
                }
                ((x_2) gameDao.database).d();
                Cursor gameNorthScoreCursor = w_2.w((x_2) gameDao.database, gameNorthScoreQuery);
                float gameNorthScore;
                try {
                    gameNorthScore = gameNorthScoreCursor.moveToFirst() ? gameNorthScoreCursor.getFloat(0) : 0.0F;
                } finally {
                    gameNorthScoreCursor.close();
                    gameNorthScoreQuery.b();
                }
                stats.gameAvgNorthScore = gameNorthScore;

                b0_2 gameEastScoreQuery = b0_2.a(1, "SELECT AVG(eastScore) FROM IndividualGameStatistics WHERE gameType = ?");
                String gameEastScoreType = gameType.toString();
                if (gameEastScoreType == null) {
                    gameEastScoreQuery.D(1);
                } else {
                    gameEastScoreQuery.u(1, gameEastScoreType);
                }
                ((x_2) gameDao.database).d();
                Cursor gameEastScoreCursor = w_2.w((x_2) gameDao.database, gameEastScoreQuery);
                float gameEastScore;
                try {
                    gameEastScore = gameEastScoreCursor.moveToFirst() ? gameEastScoreCursor.getFloat(0) : 0.0F;
                } finally {
                    gameEastScoreCursor.close();
                    gameEastScoreQuery.b();
                }
                stats.gameAvgEastScore = gameEastScore;

                // This posts a new task with the same stats and task 1, so the view updates run on
                // the UI thread. The break keeps the load pass from falling into the display code
                // on this thread.
                activity.runOnUiThread(new StatisticsLoadTask(activity, stats, 1));
                break;
            }
            default: {
                // This runs first in the display pass, before any view is filled.
                activity.removePending(activity.startTime);

                // Views are looked up in the activity stored in stats, not in this task's activity
                // field.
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
                        (TextView) statisticsActivity.findViewById(R.id.statistics_prompt_hand_bids_south_entry),
                        R.id.statistics_prompt_hand_bids_west_entry);
                // Each call fills the view returned by the previous call, so the id passed to each
                // call must be the id of the following row. Reordering one call shifts every
                // figure after it.
                TextView bidsNorthView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealBidsWest,
                        stats.dealCount, bidsWestView, R.id.statistics_prompt_hand_bids_north_entry);
                TextView bidsEastView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealBidsNorth,
                        stats.dealCount, bidsNorthView, R.id.statistics_prompt_hand_bids_east_entry);
                // The chain runs on from the last bids row into the first made row: this call
                // fills East's bids and returns South's made view.
                TextView madeSouthView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealBidsEast,
                        stats.dealCount, bidsEastView, R.id.statistics_prompt_hand_bids_made_south_entry);
                // Made shares divide by the seat's own declaration count, not by dealCount. For
                // example, South making 9 of 12 declarations shows 9 against 12, while South's
                // bids row shows 12 against the total deals.
                TextView madeWestView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealMadeSouth,
                        stats.dealBidsSouth, madeSouthView, R.id.statistics_prompt_hand_bids_made_west_entry);
                TextView nextView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealMadeWest,
                        stats.dealBidsWest, madeWestView, R.id.statistics_prompt_hand_bids_made_north_entry);
                ((TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealMadeNorth,
                        stats.dealBidsNorth, nextView, R.id.statistics_prompt_hand_bids_made_east_entry)).
                        setText(statisticsActivity.formatValueWithPercent(stats.dealMadeEast, stats.dealBidsEast));

                // The made chain ended by filling its last view directly, so the failed chain
                // starts with a fresh lookup.
                TextView failedView = (TextView) statisticsActivity.findViewById(R.id.statistics_prompt_hand_bids_failed_south_entry);
                TextView followingView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealFailedSouth, stats.dealBidsSouth, failedView,
                        R.id.statistics_prompt_hand_bids_failed_west_entry);
                failedView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealFailedWest,
                        stats.dealBidsWest, followingView, R.id.statistics_prompt_hand_bids_failed_north_entry);
                TextView failedEastView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.dealFailedNorth,
                        stats.dealBidsNorth, failedView, R.id.statistics_prompt_hand_bids_failed_east_entry);
                // The last view of a chain is filled directly because no next view has to be
                // found.
                failedEastView.setText(statisticsActivity.formatValueWithPercent(stats.dealFailedEast, stats.dealBidsEast));

                // The mode is read again here, at display time, and only decides whether auction
                // figures are shown.
                GameMode statisticsType = IndividualStatisticsActivity.getStatisticsType();
                // Auction figures start visible and are turned off only for the two modes without
                // an auction.
                stats.setAuctionVisible(true);
                switch (statisticsType) {
                    case PARTNERSHIP:
                    case INDIVIDUAL:
                        stats.setAuctionVisible(false);
                        break;
                    case PARTNERSHIP_AUCTION:
                    case INDIVIDUAL_AUCTION:
                        break;
                    // A mode with no case here throws after the deal views are filled and before
                    // any game view is. Any new GameMode value needs a case in this switch.
                    default:
                        throw new UnsupportedOperationException();
                }

                ((TextView) statisticsActivity
                        .findViewById(R.id.statistics_prompt_games_played_north_south))
                        .setText(Integer.toString(stats.gameCount));
                // Games won is shown as a share of gameCount. The call returns the deals played
                // view, which takes the raw deal count with no share.
                TextView placeView = (TextView) statisticsActivity.findViewById(R.id.statistics_prompt_games_won_north_south);
                placeView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.gamesWonNorthSouth, stats.gameCount, placeView, R.id.statistics_prompt_deals_played_north_south);
                placeView.setText(Integer.toString(stats.dealCount));

                // Place rows chain seat by seat and place by place. First place East returns
                // second place South, and so on through third place East.
                placeView = (TextView) statisticsActivity.findViewById(R.id.statistics_prompt_first_place_south_entry);
                followingView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.firstPlaceSouth, stats.gameCount, placeView, R.id.statistics_prompt_first_place_west_entry);
                placeView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.firstPlaceWest, stats.gameCount, followingView, R.id.statistics_prompt_first_place_north_entry);
                nextView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.firstPlaceNorth, stats.gameCount, placeView, R.id.statistics_prompt_first_place_east_entry);
                placeView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.firstPlaceEast, stats.gameCount, nextView, R.id.statistics_prompt_second_place_south_entry);
                followingView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.secondPlaceSouth, stats.gameCount, placeView, R.id.statistics_prompt_second_place_west_entry);
                placeView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.secondPlaceWest, stats.gameCount, followingView, R.id.statistics_prompt_second_place_north_entry);
                nextView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.secondPlaceNorth, stats.gameCount, placeView, R.id.statistics_prompt_second_place_east_entry);
                placeView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.secondPlaceEast, stats.gameCount, nextView, R.id.statistics_prompt_third_place_south_entry);
                followingView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.thirdPlaceSouth, stats.gameCount, placeView, R.id.statistics_prompt_third_place_west_entry);
                placeView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.thirdPlaceWest, stats.gameCount, followingView, R.id.statistics_prompt_third_place_north_entry);
                nextView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.thirdPlaceNorth, stats.gameCount, placeView, R.id.statistics_prompt_third_place_east_entry);
                // The third place chain ends here, so fourth place starts with its own lookup.
                nextView.setText(statisticsActivity.formatValueWithPercent(stats.thirdPlaceEast, stats.gameCount));

                placeView = (TextView) statisticsActivity.findViewById(R.id.statistics_prompt_fourth_place_south_entry);
                followingView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.fourthPlaceSouth, stats.gameCount, placeView, R.id.statistics_prompt_fourth_place_west_entry);
                placeView = (TextView) BidViewHelper.showShareAndFindNext(statisticsActivity, stats.fourthPlaceWest, stats.gameCount, followingView, R.id.statistics_prompt_fourth_place_north_entry);
                // The fourth place chain runs on into the first game average score view. That view
                // is filled with South's average, not a share.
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
                break;
            }
        }
    }
}
