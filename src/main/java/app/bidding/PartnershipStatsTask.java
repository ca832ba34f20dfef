/*
 * Loads partnership statistics from the database and then shows them, using one Runnable class for
 * both steps. A task built with id 0 runs a series of count and average queries, each filtered to
 * the game type derived from the current rules. It stores the results in the shared
 * PartnershipStatsData and then posts a new task with id 1 to the UI thread. A task with any other
 * id writes those stored numbers into the activity's text views and shows or hides the bid rows
 * for the game mode. The UI step only reads what an id 0 run has already stored, so the two steps
 * have to run in that order.
 */
package app.bidding;

import android.database.Cursor;
import android.widget.TextView;

import com.briteren.android.pitch.PartnershipStatisticsActivity;
import com.briteren.android.pitch.R;
import com.briteren.android.pitch.db.IndividualStatisticsDatabase;
import com.briteren.android.pitch.db.PartnershipStatisticsDatabase;

import app.ui.StatisticsActivity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;

import com.briteren.android.pitch.db.GameMode;
import com.briteren.android.pitch.db.PartnershipDealDao;
import com.briteren.android.pitch.db.PartnershipGameDao;

public final class PartnershipStatsTask implements Runnable {
	public final int taskId;
	public final PartnershipStatisticsActivity activity;
	/**
	 * The same instance is handed on to the UI task, which is how the query results reach it;
	 * fields not yet written still read as 0.
	 */
	public final PartnershipStatsData stats;

	public PartnershipStatsTask(PartnershipStatisticsActivity activity, PartnershipStatsData stats, int taskId) {
		this.taskId = taskId;
		this.activity = activity;
		this.stats = stats;
	}

