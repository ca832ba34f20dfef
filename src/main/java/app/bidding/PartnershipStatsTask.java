package app.bidding;

import android.database.Cursor;
import android.widget.TextView;

import com.briteren.android.pitch.PartnershipStatisticsActivity;
import com.briteren.android.pitch.R;
import com.briteren.android.pitch.db.IndividualStatisticsDatabase;
import com.briteren.android.pitch.db.PartnershipStatisticsDatabase;

import app.ui.StatisticsActivity;

import o1.b0_2;
import o1.x_2;

import e5.w_2;

import app.statistics.GameMode;
import app.statistics.PartnershipDealDao;
import app.statistics.PartnershipGameDao;

/**
 * Two-stage task: taskId 0 queries the partnership statistics into the shared
 * PartnershipStatsData, then posts a task with taskId 1 that writes them into the activity's
 * views.
 */
public final class PartnershipStatsTask implements Runnable {
	public final int taskId;
	public final PartnershipStatisticsActivity activity;
	public final PartnershipStatsData stats;

	public PartnershipStatsTask(PartnershipStatisticsActivity activity, PartnershipStatsData stats, int taskId) {
		this.taskId = taskId;
		this.activity = activity;
		this.stats = stats;
	}

	@Override
	public final void run() {
		PartnershipStatisticsActivity activity;
		PartnershipStatsData stats;

		// Only 0 loads; every other taskId takes the default branch and renders.
		switch (taskId) {
			case 0:
				// Loads the statistics in the background, then posts task 1 to the UI thread
				activity = this.activity;
				stats = this.stats;

				String gameType;
				// The statistics type is derived from the saved rules, so the numbers shown always
				// match the current rule set.
				GameMode gameMode = IndividualStatisticsDatabase.toStatisticsType(GameSettings.getInstance().loadRules());

				// Deal statistics
				PartnershipStatisticsDatabase partnershipStatisticsDatabase = PartnershipStatisticsDatabase.getInstance();
				PartnershipDealDao dealDao = partnershipStatisticsDatabase.dealDao();

				// Every query has one placeholder, index 1, filled with the current gameType so
				// counts from other rule sets are excluded.
				b0_2 dealsPlayedQuery = b0_2.a(1, "SELECT COUNT(*) FROM PartnershipDealStatistics WHERE gameType = ?");
				gameType = gameMode.toString();
				if (gameType == null) {
					dealsPlayedQuery.D(1);
				} else {
					dealsPlayedQuery.u(1, gameType);
				}
				x_2 dealDatabase = (x_2) dealDao.database;
				dealDatabase.d();
				Cursor dealsPlayedCursor = dealDatabase.n(dealsPlayedQuery, null);
				try {
					// An aggregate without GROUP BY returns one row, so the 0 fallback applies
					// only if the cursor comes back empty.
					stats.dealsPlayed = dealsPlayedCursor.moveToFirst() ? dealsPlayedCursor.getInt(0) : 0;
				} finally {
					// Runs even if reading the cursor throws, so neither the cursor nor the query
					// is left open.
					dealsPlayedCursor.close();
					dealsPlayedQuery.b();
				}

				// Hand score averages cover every deal of this gameType, whether or not that side
				// declared.
				b0_2 handAverageScoreNorthSouthQuery = b0_2.a(1,
						"SELECT AVG(northSouthScore) FROM PartnershipDealStatistics WHERE gameType = ?");
				gameType = gameMode.toString();
				if (gameType == null) {
					handAverageScoreNorthSouthQuery.D(1);
				} else {
					handAverageScoreNorthSouthQuery.u(1, gameType);
				}
				dealDatabase.d();
				Cursor handAverageScoreNorthSouthCursor = dealDatabase.n(handAverageScoreNorthSouthQuery, null);
				try {
					// AVG still returns one row when no deals match; the value in it is then NULL.
					stats.handAverageScoreNorthSouth = handAverageScoreNorthSouthCursor.moveToFirst() ? handAverageScoreNorthSouthCursor.getFloat(0) : 0.0F;
				} finally {
					handAverageScoreNorthSouthCursor.close();
					handAverageScoreNorthSouthQuery.b();
				}

				b0_2 handAverageScoreEastWestQuery = b0_2.a(1,
						"SELECT AVG(eastWestScore) FROM PartnershipDealStatistics WHERE gameType = ?");
				gameType = gameMode.toString();
				if (gameType == null) {
					handAverageScoreEastWestQuery.D(1);
				} else {
					handAverageScoreEastWestQuery.u(1, gameType);
				}
				dealDatabase.d();
				Cursor handAverageScoreEastWestCursor = dealDatabase.n(handAverageScoreEastWestQuery, null);
				try {
					stats.handAverageScoreEastWest = handAverageScoreEastWestCursor.moveToFirst() ? handAverageScoreEastWestCursor.getFloat(0) : 0.0F;
				} finally {
					handAverageScoreEastWestCursor.close();
					handAverageScoreEastWestQuery.b();
				}

				// Bid averages cover only the deals the side declared.
				b0_2 handAverageBidNorthSouthQuery = b0_2.a(1,
						"SELECT AVG(bid) FROM PartnershipDealStatistics WHERE (declarer = 'N' OR declarer = 'S') AND gameType = ?");
				gameType = gameMode.toString();
				if (gameType == null) {
					handAverageBidNorthSouthQuery.D(1);
				} else {
					handAverageBidNorthSouthQuery.u(1, gameType);
				}
				dealDatabase.d();
				Cursor handAverageBidNorthSouthCursor = dealDatabase.n(handAverageBidNorthSouthQuery, null);
				try {
					stats.handAverageBidNorthSouth = handAverageBidNorthSouthCursor.moveToFirst() ? handAverageBidNorthSouthCursor.getFloat(0) : 0.0F;
				} finally {
					handAverageBidNorthSouthCursor.close();
					handAverageBidNorthSouthQuery.b();
				}

				b0_2 handAverageBidEastWestQuery = b0_2.a(1,
						"SELECT AVG(bid) FROM PartnershipDealStatistics WHERE (declarer = 'E' OR declarer = 'W') AND gameType = ?");
				gameType = gameMode.toString();
				if (gameType == null) {
					handAverageBidEastWestQuery.D(1);
				} else {
					handAverageBidEastWestQuery.u(1, gameType);
				}
				dealDatabase.d();
				Cursor handAverageBidEastWestCursor = dealDatabase.n(handAverageBidEastWestQuery, null);
				try {
					stats.handAverageBidEastWest = handAverageBidEastWestCursor.moveToFirst() ? handAverageBidEastWestCursor.getFloat(0) : 0.0F;
				} finally {
					handAverageBidEastWestCursor.close();
					handAverageBidEastWestQuery.b();
				}

				// Deals whose declarer is not one of N, S, E or W count in dealsPlayed but in
				// neither side's bids.
				b0_2 bidsNorthSouthQuery = b0_2.a(1,
						"SELECT COUNT(*) FROM PartnershipDealStatistics WHERE gameType = ? AND (declarer = 'N' OR declarer = 'S')");
				gameType = gameMode.toString();
				if (gameType == null) {
					bidsNorthSouthQuery.D(1);
				} else {
					bidsNorthSouthQuery.u(1, gameType);
				}
				dealDatabase.d();
				Cursor bidsNorthSouthCursor = dealDatabase.n(bidsNorthSouthQuery, null);
				try {
					stats.bidsNorthSouth = bidsNorthSouthCursor.moveToFirst() ? bidsNorthSouthCursor.getInt(0) : 0;
				} finally {
					bidsNorthSouthCursor.close();
					bidsNorthSouthQuery.b();
				}

				b0_2 bidsEastWestQuery = b0_2.a(1,
						"SELECT COUNT(*) FROM PartnershipDealStatistics WHERE gameType = ? AND (declarer = 'E' OR declarer = 'W')");
				gameType = gameMode.toString();
				if (gameType == null) {
					bidsEastWestQuery.D(1);
				} else {
					bidsEastWestQuery.u(1, gameType);
				}
				dealDatabase.d();
				Cursor bidsEastWestCursor = dealDatabase.n(bidsEastWestQuery, null);
				try {
					stats.bidsEastWest = bidsEastWestCursor.moveToFirst() ? bidsEastWestCursor.getInt(0) : 0;
				} finally {
					bidsEastWestCursor.close();
					bidsEastWestQuery.b();
				}

				// Made and failed split one side's declared deals on the sign of that side's
				// score, so made + failed = bids whenever the score is not NULL. For example, 10
				// bids with 7 scores >= 0 give 7 made and 3 failed.
				b0_2 madeBidsNorthSouthQuery = b0_2.a(1,
						"SELECT COUNT(*) FROM PartnershipDealStatistics WHERE gameType = ? AND (declarer = 'N' OR declarer = 'S') AND northSouthScore >= 0");
				gameType = gameMode.toString();
				if (gameType == null) {
					madeBidsNorthSouthQuery.D(1);
				} else {
					madeBidsNorthSouthQuery.u(1, gameType);
				}
				dealDatabase.d();
				Cursor madeBidsNorthSouthCursor = dealDatabase.n(madeBidsNorthSouthQuery, null);
				try {
					stats.madeBidsNorthSouth = madeBidsNorthSouthCursor.moveToFirst() ? madeBidsNorthSouthCursor.getInt(0) : 0;
				} finally {
					madeBidsNorthSouthCursor.close();
					madeBidsNorthSouthQuery.b();
				}

				b0_2 madeBidsEastWestQuery = b0_2.a(1,
						"SELECT COUNT(*) FROM PartnershipDealStatistics WHERE gameType = ? AND (declarer = 'E' OR declarer = 'W') AND eastWestScore >= 0");
				gameType = gameMode.toString();
				if (gameType == null) {
					madeBidsEastWestQuery.D(1);
				} else {
					madeBidsEastWestQuery.u(1, gameType);
				}
				dealDatabase.d();
				Cursor madeBidsEastWestCursor = dealDatabase.n(madeBidsEastWestQuery, null);
				try {
					stats.madeBidsEastWest = madeBidsEastWestCursor.moveToFirst() ? madeBidsEastWestCursor.getInt(0) : 0;
				} finally {
					madeBidsEastWestCursor.close();
					madeBidsEastWestQuery.b();
				}

				b0_2 failedBidsNorthSouthQuery = b0_2.a(1,
						"SELECT COUNT(*) FROM PartnershipDealStatistics WHERE gameType = ? AND (declarer = 'N' OR declarer = 'S') AND northSouthScore < 0");
				gameType = gameMode.toString();
				if (gameType == null) {
					failedBidsNorthSouthQuery.D(1);
				} else {
					failedBidsNorthSouthQuery.u(1, gameType);
				}
				dealDatabase.d();
				Cursor failedBidsNorthSouthCursor = dealDatabase.n(failedBidsNorthSouthQuery, null);
				try {
					stats.failedBidsNorthSouth = failedBidsNorthSouthCursor.moveToFirst() ? failedBidsNorthSouthCursor.getInt(0) : 0;
				} finally {
					failedBidsNorthSouthCursor.close();
					failedBidsNorthSouthQuery.b();
				}

				b0_2 failedBidsEastWestQuery = b0_2.a(1,
						"SELECT COUNT(*) FROM PartnershipDealStatistics WHERE gameType = ? AND  (declarer = 'E' OR declarer = 'W') AND eastWestScore < 0");
				gameType = gameMode.toString();
				if (gameType == null) {
					failedBidsEastWestQuery.D(1);
				} else {
					failedBidsEastWestQuery.u(1, gameType);
				}
				dealDatabase.d();
				Cursor failedBidsEastWestCursor = dealDatabase.n(failedBidsEastWestQuery, null);
				try {
					stats.failedBidsEastWest = failedBidsEastWestCursor.moveToFirst() ? failedBidsEastWestCursor.getInt(0) : 0;
				} finally {
					failedBidsEastWestCursor.close();
					failedBidsEastWestQuery.b();
				}

				// Game statistics
				gameMode = IndividualStatisticsDatabase.toStatisticsType(GameSettings.getInstance().loadRules());
				// Game statistics come from a separate table with its own DAO; gameMode is derived
				// again from the rules just before this.
				PartnershipGameDao gameDao = PartnershipStatisticsDatabase.getInstance().gameDao();

				b0_2 gamesPlayedQuery = b0_2.a(1, "SELECT COUNT(*) FROM PartnershipGameStatistics WHERE gameType = ?");
				gameType = gameMode.toString();
				if (gameType == null) {
					gamesPlayedQuery.D(1);
				} else {
					gamesPlayedQuery.u(1, gameType);
				}
				((x_2) gameDao.database).d();
				Cursor gamesPlayedCursor = w_2.w((x_2) gameDao.database, gamesPlayedQuery);
				try {
					stats.gamesPlayed = gamesPlayedCursor.moveToFirst() ? gamesPlayedCursor.getInt(0) : 0;
				} finally {
					gamesPlayedCursor.close();
					gamesPlayedQuery.b();
				}

				// A tie counts as a North-South win because of >=; no East-West win count is
				// loaded, so there is nothing here to keep the two summing to gamesPlayed.
				b0_2 gamesWonNorthSouthQuery = b0_2.a(1,
						"SELECT COUNT(*) FROM PartnershipGameStatistics WHERE gameType = ? AND northSouthScore >= eastWestScore");
				gameType = gameMode.toString();
				if (gameType == null) {
					gamesWonNorthSouthQuery.D(1);
				} else {
					gamesWonNorthSouthQuery.u(1, gameType);
				}
				((x_2) gameDao.database).d();
				Cursor gamesWonNorthSouthCursor = w_2.w((x_2) gameDao.database, gamesWonNorthSouthQuery);
				try {
					stats.gamesWonNorthSouth = gamesWonNorthSouthCursor.moveToFirst() ? gamesWonNorthSouthCursor.getInt(0) : 0;
				} finally {
					gamesWonNorthSouthCursor.close();
					gamesWonNorthSouthQuery.b();
				}

				b0_2 gameAverageScoreNorthSouthQuery = b0_2.a(1,
						"SELECT AVG(northSouthScore) FROM PartnershipGameStatistics WHERE gameType = ?");
				gameType = gameMode.toString();
				if (gameType == null) {
					gameAverageScoreNorthSouthQuery.D(1);
				} else {
					gameAverageScoreNorthSouthQuery.u(1, gameType);
				}
				((x_2) gameDao.database).d();
				Cursor gameAverageScoreNorthSouthCursor = w_2.w((x_2) gameDao.database, gameAverageScoreNorthSouthQuery);
				try {
					stats.gameAverageScoreNorthSouth = gameAverageScoreNorthSouthCursor.moveToFirst() ? gameAverageScoreNorthSouthCursor.getFloat(0) : 0.0F;
				} finally {
					gameAverageScoreNorthSouthCursor.close();
					gameAverageScoreNorthSouthQuery.b();
				}

				b0_2 gameAverageScoreEastWestQuery = b0_2.a(1,
						"SELECT AVG(eastWestScore) FROM PartnershipGameStatistics WHERE gameType = ?");
				gameType = gameMode.toString();
				if (gameType == null) {
					gameAverageScoreEastWestQuery.D(1);
				} else {
					gameAverageScoreEastWestQuery.u(1, gameType);
				}
				((x_2) gameDao.database).d();
				Cursor gameAverageScoreEastWestCursor = w_2.w((x_2) gameDao.database, gameAverageScoreEastWestQuery);
				try {
					stats.gameAverageScoreEastWest = gameAverageScoreEastWestCursor.moveToFirst() ? gameAverageScoreEastWestCursor.getFloat(0) : 0.0F;
				} finally {
					gameAverageScoreEastWestCursor.close();
					gameAverageScoreEastWestQuery.b();
				}

				// Rendering is posted only after every field of stats has been written, so the UI
				// pass never sees a partly loaded set.
				activity.runOnUiThread(new PartnershipStatsTask(activity, stats, 1));
				break;
			// Touches views, so it must run on the UI thread.
			default:
				// Shows the loaded statistics on the UI thread
				activity = this.activity;
				stats = this.stats;

				activity.removePending(activity.startTime);
				// Views are looked up on the activity held by stats; this.activity is only used
				// for removePending.
				PartnershipStatisticsActivity stats_activity = stats.activity;

				TextView handAverageScoreNorthSouthEntry = stats_activity.findViewById(R.id.statistics_prompt_hand_average_score_north_south_entry);
				handAverageScoreNorthSouthEntry.setText(StatisticsActivity.formatNumber(stats.handAverageScoreNorthSouth));

				TextView handAverageScoreEastWestEntry = stats_activity.findViewById(R.id.statistics_prompt_hand_average_score_east_west_entry);
				handAverageScoreEastWestEntry.setText(StatisticsActivity.formatNumber(stats.handAverageScoreEastWest));

				TextView handAverageBidNorthSouthEntry = stats_activity.findViewById(R.id.statistics_prompt_hand_average_bid_north_south_entry);
				handAverageBidNorthSouthEntry.setText(StatisticsActivity.formatNumber(stats.handAverageBidNorthSouth));

				TextView handAverageBidEastWestEntry = stats_activity.findViewById(R.id.statistics_prompt_hand_average_bid_east_west_entry);
				handAverageBidEastWestEntry.setText(StatisticsActivity.formatNumber(stats.handAverageBidEastWest));

				TextView bidsNorthSouthEntry = stats_activity.findViewById(R.id.statistics_prompt_bids_north_south_total_entry);
				bidsNorthSouthEntry.setText(stats_activity.formatValueWithPercent(stats.bidsNorthSouth, stats.dealsPlayed));

				TextView bidsEastWestEntry = stats_activity.findViewById(R.id.statistics_prompt_bids_east_west_total_entry);
				bidsEastWestEntry.setText(stats_activity.formatValueWithPercent(stats.bidsEastWest, stats.dealsPlayed));

				TextView madeBidsNorthSouthEntry = stats_activity.findViewById(R.id.statistics_prompt_bids_north_south_made_entry);
				// Made and failed counts go with the side's own bid count, while total bids go
				// with dealsPlayed.
				madeBidsNorthSouthEntry.setText(stats_activity.formatValueWithPercent(stats.madeBidsNorthSouth, stats.bidsNorthSouth));

				TextView madeBidsEastWestEntry = stats_activity.findViewById(R.id.statistics_prompt_bids_east_west_made_entry);
				madeBidsEastWestEntry.setText(stats_activity.formatValueWithPercent(stats.madeBidsEastWest, stats.bidsEastWest));

				TextView failedBidsNorthSouthEntry = stats_activity.findViewById(R.id.statistics_prompt_bids_north_south_failed_entry);
				failedBidsNorthSouthEntry.setText(stats_activity.formatValueWithPercent(stats.failedBidsNorthSouth, stats.bidsNorthSouth));

				TextView failedBidsEastWestEntry = stats_activity.findViewById(R.id.statistics_prompt_bids_east_west_failed_entry);
				failedBidsEastWestEntry.setText(stats_activity.formatValueWithPercent(stats.failedBidsEastWest, stats.bidsEastWest));

				// Rules are read again at display time, so if they changed after loading, row
				// visibility follows the newer rules rather than the ones the counts were queried
				// with.
				GameMode statisticsType = IndividualStatisticsDatabase.toStatisticsType(GameSettings.getInstance().loadRules());
				// Shown first so rows hidden by an earlier pass come back when switching to an
				// auction mode.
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
						// Any other GameMode throws here, after the deal entries are already
						// filled but before the game rows below are, so a new mode needs its own
						// case.
						throw new UnsupportedOperationException();
				}

				TextView statistics_prompt_games_played_north_south = stats_activity.findViewById(R.id.statistics_prompt_games_played_north_south);
				statistics_prompt_games_played_north_south.setText(Integer.toString(stats.gamesPlayed));

				TextView statistics_prompt_games_won_north_south = stats_activity.findViewById(R.id.statistics_prompt_games_won_north_south);
				statistics_prompt_games_won_north_south.setText(stats_activity.formatValueWithPercent(stats.gamesWonNorthSouth, stats.gamesPlayed));

				TextView statistics_prompt_deals_played_north_south = stats_activity.findViewById(R.id.statistics_prompt_deals_played_north_south);
				statistics_prompt_deals_played_north_south.setText(Integer.toString(stats.dealsPlayed));

				TextView statistics_prompt_game_average_score_north_south_entry = stats_activity.findViewById(R.id.statistics_prompt_game_average_score_north_south_entry);
				statistics_prompt_game_average_score_north_south_entry.setText(StatisticsActivity.formatNumber(stats.gameAverageScoreNorthSouth));

				TextView statistics_prompt_game_average_score_east_west_entry = stats_activity.findViewById(R.id.statistics_prompt_game_average_score_east_west_entry);
				statistics_prompt_game_average_score_east_west_entry.setText(StatisticsActivity.formatNumber(stats.gameAverageScoreEastWest));

				break;
		}
	}
}
