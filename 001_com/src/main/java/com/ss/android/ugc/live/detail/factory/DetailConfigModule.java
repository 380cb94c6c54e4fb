/*
 * Binds PrimaryFeedFragment to a DetailPrimaryFragmentHelper built around the injected
 * VideoSlideTips, one instance per activity scope.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.detail.e.DetailPrimaryFragmentHelper;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class DetailConfigModule {
    @Provides
    @PerActivity
    PrimaryFeedFragment createDetailConfig(VideoSlideTips slideTips) {
        // Returned under the PrimaryFeedFragment type, so injection sites ask for that type, not
        // the helper.
        return new DetailPrimaryFragmentHelper(slideTips);
    }
}
