/*
 * Dagger module that supplies, per activity, the upload-list repository and a
 * UidClearUploadViewModel built from it. The repository is an UploadListManager that sorts its
 * list with UploadSorter on each change. It turns raw upload items into FeedItems that wrap an
 * UploadItem.
 */
package com.ss.android.ugc.live.follow.publish;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.follow.publish.model.UploadListManager;
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository;
import com.ss.android.ugc.live.follow.publish.model.UploadSorter;
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;
import com.ss.android.ugc.live.follow.publish.vm.UidClearUploadViewModel;
import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IUploadItem;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

import java.util.List;

@Module
public abstract class PublishModule {

    @PerActivity
    @Provides
    @IntoMap
    @ViewModelKey(UidClearUploadViewModel.class)
    public static ViewModel provideUidClearUploadViewModel(IUserCenter iUserCenter, FeedItemRepository<FeedItem> repository) {
        // Bound into the ViewModel map under UidClearUploadViewModel.class, so a map-based view
        // model factory can look it up by class.
        return new UidClearUploadViewModel(iUserCenter, repository);
    }

    @PerActivity
    @Provides
    public static FeedItemRepository<FeedItem> repository(ShortVideoClient shortVideoClient, IUserCenter iUserCenter) {
        // The anonymous subclass overrides two UploadListManager hooks: how a changed list is
        // ordered, and how each upload entry is converted.
        return new UploadListManager(shortVideoClient, iUserCenter) {
            @Override
            protected void onUploadListChanged(List dataList) {
                // Sorting runs inside the change hook, so every reported change goes through
                // UploadSorter.
                UploadSorter.sort(dataList);
            }

            @Override
            protected Object transfer(IUploadItem uploadItem) {
                // Each IUploadItem is converted by toFeedItem, so every entry comes out as a
                // FeedItem wrapping a new UploadItem.
                return toFeedItem(uploadItem);
            }

            protected FeedItem toFeedItem(IUploadItem item) {
                FeedItem feedItem = new FeedItem();
                // feed item type of an upload entry
                feedItem.type = 2001;
                feedItem.item = new UploadItem(item);
                return feedItem;
            }
        };
    }

}
