/*
 * Dagger bindings for the like grid. Two view-holder factories go into an Integer-keyed map, and
 * the per-fragment LikeVideoAdapter is built from that map, a lazy preload service and the feed
 * data manager. Both factories come from createViewHolderFactory and differ only in its flag. The
 * flag picks the layout and decides whether an async-preloaded view is tried before synchronous
 * inflation.
 */
package com.ss.android.ugc.live.profile.like.di;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.adapter.FeedDataHolder;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.profile.like.adapter.LikeVideoAdapter;
import com.ss.android.ugc.live.profile.like.adapter.LikeVideoViewHolder;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import javax.inject.Provider;

@Module
public class LikeViewHolderModule {

    /**
     * Map entry built with obtainCacheView true, so its holders try the async inflater first.
     */
    @Provides
    @IntKey(2131690166)
    @IntoMap
    ViewHolderFactory provideFeedVideoOptFactory(DetailIntentFactory detailConfig,
                                               IPreloadService pService) {
        return createViewHolderFactory(true, detailConfig, pService);
    }

    /**
     * Map entry built with obtainCacheView false, so its holders always inflate synchronously
     * through LayoutInflaterHelper.
     */
    @Provides @IntKey(2131690165) @IntoMap ViewHolderFactory provideFeedVideoFactory(
        DetailIntentFactory detailConfig, IPreloadService pService) {
        return createViewHolderFactory(false, detailConfig, pService);
    }

    /**
     * One adapter per fragment scope; the map holds providers, so each view-holder factory is
     * built only when its provider's get() is called.
     */
    @PerFragment @Provides public LikeVideoAdapter provideFeedAdapter(
        Map<Integer, Provider<ViewHolderFactory>> factories, Lazy<IPreloadService> serviceLazy,
        FeedDataManager feedDataManager) {
        return new LikeVideoAdapter(factories, serviceLazy, feedDataManager);
    }
    /**
     *
     * @param obtainCacheView 是否要获取后台线程异步inflate的布局
     * @param detailConfig 详情页需要的参数
     * @param pService 预加载服务
     */
    private ViewHolderFactory createViewHolderFactory(final boolean obtainCacheView,
                                                      final DetailIntentFactory detailConfig,
                                                      final IPreloadService pService) {
        return (parent, extras) -> {
            final int resId = obtainCacheView ? R.layout.bty : R.layout.hqg;

            View cacheView = null;
            // The parent's context is cast to FragmentActivity, so this path needs the
            // RecyclerView to live in one; getView can still return null after preloadView.
            if (obtainCacheView) {
                LifecycleAsyncInflater asyncInflater = LifecycleAsyncInflater.of(
                    parent.getContext(), (FragmentActivity) parent.getContext());

                asyncInflater.preloadView(resId, parent);

                cacheView = asyncInflater.getView(resId);
            }

            // Fallback when the flag is off or no cached view came back; attachToRoot is false
            // because the RecyclerView attaches holder views itself.
            if (cacheView == null) {
                final LayoutInflater layoutInflater = LayoutInflaterHelper.createInflater(parent.getContext());
                cacheView = layoutInflater.inflate(resId, parent, false);
            }

            final FeedDataKey feedDataKey;
            // Extras are positional and optional: index 0 may carry a FeedDataHolder, index 1 a
            // PublishSubject. A missing or differently typed entry leaves that value null, so an
            // empty array gives a holder with both null.
            if (extras.length > 0 && extras[0] instanceof FeedDataHolder) {
                FeedDataHolder feedDataHolder = (FeedDataHolder) extras[0];
                feedDataKey = feedDataHolder.feedDataKey() ;
            } else {
                feedDataKey = null;
            }
            PublishSubject<String> deleteEvent = null;
            if (extras.length > 1 && (extras[1] instanceof PublishSubject)) {
                deleteEvent = (PublishSubject<String>) extras[1];
            }
            return new LikeVideoViewHolder(cacheView, feedDataKey, deleteEvent, detailConfig, pService);
        };
    }
}
