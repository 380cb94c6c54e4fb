/*
 * Connects the three button ids in the dialog layout to goAppStore, goFeedback and closeBegPraise
 * through debouncing click listeners, and keeps each view so unbind can remove its listener.
 * unbind clears the target and all three views and throws if it is called a second time.
 */
package com.ss.android.ugc.live.wallet.praise;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class BegPraiseDialog_ViewBinding implements Unbinder {
  private BegPraiseDialog target;

  private View appStoreView;

  private View feedbackView;

  private View closeView;

  public BegPraiseDialog_ViewBinding(BegPraiseDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the text names the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.e8f, "method 'goAppStore'");
    appStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAppStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.e8e, "method 'goFeedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.e8d, "method 'closeBegPraise'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeBegPraise();
      }
    });
  }

  @Override
  public void unbind() {
    BegPraiseDialog target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    appStoreView.setOnClickListener(null);
    appStoreView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
