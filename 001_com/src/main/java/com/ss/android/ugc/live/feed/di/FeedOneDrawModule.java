/*
 * Dagger module that binds PrimaryFeedFragment to a new OneDrawConfigImpl built from a
 * TabShowService and a VideoSlideTips, marked with the PerActivity scope annotation.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.onedraw.config.OneDrawConfigImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedOneDrawModule {
    @PerActivity
    @Provides
    PrimaryFeedFragment provideOneDrawConfig(TabShowService appService, VideoSlideTips detailConfig) {
        return new OneDrawConfigImpl(appService, detailConfig);
    }
}
