/*
 * Butter Knife binding that fills VideoWithFollowCardViewHolder's view fields from the item layout
 * and wires the avatar and the user name to onProfileClick; unbind reverses all of it. The two
 * clickable views are kept in fields so that unbind can remove their listeners.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.widget.FollowButton;

public class VideoWithFollowCardViewHolder_ViewBinding implements Unbinder {
  private VideoWithFollowCardViewHolder target;
  private View viewHeadView;
  private View viewUserName;

  public VideoWithFollowCardViewHolder_ViewBinding(final VideoWithFollowCardViewHolder target, View source) {
    this.target = target;
    // The required lookups throw when the layout lacks the id or the view has another type, so the
    // layout and the holder fields must change together.
    target.mVideoCoverView = Utils.findRequiredViewAsType(source, R.id.h4t, "field 'mVideoCoverView'", HSImageView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.exo, "field 'followButton'", FollowButton.class);
    View view = Utils.findRequiredView(source, R.id.h29, "field 'headView' and method 'onProfileClick'");
    target.headView = Utils.castView(view, R.id.h29, "field 'headView'", VHeadView.class);
    this.viewHeadView = view;
    // DebouncingOnClickListener drops rapid repeated taps; the avatar and the name lead to the
    // same profile action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.h34, "field 'userName' and method 'onProfileClick'");
    target.userName = Utils.castView(view, R.id.h34, "field 'userName'", TextView.class);
    this.viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProfileClick();
      }
    });
    target.mDislikeIv = Utils.findRequiredViewAsType(source, R.id.eot, "field 'mDislikeIv'", ImageView.class);
    target.animationViewRing = Utils.findRequiredViewAsType(source, R.id.e46, "field 'animationViewRing'", LottieAnimationView.class);
    target.animationViewTag = Utils.findRequiredViewAsType(source, R.id.e47, "field 'animationViewTag'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    VideoWithFollowCardViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      // Nulls every bound field so the holder no longer references the layout's views.
      target.mVideoCoverView = null;
      target.followButton = null;
      target.headView = null;
      target.userName = null;
      target.mDislikeIv = null;
      target.animationViewRing = null;
      target.animationViewTag = null;
      // Listeners are removed so the views no longer call into the holder after unbinding.
      this.viewHeadView.setOnClickListener(null);
      this.viewHeadView = null;
      this.viewUserName.setOnClickListener(null);
      this.viewUserName = null;
    }
  }
}
