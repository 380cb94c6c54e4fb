/*
 * Supplies a Recorder by calling AudioRecordModule.provideAudioRecorder on each get() and fails
 * fast with NullPointerException if that returns null. Its output type matches the Recorder
 * provider that AudioRecordViewModelFactory takes.
 */
package com.ss.android.ugc.live.detail.comment.factory;

import com.ss.android.ugc.core.audio.Recorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioRecorderFactory implements Factory<Recorder> {
    private final AudioRecordModule audioRecordModule;

    public AudioRecorderFactory(AudioRecordModule audioRecordModule) {
        this.audioRecordModule = audioRecordModule;
    }

    @Override
    public Recorder get() {
        return provideAudioRecorder(this.audioRecordModule);
    }

    public static AudioRecorderFactory create(AudioRecordModule audioRecordModule) {
        return new AudioRecorderFactory(audioRecordModule);
    }

    public static Recorder provideAudioRecorder(AudioRecordModule audioRecordModule) {
        return Preconditions.checkNotNull(audioRecordModule.provideAudioRecorder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
