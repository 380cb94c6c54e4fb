/*
 * Binds video playback for a fragment. CommunityVideoModel is registered in the view model map,
 * and a VideoPlayManager, exposed as VideoScrollPlayManager, is built on an AutoPlayPolicy created
 * from the Context. Every binding is per fragment, so the manager and its strategy are single
 * instances within a fragment component.
 */
package com.ss.android.ugc.live.community.fragment.di

import android.arch.lifecycle.ViewModel
import android.content.Context
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.live.community.playback.AutoPlayPolicy
import com.ss.android.ugc.live.community.playback.VideoPlayManager
import com.ss.android.ugc.live.community.playback.core.VideoPlayStrategy
import com.ss.android.ugc.live.community.playback.core.VideoScrollPlayManager
import com.ss.android.ugc.live.community.viewmodel.CommunityVideoModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class VideoPlayModule {
  @PerFragment
  @Provides
  @IntoMap
  @ViewModelKey(CommunityVideoModel::class)
  fun provideCommunityVideoModel(): ViewModel = CommunityVideoModel()

  /**
   * The VideoPlayStrategy argument is resolved from the provider below.
   */
  @PerFragment
  @Provides
  internal fun provideVideoScrollPlayManager(videoPlayStrategy: VideoPlayStrategy): VideoScrollPlayManager {
    return VideoPlayManager(videoPlayStrategy)
  }

  @PerFragment
  @Provides
  internal fun provideIVideoPlayStrategy(context: Context): VideoPlayStrategy {
    return AutoPlayPolicy(context)
  }
}
