/*
 * Shows a bidding prompt inside a parent GameScreen fragment. onCreate unpacks the legal bids and
 * the bids already made from the arguments. onCreateView lays out up to eight fixed level buttons,
 * a stepper for levels beyond them, pass, misdeal or continue, the player names and the bid
 * history. Every control is wired to a BidDialogClickListener, which calls back into onBidChosen
 * or updateFlexibleBidControls. These methods and the listener share currentBid, buttonBids and
 * legalBids.
 */
package app.bidding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.cards.GameScreen;
import app.ui.GameSettings;

import com.briteren.android.pitch.PitchApplication;
import com.google.common.collect.ImmutableList;

import bridge.bid.Bid;

import cards.bridge.Seat;

import com.briteren.android.pitch.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BidPromptFragment extends Fragment {

    /**
     * Eight history slots; bids are placed from firstSlot onward and wrap modulo 8.
     */
    public static final int[] BID_HISTORY_IDS = {R.id.bid0, R.id.bid1, R.id.bid2, R.id.bid3, R.id.bid4, R.id.bid5, R.id.bid6, R.id.bid7};
    /**
     * Eight fixed level buttons in ascending order; button i stands for level minBid + i.
     */
    public static final ImmutableList LEVEL_BUTTON_IDS;
    /**
     * Name views indexed by seat index 0 to 3, the same index passed to Seat.get and compared with
     * dealerIndex.
     */
    public static final int[] BID_PROMPT_NAME_IDS = {R.id.bid_prompt_north, R.id.bid_prompt_east, R.id.bid_prompt_south, R.id.bid_prompt_west};
    /**
     * Level shown on the flexible bid button; the minus and plus listeners change it and the
     * flexible button submits it.
     */
    public int currentBid;
    public int flexibleMinBid;
    /**
     * Set only when the range overflows the fixed buttons and at least one legal level bid is
     * flexibleMinBid or higher; it gates the minus and plus buttons.
     */
    public boolean hasFlexibleBid;
    public ArrayList legalBids;
    /**
     * ARG_MAX_BID as given, kept as the upper bound for the plus button even though onCreateView
     * lowers its local copy.
     */
    public int maxBid;
    public ArrayList bids;
    public boolean showContinue;
    public int dealerIndex;
    /**
     * Maps a view id to a Bid for each fixed, pass and misdeal button; the flexible button's id is
     * added only when it is clicked, so onBidChosen can look it up.
     */
    public HashMap buttonBids;

    static {
        ImmutableList.Builder builder = ImmutableList.builder();
        builder.add(R.id.bid_dialog_bid_one);
        builder.add(R.id.bid_dialog_bid_two);
        builder.add(R.id.bid_dialog_bid_three);
        builder.add(R.id.bid_dialog_bid_four);
        builder.add(R.id.bid_dialog_bid_five);
        builder.add(R.id.bid_dialog_bid_six);
        builder.add(R.id.bid_dialog_bid_seven);
        builder.add(R.id.bid_dialog_bid_eight);
        LEVEL_BUTTON_IDS = builder.build();
    }

    /**
     * Turns both parcel lists into plain Bid lists in argument order; both list arguments must be
     * present, because getParcelableArrayList returns null for a missing key and the loops would
     * then fail.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        this.dealerIndex = args.getInt("ARG_DEALER_INDEX");
        ArrayList<BidParcel> legalBidParcels = args.getParcelableArrayList("ARG_LEGAL_BIDS");
        ArrayList legalList = new ArrayList();
        for (BidParcel bidParcel : legalBidParcels) {
            legalList.add(bidParcel.bid);
        }
        this.legalBids = legalList;
        ArrayList<BidParcel> madeBidParcels = args.getParcelableArrayList("ARG_BIDS");
        ArrayList madeList = new ArrayList();
        for (BidParcel madeBidParcel : madeBidParcels) {
            madeList.add(madeBidParcel.bid);
        }
        this.bids = madeList;
        this.showContinue = args.getBoolean("ARG_SHOW_CONTINUE");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View root = inflater.inflate(R.layout.bid_prompt, viewGroup, false);
        this.buttonBids = new HashMap();
        Bundle args = getArguments();
        int minBid = args.getInt("ARG_MIN_BID");
        int maxBid = args.getInt("ARG_MAX_BID");
        // Example: minBid 2 and maxBid 14 give levelCount 13 and last 9, so the buttons show 2 to
        // 9, flexibleMinBid is 10 and the stepper covers 10 to 14; with maxBid 7, levelCount 6
        // fits and the buttons show 2 to 7.
        int levelCount = (maxBid - minBid) + 1;
        int levelButtonCount = LEVEL_BUTTON_IDS.size();
        int last = Math.min(levelCount, levelButtonCount) + minBid - 1;
        this.flexibleMinBid = levelButtonCount + minBid;
        this.maxBid = maxBid;
        boolean flexible = levelCount > levelButtonCount;
        if (flexible) {
            this.hasFlexibleBid = false;
            // The local maxBid ends as the lowest legal level at or above flexibleMinBid, so the
            // stepper opens on the cheapest legal flexible bid, for example 11 when 11 and 12 are
            // legal. With none legal it stays at the top level, which is then not legal, and
            // currentBid falls back to flexibleMinBid.
            Iterator<Bid> it = this.legalBids.iterator();
            while (it.hasNext()) {
                Bid next = it.next();
                if (next.isLevelBid() && next.getLevel() >= this.flexibleMinBid) {
                    this.hasFlexibleBid = true;
                    if (next.getLevel() < maxBid) {
                        maxBid = next.getLevel();
                    }
                }
            }
            if (!this.legalBids.contains(Bid.fromLevel(maxBid))) {
                this.currentBid = this.flexibleMinBid;
            } else {
                this.currentBid = maxBid;
            }
        } else {
            this.currentBid = this.flexibleMinBid;
        }
        int i = 0;
        while (true) {
            if (i >= LEVEL_BUTTON_IDS.size()) {
                break;
            }
            int buttonId = ((Integer) LEVEL_BUTTON_IDS.get(i)).intValue();
            Button button = root.findViewById(buttonId);
            int level = minBid + i;
            // Buttons past the last level are GONE and get no map entry, so the wiring loop below
            // skips them.
            if (level <= last) {
                button.setVisibility(View.VISIBLE);
                this.buttonBids.put(Integer.valueOf(buttonId), Bid.fromLevel(level));
                button.setText(Integer.toString(level));
            } else {
                button.setVisibility(View.GONE);
            }
            i++;
        }
        root.findViewById(R.id.bid_dialog_flexible_bid_section).setVisibility(flexible ? View.VISIBLE : View.GONE);
        if (flexible) {
            updateFlexibleBidControls(root);
        }
        this.buttonBids.put(Integer.valueOf(R.id.bid_dialog_bid_pass), Bid.PASS);
        this.buttonBids.put(Integer.valueOf(R.id.bid_dialog_bid_misdeal), Bid.MISDEAL);
        BidDialogClickListener bidDialogClickListener = new BidDialogClickListener(this, 0);
        // One shared action-0 listener serves every fixed, pass and misdeal button, and each is
        // enabled only if its Bid is in legalBids.
        for (Map.Entry entry : (Set<Map.Entry>) this.buttonBids.entrySet()) {
            int viewId = ((Integer) entry.getKey()).intValue();
            Bid bid = (Bid) entry.getValue();
            View bidView = root.findViewById(viewId);
            bidView.setOnClickListener(bidDialogClickListener);
            bidView.setEnabled(this.legalBids.contains(bid));
        }
        // Misdeal appears only when it is a legal bid.
        root.findViewById(R.id.bid_dialog_bid_misdeal).setVisibility(this.legalBids.contains(Bid.MISDEAL) ? View.VISIBLE : View.GONE);
        View passBidRow = root.findViewById(R.id.pass_bid_row);
        View continueRow = root.findViewById(R.id.continue_row);
        // With continue shown, the pass row is hidden and no '?' marks a pending bid.
        if (this.showContinue) {
            passBidRow.setVisibility(View.GONE);
            continueRow.setVisibility(View.VISIBLE);
            root.findViewById(R.id.continue_button).setOnClickListener(new BidDialogClickListener(this, 1));
        } else {
            passBidRow.setVisibility(View.VISIBLE);
            continueRow.setVisibility(View.GONE);
        }
        // This runs even when the stepper section is hidden; that branch leaves hasFlexibleBid
        // untouched, so minus and plus follow its earlier value, false by default.
        updateFlexibleBidControls(root);
        root.findViewById(R.id.bid_dialog_flexible_bid_minus).setOnClickListener(new BidDialogClickListener(this, 2));
        root.findViewById(R.id.bid_dialog_flexible_bid_plus).setOnClickListener(new BidDialogClickListener(this, 3));
        root.findViewById(R.id.bid_dialog_flexible_bid).setOnClickListener(new BidDialogClickListener(this, 4));
        boolean awaitingBid = !this.showContinue;
        // Clears all eight history slots so unused ones show nothing.
        for (int slot = 0; slot < 8; slot++) {
            ((TextView) root.findViewById(BID_HISTORY_IDS[slot])).setText("");
        }
        for (int seatIndex = 0; seatIndex < 4; seatIndex++) {
            int nameViewId = BID_PROMPT_NAME_IDS[seatIndex];
            Context context = root.getContext();
            GameSettings settings = PitchApplication.settings;
            Seat seat = Seat.get(seatIndex);
            String playerName = settings.getPlayerName(seat);
            // The dealer's name is wrapped by the bid_prompt_name_dealer format string.
            if (dealerIndex == seatIndex) {
                playerName = context.getString(R.string.bid_prompt_name_dealer, playerName);
            }
            ((TextView) root.findViewById(nameViewId)).setText(playerName);
        }
        int size = bids.size();
        // The first bid is shown in the slot of the player left of the dealer.
        int firstSlot = (dealerIndex + 2) % 4;
        // Example: dealerIndex 1 gives firstSlot 3; five bids fill slots 3 to 7 and the '?' goes
        // to slot (3 + 5) % 8 = 0.
        for (int bidIndex = 0; bidIndex < size; bidIndex++) {
            TextView textView = root.findViewById(BID_HISTORY_IDS[(firstSlot + bidIndex) % 8]);
            Bid madeBid = (Bid) bids.get(bidIndex);
            Context bidContext = root.getContext();
            // Pass and misdeal use localized strings; other bids show their toString.
            String text = madeBid.isPass() ? bidContext.getString(R.string.generic_pass) : madeBid.isMisdeal() ? bidContext.getString(R.string.generic_misdeal) : madeBid.toString();
            textView.setText(text);
        }
        if (awaitingBid) {
            ((TextView) root.findViewById((BID_HISTORY_IDS[(firstSlot + size) % 8]))).setText("?");
        }
        root.findViewById(R.id.bidding_section_row2).setVisibility(View.VISIBLE);
        return root;
    }

    /**
     * buttonId is a fixed button's view id, or null for continue. Nothing happens unless
     * getActivity() and getParentFragment() are non-null, and the parent fragment must be a
     * GameScreen.
     */
    public final void onBidChosen(Integer buttonId) {
        // Every control is disabled before the result is reported, so a second tap cannot send
        // another result.
        if (getActivity() != null && getParentFragment() != null) {
            View view = getView();
            Iterator it = this.buttonBids.keySet().iterator();
            while (it.hasNext()) {
                view.findViewById(((Integer) it.next()).intValue()).setEnabled(false);
            }
            view.findViewById(R.id.bid_dialog_flexible_bid_minus).setEnabled(false);
            view.findViewById(R.id.bid_dialog_flexible_bid_plus).setEnabled(false);
            view.findViewById(R.id.bid_dialog_flexible_bid).setEnabled(false);
            // For continue the key is null; buttonBids never receives a null key, so bid is null
            // and goes unused on that path.
            Bid bid = (Bid) this.buttonBids.get(buttonId);
            if (buttonId == null) {
                GameScreen resultListener = (GameScreen) getParentFragment();
                resultListener.onContinuePressed();
            } else {
                GameScreen bidResultListener = (GameScreen) getParentFragment();
                bidResultListener.onBidMade(bid);
            }
        }
    }

    /**
     * Minus is enabled above flexibleMinBid and plus below maxBid, both only with hasFlexibleBid;
     * the number button is enabled only when its level is legal, so stepping can land on a level
     * that cannot be submitted.
     */
    public final void updateFlexibleBidControls(View view) {
        boolean currentBidLegal = this.legalBids.contains(Bid.fromLevel(this.currentBid));
        boolean canLower = this.hasFlexibleBid && this.currentBid > this.flexibleMinBid;
        boolean canRaise = this.hasFlexibleBid && this.currentBid < this.maxBid;
        view.findViewById(R.id.bid_dialog_flexible_bid_minus).setEnabled(canLower);
        view.findViewById(R.id.bid_dialog_flexible_bid_plus).setEnabled(canRaise);
        ((Button) view.findViewById(R.id.bid_dialog_flexible_bid)).setText(Integer.toString(this.currentBid));
        view.findViewById(R.id.bid_dialog_flexible_bid).setEnabled(currentBidLegal);
    }
}
