/*
 * Feed adapter that reuses FeedAdapter3 and changes only the layout chosen for view type 3. Every
 * other type falls through to the parent's mapping. A nested item decoration gives each cell a
 * small left and top gap inside a staggered grid, with a thinner top gap for full-span items.
 */
package com.ss.android.ugc.live.hashtag.union.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter3;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Provider;

public class MusicUnionAdapter extends FeedAdapter3 {
    @Override
    protected int getDefaultViewType(int type) {
        // Only type 3 is overridden; any other value, including unknown ones, goes to
        // FeedAdapter3's mapping.
        switch (type) {
            case 3:
                return R.layout.h76;
        }
        return super.getDefaultViewType(type);
    }

    public MusicUnionAdapter(Map<Integer, Provider<ViewHolderFactory>> multiTypeFactories, Lazy<IPreloadService> preloadService, FeedDataManager dataManager) {
        super(multiTypeFactories, preloadService, dataManager);
    }


    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Visible cells get a 2dp top gap; invisible or gone cells get none, so they add no
            // space above.
            int extraOffset = view.getVisibility() == View.VISIBLE ? ResourceUtils.dp2Px(2.0F) : 0;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Full-span items in a staggered grid override the top gap to 1dp whatever their
            // visibility, so a hidden full-span item still gets 1dp.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                if (((StaggeredGridLayoutManager.LayoutParams) params).isFullSpan()) {
                    extraOffset = ResourceUtils.dp2Px(1.0F);
                }
            }

            // Left is always 2dp and right and bottom stay 0, so horizontal spacing comes only
            // from each cell's left edge.
            outRect.set(ResourceUtils.dp2Px(2.0F), extraOffset, 0, 0);
        }
    }
}
