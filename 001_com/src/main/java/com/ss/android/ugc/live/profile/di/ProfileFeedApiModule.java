/*
 * Supplies the profile screens' FeedApi by wrapping a client created by ServiceFactory in
 * ProfilePreloaderImpl, together with the minor-status manager and data preloader. It also pulls
 * in UserCircleEventDataModule.
 */
package com.ss.android.ugc.live.profile.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.preprofile.ProfilePreloaderImpl;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.preload.DataPreloader;
import com.ss.android.ugc.live.profile.moment.di.UserCircleEventDataModule;

import dagger.Module;
import dagger.Provides;

@Module(includes = {UserCircleEventDataModule.class})
public class ProfileFeedApiModule {

    @Provides
    @PerFragment
    public static FeedApi provideFeedApi(ServiceFactory retrofit, MinorStatusManager minorManager, DataPreloader dataPreloader) {
        FeedApi api = retrofit.create(FeedApi.class);
        return new ProfilePreloaderImpl(api, minorManager, dataPreloader);
    }
}
