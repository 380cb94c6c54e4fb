/*
 * Binds the header block's views and click handlers by resource id, and releases them again. The
 * constructor fills the block's view fields and wires four tap targets to handleFollower,
 * handleFollowing, handleAvatar and handleMealTickets. It also resolves the avatar size. unbind
 * may run only once and clears both the fields and the listeners.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.core.widget.MultiScrollNumberView;

public class MyProfileHeadBlock_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds null and throws.
   */
  private MyProfileHeadBlock target;

  /**
   * Tap targets kept so that unbind can remove their listeners.
   */
  private View followingView;

  private View followerView;

  private View avatarView;

  private View mealTicketsView;

  public MyProfileHeadBlock_ViewBinding(final MyProfileHeadBlock target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or has another type, naming the field in
    // the message.
    target.mUserHeadView = Utils.findRequiredViewAsType(source, R.id.h29, "field 'mUserHeadView'", LiveHeadView.class);
    target.mUserNickName = Utils.findRequiredViewAsType(source, R.id.h34, "field 'mUserNickName'", TextView.class);
    target.mFollowingCount = Utils.findRequiredViewAsType(source, R.id.eyl, "field 'mFollowingCount'", TextView.class);
    target.mFollowerCount = Utils.findRequiredViewAsType(source, R.id.eyi, "field 'mFollowerCount'", TextView.class);
    target.mMealTicket = Utils.findRequiredViewAsType(source, R.id.fpm, "field 'mMealTicket'", TextView.class);
    target.mFireAddNumView = Utils.findRequiredViewAsType(source, R.id.ew0, "field 'mFireAddNumView'", TextView.class);
    target.mScrollNumber = Utils.findRequiredViewAsType(source, R.id.gb0, "field 'mScrollNumber'", MultiScrollNumberView.class);
    target.mFollowerAddView = Utils.findRequiredViewAsType(source, R.id.eyh, "field 'mFollowerAddView'", TextView.class);
    target.flVigoFlash = Utils.findRequiredViewAsType(source, R.id.ewv, "field 'flVigoFlash'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.eyj, "method 'handleFollower'");
    followerView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap starts one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleFollower();
      }
    });
    view = Utils.findRequiredView(source, R.id.eym, "method 'handleFollowing'");
    followingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleFollowing();
      }
    });
    view = Utils.findRequiredView(source, R.id.bk1, "method 'handleAvatar'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.fpn, "method 'handleMealTickets'");
    mealTicketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleMealTickets();
      }
    });

    Context context = source.getContext();

    // Pixel size of a dimension resource, used as both the avatar width and height.
    target.size = context.getResources().getDimensionPixelSize(R.dimen.bfq);
  }

  @Override
  public void unbind() {
    MyProfileHeadBlock target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHeadView = null;
    target.mUserNickName = null;
    target.mFollowingCount = null;
    target.mFollowerCount = null;
    target.mMealTicket = null;
    target.mFireAddNumView = null;
    target.mScrollNumber = null;
    target.mFollowerAddView = null;
    target.flVigoFlash = null;

    // Listeners are removed so that these views no longer hold a reference to the block.
    followerView.setOnClickListener(null);
    followerView = null;
    followingView.setOnClickListener(null);
    followingView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    mealTicketsView.setOnClickListener(null);
    mealTicketsView = null;
  }
}
