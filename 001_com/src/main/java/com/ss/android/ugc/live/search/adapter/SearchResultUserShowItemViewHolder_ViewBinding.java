/*
 * Implements a ButterKnife binding for a user result row. The constructor looks up the head view,
 * title, follower count, description and follow button in the row. It also reads the avatar size.
 * unbind clears the five view fields and detaches the holder.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.widget.FollowButton;

public class SearchResultUserShowItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultUserShowItemViewHolder target;

  public SearchResultUserShowItemViewHolder_ViewBinding(SearchResultUserShowItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all five views.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.f54, "field 'mHeadView'", LiveHeadView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.eya, "field 'title'", TextView.class);
    target.mFollowPepleNum = Utils.findRequiredViewAsType(source, R.id.ey3, "field 'mFollowPepleNum'", TextView.class);
    target.mUserDes = Utils.findRequiredViewAsType(source, R.id.h2i, "field 'mUserDes'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.exo, "field 'followButton'", FollowButton.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // A pixel size read once from a dimension resource. unbind leaves it set because it is a plain
    // int, not a view.
    target.avatarSize = res.getDimensionPixelSize(R.dimen.ble);
  }

  @Override
  public void unbind() {
    SearchResultUserShowItemViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.title = null;
    target.mFollowPepleNum = null;
    target.mUserDes = null;
    target.followButton = null;
  }
}
