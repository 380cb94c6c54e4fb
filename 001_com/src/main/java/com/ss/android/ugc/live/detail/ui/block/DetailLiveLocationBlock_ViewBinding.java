/*
 * Connects DetailLiveLocationBlock to its layout by finding the name text and the icon image by
 * id, failing if either is missing or mistyped. unbind nulls both and throws if called again.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class DetailLiveLocationBlock_ViewBinding implements Unbinder {
  private DetailLiveLocationBlock target;

  public DetailLiveLocationBlock_ViewBinding(DetailLiveLocationBlock target, View source) {
    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.ful, "field 'mNameView'", TextView.class);
    // The icon id comes from a different R class than the name view's id.
    target.mIconIv = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.icon, "field 'mIconIv'",
        ImageView.class);
  }

  @Override
  public void unbind() {
    DetailLiveLocationBlock target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mIconIv = null;
  }
}
