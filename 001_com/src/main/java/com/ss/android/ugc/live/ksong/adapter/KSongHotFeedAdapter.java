/*
 * Hot-list feed adapter that keeps FeedAdapter3's behaviour and changes only the default view type
 * it reports for a position.
 */
package com.ss.android.ugc.live.ksong.adapter;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter3;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Provider;

public class KSongHotFeedAdapter extends FeedAdapter3 {
    @Override
    protected int getDefaultViewType(int position) {
        // This layout id is also the view-type key. It matches @IntKey(R.layout.hqd) in
        // KSongHotFeedModule, which registers the factory that builds KSongHotFeedViewHolder.
        return R.layout.hqd;
    }

    public KSongHotFeedAdapter(
            Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories, Lazy<IPreloadService> iPreloadMediaService, FeedDataManager feedDataManager) {
        super(viewHolderFactories, iPreloadMediaService,feedDataManager);
    }
}
