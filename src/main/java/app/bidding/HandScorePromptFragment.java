/*
 * Builds the end-of-hand score summary screen from three fragment arguments: a contract parcel, a
 * round score parcel and a bid-options string. onCreateView unpacks these into the public fields,
 * then shows either a single passed-out or misdeal status line for a special contract, or a table
 * whose rows are switched on or off by the options and whose columns are filled one seat at a
 * time. populateSeatRow and formatScore read the fields that onCreateView sets, so they rely on it
 * having run first. getPromptResId maps a display column and a score category to a cell's view id,
 * and both hideRowsForSeat and populateSeatRow find their cells through it. Three views get click
 * listeners tagged with the indexes 0, 1 and 2.
 */
package app.bidding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;

import bridge.bid.Contract;
import cards.bridge.Seat;
import actions.AppActions;
import app.game.rules.BidOptions;
import app.game.rules.ExtraPointRule;
import app.game.rules.GameState;
import app.game.rules.JokerCount;
import app.game.rules.Toggle;
import app.game.rules.TrumpChoice;
import app.game.rules.TrumpFlag;
import app.game.rules.TrumpStatus;
import app.game.rules.TrumpStatus2;
import flags.ScoreFlag;
import app.ui.GameSettings;

import java.security.InvalidParameterException;

public class HandScorePromptFragment extends Fragment {
    /**
     * Null until onCreateView unpacks the ARG_CONTRACT parcel.
     */
    public Contract contract;
    /**
     * Deserialized round result: the size of its handPoints list picks the team or four-player
     * layout, and allows(index, flag) decides each cell.
     */
    public GameState roundScore;
    /**
     * Parsed from the ARG_OPTIONS string; it decides which rows are visible and which row titles
     * are used.
     */
    public BidOptions options;
    /**
     * offJackType and jokerCount are read from options in onCreateView and only pick the jack and
     * joker titles and whether the joker row shows.
     */
    public TrumpChoice offJackType;
    public JokerCount jokerCount;

