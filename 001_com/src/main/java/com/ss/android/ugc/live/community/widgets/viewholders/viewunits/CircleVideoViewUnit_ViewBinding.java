/*
 * Looks up the view unit's views by id under the given root and assigns them to its fields. The
 * mute and play views are wired to clickMute and play through debouncing click listeners. unbind
 * clears those fields and listeners; because the target is nulled on the first call, a second
 * unbind throws IllegalStateException.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.viewunits;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class CircleVideoViewUnit_ViewBinding implements Unbinder {
  private CircleVideoViewUnit target;

  private View muteClickView;

  private View playClickView;

  public CircleVideoViewUnit_ViewBinding(final CircleVideoViewUnit target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.h5t, "field 'videoView'", TextureView.class);
    target.coverView = Utils.findRequiredViewAsType(source, R.id.h4t, "field 'coverView'", HSImageView.class);
    // The mute view is both a field and a click target, so it is found untyped, cast for the
    // field, and kept so its listener can be cleared on unbind.
    view = Utils.findRequiredView(source, R.id.h5g, "field 'muteView' and method 'clickMute'");
    target.muteView = Utils.castView(view, R.id.h5g, "field 'muteView'", ImageView.class);
    muteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMute();
      }
    });
    // The play view needs no cast because its field is a plain View.
    view = Utils.findRequiredView(source, R.id.h5j, "field 'playView' and method 'play'");
    target.playView = view;
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.loadingView = Utils.findRequiredView(source, R.id.h5d, "field 'loadingView'");
  }

  @Override
  public void unbind() {
    // The target is cleared first, so any later unbind fails the null check instead of clearing
    // fields twice.
    CircleVideoViewUnit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.coverView = null;
    target.muteView = null;
    target.playView = null;
    target.loadingView = null;

    muteClickView.setOnClickListener(null);
    muteClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
  }
}
