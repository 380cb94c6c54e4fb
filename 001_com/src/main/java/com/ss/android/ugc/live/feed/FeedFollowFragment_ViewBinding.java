/*
 * Extends the base tab binding, so the superclass binds its own fields first; this class then
 * looks up seven required views for the follow fragment. All but surfaceContainer are cast to
 * their field types. unbind nulls these seven fields, then hands off to the superclass so its
 * fields are cleared too. A second unbind throws before any field is touched.
 */
package com.ss.android.ugc.live.feed;

import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;

import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.feed.adapter.BaseTabFeedFragment_ViewBinding;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;
import com.ss.android.ugc.live.vcdgrant.ui.VcdGrantFollowTabView;

public class FeedFollowFragment_ViewBinding extends BaseTabFeedFragment_ViewBinding {
  private FeedFollowFragment target;

  public FeedFollowFragment_ViewBinding(FeedFollowFragment target, View source) {
    // The superclass constructor runs first, so the base fields are bound before this class's
    // fields.
    super(target, source);

    this.target = target;

    target.recommendRefreshLayout = Utils.findRequiredViewAsType(source, R.id.g62, "field 'recommendRefreshLayout'", BannerSwipeRefreshLayout.class);
    target.recommendList = Utils.findRequiredViewAsType(source, R.id.ey8, "field 'recommendList'", RecyclerView.class);
    // surfaceContainer is a plain View, so it is looked up without a type cast.
    target.surfaceContainer = Utils.findRequiredView(source, R.id.gjl, "field 'surfaceContainer'");
    target.textureView = Utils.findRequiredViewAsType(source, R.id.ap7, "field 'textureView'", TextureView.class);
    target.logoutRecommendRefreshLayout = Utils.findRequiredViewAsType(source, R.id.foh, "field 'logoutRecommendRefreshLayout'", BannerSwipeRefreshLayout.class);
    target.logoutRecommendList = Utils.findRequiredViewAsType(source, R.id.fog, "field 'logoutRecommendList'", RecyclerView.class);
    target.vcdGrantFollowTabView = Utils.findRequiredViewAsType(source, R.id.adm, "field 'vcdGrantFollowTabView'", VcdGrantFollowTabView.class);
  }

  @Override
  public void unbind() {
    FeedFollowFragment target = this.target;
    // The check runs before the superclass unbind, so a repeated call fails here and leaves the
    // base fields as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendRefreshLayout = null;
    target.recommendList = null;
    target.surfaceContainer = null;
    target.textureView = null;
    target.logoutRecommendRefreshLayout = null;
    target.logoutRecommendList = null;
    target.vcdGrantFollowTabView = null;

    // Called last, so the base fields are released after the follow fragment's own fields.
    super.unbind();
  }
}
