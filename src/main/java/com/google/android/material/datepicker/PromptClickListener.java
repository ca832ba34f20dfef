package com.google.android.material.datepicker;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.briteren.review.BasePlayReviewFragment;
import app.cards.GameScreen;

/**
 * Click listener; kind 4 closes the claim result and goes on with the game, kinds 5, 6 and 8 close
 * the last-trick, partnership-scores and play log fragments, kind 12 steps a play review forward.
 */
public final class PromptClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public PromptClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 4: {
        // the claim result's Continue: the prompt goes and the game goes on from its step, which
        // after an accepted claim is the hand-over
        Fragment fragment = (Fragment) target;
        GameScreen screen = (GameScreen) fragment.getParentFragment();
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        screen.resumeGame();
        break;
      }
      case 5:
      case 6:
      case 8: {
        Fragment fragment = (Fragment) target;
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        break;
      }
      case 12:
        ((BasePlayReviewFragment) target).goForward();
        break;
      default:
        throw new IllegalStateException("kind " + kind);
    }
  }
}
