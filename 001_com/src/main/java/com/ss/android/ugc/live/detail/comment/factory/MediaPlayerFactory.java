/*
 * Supplies the Player by calling AudioPlayerModule.provideIMediaPlayer on each get(). The result
 * type matches the Player provider that AudioPlayerViewModelFactory takes, and a null from the
 * module raises NullPointerException.
 */
package com.ss.android.ugc.live.detail.comment.factory;

import com.ss.android.ugc.core.audio.Player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaPlayerFactory implements Factory<Player> {
    private final AudioPlayerModule audioPlayerModule;

    /**
     * Requires the module at construction because the provide call goes through that instance.
     */
    public MediaPlayerFactory(AudioPlayerModule audioPlayerModule) {
        this.audioPlayerModule = audioPlayerModule;
    }

    @Override
    public Player get() {
        return provideIMediaPlayer(this.audioPlayerModule);
    }

    public static MediaPlayerFactory create(AudioPlayerModule audioPlayerModule) {
        return new MediaPlayerFactory(audioPlayerModule);
    }

    public static Player provideIMediaPlayer(AudioPlayerModule audioPlayerModule) {
        return Preconditions.checkNotNull(audioPlayerModule.provideIMediaPlayer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
