/*
 * Implements a ButterKnife binding for a video result row. The constructor finds the cover,
 * avatar, title, like count and author name views, and unbind clears them.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class SearchResultVideoViewHolder_ViewBinding implements Unbinder {
  private SearchResultVideoViewHolder target;

  public SearchResultVideoViewHolder_ViewBinding(SearchResultVideoViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws if its id is absent or the view is of another type, so the layout must
    // hold all five.
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.h4t, "field 'videoCover'", ImageView.class);
    target.userAvater = Utils.findRequiredViewAsType(source, R.id.h29, "field 'userAvater'", HSImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.h5v, "field 'videoTitle'", TextView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.fhe, "field 'likeNum'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.h34, "field 'userName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultVideoViewHolder target = this.target;
    // The first unbind sets target to null, so calling unbind again throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoCover = null;
    target.userAvater = null;
    target.videoTitle = null;
    target.likeNum = null;
    target.userName = null;
  }
}
