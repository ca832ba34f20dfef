package app.bidding;

import android.view.View;

import androidx.fragment.app.Fragment;

import bridge.bid.Bid;

/**
 * One class serves every prompt control. Action 0 is a fixed bid button, 1 is continue, 2 is
 * minus, 3 is plus, and any other value submits the flexible bid.
 */
public final class BidDialogClickListener implements View.OnClickListener {

    public final int action;
    public final BidPromptFragment fragment;

    public BidDialogClickListener(BidPromptFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BidPromptFragment target = this.fragment;
        switch (action) {
            case 0:
                int[] bidIds = BidPromptFragment.BID_HISTORY_IDS;
                target.getClass();
                target.onBidChosen(view.getId());
                return;
            case 1:
                int[] bidIds2 = BidPromptFragment.BID_HISTORY_IDS;
                target.onBidChosen(null);
                return;
            case 2:
                // There is no bounds check here. updateFlexibleBidControls disables minus at
                // flexibleMinBid and plus at maxBid.
                target.currentBid--;
                target.updateFlexibleBidControls(target.getView());
                return;
            case 3:
                target.currentBid++;
                target.updateFlexibleBidControls(target.getView());
                return;
            default:
                int[] bidIds3 = BidPromptFragment.BID_HISTORY_IDS;
                // This submits Bid.fromLevel(currentBid) through onBidChosen, which turns every
                // control off first, as for a fixed bid. It does nothing without a parent fragment.
                Fragment parent = target.getParentFragment();
                if (parent != null) {
                    Bid bid = Bid.fromLevel(target.currentBid);
                    target.buttonBids.put(view.getId(), bid);
                    target.onBidChosen(view.getId());
                    return;
                }
                return;
        }
    }
}
