/*
 * Dagger module that creates one audio player per fragment scope and registers an
 * AudioPlayViewModel built on it in the view-model map.
 */
package com.ss.android.ugc.live.detail.comment.factory

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.audio.AudioPlayer
import com.ss.android.ugc.core.audio.Player
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.live.detail.comment.vm.AudioPlayViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class AudioPlayerModule {

    @PerFragment
    @Provides
    fun provideIMediaPlayer(): Player {
        return AudioPlayer()
    }

    @ViewModelKey(AudioPlayViewModel::class)
    @Provides
    @IntoMap
    @PerFragment
    fun provideAudioPlayerModule(player: Player): ViewModel {
        return AudioPlayViewModel(player)
    }
}