    /**
     * A two-level switch: the category picks a block of five ids and the order picks one of them,
     * so adding a SeatOrder or ScoreCategory constant needs a new case here or lookups for it
     * reach the throw. For example, (WEST, LOW) returns hand_score_prompt_low_west. A null
     * argument makes the switch itself throw NullPointerException before any case runs.
     */
    public static int getPromptResId(final SeatOrder order, final ScoreCategory category) {
        switch (category) {
            case HIGH:
                switch (order) {
                    case NORTH:
                        return R.id.hand_score_prompt_high_north;
                    case EAST:
                        return R.id.hand_score_prompt_high_east;
                    case SOUTH:
                        return R.id.hand_score_prompt_high_south;
                    case WEST:
                        return R.id.hand_score_prompt_high_west;
                    case NAME:
                        return R.id.hand_score_prompt_high_name;
                }
                break;
            case LOW:
                switch (order) {
                    case NORTH:
                        return R.id.hand_score_prompt_low_north;
                    case EAST:
                        return R.id.hand_score_prompt_low_east;
                    case SOUTH:
                        return R.id.hand_score_prompt_low_south;
                    case WEST:
                        return R.id.hand_score_prompt_low_west;
                    case NAME:
                        return R.id.hand_score_prompt_low_name;
                }
                break;
            case JACK:
                switch (order) {
                    case NORTH:
                        return R.id.hand_score_prompt_jack_north;
                    case EAST:
                        return R.id.hand_score_prompt_jack_east;
                    case SOUTH:
                        return R.id.hand_score_prompt_jack_south;
                    case WEST:
                        return R.id.hand_score_prompt_jack_west;
                    case NAME:
                        return R.id.hand_score_prompt_jack_name;
                }
                break;
            case JOKER:
                switch (order) {
                    case NORTH:
                        return R.id.hand_score_prompt_joker_north;
                    case EAST:
                        return R.id.hand_score_prompt_joker_east;
                    case SOUTH:
                        return R.id.hand_score_prompt_joker_south;
                    case WEST:
                        return R.id.hand_score_prompt_joker_west;
                    case NAME:
                        return R.id.hand_score_prompt_joker_name;
                }
                break;
            case OTHER:
                switch (order) {
                    case NORTH:
                        return R.id.hand_score_prompt_other_north;
                    case EAST:
                        return R.id.hand_score_prompt_other_east;
                    case SOUTH:
                        return R.id.hand_score_prompt_other_south;
                    case WEST:
                        return R.id.hand_score_prompt_other_west;
                    case NAME:
                        return R.id.hand_score_prompt_other_name;
                }
                break;
            case GAME:
                switch (order) {
                    case NORTH:
                        return R.id.hand_score_prompt_game_north;
                    case EAST:
                        return R.id.hand_score_prompt_game_east;
                    case SOUTH:
                        return R.id.hand_score_prompt_game_south;
                    case WEST:
                        return R.id.hand_score_prompt_game_west;
                    case NAME:
                        return R.id.hand_score_prompt_game_name;
                }
                break;
            case TEN_OF_TRUMP:
                switch (order) {
                    case NORTH:
                        return R.id.hand_score_prompt_ten_north;
                    case EAST:
                        return R.id.hand_score_prompt_ten_east;
                    case SOUTH:
                        return R.id.hand_score_prompt_ten_south;
                    case WEST:
                        return R.id.hand_score_prompt_ten_west;
                    case NAME:
                        return R.id.hand_score_prompt_ten_name;
                }
                break;
            case LAST_TRICK:
                switch (order) {
                    case NORTH:
                        return R.id.hand_score_prompt_last_trick_north;
                    case EAST:
                        return R.id.hand_score_prompt_last_trick_east;
                    case SOUTH:
                        return R.id.hand_score_prompt_last_trick_south;
                    case WEST:
                        return R.id.hand_score_prompt_last_trick_west;
                    case NAME:
                        return R.id.hand_score_prompt_last_trick_name;
                }
                break;
            case SHOOTING_THE_MOON:
                switch (order) {
                    case NORTH:
                        return R.id.hand_score_prompt_shooting_the_moon_north;
                    case EAST:
                        return R.id.hand_score_prompt_shooting_the_moon_east;
                    case SOUTH:
                        return R.id.hand_score_prompt_shooting_the_moon_south;
                    case WEST:
                        return R.id.hand_score_prompt_shooting_the_moon_west;
                    case NAME:
                        return R.id.hand_score_prompt_shooting_the_moon_name;
                }
                break;
            case SCORE:
                switch (order) {
                    case NORTH:
                        return R.id.hand_score_prompt_score_north;
                    case EAST:
                        return R.id.hand_score_prompt_score_east;
                    case SOUTH:
                        return R.id.hand_score_prompt_score_south;
                    case WEST:
                        return R.id.hand_score_prompt_score_west;
                    case NAME:
                        return R.id.hand_score_prompt_score_name;
                }
                break;
        }
        // Reached only when an inner switch has no case for order, because every category block
        // ends in a break that falls through to here.
        throw new InvalidParameterException(); // should not happen
    }

