/*
 * Looks up FollowViewHolder's avatar, title, description and follow button by id, reads the avatar
 * size in pixels, and stores them in the holder's fields; unbind clears the view fields again.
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

public class FollowViewHolder_ViewBinding implements Unbinder {
  private FollowViewHolder target;

  @Override
  public void unbind() {
    FollowViewHolder target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImg = null;
    target.title = null;
    target.descTv = null;
    target.followButton = null;
  }

  public FollowViewHolder_ViewBinding(FollowViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or of another
    // type, so construction does not leave these fields null.
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.f54, "field 'headerImg'", LiveHeadView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.eya, "field 'title'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.h2i, "field 'descTv'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.exo, "field 'followButton'", FollowButton.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.size = res.getDimensionPixelSize(R.dimen.bgd);
  }
}
