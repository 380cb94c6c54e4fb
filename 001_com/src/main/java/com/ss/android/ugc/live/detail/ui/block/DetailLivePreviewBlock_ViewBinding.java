/*
 * Binds the preview block's six view fields: the constructor looks up each required view by id in
 * the source view, typed to the field's class, and assigns it to the block. unbind clears the
 * fields and the block reference.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class DetailLivePreviewBlock_ViewBinding implements Unbinder {
  private DetailLivePreviewBlock block;

  /**
   * Each lookup fails if its view is missing or has the wrong type, and the text passed along
   * names the field in that error.
   */
  public DetailLivePreviewBlock_ViewBinding(DetailLivePreviewBlock block, View source) {
    this.block = block;
    block.textureView = Utils.findRequiredViewAsType(source, R.id.gmp, "field 'textureView'", TextureView.class);
    block.surfacceContainer = Utils.findRequiredViewAsType(source, R.id.bd0, "field 'surfacceContainer'", FrameLayout.class);
    block.closeBtn = Utils.findRequiredViewAsType(source, R.id.egw, "field 'closeBtn'", ImageView.class);
    block.distanceTextView = Utils.findRequiredViewAsType(source, R.id.ayw, "field 'distanceTextView'", TextView.class);
    block.liveEndImageView = Utils.findRequiredViewAsType(source, R.id.ayz, "field 'liveEndImageView'", HSImageView.class);
    block.liveEndTips = Utils.findRequiredViewAsType(source, R.id.ayy, "field 'liveEndTips'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailLivePreviewBlock block = this.block;
    if (block == null) {
      // A second unbind call reaches this check, because the first call has already cleared the
      // block reference.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.block = null;

    block.textureView = null;
    block.surfacceContainer = null;
    block.closeBtn = null;
    block.distanceTextView = null;
    block.liveEndImageView = null;
    block.liveEndTips = null;
  }
}