    /**
     * Hides all ten cells of one column. column indexes SeatOrder.values(), so it depends on
     * that enum's declaration order, and a value outside its range throws.
     */
    public static void hideRowsForSeat(final View view, int column) {
        final SeatOrder order = SeatOrder.values()[column];
        // These ten calls cover every category that getPromptResId handles; a new category needs a
        // line here, or its cell in this column stays visible.
        view.findViewById(getPromptResId(order, ScoreCategory.HIGH)).setVisibility(View.GONE);
        view.findViewById(getPromptResId(order, ScoreCategory.LOW)).setVisibility(View.GONE);
        view.findViewById(getPromptResId(order, ScoreCategory.JACK)).setVisibility(View.GONE);
        view.findViewById(getPromptResId(order, ScoreCategory.JOKER)).setVisibility(View.GONE);
        view.findViewById(getPromptResId(order, ScoreCategory.OTHER)).setVisibility(View.GONE);
        view.findViewById(getPromptResId(order, ScoreCategory.GAME)).setVisibility(View.GONE);
        view.findViewById(getPromptResId(order, ScoreCategory.TEN_OF_TRUMP)).setVisibility(View.GONE);
        view.findViewById(getPromptResId(order, ScoreCategory.LAST_TRICK)).setVisibility(View.GONE);
        view.findViewById(getPromptResId(order, ScoreCategory.SHOOTING_THE_MOON)).setVisibility(View.GONE);
        view.findViewById(getPromptResId(order, ScoreCategory.SCORE)).setVisibility(View.GONE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState) {
        // The bundle must hold both parcels and the options string; a missing parcel leaves a null
        // that throws on the line that reads its field.
        Bundle bundle = getArguments();

        ContractParcel contractData = bundle.getParcelable("ARG_CONTRACT");
        // Kept as a field because populateSeatRow uses it to find the declarer, and onCreateView
        // compares its level with the maximum bid.
        contract = contractData.contract;

        RoundScoreParcel roundScoreData = bundle.getParcelable("ARG_ROUND_SCORE");
        roundScore = roundScoreData.roundScore;
        // offJackType and jokerCount below come from this parsed object, so it has to be built
        // before they are read.
        options = new BidOptions(bundle.getString("ARG_OPTIONS"));
        offJackType = options.offJack;
        jokerCount = options.jokers;

        View rootView = inflater.inflate(R.layout.hand_score_prompt, container, false);
        // Whether the contract is special comes from the round score's own contract, not from the
        // ARG_CONTRACT field, and it selects between the one-line status view and the full table.
        boolean specialScoreRecord = roundScore.contract.isSpecial();

        rootView.findViewById(R.id.hand_over_passed_out_misdeal_title)
                .setVisibility(specialScoreRecord ? View.VISIBLE : View.GONE);

        // For a special record the title, the table and the review button are gone, and the status
        // text says passed out when the contract equals PASS_OUT and misdeal otherwise.
        if (specialScoreRecord) {
            rootView.findViewById(R.id.hand_over_title).setVisibility(View.GONE);
            rootView.findViewById(R.id.hand_score_prompt_table_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.hand_over_play_review_button).setVisibility(View.GONE);
            final TextView statusTextView =
                    rootView.findViewById(R.id.hand_over_passed_out_misdeal_title);
            statusTextView.setText(Contract.PASS_OUT.equals(roundScore.contract) ?
                    R.string.generic_passed_out : R.string.generic_misdeal);
        } else { // this hand was actually played, so show the summary

            // set the row titles and hide the rows the options do not use

            final boolean isTeamGame = (roundScore.handPoints.size() == 2);

            // TrumpChoice.NOT_TRUMP gives the singular jack title; every other off-jack choice
            // gives the plural one.
            int stringId = (offJackType == TrumpChoice.NOT_TRUMP ? R.string.generic_jack : R.string.hand_over_jacks);
            TextView textView = rootView.findViewById(R.id.hand_score_prompt_jack_name);
            textView.setText(stringId);

            stringId = -1;
            // ZERO, ONE and LOW_JOKER take the singular joker title and TWO the plural; with ZERO
            // the whole row is hidden just below, so that title is never seen.
            switch (jokerCount) {
                case ZERO:
                case ONE:
                case LOW_JOKER:
                    stringId = R.string.hand_over_joker;
                    break;
                case TWO:
                    stringId = R.string.hand_over_jokers;
                    break;
            }
            textView = rootView.findViewById(R.id.hand_score_prompt_joker_name);
            textView.setText(stringId);

            if (jokerCount == JokerCount.ZERO) {
                rootView.findViewById(R.id.hand_score_prompt_row_joker).setVisibility(View.GONE);
            }

            // The other row is hidden only when all six of these options are off; any single one
            // being on keeps it visible. Its cells show the sum of the six flags listed in
            // populateSeatRow.
            if (!options.threeForThreeOfTrump &&
                    !options.junkPoints &&
                    options.offAce != TrumpStatus2.TRUMP &&
                    !options.fiveForFiveOfTrump &&
                    options.offThree != TrumpFlag.TRUMP &&
                    options.offFive != TrumpStatus.TRUMP) {
                rootView.findViewById(R.id.hand_score_prompt_row_other).setVisibility(View.GONE);
            }

            // GAME and GAME_TIE_BIDDER show the game row, TEN shows the ten-of-trump row and NONE
            // hides both, so at most one of the two rows is visible.
            switch (options.gamePoint) {
                case GAME:
                case GAME_TIE_BIDDER:
                    rootView.findViewById(R.id.hand_score_prompt_row_game).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.hand_score_prompt_row_ten).setVisibility(View.GONE);
                    break;

                case TEN:
                    rootView.findViewById(R.id.hand_score_prompt_row_game).setVisibility(View.GONE);
                    rootView.findViewById(R.id.hand_score_prompt_row_ten).setVisibility(View.VISIBLE);
                    break;

                case NONE:
                    rootView.findViewById(R.id.hand_score_prompt_row_game).setVisibility(View.GONE);
                    rootView.findViewById(R.id.hand_score_prompt_row_ten).setVisibility(View.GONE);
                    break;
            }

            // The last-trick row is shown only when toggle is ONE.
            boolean lastTrick = (options.lastTrickPoint == Toggle.ONE);
            rootView.findViewById(R.id.hand_score_prompt_row_last_trick)
                    .setVisibility(lastTrick ? View.VISIBLE : View.GONE);

            boolean shootTheMoon;
            // The row shows only when the contract bid the maximum and the rule is the extra point
            // for taking all tricks or either shoot-to-win mode. For example, with computeMaxBid()
            // returning 5, a level 4 contract hides the row under every rule, while a level 5
            // contract shows it under those three rules and hides it under any other enabled rule.
            if (
                    (options.shootTheMoonRule != ExtraPointRule.DISABLED)) {
                shootTheMoon = options.shootTheMoonRule == ExtraPointRule.EXTRA_POINT_FOR_TAKING_ALL_TRICKS
                        && contract.level == options.computeMaxBid();
                if (!shootTheMoon) {
                    final ExtraPointRule shootMode = options.shootTheMoonRule;
                    shootTheMoon = (shootMode == ExtraPointRule.SHOOT_TO_WIN_NO_DISCARDING ||
                            shootMode == ExtraPointRule.SHOOT_TO_WIN_DISCARDNG)
                            && contract.level == options.computeMaxBid();
                }
            } else {
                shootTheMoon = false;
            }
            rootView.findViewById(R.id.hand_score_prompt_row_shooting_the_moon)
                    .setVisibility((shootTheMoon ? View.VISIBLE : View.GONE));

            // Two entries in handPoints mean two teams: the first two header cells become we and
            // they, the north and east headers are hidden, the team data fills columns 1 and 2,
            // and columns 3 and 4 are hidden. Here populateSeatRow reads handPoints at the NORTH
            // and EAST ordinals, so those must be valid indexes into the two-entry list.
            if (isTeamGame) { // two teams
                // rename the teams
                TextView teamNameTextView =
                        rootView.findViewById(R.id.hand_score_prompt_south_name);
                teamNameTextView.setText(R.string.generic_we);
                teamNameTextView = rootView.findViewById(R.id.hand_score_prompt_west_name);
                teamNameTextView.setText(R.string.generic_they);

                rootView.findViewById(R.id.hand_score_prompt_east_name).setVisibility(View.GONE);
                rootView.findViewById(R.id.hand_score_prompt_north_name).setVisibility(View.GONE);

                populateSeatRow(rootView, Seat.NORTH, 1);
                populateSeatRow(rootView, Seat.EAST, 2);
                hideRowsForSeat(rootView, 3);
                hideRowsForSeat(rootView, 4);
            } else {
                // Four players: each seat fills its own column, and the headers take the player
                // names from the application settings.
                populateSeatRow(rootView, Seat.SOUTH, 1);
                populateSeatRow(rootView, Seat.WEST, 2);
                populateSeatRow(rootView, Seat.NORTH, 3);
                populateSeatRow(rootView, Seat.EAST, 4);

                // Read from a static field, so it must be non-null by the time this view is built,
                // or the first getPlayerName call throws.
                final GameSettings settings = PitchApplication.settings;

                TextView nameTextView =
                        rootView.findViewById(R.id.hand_score_prompt_south_name);
                nameTextView.setText(settings.getPlayerName(Seat.SOUTH));
                nameTextView = rootView.findViewById(R.id.hand_score_prompt_west_name);
                nameTextView.setText(settings.getPlayerName(Seat.WEST));
                nameTextView = rootView.findViewById(R.id.hand_score_prompt_north_name);
                nameTextView.setText(settings.getPlayerName(Seat.NORTH));
                nameTextView = rootView.findViewById(R.id.hand_score_prompt_east_name);
                nameTextView.setText(settings.getPlayerName(Seat.EAST));
            }

            // The suit symbol strings come from resources and are handed to AppActions, which
            // turns the high and low cards into text for the row titles.
            final String[] suitUnicodes = getResources().getStringArray(R.array.suit_to_unicode_outline_string);
            final AppActions helper = new AppActions(options, suitUnicodes);
            final String high = helper.describeCard(roundScore.pointsWon.highCard);
            final String low = helper.describeCard(roundScore.pointsWon.lowCard);

            // partnership picks between the team and the solo wording; the chosen string is a
            // format that takes the card description as its argument.
            stringId = (options.partnership ? R.string.hand_score_high_title : R.string.hand_score_high_solo_title);
            textView = rootView.findViewById(R.id.hand_score_prompt_high_name);
            textView.setText(getResources().getString(stringId, high));

            stringId = (options.partnership ? R.string.hand_score_low_title : R.string.hand_score_low_solo_title);
            textView = rootView.findViewById(R.id.hand_score_prompt_low_name);
            textView.setText(getResources().getString(stringId, low));
        }

        // the index tells the listener which button was pressed
        rootView.findViewById(R.id.hand_over_continue_button)
                .setOnClickListener(new FragmentAction(0, this));
        // This listener is attached even when the review button was hidden for a special record.
        rootView.findViewById(R.id.hand_over_play_review_button)
                .setOnClickListener(new FragmentAction(1, this));
        // The game-row title cell is clickable too, with index 2.
        rootView.findViewById(R.id.hand_score_prompt_game_name)
                .setOnClickListener(new FragmentAction(2, this));

        return rootView;
    }

