/*
 * Binds MainFragment's shot button, top layout and top root to views under a source view, and
 * installs the click handlers on the shot button. unbind reverses this by clearing those fields
 * and listeners.
 */
package com.ss.android.ugc.live.main.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment fragment;

  private View shotButtonView;

  public void unbind() {
    MainFragment target = this.fragment;
    // The fragment field is nulled on the first unbind, so a second call fails here instead of
    // touching cleared fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.fragment = null;
      target.mBtnShot = null;
      target.mTopLayout = null;
      target.mTopRoot = null;
      this.shotButtonView.setOnClickListener(null);
      this.shotButtonView.setOnLongClickListener(null);
      this.shotButtonView = null;
    }
  }

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.fragment = target;
    // Required lookups throw when the view is missing or has the wrong type. mTopRoot, by
    // contrast, uses plain findViewById and may end up null.
    View shotView = Utils.findRequiredView(source, R.id.fdk, "field 'mBtnShot', method 'onGuestShotClick', and method 'onLoginShotClick'");
    target.mBtnShot = Utils.<ImageView>castView(shotView, R.id.fdk, "field 'mBtnShot'", ImageView.class);
    this.shotButtonView = shotView;
    // Debounced, so rapid repeated taps do not call onGuestShotClick several times in a row.
    shotView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onGuestShotClick(view);
      }
    });
    shotView.setOnLongClickListener(new View.OnLongClickListener() {
      public boolean onLongClick(View view) {
        // The boolean from onLoginShotClick decides whether the long press is consumed.
        return target.onLoginShotClick(view);
      }
    });
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.gq1, "field 'mTopLayout'", ViewGroup.class);
    target.mTopRoot = source.findViewById(R.id.bej);
  }
}
