/*
 * Builds the feed screen's view tree in code and returns its root, implementing PreloadCache's
 * ViewCreator. The root FrameLayout holds two children that fill it. The first is a
 * BannerSwipeRefreshLayout wrapping a FixFlingRecyclerView inflated from a layout resource. The
 * second is an initially invisible full-screen FrameLayout holding a FixedTextureView under a
 * LiveCoverInfoView. Each view gets a resource id so it can be looked up with findViewById.
 */
package com.ss.android.ugc.live.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.feed.ui.LiveCoverInfoView;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;
import com.ss.android.ugc.live.widget.FixFlingRecyclerView;

public class FeedViewCreator implements PreloadCache.ViewCreator {
    @Override
    public View create(Context context) {
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        {
            BannerSwipeRefreshLayout bannerSwipeRefreshLayout = new BannerSwipeRefreshLayout(context);
            bannerSwipeRefreshLayout.setId(R.id.gjx);
            bannerSwipeRefreshLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(bannerSwipeRefreshLayout);

            // Inflated with the refresh layout as parent but not attached, so its layout params
            // come from that parent, and then added explicitly. The cast throws ClassCastException
            // if the layout's root is not a FixFlingRecyclerView.
            FixFlingRecyclerView mRecyclerView =
                    (FixFlingRecyclerView) InflaterProvider.obtainInflater(context)
                            .inflate(R.layout.hn1, bannerSwipeRefreshLayout, false);
            bannerSwipeRefreshLayout.addView(mRecyclerView);
        }
        {
            // Added after the refresh layout, so once made visible it draws over the list.
            FrameLayout fullScreenLayout = new FrameLayout(context);
            fullScreenLayout.setId(R.id.gjl);
            fullScreenLayout.setVisibility(View.INVISIBLE);
            fullScreenLayout.setBackgroundColor(context.getResources().getColor(R.color.awy));
            fullScreenLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(fullScreenLayout);
            {
                FixedTextureView fullScreenView = new FixedTextureView(context);
                fullScreenView.setId(R.id.gjj);
                fullScreenView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                fullScreenLayout.addView(fullScreenView);

                // Added after the texture view, so it is drawn on top of it.
                LiveCoverInfoView liveCoverInfoView = new LiveCoverInfoView(context);
                liveCoverInfoView.setId(R.id.ayu);
                liveCoverInfoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                fullScreenLayout.addView(liveCoverInfoView);
            }
        }
        return root;
    }
}