    /**
     * Sums getValue() of each flag the player is allowed and shows "-" when the sum is zero. For
     * example, if JACK and OFF_JACK each have value 1 and the player holds both, the result is
     * "2"; holding neither gives "-". With no flags passed, the loop adds nothing and the result
     * is "-".
     */
    public final String formatScore(int playerIndex, final ScoreFlag... flags) {
        int score = 0;
        for (final ScoreFlag flag : flags) {
            score += (roundScore.allows(playerIndex, flag) ? flag.getValue() : 0);
        }

        return (score == 0 ? "-" : String.valueOf(score));
    }

    /**
     * seat gives the data index (its ordinal), and column picks the display column. handPoints
     * must hold an entry at seat.ordinal(), or the score lookup throws.
     */
    public final void populateSeatRow(final View rootView, final Seat seat, int column) {
        // seat.ordinal() is the index used for handPoints and for every allows() call, while
        // column only selects the view ids through SeatOrder.
        final int seatIndex = seat.ordinal();
        final SeatOrder order = SeatOrder.values()[column];
        final int trickPoint = roundScore.getTrickPoint(seatIndex);
        // The high and low cells show a fixed "1" or "-" from the flag alone, whereas jack, joker
        // and other go through formatScore and show summed values.
        final boolean hasLow = roundScore.allows(seatIndex, ScoreFlag.LOW);
        final boolean hasHigh = roundScore.allows(seatIndex, ScoreFlag.HIGH);
        // The cast requires handPoints to hold Integer values; a null entry would throw when it is
        // unboxed.
        final int score = (Integer) roundScore.handPoints.get(seatIndex);

        TextView textView = rootView.findViewById(getPromptResId(order, ScoreCategory.HIGH));
        textView.setText(hasHigh ? "1" : "-");
        textView = rootView.findViewById(getPromptResId(order, ScoreCategory.LOW));
        textView.setText(hasLow ? "1" : "-");
        // jack, joker, other
        textView = rootView.findViewById(getPromptResId(order, ScoreCategory.JACK));
        textView.setText(formatScore(seatIndex,
                ScoreFlag.JACK,
                ScoreFlag.OFF_JACK));
        textView = rootView.findViewById(getPromptResId(order, ScoreCategory.JOKER));
        textView.setText(formatScore(seatIndex,
                ScoreFlag.HIGH_JOKER,
                ScoreFlag.LOW_JOKER));
        textView = rootView.findViewById(getPromptResId(order, ScoreCategory.OTHER));
        textView.setText(formatScore(seatIndex,
                ScoreFlag.THREE,
                ScoreFlag.FIVE,
                ScoreFlag.NINE,
                ScoreFlag.OFF_ACE,
                ScoreFlag.OFF_THREE,
                ScoreFlag.OFF_FIVE));
        // Must match the game-row switch in onCreateView, since only the visible row is filled.
        switch (options.gamePoint) {
            case GAME:
            case GAME_TIE_BIDDER:
                // Under either game mode the cell shows the received-point format with the flag's
                // value and the seat's trick points, or the no-point format with the trick points
                // alone.
                int gamePoints =
                        roundScore.allows(seatIndex, ScoreFlag.GAME) ?
                                ScoreFlag.GAME.getValue() : 0;

                final String gamePointMessage = (gamePoints > 0 ?
                        requireContext().getString(R.string.hand_over_received_point_game_format,
                                gamePoints,
                                trickPoint) :
                        requireContext().getString(R.string.hand_over_no_point_game_format,
                                trickPoint));
                textView = rootView.findViewById(getPromptResId(order, ScoreCategory.GAME));
                textView.setText(gamePointMessage);

                break;

            case TEN:
                // Under TEN only the ten-of-trump cell is written; under NONE neither cell is,
                // which matches both rows being hidden.
                final boolean hasTenOfTrump = roundScore.allows(seatIndex, ScoreFlag.TEN_OF_TRUMP);
                textView = rootView.findViewById(getPromptResId(order, ScoreCategory.TEN_OF_TRUMP));
                textView.setText(hasTenOfTrump ? "1" : "-");
                break;

            case NONE:
                break;
        }
        final boolean hasLastTrick =
                roundScore.allows(seatIndex, ScoreFlag.LAST_TRICK);
        // The last-trick cell is written in every case, even when onCreateView has hidden its row.
        textView = rootView.findViewById(getPromptResId(order, ScoreCategory.LAST_TRICK));
        textView.setText(hasLastTrick ? "1" : "-");
        // shooting the moon results
        String result;

        // First fill of the shooting-the-moon cell, from the all-tricks extra point flag; in the
        // two shoot-to-win modes the block below writes the same cell again, so its result is what
        // shows.
        final boolean extraPointForAllTricks = roundScore.allows(seatIndex, ScoreFlag.SHOOT_THE_MOON_EXTRA_POINT_ALL_TRICKS);
        result = extraPointForAllTricks ? "1" : "-";
        textView = rootView.findViewById(getPromptResId(order, ScoreCategory.SHOOTING_THE_MOON));
        textView.setText(result);

        final ExtraPointRule shootOption = options.shootTheMoonRule;
        if (shootOption == ExtraPointRule.SHOOT_TO_WIN_NO_DISCARDING ||
                shootOption == ExtraPointRule.SHOOT_TO_WIN_DISCARDNG) {
            // The flag is fetched for every seat but only used when the bidder test below is true.
            boolean shootToWin = roundScore.allows(seatIndex,
                    ScoreFlag.SHOOT_THE_MOON_SHOOT_TO_WIN);
            // Only the bidder's column shows success or failure; every other column shows "-". The
            // bidder is the seat whose ordinal equals declarerIndex for the current partnership
            // setting.
            final boolean bidder = (contract.declarerIndex(options.partnership) == seatIndex);
            // For the bidder, the cell reads success when the shoot-to-win flag is set for that
            // seat, and failure otherwise.
            if (bidder) {
                result = getResources().getString(shootToWin ? R.string.generic_success : R.string.generic_failure);
            } else {
                result = "-";
            }

            textView = rootView.findViewById(getPromptResId(order, ScoreCategory.SHOOTING_THE_MOON));
            textView.setText(result);
        }

        textView = rootView.findViewById(getPromptResId(order, ScoreCategory.SCORE));
        // The score cell shows the seat's handPoints entry, not the sum of the cells above.
        textView.setText(Integer.toString(score));
    }
}
