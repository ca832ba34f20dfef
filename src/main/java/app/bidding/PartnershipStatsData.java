/*
 * Holds the partnership totals and averages that a background query pass fills in and a later UI
 * pass reads, plus the activity whose views that UI pass updates. It also shows or hides the
 * bid-related table rows as a group.
 */
package app.bidding;

import android.view.View;

import com.briteren.android.pitch.PartnershipStatisticsActivity;
import com.briteren.android.pitch.R;

public final class PartnershipStatsData {
    /**
     * Used to find the bid rows here; the UI pass also looks up its text views through this
     * reference.
     */
    public final PartnershipStatisticsActivity activity;
    public int dealsPlayed;
    public int gamesPlayed;
    public int gamesWonNorthSouth;
    public float handAverageScoreNorthSouth;
    public float handAverageBidNorthSouth;
    public float handAverageScoreEastWest;
    public float handAverageBidEastWest;
    public int bidsNorthSouth;
    public int bidsEastWest;
    public int madeBidsNorthSouth;
    public int madeBidsEastWest;
    public int failedBidsNorthSouth;
    public int failedBidsEastWest;
    public float gameAverageScoreNorthSouth;
    public float gameAverageScoreEastWest;

    public PartnershipStatsData(PartnershipStatisticsActivity activity) {
        this.activity = activity;
    }

    /**
     * Applies one visibility to all five bid rows at once; GONE also removes their layout space,
     * unlike INVISIBLE.
     */
    public final void setBidRowsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        activity.findViewById(R.id.statistics_prompt_average_bid_row).setVisibility(visibility);
        activity.findViewById(R.id.statistics_prompt_bids_section_row).setVisibility(visibility);
        activity.findViewById(R.id.statistics_prompt_bids_total_row).setVisibility(visibility);
        activity.findViewById(R.id.statistics_prompt_bids_made_row).setVisibility(visibility);
        activity.findViewById(R.id.statistics_prompt_bids_failed_row).setVisibility(visibility);
    }
}
