/*
 * Connects a DetailPlayerPureWidget to the views inside its root: the constructor looks up the
 * cover, texture view, loading view, player container, pause icon and top view by id and writes
 * them into the widget, and unbind clears them again. findRequiredView throws when an id is
 * missing, so every one of these views must exist in the layout.
 */
package com.ss.android.ugc.live.detail.player.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.core.widget.HSImageView;

public final class DetailPlayerPureWidget_ViewBinding implements Unbinder {
  private DetailPlayerPureWidget target;

  private View pauseIconView;

  public DetailPlayerPureWidget_ViewBinding(final DetailPlayerPureWidget target, View source) {
    this.target = target;

    View view;
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.h4t, "field 'videoCover'", HSImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.h5x, "field 'videoView'", FixedTextureView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.fnc, "field 'loadingView'");
    target.playerContainer = Utils.findRequiredView(source, R.id.g0f, "field 'playerContainer'");
    // The pause icon is also kept in pauseIconView so unbind can detach its listener after target
    // is cleared; the debouncing listener drops rapid repeat taps before calling onPlayIconClick.
    view = Utils.findRequiredView(source, R.id.fyy, "field 'pauseIcon' and method 'onPlayIconClick'");
    target.pauseIcon = view;
    pauseIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayIconClick();
      }
    });
    target.topView = Utils.findRequiredView(source, R.id.b5f, "field 'topView'");
  }

  @Override
  public void unbind() {
    DetailPlayerPureWidget target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing an already
    // detached widget.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoCover = null;
    target.videoView = null;
    target.loadingView = null;
    target.playerContainer = null;
    target.pauseIcon = null;
    target.topView = null;

    pauseIconView.setOnClickListener(null);
    pauseIconView = null;
  }
}
