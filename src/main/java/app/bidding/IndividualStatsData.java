package app.bidding;

import android.view.View;

import com.briteren.android.pitch.IndividualStatisticsActivity;
import com.briteren.android.pitch.R;

/**
 * Holds one loading pass of the individual statistics: filled off the UI thread by task 0, then
 * read on the UI thread by the posted display task. Per-seat figures are kept for South, West,
 * North and East.
 */
public final class IndividualStatsData {
    public final IndividualStatisticsActivity statisticsActivity;
    public int dealCount;
    public float dealAvgSouthScore, dealAvgWestScore, dealAvgNorthScore, dealAvgEastScore;
    public float dealAvgBidSouth, dealAvgBidWest, dealAvgBidNorth, dealAvgBidEast;
    public int dealBidsSouth, dealBidsWest, dealBidsNorth, dealBidsEast;
    public int dealMadeSouth, dealMadeWest, dealMadeNorth, dealMadeEast;
    public int dealFailedSouth, dealFailedWest, dealFailedNorth, dealFailedEast;
    public int gameCount;
    public int gamesWonNorthSouth;
    public int firstPlaceSouth, firstPlaceWest, firstPlaceNorth, firstPlaceEast;
    public int secondPlaceSouth, secondPlaceWest, secondPlaceNorth, secondPlaceEast;
    public int thirdPlaceSouth, thirdPlaceWest, thirdPlaceNorth, thirdPlaceEast;
    public int fourthPlaceSouth, fourthPlaceWest, fourthPlaceNorth, fourthPlaceEast;
    public float gameAvgSouthScore, gameAvgWestScore, gameAvgNorthScore, gameAvgEastScore;

    public IndividualStatsData(IndividualStatisticsActivity statisticsActivity) {
        this.statisticsActivity = statisticsActivity;
    }

    /** Shows or hides the bid rows, which only auction modes fill. UI thread only. */
    public final void setAuctionVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        statisticsActivity.findViewById(R.id.statistics_prompt_average_bid_row).setVisibility(visibility);
        statisticsActivity.findViewById(R.id.statistics_prompt_bids_section_row).setVisibility(visibility);
        statisticsActivity.findViewById(R.id.statistics_prompt_bids_total_row).setVisibility(visibility);
        statisticsActivity.findViewById(R.id.statistics_prompt_bids_made_row).setVisibility(visibility);
        statisticsActivity.findViewById(R.id.statistics_prompt_bids_failed_row).setVisibility(visibility);
    }
}
