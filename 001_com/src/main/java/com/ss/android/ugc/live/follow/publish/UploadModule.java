/*
 * Dagger module for fragment-scoped bindings. It supplies an UploadItemTransmitter as the
 * FollowPublishPresenter, plus a VideoUploadViewModel built from the user center and the upload
 * FeedItemRepository and placed into the ViewModel map.
 */
package com.ss.android.ugc.live.follow.publish;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter;
import com.ss.android.ugc.live.follow.publish.b.UploadItemTransmitter;
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository;
import com.ss.android.ugc.live.follow.publish.vm.VideoUploadViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class UploadModule {

    @PerFragment
    @Provides
    public static FollowPublishPresenter provideUploadItemPlay() {
        // The concrete presenter is an UploadItemTransmitter, while callers see only the
        // FollowPublishPresenter type.
        return new UploadItemTransmitter();
    }

    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(VideoUploadViewModel.class)
    public static ViewModel provideVideoUploadViewModel(IUserCenter iUserCenter, FeedItemRepository<FeedItem> repository) {
        // The map key is VideoUploadViewModel.class, the class a map-based view model factory is
        // asked for.
        return new VideoUploadViewModel(iUserCenter, repository);
    }
}
