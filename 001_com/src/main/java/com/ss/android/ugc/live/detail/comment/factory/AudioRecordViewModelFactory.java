/*
 * Creates the audio record view model from three dependencies: a Recorder, an
 * ImageAuthKeyRepository and an IUserCenter. get() resolves each provider at call time, then
 * delegates to the static method. That method passes them in that order to AudioRecordModule and
 * null-checks the result. Nothing is cached here, so repeated get() calls build new view models.
 */
package com.ss.android.ugc.live.detail.comment.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.audio.Recorder;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.upload.ImageAuthKeyRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioRecordViewModelFactory implements Factory<ViewModel> {
    private final AudioRecordModule audioRecordModule;
    /**
     * Providers are held instead of instances so that dependencies are resolved only when get()
     * runs.
     */
    private final Provider<Recorder> audioRecorderProvider;
    private final Provider<ImageAuthKeyRepository> uploaderProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public AudioRecordViewModelFactory(AudioRecordModule audioRecordModule, Provider<Recorder> audioRecorderProvider, Provider<ImageAuthKeyRepository> uploaderProvider, Provider<IUserCenter> userCenterProvider) {
        this.audioRecordModule = audioRecordModule;
        this.audioRecorderProvider = audioRecorderProvider;
        this.uploaderProvider = uploaderProvider;
        this.userCenterProvider = userCenterProvider;
    }

    @Override
    public ViewModel get() {
        return provideAudioRecordViewModel(this.audioRecordModule, this.audioRecorderProvider.get(), this.uploaderProvider.get(), this.userCenterProvider.get());
    }

    public static AudioRecordViewModelFactory create(AudioRecordModule audioRecordModule, Provider<Recorder> audioRecorderProvider, Provider<ImageAuthKeyRepository> uploaderProvider, Provider<IUserCenter> userCenterProvider) {
        return new AudioRecordViewModelFactory(audioRecordModule, audioRecorderProvider, uploaderProvider, userCenterProvider);
    }

    /**
     * The parameter uploadManager and the field uploaderProvider both carry the same
     * ImageAuthKeyRepository argument. The argument order follows the module method's signature.
     */
    public static ViewModel provideAudioRecordViewModel(AudioRecordModule audioRecordModule, Recorder recorder, ImageAuthKeyRepository uploadManager, IUserCenter userCenter) {
        return Preconditions.checkNotNull(audioRecordModule.provideAudioRecordViewModel(recorder, uploadManager, userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