	@Override
	public final void run() {
		switch (taskId) {
			case 0:
				// Loads the statistics in the background, then posts task 1 to the UI thread
				String gameType;
				// Each query below binds this mode's text as its gameType parameter, so only rows
				// recorded for the current rules are counted or averaged.
				GameMode gameMode = IndividualStatisticsDatabase.toStatisticsType(GameSettings.getInstance().loadRules());

				// Deal statistics
				PartnershipStatisticsDatabase partnershipStatisticsDatabase = PartnershipStatisticsDatabase.getInstance();
				PartnershipDealDao dealDao = partnershipStatisticsDatabase.dealDao();

				// acquire takes a statement with one argument slot from Room's shared pool; the
				// finally block returns it after the cursor is closed, and every statistic below
				// repeats this acquire, bind, query and release pattern.
				RoomSQLiteQuery dealsPlayedQuery = RoomSQLiteQuery.acquire( "SELECT COUNT(*) FROM PartnershipDealStatistics WHERE gameType = ?", 1);
				gameType = gameMode.toString();
				// A null game type is bound as SQL NULL; since gameType = NULL is never true in
				// SQL, the query then matches no rows.
				if (gameType == null) {
					dealsPlayedQuery.bindNull(1);
				} else {
					dealsPlayedQuery.bindString(1, gameType);
				}
				RoomDatabase dealDatabase = dealDao.database;
				// Room's check that fails if this blocking query is issued inside a suspending
				// transaction.
				dealDatabase.assertNotSuspendingTransaction();
				Cursor dealsPlayedCursor = dealDatabase.query(dealsPlayedQuery, null);
				try {
					// COUNT(*) always yields one row even when no deal matches, so this normally
					// reads the count; the 0 fallback only covers an empty cursor.
					stats.dealsPlayed = dealsPlayedCursor.moveToFirst() ? dealsPlayedCursor.getInt(0) : 0;
				} finally {
					dealsPlayedCursor.close();
					dealsPlayedQuery.release();
				}

				RoomSQLiteQuery handAverageScoreNorthSouthQuery = RoomSQLiteQuery.acquire(
						"SELECT AVG(northSouthScore) FROM PartnershipDealStatistics WHERE gameType = ?", 1);
				gameType = gameMode.toString();
				if (gameType == null) {
					handAverageScoreNorthSouthQuery.bindNull(1);
				} else {
					handAverageScoreNorthSouthQuery.bindString(1, gameType);
				}
				dealDatabase.assertNotSuspendingTransaction();
				Cursor handAverageScoreNorthSouthCursor = dealDatabase.query(handAverageScoreNorthSouthQuery, null);
				try {
					// AVG also yields one row, whose value is NULL when no deals match, so the
					// 0.0F fallback only covers an empty cursor and the NULL case depends on how
					// getFloat reads a null column.
					stats.handAverageScoreNorthSouth = handAverageScoreNorthSouthCursor.moveToFirst() ? handAverageScoreNorthSouthCursor.getFloat(0) : 0.0F;
				} finally {
					handAverageScoreNorthSouthCursor.close();
					handAverageScoreNorthSouthQuery.release();
				}

				RoomSQLiteQuery handAverageScoreEastWestQuery = RoomSQLiteQuery.acquire(
						"SELECT AVG(eastWestScore) FROM PartnershipDealStatistics WHERE gameType = ?", 1);
				gameType = gameMode.toString();
				if (gameType == null) {
					handAverageScoreEastWestQuery.bindNull(1);
				} else {
					handAverageScoreEastWestQuery.bindString(1, gameType);
				}
				dealDatabase.assertNotSuspendingTransaction();
				Cursor handAverageScoreEastWestCursor = dealDatabase.query(handAverageScoreEastWestQuery, null);
				try {
					stats.handAverageScoreEastWest = handAverageScoreEastWestCursor.moveToFirst() ? handAverageScoreEastWestCursor.getFloat(0) : 0.0F;
				} finally {
					handAverageScoreEastWestCursor.close();
					handAverageScoreEastWestQuery.release();
				}

				RoomSQLiteQuery handAverageBidNorthSouthQuery = RoomSQLiteQuery.acquire(
						"SELECT AVG(bid) FROM PartnershipDealStatistics WHERE (declarer = 'N' OR declarer = 'S') AND gameType = ?", 1);
				gameType = gameMode.toString();
				if (gameType == null) {
					handAverageBidNorthSouthQuery.bindNull(1);
				} else {
					handAverageBidNorthSouthQuery.bindString(1, gameType);
				}
				dealDatabase.assertNotSuspendingTransaction();
				Cursor handAverageBidNorthSouthCursor = dealDatabase.query(handAverageBidNorthSouthQuery, null);
				try {
					stats.handAverageBidNorthSouth = handAverageBidNorthSouthCursor.moveToFirst() ? handAverageBidNorthSouthCursor.getFloat(0) : 0.0F;
				} finally {
					handAverageBidNorthSouthCursor.close();
					handAverageBidNorthSouthQuery.release();
				}

				RoomSQLiteQuery handAverageBidEastWestQuery = RoomSQLiteQuery.acquire(
						"SELECT AVG(bid) FROM PartnershipDealStatistics WHERE (declarer = 'E' OR declarer = 'W') AND gameType = ?", 1);
				gameType = gameMode.toString();
				if (gameType == null) {
					handAverageBidEastWestQuery.bindNull(1);
				} else {
					handAverageBidEastWestQuery.bindString(1, gameType);
				}
				dealDatabase.assertNotSuspendingTransaction();
				Cursor handAverageBidEastWestCursor = dealDatabase.query(handAverageBidEastWestQuery, null);
				try {
					stats.handAverageBidEastWest = handAverageBidEastWestCursor.moveToFirst() ? handAverageBidEastWestCursor.getFloat(0) : 0.0F;
				} finally {
					handAverageBidEastWestCursor.close();
					handAverageBidEastWestQuery.release();
				}

				RoomSQLiteQuery bidsNorthSouthQuery = RoomSQLiteQuery.acquire(
						"SELECT COUNT(*) FROM PartnershipDealStatistics WHERE gameType = ? AND (declarer = 'N' OR declarer = 'S')", 1);
				gameType = gameMode.toString();
				if (gameType == null) {
					bidsNorthSouthQuery.bindNull(1);
				} else {
					bidsNorthSouthQuery.bindString(1, gameType);
				}
				dealDatabase.assertNotSuspendingTransaction();
				Cursor bidsNorthSouthCursor = dealDatabase.query(bidsNorthSouthQuery, null);
				try {
					stats.bidsNorthSouth = bidsNorthSouthCursor.moveToFirst() ? bidsNorthSouthCursor.getInt(0) : 0;
				} finally {
					bidsNorthSouthCursor.close();
					bidsNorthSouthQuery.release();
				}

				RoomSQLiteQuery bidsEastWestQuery = RoomSQLiteQuery.acquire(
						"SELECT COUNT(*) FROM PartnershipDealStatistics WHERE gameType = ? AND (declarer = 'E' OR declarer = 'W')", 1);
				gameType = gameMode.toString();
				if (gameType == null) {
					bidsEastWestQuery.bindNull(1);
				} else {
					bidsEastWestQuery.bindString(1, gameType);
				}
				dealDatabase.assertNotSuspendingTransaction();
				Cursor bidsEastWestCursor = dealDatabase.query(bidsEastWestQuery, null);
				try {
					stats.bidsEastWest = bidsEastWestCursor.moveToFirst() ? bidsEastWestCursor.getInt(0) : 0;
				} finally {
					bidsEastWestCursor.close();
					bidsEastWestQuery.release();
				}

				RoomSQLiteQuery madeBidsNorthSouthQuery = RoomSQLiteQuery.acquire(
						"SELECT COUNT(*) FROM PartnershipDealStatistics WHERE gameType = ? AND (declarer = 'N' OR declarer = 'S') AND northSouthScore >= 0", 1);
				gameType = gameMode.toString();
				if (gameType == null) {
					madeBidsNorthSouthQuery.bindNull(1);
				} else {
					madeBidsNorthSouthQuery.bindString(1, gameType);
				}
				dealDatabase.assertNotSuspendingTransaction();
				Cursor madeBidsNorthSouthCursor = dealDatabase.query(madeBidsNorthSouthQuery, null);
				try {
					stats.madeBidsNorthSouth = madeBidsNorthSouthCursor.moveToFirst() ? madeBidsNorthSouthCursor.getInt(0) : 0;
				} finally {
					madeBidsNorthSouthCursor.close();
					madeBidsNorthSouthQuery.release();
				}

				RoomSQLiteQuery madeBidsEastWestQuery = RoomSQLiteQuery.acquire(
						"SELECT COUNT(*) FROM PartnershipDealStatistics WHERE gameType = ? AND (declarer = 'E' OR declarer = 'W') AND eastWestScore >= 0", 1);
				gameType = gameMode.toString();
				if (gameType == null) {
					madeBidsEastWestQuery.bindNull(1);
				} else {
					madeBidsEastWestQuery.bindString(1, gameType);
				}
				dealDatabase.assertNotSuspendingTransaction();
				Cursor madeBidsEastWestCursor = dealDatabase.query(madeBidsEastWestQuery, null);
				try {
					stats.madeBidsEastWest = madeBidsEastWestCursor.moveToFirst() ? madeBidsEastWestCursor.getInt(0) : 0;
				} finally {
					madeBidsEastWestCursor.close();
					madeBidsEastWestQuery.release();
				}

				RoomSQLiteQuery failedBidsNorthSouthQuery = RoomSQLiteQuery.acquire(
						"SELECT COUNT(*) FROM PartnershipDealStatistics WHERE gameType = ? AND (declarer = 'N' OR declarer = 'S') AND northSouthScore < 0", 1);
				gameType = gameMode.toString();
				if (gameType == null) {
					failedBidsNorthSouthQuery.bindNull(1);
				} else {
					failedBidsNorthSouthQuery.bindString(1, gameType);
				}
				dealDatabase.assertNotSuspendingTransaction();
				Cursor failedBidsNorthSouthCursor = dealDatabase.query(failedBidsNorthSouthQuery, null);
				try {
					stats.failedBidsNorthSouth = failedBidsNorthSouthCursor.moveToFirst() ? failedBidsNorthSouthCursor.getInt(0) : 0;
				} finally {
					failedBidsNorthSouthCursor.close();
					failedBidsNorthSouthQuery.release();
				}

				RoomSQLiteQuery failedBidsEastWestQuery = RoomSQLiteQuery.acquire(
						"SELECT COUNT(*) FROM PartnershipDealStatistics WHERE gameType = ? AND  (declarer = 'E' OR declarer = 'W') AND eastWestScore < 0", 1);
				gameType = gameMode.toString();
				if (gameType == null) {
					failedBidsEastWestQuery.bindNull(1);
				} else {
					failedBidsEastWestQuery.bindString(1, gameType);
				}
				dealDatabase.assertNotSuspendingTransaction();
				Cursor failedBidsEastWestCursor = dealDatabase.query(failedBidsEastWestQuery, null);
				try {
					stats.failedBidsEastWest = failedBidsEastWestCursor.moveToFirst() ? failedBidsEastWestCursor.getInt(0) : 0;
				} finally {
					failedBidsEastWestCursor.close();
					failedBidsEastWestQuery.release();
				}

				// Game statistics
				gameMode = IndividualStatisticsDatabase.toStatisticsType(GameSettings.getInstance().loadRules());
				// Game-level rows come from a separate table, reached through the game DAO of the
				// same database singleton.
				PartnershipGameDao gameDao = PartnershipStatisticsDatabase.getInstance().gameDao();

				RoomSQLiteQuery gamesPlayedQuery = RoomSQLiteQuery.acquire( "SELECT COUNT(*) FROM PartnershipGameStatistics WHERE gameType = ?", 1);
				gameType = gameMode.toString();
				if (gameType == null) {
					gamesPlayedQuery.bindNull(1);
				} else {
					gamesPlayedQuery.bindString(1, gameType);
				}
				gameDao.database.assertNotSuspendingTransaction();
				// DBUtil.query with maybeCopy false returns the database cursor as it is, so it is
				// read and closed the same way as the deal cursors.
				Cursor gamesPlayedCursor = DBUtil.query(gameDao.database, gamesPlayedQuery, false, null);
				try {
					stats.gamesPlayed = gamesPlayedCursor.moveToFirst() ? gamesPlayedCursor.getInt(0) : 0;
				} finally {
					gamesPlayedCursor.close();
					gamesPlayedQuery.release();
				}

				RoomSQLiteQuery gamesWonNorthSouthQuery = RoomSQLiteQuery.acquire(
						"SELECT COUNT(*) FROM PartnershipGameStatistics WHERE gameType = ? AND northSouthScore >= eastWestScore", 1);
				gameType = gameMode.toString();
				if (gameType == null) {
					gamesWonNorthSouthQuery.bindNull(1);
				} else {
					gamesWonNorthSouthQuery.bindString(1, gameType);
				}
				gameDao.database.assertNotSuspendingTransaction();
				Cursor gamesWonNorthSouthCursor = DBUtil.query(gameDao.database, gamesWonNorthSouthQuery, false, null);
				try {
					stats.gamesWonNorthSouth = gamesWonNorthSouthCursor.moveToFirst() ? gamesWonNorthSouthCursor.getInt(0) : 0;
				} finally {
					gamesWonNorthSouthCursor.close();
					gamesWonNorthSouthQuery.release();
				}

				RoomSQLiteQuery gameAverageScoreNorthSouthQuery = RoomSQLiteQuery.acquire(
						"SELECT AVG(northSouthScore) FROM PartnershipGameStatistics WHERE gameType = ?", 1);
				gameType = gameMode.toString();
				if (gameType == null) {
					gameAverageScoreNorthSouthQuery.bindNull(1);
				} else {
					gameAverageScoreNorthSouthQuery.bindString(1, gameType);
				}
				gameDao.database.assertNotSuspendingTransaction();
				Cursor gameAverageScoreNorthSouthCursor = DBUtil.query(gameDao.database, gameAverageScoreNorthSouthQuery, false, null);
				try {
					stats.gameAverageScoreNorthSouth = gameAverageScoreNorthSouthCursor.moveToFirst() ? gameAverageScoreNorthSouthCursor.getFloat(0) : 0.0F;
				} finally {
					gameAverageScoreNorthSouthCursor.close();
					gameAverageScoreNorthSouthQuery.release();
				}

				RoomSQLiteQuery gameAverageScoreEastWestQuery = RoomSQLiteQuery.acquire(
						"SELECT AVG(eastWestScore) FROM PartnershipGameStatistics WHERE gameType = ?", 1);
				gameType = gameMode.toString();
				if (gameType == null) {
					gameAverageScoreEastWestQuery.bindNull(1);
				} else {
					gameAverageScoreEastWestQuery.bindString(1, gameType);
				}
				gameDao.database.assertNotSuspendingTransaction();
				Cursor gameAverageScoreEastWestCursor = DBUtil.query(gameDao.database, gameAverageScoreEastWestQuery, false, null);
				try {
					stats.gameAverageScoreEastWest = gameAverageScoreEastWestCursor.moveToFirst() ? gameAverageScoreEastWestCursor.getFloat(0) : 0.0F;
				} finally {
					gameAverageScoreEastWestCursor.close();
					gameAverageScoreEastWestQuery.release();
				}

				// The new task shares this stats object, so everything written above is visible
				// when it runs; a new instance is built because taskId is final.
				activity.runOnUiThread(new PartnershipStatsTask(activity, stats, 1));
				break;
			// Reached for any taskId other than 0, not only 1.
			default:
				// Shows the loaded statistics on the UI thread
				activity.removePending(activity.startTime);
				// Text views are found through the activity stored in stats, not this task's own
				// activity field; each one is set by its constructor.
				PartnershipStatisticsActivity statsActivity = stats.activity;

				TextView handAverageScoreNorthSouthEntry = statsActivity.findViewById(R.id.statistics_prompt_hand_average_score_north_south_entry);
				// Averages go through formatNumber, while the counts below go through
				// formatValueWithPercent together with a denominator.
				handAverageScoreNorthSouthEntry.setText(StatisticsActivity.formatNumber(stats.handAverageScoreNorthSouth));

				TextView handAverageScoreEastWestEntry = statsActivity.findViewById(R.id.statistics_prompt_hand_average_score_east_west_entry);
				handAverageScoreEastWestEntry.setText(StatisticsActivity.formatNumber(stats.handAverageScoreEastWest));

				TextView handAverageBidNorthSouthEntry = statsActivity.findViewById(R.id.statistics_prompt_hand_average_bid_north_south_entry);
				handAverageBidNorthSouthEntry.setText(StatisticsActivity.formatNumber(stats.handAverageBidNorthSouth));

				TextView handAverageBidEastWestEntry = statsActivity.findViewById(R.id.statistics_prompt_hand_average_bid_east_west_entry);
				handAverageBidEastWestEntry.setText(StatisticsActivity.formatNumber(stats.handAverageBidEastWest));

				TextView bidsNorthSouthEntry = statsActivity.findViewById(R.id.statistics_prompt_bids_north_south_total_entry);
				// Each side's bid count is shown against all deals played; 12 North-South
				// declarations out of 40 deals pass 12 and 40.
				bidsNorthSouthEntry.setText(statsActivity.formatValueWithPercent(stats.bidsNorthSouth, stats.dealsPlayed));

				TextView bidsEastWestEntry = statsActivity.findViewById(R.id.statistics_prompt_bids_east_west_total_entry);
				bidsEastWestEntry.setText(statsActivity.formatValueWithPercent(stats.bidsEastWest, stats.dealsPlayed));

				TextView madeBidsNorthSouthEntry = statsActivity.findViewById(R.id.statistics_prompt_bids_north_south_made_entry);
				// Made and failed bids are shown against that side's own bid count rather than
				// deals played, so both share one denominator.
				madeBidsNorthSouthEntry.setText(statsActivity.formatValueWithPercent(stats.madeBidsNorthSouth, stats.bidsNorthSouth));

				TextView madeBidsEastWestEntry = statsActivity.findViewById(R.id.statistics_prompt_bids_east_west_made_entry);
				madeBidsEastWestEntry.setText(statsActivity.formatValueWithPercent(stats.madeBidsEastWest, stats.bidsEastWest));

				TextView failedBidsNorthSouthEntry = statsActivity.findViewById(R.id.statistics_prompt_bids_north_south_failed_entry);
				failedBidsNorthSouthEntry.setText(statsActivity.formatValueWithPercent(stats.failedBidsNorthSouth, stats.bidsNorthSouth));

				TextView failedBidsEastWestEntry = statsActivity.findViewById(R.id.statistics_prompt_bids_east_west_failed_entry);
				failedBidsEastWestEntry.setText(statsActivity.formatValueWithPercent(stats.failedBidsEastWest, stats.bidsEastWest));

				// The mode is read from the rules once more and decides which rows stay visible.
				GameMode statisticsType = IndividualStatisticsDatabase.toStatisticsType(GameSettings.getInstance().loadRules());
				// Rows are shown first and hidden only for the two non-auction modes, so the
				// auction modes keep them whatever their earlier state; any other mode throws on
				// the UI thread.
				stats.setBidRowsVisible(true);
				switch (statisticsType) {
					case PARTNERSHIP_AUCTION:
					case INDIVIDUAL_AUCTION:
						break;
					case INDIVIDUAL:
					case PARTNERSHIP:
						stats.setBidRowsVisible(false);
						break;
					default:
						throw new UnsupportedOperationException();
				}

				TextView gamesPlayedEntry = statsActivity.findViewById(R.id.statistics_prompt_games_played_north_south);
				// Games played and deals played are shown as plain counts with no percentage.
				gamesPlayedEntry.setText(Integer.toString(stats.gamesPlayed));

				TextView gamesWonNorthSouthEntry = statsActivity.findViewById(R.id.statistics_prompt_games_won_north_south);
				// Wins are shown against games played, and they include the ties that the query
				// counted as North-South wins.
				gamesWonNorthSouthEntry.setText(statsActivity.formatValueWithPercent(stats.gamesWonNorthSouth, stats.gamesPlayed));

				TextView dealsPlayedEntry = statsActivity.findViewById(R.id.statistics_prompt_deals_played_north_south);
				dealsPlayedEntry.setText(Integer.toString(stats.dealsPlayed));

				TextView gameAverageScoreNorthSouthEntry = statsActivity.findViewById(R.id.statistics_prompt_game_average_score_north_south_entry);
				// Game averages use the same formatter as the hand averages above.
				gameAverageScoreNorthSouthEntry.setText(StatisticsActivity.formatNumber(stats.gameAverageScoreNorthSouth));

				TextView gameAverageScoreEastWestEntry = statsActivity.findViewById(R.id.statistics_prompt_game_average_score_east_west_entry);
				gameAverageScoreEastWestEntry.setText(StatisticsActivity.formatNumber(stats.gameAverageScoreEastWest));

				break;
		}
	}
}
