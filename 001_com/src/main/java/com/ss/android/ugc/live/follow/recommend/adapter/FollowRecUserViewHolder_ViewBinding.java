/*
 * ButterKnife binding for FollowRecUserViewHolder. The constructor finds five required views by id
 * in the row and assigns them to the holder's fields, and unbind sets them all back to null. Each
 * lookup uses Utils.findRequiredViewAsType, which fails when the id is missing or the view has
 * another type, and names the field in its message. unbind clears target first, so a second call
 * throws IllegalStateException.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.widget.FollowButton;

public class FollowRecUserViewHolder_ViewBinding implements Unbinder {
  private FollowRecUserViewHolder target;

  public FollowRecUserViewHolder_ViewBinding(FollowRecUserViewHolder target, View source) {
    this.target = target;

    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.aby, "field 'mAvatarView'", LiveHeadView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.fvc, "field 'mNickName'", TextView.class);
    target.mSignatureOrNick = Utils.findRequiredViewAsType(source, R.id.h3f, "field 'mSignatureOrNick'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.exo, "field 'followButton'", FollowButton.class);
    target.mPlatFormIcom = Utils.findRequiredViewAsType(source, R.id.fcx, "field 'mPlatFormIcom'", ImageView.class);
  }

  @Override
  public void unbind() {
    FollowRecUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mNickName = null;
    target.mSignatureOrNick = null;
    target.followButton = null;
    target.mPlatFormIcom = null;
  }
}
