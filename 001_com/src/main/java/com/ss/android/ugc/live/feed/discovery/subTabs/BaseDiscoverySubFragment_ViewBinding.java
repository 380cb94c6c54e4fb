/*
 * Binds and clears the swipe refresh layout of BaseDiscoverySubFragment, on top of the base feed
 * fragment bindings. A required view that is missing or has the wrong type fails during
 * construction.
 */
package com.ss.android.ugc.live.feed.discovery.subTabs;

import android.view.View;

import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.feed.BaseFeedFragment_ViewBinding;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;

public class BaseDiscoverySubFragment_ViewBinding extends BaseFeedFragment_ViewBinding {
  private BaseDiscoverySubFragment target;

  public BaseDiscoverySubFragment_ViewBinding(BaseDiscoverySubFragment target, View source) {
    super(target, source);

    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.gjx, "field 'swipeRefresh'", BannerSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseDiscoverySubFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;

    super.unbind();
  }
}
