/*
 * Fills MinorDetailBottomVideoDescBlock's layout and MentionTextView fields from the inflated
 * view, and reads the tail span's corner radius and text size in pixels. No click listeners are
 * set here; unbind clears the two view fields and throws if it is called a second time.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionTextView;

public class MinorDetailBottomVideoDescBlock_ViewBinding implements Unbinder {
  private MinorDetailBottomVideoDescBlock target;
  
  public MinorDetailBottomVideoDescBlock_ViewBinding(MinorDetailBottomVideoDescBlock target, View source) {
    this.target = target;
    // Both lookups throw when the id is missing or the view has another type, so every layout
    // chosen by getLayoutResForStyle must include both views.
    target.mVideoDescLayout = Utils.findRequiredViewAsType(source, R.id.h54, "field 'mVideoDescLayout'", LinearLayout.class);
    target.mVideoDescView = Utils.findRequiredViewAsType(source, R.id.h53, "field 'mVideoDescView'", MentionTextView.class);
    Resources resources = source.getContext().getResources();
    target.tailBgRadius = resources.getDimensionPixelSize(R.dimen.bu8);
    target.tailTextSize = resources.getDimensionPixelSize(R.dimen.bu9);
  }
  
  @Override
  public void unbind() {
    MinorDetailBottomVideoDescBlock minorDetailBottomVideoDescBlock = this.target;
    if (minorDetailBottomVideoDescBlock != null) {
      this.target = null;
      minorDetailBottomVideoDescBlock.mVideoDescLayout = null;
      minorDetailBottomVideoDescBlock.mVideoDescView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
