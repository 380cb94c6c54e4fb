/*
 * Dagger module that creates one audio recorder per fragment scope. It passes that recorder, the
 * image auth key repository and the user center into an AudioRecordViewModel, which it registers
 * in the view-model map.
 */
package com.ss.android.ugc.live.detail.comment.factory

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.audio.AudioRecorder
import com.ss.android.ugc.core.audio.Recorder
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.upload.ImageAuthKeyRepository
import com.ss.android.ugc.live.detail.comment.vm.AudioRecordViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class AudioRecordModule {

    @PerFragment
    @Provides
    fun provideAudioRecorder(): Recorder {
        return AudioRecorder()
    }

    @ViewModelKey(AudioRecordViewModel::class)
    @Provides
    @IntoMap
    @PerFragment
    fun provideAudioRecordViewModel(
            recorder: Recorder,
            imageAuthRepository: ImageAuthKeyRepository,
            userCenter: IUserCenter): ViewModel {
        return AudioRecordViewModel(recorder, imageAuthRepository, userCenter)
    }

}
