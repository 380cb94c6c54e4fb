/*
 * Wires the tab feed fragment's swipe-refresh view on top of the base feed fragment's bindings,
 * and releases that view on unbind.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.feed.BaseFeedFragment_ViewBinding;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;

public class BaseTabFeedFragment_ViewBinding extends BaseFeedFragment_ViewBinding {
    private BaseTabFeedFragment target;

    public BaseTabFeedFragment_ViewBinding(BaseTabFeedFragment target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the view with this id is missing or is not a
        // BannerSwipeRefreshLayout.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.gjx, "field 'swipeRefresh'", BannerSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BaseTabFeedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind throw; super.unbind runs
        // last, so the base bindings are released after this field.
        this.target = null;

        target.swipeRefresh = null;

        super.unbind();
    }
}
