/*
 * Routes clicks from the bid prompt's buttons back into a BidPromptFragment, with the action code
 * picking the handling. Code 0 submits the fixed bid mapped to the clicked view's id. Code 1
 * submits a continue through a null id. Codes 2 and 3 step currentBid down or up and redraw the
 * flexible controls. Any other code submits the flexible level.
 */
package app.bidding;

import android.view.View;

import androidx.fragment.app.Fragment;

import bridge.bid.Bid;

public final class BidDialogClickListener implements View.OnClickListener {

    public final int action;
    public final BidPromptFragment fragment;

    public BidDialogClickListener(BidPromptFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.onBidChosen(view.getId());
                return;
            case 1:
                fragment.onBidChosen(null);
                return;
            case 2:
                // No bound is checked here; updateFlexibleBidControls enables minus only above
                // flexibleMinBid and plus only below maxBid, which keeps a step inside that range.
                fragment.currentBid--;
                fragment.updateFlexibleBidControls(fragment.getView());
                return;
            case 3:
                fragment.currentBid++;
                fragment.updateFlexibleBidControls(fragment.getView());
                return;
            default:
                // This submits Bid.fromLevel(currentBid) through onBidChosen, which turns every
                // control off first, as for a fixed bid. It does nothing without a parent fragment.
                Fragment parent = fragment.getParentFragment();
                if (parent != null) {
                    Bid bid = Bid.fromLevel(fragment.currentBid);
                    fragment.buttonBids.put(view.getId(), bid);
                    fragment.onBidChosen(view.getId());
                    return;
                }
                return;
        }
    }
}
