/*
 * ButterKnife Unbinder for UserFollowViewHolder. The constructor looks up five required views in
 * the source view and stores them on the holder, and also reads one pixel size from resources.
 * unbind clears those view fields and may run only once.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.widget.FollowButton;

public class UserFollowViewHolder_ViewBinding implements Unbinder {
  private UserFollowViewHolder target;

  public UserFollowViewHolder_ViewBinding(UserFollowViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears in that error message.
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.f54, "field 'headerImg'",
        LiveHeadView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.eya, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.h2i, "field 'desc'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.exo, "field 'followButton'",
        FollowButton.class);
    target.userSocialRelationTv = Utils.findRequiredViewAsType(source, R.id.bkd, "field 'userSocialRelationTv'",
        MentionTextView.class);
    Context context = source.getContext();
    // Read once at bind time and converted to whole pixels for the current screen density.
    target.size = context.getResources().getDimensionPixelSize(R.dimen.bgd);

  }

  @Override
  public void unbind() {
    UserFollowViewHolder target = this.target;
    // A second unbind throws, because the target reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared. The int size field stays as it was.
    target.headerImg = null;
    target.title = null;
    target.desc = null;
    target.followButton = null;
    target.userSocialRelationTv = null;

  }
}
