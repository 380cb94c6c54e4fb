/*
 * Builds the audio player view model by taking a Player from the injected provider and handing it
 * to AudioPlayerModule.provideAudioPlayerModule. The Player is fetched on every get() call, not at
 * construction, so the provider's own scoping decides whether instances are shared.
 */
package com.ss.android.ugc.live.detail.comment.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.audio.Player;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioPlayerViewModelFactory implements Factory<ViewModel> {
    private final AudioPlayerModule audioPlayerModule;
    private final Provider<Player> mediaPlayerProvider;

    public AudioPlayerViewModelFactory(AudioPlayerModule audioPlayerModule, Provider<Player> mediaPlayerProvider) {
        this.audioPlayerModule = audioPlayerModule;
        this.mediaPlayerProvider = mediaPlayerProvider;
    }

    @Override
    public ViewModel get() {
        return provideAudioPlayerModule(this.audioPlayerModule, this.mediaPlayerProvider.get());
    }

    public static AudioPlayerViewModelFactory create(AudioPlayerModule audioPlayerModule, Provider<Player> mediaPlayerProvider) {
        return new AudioPlayerViewModelFactory(audioPlayerModule, mediaPlayerProvider);
    }

    /**
     * Throws NullPointerException instead of returning null if the module hands back null.
     */
    public static ViewModel provideAudioPlayerModule(AudioPlayerModule audioPlayerModule, Player audioPlayer) {
        return Preconditions.checkNotNull(audioPlayerModule.provideAudioPlayerModule(audioPlayer), "Cannot return null from a non-@Nullable @Provides method");
    }
}
