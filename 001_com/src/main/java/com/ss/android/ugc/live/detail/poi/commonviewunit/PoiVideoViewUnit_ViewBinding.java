/*
 * Connects PoiVideoViewUnit's fields to the views of its inflated layout. The mute view's taps go
 * to clickMute and the play view's taps go to play. unbind clears every field and both click
 * listeners, and it may run only once.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.core.widget.HSImageView;

public class PoiVideoViewUnit_ViewBinding implements Unbinder {
  private PoiVideoViewUnit target;

  /**
   * Only the two clickable views are kept, so that unbind can remove their listeners.
   */
  private View viewMute;

  private View viewPlay;

  public PoiVideoViewUnit_ViewBinding(final PoiVideoViewUnit target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.h5t, "field 'videoView'", FixedTextureView.class);
    target.coverView = Utils.findRequiredViewAsType(source, R.id.h4t, "field 'coverView'", HSImageView.class);
    view = Utils.findRequiredView(source, R.id.h5g, "field 'muteView' and method 'clickMute'");
    target.muteView = Utils.castView(view, R.id.h5g, "field 'muteView'", ImageView.class);
    viewMute = view;
    // The debouncing listener keeps repeated taps on the mute view from calling clickMute more
    // than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMute();
      }
    });
    view = Utils.findRequiredView(source, R.id.h5j, "field 'playView' and method 'play'");
    // The play view is stored as a plain View, so no cast is needed.
    target.playView = view;
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    // The loading and music views are bound without click listeners; the view unit sets the music
    // click listener itself when it binds a media.
    target.loadingView = Utils.findRequiredView(source, R.id.h5d, "field 'loadingView'");
    target.originMusicView = Utils.findRequiredViewAsType(source, R.id.bl7, "field 'originMusicView'", TextView.class);
  }

  @Override
  public void unbind() {
    PoiVideoViewUnit target = this.target;
    // target is set to null after the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.coverView = null;
    target.muteView = null;
    target.playView = null;
    target.loadingView = null;
    target.originMusicView = null;

    viewMute.setOnClickListener(null);
    viewMute = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
  }
}
