/*
 * Binds the banner holder's cover field to a required image view found in the source view, and
 * unbind drops that reference; holder is nulled on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class CircleFeedBannerViewHolder_ViewBinding implements Unbinder {
  private CircleFeedBannerViewHolder holder;

  public CircleFeedBannerViewHolder_ViewBinding(CircleFeedBannerViewHolder target, View source) {
    super();
    this.holder = target;
    target.cover = Utils.findRequiredViewAsType(source, R.id.el2, "field 'cover'", HSImageView.class);
  }

  @Override
  public void unbind() {
    CircleFeedBannerViewHolder target = this.holder;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.holder = null;
    target.cover = null;
  }
}
