/*
 * A Dagger module that supplies VideoSlideTips, built with its no-argument constructor and scoped
 * with PerApplication.
 */
package com.ss.android.ugc.live.detail.slide

import com.ss.android.ugc.core.di.scope.PerApplication

import dagger.Module
import dagger.Provides

@Module
class SlideComponent {

    @PerApplication
    @Provides
    fun providesVideoSlideRepository(): VideoSlideTips {
        return VideoSlideTips()
    }
}
