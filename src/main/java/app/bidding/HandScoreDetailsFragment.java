/*
 * Lists, for each of five ranks, which captured cards match that rank. Cards are grouped per team
 * when GameState.handPoints has two entries and per seat otherwise, and each side's trick points
 * are shown beside them. formatCardsWithMask sends the cards to PitchCppAiWrapper with the options
 * code and contract, keeps the returned cards that match the rank's mask and renders them with
 * AppActions. onCreate must run before the view is built, since options and contract feed every
 * query. The continue button removes the fragment.
 */
package app.bidding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briteren.android.pitch.R;
import com.briteren.android.pitch.PitchApplication;
import com.briteren.pitch.ai.PitchCppAiWrapper;

import actions.AppActions;
import app.game.rules.BidOptions;
import app.game.rules.GameState;
import app.ui.GameSettings;

import bridge.bid.Contract;

import cards.bridge.CardCollection;
import cards.bridge.CardList;
import cards.bridge.Rank;
import cards.bridge.Seat;
import cards.bridge.Suit;
import cards.bridge.SuitBitSet;

public class HandScoreDetailsFragment extends Fragment {

    public BidOptions options;
    public Contract contract;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getActivity().getResources().getStringArray(R.array.suit_to_unicode_string);
        Bundle args = getArguments();
        // options and contract are rebuilt from argument strings and used by every query in
        // formatCardsWithMask.
        this.options = new BidOptions(args.getString("ARG_OPTIONS"));
        this.contract = new Contract(args.getString("ARG_CONTRACT"));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View root;
        GameState gameState = ((RoundScoreParcel) getArguments().getParcelable("ARG_ROUND_SCORE")).roundScore;
        // Two entries in handPoints means two teams; any other size gets the four-seat layout.
        if (gameState.handPoints.size() == 2) {
            root = inflater.inflate(R.layout.hand_score_game_details_prompt_team, viewGroup, false);
            // Rows one to five show RANK_NINETEEN, RANK_SEVENTEEN, RANK_SIXTEEN, RANK_FIFTEEN and
            // KING in that order, in both layouts.
            fillTeamRow(root, R.id.hand_score_game_details_prompt_row_one, gameState, Rank.RANK_NINETEEN);
            fillTeamRow(root, R.id.hand_score_game_details_prompt_row_two, gameState, Rank.RANK_SEVENTEEN);
            fillTeamRow(root, R.id.hand_score_game_details_prompt_row_three, gameState, Rank.RANK_SIXTEEN);
            fillTeamRow(root, R.id.hand_score_game_details_prompt_row_four, gameState, Rank.RANK_FIFTEEN);
            fillTeamRow(root, R.id.hand_score_game_details_prompt_row_five, gameState, Rank.KING);
            ((TextView) root.findViewById(R.id.hand_score_game_details_prompt_we_total)).setText(Integer.toString(gameState.getTrickPoint(0)));
            ((TextView) root.findViewById(R.id.hand_score_game_details_prompt_they_total)).setText(Integer.toString(gameState.getTrickPoint(1)));
        } else {
            root = inflater.inflate(R.layout.hand_score_game_details_individual_prompt, viewGroup, false);
            // The name headers go south, west, north, east, the same order fillIndividualRow uses
            // for player1 to player4.
            GameSettings settings = PitchApplication.settings;
            ((TextView) root.findViewById(R.id.hand_score_game_details_prompt_south_name)).setText(settings.getPlayerName(Seat.SOUTH));
            ((TextView) root.findViewById(R.id.hand_score_game_details_prompt_west_name)).setText(settings.getPlayerName(Seat.WEST));
            ((TextView) root.findViewById(R.id.hand_score_game_details_prompt_north_name)).setText(settings.getPlayerName(Seat.NORTH));
            ((TextView) root.findViewById(R.id.hand_score_game_details_prompt_east_name)).setText(settings.getPlayerName(Seat.EAST));
            fillIndividualRow(root, R.id.hand_score_game_details_prompt_row_one, gameState, Rank.RANK_NINETEEN);
            fillIndividualRow(root, R.id.hand_score_game_details_prompt_row_two, gameState, Rank.RANK_SEVENTEEN);
            fillIndividualRow(root, R.id.hand_score_game_details_prompt_row_three, gameState, Rank.RANK_SIXTEEN);
            fillIndividualRow(root, R.id.hand_score_game_details_prompt_row_four, gameState, Rank.RANK_FIFTEEN);
            fillIndividualRow(root, R.id.hand_score_game_details_prompt_row_five, gameState, Rank.KING);
            ((TextView) root.findViewById(R.id.hand_score_game_details_prompt_south_total)).setText(Integer.toString(gameState.getTrickPoint(Seat.SOUTH.ordinal())));
            ((TextView) root.findViewById(R.id.hand_score_game_details_prompt_west_total)).setText(Integer.toString(gameState.getTrickPoint(Seat.WEST.ordinal())));
            ((TextView) root.findViewById(R.id.hand_score_game_details_prompt_north_total)).setText(Integer.toString(gameState.getTrickPoint(Seat.NORTH.ordinal())));
            ((TextView) root.findViewById(R.id.hand_score_game_details_prompt_east_total)).setText(Integer.toString(gameState.getTrickPoint(Seat.EAST.ordinal())));
        }
        // Continue removes this fragment through the parent's fragment manager;
        // commitAllowingStateLoss lets the removal proceed even after the activity's state was
        // saved.
        root.findViewById(R.id.hand_score_game_details_continue_button).setOnClickListener(view -> getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss());
        return root;
    }

    /**
     * Builds the query "uac|" + options code + ";" + contract + ";" + hand and turns the reply
     * into a CardCollection. It then keeps only cards whose bit is in the rank mask and returns
     * their descriptions separated by single spaces, or "-" when none match. A new wrapper and a
     * new AppActions are created on every call.
     */
    public final String formatCardsWithMask(CardCollection cardCollection, Rank rank) {
        String[] stringArray = getResources().getStringArray(R.array.suit_to_unicode_outline_string);
        AppActions actions = new AppActions(this.options, stringArray);
        StringBuilder sb = new StringBuilder();
        PitchCppAiWrapper pitchCppAiWrapper = new PitchCppAiWrapper();
        String name = this.options.getCode();
        String contract = this.contract.toString();
        String hand = cardCollection.toString();
        String request = "uac|" + name + ";" + contract + ";" + hand;
        CardCollection answer = new CardCollection(pitchCppAiWrapper.query(request));
        CardCollection masked = new CardCollection(answer);
        int mask = rank.getMask();
        int i = 0;
        int count = 0;
        // Keep only the cards matching the rank mask in every suit and recount them.
        for (Suit suit : Suit.SUITS_WITHOUT_JOKERS) {
            SuitBitSet suitBits = masked.suitBits;
            int index = suit.getIndex();
            int[] bits = suitBits.bits;
            // Example: suit bits 0b1101 with mask 0b0101 keep 0b0101, which adds 2 to count.
            int kept = bits[index] & mask;
            bits[suit.getIndex()] = kept;
            count += Integer.bitCount(kept);
        }
        // count must match the masked bits, because the loop below stops at count.
        masked.count = count;
        int total;
        while (true) {
            total = masked.count;
            if (i >= total) {
                break;
            }
            sb.append(actions.describeCard(masked.get(i)));
            // A space goes between cards only, never after the last one.
            if (i != masked.count - 1) {
                sb.append(" ");
            }
            i++;
        }
        // total holds the final count when the loop exits, so 0 means no card matched.
        if (total == 0) {
            sb.append("-");
        }
        return sb.toString();
    }

    /**
     * Each seat's captured hand is formatted separately, with south, west, north and east going to
     * player1 to player4.
     */
    public final void fillIndividualRow(View view, int rowId, GameState gameState, Rank rank) {
        View rowView = view.findViewById(rowId);
        CardList cardList = gameState.capturedCards;
        String southCards = formatCardsWithMask(cardList.getHand(Seat.SOUTH.ordinal()), rank);
        String westCards = formatCardsWithMask(cardList.getHand(Seat.WEST.ordinal()), rank);
        String northCards = formatCardsWithMask(cardList.getHand(Seat.NORTH.ordinal()), rank);
        String eastCards = formatCardsWithMask(cardList.getHand(Seat.EAST.ordinal()), rank);
        ((TextView) rowView.findViewById(R.id.hand_score_prompt_row_player1)).setText(southCards);
        ((TextView) rowView.findViewById(R.id.hand_score_prompt_row_player2)).setText(westCards);
        ((TextView) rowView.findViewById(R.id.hand_score_prompt_row_player3)).setText(northCards);
        ((TextView) rowView.findViewById(R.id.hand_score_prompt_row_player4)).setText(eastCards);
    }

    /**
     * South and north are merged as "we" and east and west as "they", and each merged collection
     * is formatted once per rank.
     */
    public final void fillTeamRow(View view, int rowId, GameState gameState, Rank rank) {
        View rowView = view.findViewById(rowId);
        CardList cardList = gameState.capturedCards;
        CardCollection southHand = cardList.getHand(Seat.SOUTH.ordinal());
        CardCollection weHands = new CardCollection(southHand);
        weHands.addCards(cardList.getHand(Seat.NORTH.ordinal()));
        CardCollection eastHand = cardList.getHand(Seat.EAST.ordinal());
        CardCollection theyHands = new CardCollection(eastHand);
        theyHands.addCards(cardList.getHand(Seat.WEST.ordinal()));
        String weCards = formatCardsWithMask(weHands, rank);
        String theyCards = formatCardsWithMask(theyHands, rank);
        ((TextView) rowView.findViewById(R.id.hand_score_prompt_row_we)).setText(weCards);
        ((TextView) rowView.findViewById(R.id.hand_score_prompt_row_they)).setText(theyCards);
    }
}
