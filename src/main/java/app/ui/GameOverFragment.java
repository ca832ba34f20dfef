/*
 * Shows the end-of-game prompt with a winner line, an optional score line and an optional card win
 * animation, all read from fragment arguments. Its two buttons either relaunch the play activity
 * or close it. It must be a child of a GameScreen whose activity is a PlayActivity. The navigating
 * flag limits navigation to once per created instance.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import analytics.Analytics;
import app.cards.GameScreen;
import cards.bridge.CardCollection;
import com.briteren.android.cards.PlayActivity;
import com.briteren.android.pitch.R;

import java.util.ArrayList;

public class GameOverFragment extends Fragment {
    public static final int DEFAULT_ACTION = 0;
    public boolean navigating = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        navigating = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_over_prompt, container, false);
        view.findViewById(R.id.game_over_play_again).setOnClickListener(new GameOverClickListener(this, 0));
        view.findViewById(R.id.game_over_main_menu).setOnClickListener(new GameOverClickListener(this, 1));

        // Arguments must be present. With the continue-only flag, play again is hidden but keeps
        // its space, and main menu is relabelled Continue while still passing false.
        if (getArguments().getBoolean("ARG_SHOW_CONTINUE_BUTTON_ONLY")) {
            view.findViewById(R.id.game_over_play_again).setVisibility(View.INVISIBLE);
            ((Button)view.findViewById(R.id.game_over_main_menu)).setText(R.string.generic_continue);
        }

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Bundle arguments = getArguments();
        View view = getView();

        // The text is filled in onStart, so it is reapplied each time the fragment starts.
        String gameOverWinnerLine = arguments.getString("ARG_GAME_OVER_WINNER_LINE");
        ((TextView)view.findViewById(R.id.game_over_line1)).setText(gameOverWinnerLine);

        String scores = arguments.getString("ARG_GAME_OVER_SCORE_LINE");
        TextView scoreView = (TextView)view.findViewById(R.id.game_over_scores);
        // A missing score line hides the view but keeps its layout space.
        if (scores == null) {
            scoreView.setVisibility(View.INVISIBLE);
        }
        else {
            scoreView.setVisibility(View.VISIBLE);
            scoreView.setText(scores);
        }

        boolean hasAnimation = arguments.getBoolean("ARG_SHOW_ANIMATION");
        if (hasAnimation) {
            int duration = arguments.getInt("ARG_DURATION");

            // CardCollection parses the ARG_CARDS string into the animated cards. ARG_DURATION
            // reads as 0 when absent.
            CardCollection cards = new CardCollection(arguments.getString("ARG_CARDS"));
            ArrayList cardList = cards.toList();

            WinAnimationFragment winAnimationFragment = new WinAnimationFragment();

            androidx.fragment.app.FragmentManager mgr = getChildFragmentManager();
            mgr.beginTransaction().replace(R.id.win_animation_container, winAnimationFragment, "WinAnimationFragment").commitAllowingStateLoss();

            // animateCards is posted to the view's message queue rather than called directly, so
            // it runs after the replace above has been scheduled.
            view.post(() -> winAnimationFragment.animateCards(cardList, duration));
        }
    }

    public final void navigateAfterGameOver(boolean playAgain) {
        // Without an activity or parent fragment nothing happens, not even the removal.
        if (getActivity() != null && getParentFragment() != null) {
            androidx.fragment.app.FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
            // The fragment is removed on every call, but only the first call navigates, so a
            // double tap does not relaunch or finish twice.
            if (!navigating) {
                navigating = true;
                Fragment gameScreen = (GameScreen)getParentFragment();
                if (playAgain) {
                    Analytics.getInstance().logEvent("menu_game_over_play_again");
                    PlayActivity activity = (PlayActivity)gameScreen.getActivity();
                    // restoreState is cleared before the activity class is started again with
                    // NEW_TASK and CLEAR_TOP, and then this instance finishes.
                    activity.tableFragment.restoreState = false;
                    Intent intent = new Intent(activity, activity.getClass());
                    intent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Analytics.getInstance().logEvent("menu_game_over_main_menu");
                    gameScreen.getActivity().finish();
                }
            }
        }
    }
}
