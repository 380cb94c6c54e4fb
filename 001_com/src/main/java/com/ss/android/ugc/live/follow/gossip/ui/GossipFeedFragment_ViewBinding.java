/*
 * Binds the fragment's views with ButterKnife. The constructor finds four views under source by id
 * and stores them in the fragment's refresh-layout and list fields, and unbind clears them again.
 * findRequiredViewAsType throws when a view is missing or has a different type, naming the field
 * in the message.
 */
package com.ss.android.ugc.live.follow.gossip.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;

public class GossipFeedFragment_ViewBinding implements Unbinder {
    private GossipFeedFragment target;

    public GossipFeedFragment_ViewBinding(GossipFeedFragment target, View source) {
        this.target = target;

        target.gossipRefreshLayout = Utils.findRequiredViewAsType(source, R.id.gjy, "field 'gossipRefreshLayout'", BannerSwipeRefreshLayout.class);
        target.recommendRefreshLayout = Utils.findRequiredViewAsType(source, R.id.g62, "field 'recommendRefreshLayout'", BannerSwipeRefreshLayout.class);
        target.gossipList = Utils.findRequiredViewAsType(source, R.id.ev_, "field 'gossipList'", RecyclerView.class);
        target.recommendList = Utils.findRequiredViewAsType(source, R.id.ey8, "field 'recommendList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GossipFeedFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree.
        target.gossipRefreshLayout = null;
        target.recommendRefreshLayout = null;
        target.gossipList = null;
        target.recommendList = null;
    }
}
