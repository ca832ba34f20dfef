/*
 * Shows a suit prompt with one button per suit and hands the chosen Suit to suitPicker.
 * BID_CHOICE_MAP links each button id to its suit in both directions: the forward lookup turns a
 * clicked id into a suit, and the inverse finds the button for each suit when setting whether it
 * is enabled. suitPicker must be set before a button is clicked, or the click throws.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briteren.android.pitch.R;

import cards.bridge.Suit;
import com.google.common.collect.ImmutableBiMap;

import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public class SuitChoiceFragment extends androidx.fragment.app.Fragment {

    public Consumer suitPicker;
    public List legalChoices;

    /**
     * A bimap rejects duplicate values, so each suit maps back to exactly one button id.
     */
    public static final ImmutableBiMap BID_CHOICE_MAP;

    static {
        // Keys and values alternate as id, suit, id, suit.
        BID_CHOICE_MAP = ImmutableBiMap.of(
                R.id.bid_choice_clubs, Suit.CLUBS,
                R.id.bid_choice_diamonds, Suit.DIAMONDS,
                R.id.bid_choice_hearts, Suit.HEARTS,
                R.id.bid_choice_spades, Suit.SPADES);
    }

    /**
     * The lambda reads suitPicker at click time, so it can be assigned after the fragment is
     * created.
     */
    public final View.OnClickListener choiceClickListener =
            view -> suitPicker.accept(BID_CHOICE_MAP.get(view.getId()));

//region Lifecycle

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The legal choices must be read here, before onCreateView runs, because it checks every suit button
        // against this list.
        legalChoices = (List) getArguments().getSerializable("ARG_LEGAL_CHOICES");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.suit_choice_prompt, container, false);
        TextView title = view.findViewById(R.id.suit_choice_prompt);
        title.setText(getArguments().getString("ARG_PROMPT_TITLE"));

        View bidChoiceNoTrumpRow = view.findViewById(R.id.bid_choice_notrump_row);
        // The no-trump row in the shared layout is hidden because only the four suits are offered.
        bidChoiceNoTrumpRow.setVisibility(View.GONE);

        Iterator iterator = BID_CHOICE_MAP.keySet().iterator();
        while (iterator.hasNext()) {
            View choiceButton = view.findViewById((Integer) iterator.next());
            choiceButton.setOnClickListener(choiceClickListener);
        }

        for (Suit suit : Suit.SUITS_WITHOUT_JOKERS) {
            // Each suit in SUITS_WITHOUT_JOKERS must be a value in the map, or the null id fails
            // to unbox.
            int suitId = (Integer) BID_CHOICE_MAP.inverse().get(suit);
            // A suit missing from the legal choices leaves its button disabled; an empty list
            // disables every button.
            boolean enabled = legalChoices.contains(suit);
            View choiceButton = view.findViewById(suitId);
            choiceButton.setEnabled(enabled);
        }
        return view;
    }
//endregion

}
