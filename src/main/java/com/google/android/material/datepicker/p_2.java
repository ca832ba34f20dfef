package com.google.android.material.datepicker;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.briteren.review.BasePlayReviewFragment;

/**
 * Click listener; kind 8 closes the play log fragment, kind 12 steps a play review forward.
 */
public final class p_2 implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public p_2(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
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
