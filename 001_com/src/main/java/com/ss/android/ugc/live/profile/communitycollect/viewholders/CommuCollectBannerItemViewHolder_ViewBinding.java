/*
 * Assigns the banner row's cover image view from a source view and clears it on unbind; a second
 * unbind throws.
 */
package com.ss.android.ugc.live.profile.communitycollect.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class CommuCollectBannerItemViewHolder_ViewBinding implements Unbinder {
  private CommuCollectBannerItemViewHolder target;

  public CommuCollectBannerItemViewHolder_ViewBinding(CommuCollectBannerItemViewHolder target,
      View source) {
    this.target = target;

    // Fails with the field description if the view is missing or is not an HSImageView.
    target.cover = Utils.findRequiredViewAsType(source, R.id.el2, "field 'cover'", HSImageView.class);
  }

  @Override
  public void unbind() {
    CommuCollectBannerItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
  }
}
