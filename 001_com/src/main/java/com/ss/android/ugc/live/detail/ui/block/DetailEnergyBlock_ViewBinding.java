/*
 * Connects DetailEnergyBlock to its layout by finding the marquee and the notice image by id,
 * failing if either is missing or mistyped. unbind nulls both and can run only once.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.MarqueeView;

public class DetailEnergyBlock_ViewBinding implements Unbinder {
  private DetailEnergyBlock target;

  public DetailEnergyBlock_ViewBinding(DetailEnergyBlock target, View source) {
    this.target = target;

    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.g0s, "field 'marqueeView'", MarqueeView.class);
    target.noticeLeftView = Utils.findRequiredViewAsType(source, R.id.fvw, "field 'noticeLeftView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailEnergyBlock target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueeView = null;
    target.noticeLeftView = null;
  }
}
