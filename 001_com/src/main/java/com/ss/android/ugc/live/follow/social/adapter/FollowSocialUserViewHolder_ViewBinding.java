/*
 * ButterKnife binding for the user row. It finds the five bound views by id and type when the
 * holder is created and sets them to null on unbind.
 */
package com.ss.android.ugc.live.follow.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.widget.FollowButton;

public class FollowSocialUserViewHolder_ViewBinding implements Unbinder {
  private FollowSocialUserViewHolder target;

  public FollowSocialUserViewHolder_ViewBinding(FollowSocialUserViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view has a different
    // type. This means a layout change fails at creation rather than at bind.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.aby, "field 'mAvatarView'", LiveHeadView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.fvc, "field 'mNickName'", TextView.class);
    target.mSignatureOrNick = Utils.findRequiredViewAsType(source, R.id.h3f, "field 'mSignatureOrNick'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.exo, "field 'followButton'", FollowButton.class);
    target.mPlatFormIcom = Utils.findRequiredViewAsType(source, R.id.fcx, "field 'mPlatFormIcom'", ImageView.class);
  }

  @Override
  public void unbind() {
    FollowSocialUserViewHolder target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null after target is cleared, so later use of them by the holder fails
    // fast.
    target.mAvatarView = null;
    target.mNickName = null;
    target.mSignatureOrNick = null;
    target.followButton = null;
    target.mPlatFormIcom = null;
  }
}
