/*
 * Sets up scroll-driven video playback for a fragment. A DefaultPlayItemFinder as the view
 * strategy and an AutoPlayPolicy as the play strategy both feed one ScrollPlayController, which is
 * also exposed as VideoScrollPlayManager. CommunityVideoModel is added to the view model map.
 */
package com.ss.android.ugc.live.community.fragment.di

import android.arch.lifecycle.ViewModel
import android.content.Context
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.live.community.playback.AutoPlayPolicy
import com.ss.android.ugc.live.community.playback.DefaultPlayItemFinder
import com.ss.android.ugc.live.community.playback.ScrollPlayController
import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy
import com.ss.android.ugc.live.community.playback.core.VideoScrollPlayManager
import com.ss.android.ugc.live.community.playback.core.VideoViewStrategy
import com.ss.android.ugc.live.community.viewmodel.CommunityVideoModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

/**
 * This module binds VideoScrollPlayManager, VideoPlayStrategy and the CommunityVideoModel map key,
 * all of which VideoPlayModule also binds, so putting both modules in one component gives Dagger
 * duplicate bindings.
 */
@Module

class VideoViewModule {
    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(CommunityVideoModel::class)
    fun provideCommunityVideoModel(): ViewModel {
      return CommunityVideoModel();
    }
    @PerFragment
    @Provides
    fun provideIVideoViewStrategy(): VideoViewStrategy {
        return DefaultPlayItemFinder()
    }

    /**
     * Returns the scoped controller itself, so asking for the interface or the class within a
     * fragment yields the same instance.
     */
    @PerFragment
    @Provides
    fun provideIVideoScrollPlayManager(playManager: ScrollPlayController): VideoScrollPlayManager {
        return playManager
    }

    @PerFragment
    @Provides
    fun provideIVideoPlayStrategy(context: Context): VideoPlayStrategy {
        return AutoPlayPolicy(context)
    }

    /**
     * The constructor takes the play strategy first and the view strategy second, the reverse of
     * this method's parameter order.
     */
    @PerFragment
    @Provides
    fun provideVideoScrollPlayManager(strategy: VideoViewStrategy, videoPlayStrategy: VideoPlayStrategy): ScrollPlayController {
        return ScrollPlayController(videoPlayStrategy, strategy)
    }
}
