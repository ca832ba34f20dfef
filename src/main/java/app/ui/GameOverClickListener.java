/*
 * Forwards a game-over button click to GameOverFragment.navigateAfterGameOver. Action 0, used for
 * play again, passes true, and any other code, used for main menu, passes false.
 */
package app.ui;

import android.view.View;

public final class GameOverClickListener implements View.OnClickListener {
    public final int action;
    public final GameOverFragment fragment;
    
    public GameOverClickListener(GameOverFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
        case 0: {
            fragment.navigateAfterGameOver(true);
            break;
        }
        default: {
            fragment.navigateAfterGameOver(false);
            break;
        }
        }
    }
}
