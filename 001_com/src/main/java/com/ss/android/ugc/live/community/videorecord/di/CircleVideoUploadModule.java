/*
 * Declares how the circle video upload screen gets its view model and its upload-list repository.
 * The view model goes into a map keyed by the CircleVideoUploadViewModel class, so a map-based
 * lookup can build it by class, and it receives the repository bound below. The repository is an
 * anonymous UploadListManager that turns each IUploadItem into a CommunityFeedItem.
 */
package com.ss.android.ugc.live.community.videorecord.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.community.videorecord.viewmodel.CircleVideoUploadViewModel;
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository;
import com.ss.android.ugc.live.follow.publish.model.UploadListManager;
import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IUploadItem;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

import java.util.List;

@Module
public class CircleVideoUploadModule {

    @IntoMap
    @ViewModelKey(CircleVideoUploadViewModel.class)
    @Provides
    public static ViewModel provideCircleVideoUploadViewModel(IUserCenter userCenter, FeedItemRepository<CommunityFeedItem> feedItemRepository) {
        // A new view model is built on every call; nothing here caches it.
        return new CircleVideoUploadViewModel(userCenter, feedItemRepository);
    }

    /**
     * Scoped per fragment, so consumers within one fragment-scoped component share a single
     * repository and its upload list.
     */
    @PerFragment
    @Provides
    public static FeedItemRepository<CommunityFeedItem> provideIUploadDataRepository(ShortVideoClient shortVideoClient, IUserCenter userCenter) {
        return new UploadListManager(shortVideoClient, userCenter) {
            @Override
            protected void onUploadListChanged(List list) {

            }

            @Override
            protected Object transfer(IUploadItem uploadItem) {
                // Delegates to toFeedItem, giving the result the CommunityFeedItem type.
                return toFeedItem(uploadItem);
            }

            protected CommunityFeedItem toFeedItem(IUploadItem uploadItem) {
                // The new feed item gets only its upload item set, built by wrapping the given
                // IUploadItem in an UploadItem; no other feed fields are filled in.
                CommunityFeedItem communityFeedItem = new CommunityFeedItem();
                communityFeedItem.setUploadItem(new UploadItem(uploadItem));
                return communityFeedItem;
            }

        };
    }
}
