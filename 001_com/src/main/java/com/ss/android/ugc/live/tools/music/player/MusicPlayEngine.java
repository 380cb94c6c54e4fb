/*
 * Holds one shared MediaPlayer wrapper that streams a track from a URL and loops it. playMusic
 * releases any current player, prepares a new one asynchronously and, once it is prepared, starts
 * it, sets the playing flag and notifies the listener. pausePlayMusic and stopPlayMusic both stop
 * and release the player, but only stopPlayMusic also clears the playing flag.
 */
package com.ss.android.ugc.live.tools.music.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.live.tools.music.listener.MusicReadyListener;

import java.io.IOException;

public class MusicPlayEngine {

    private MediaPlayer mediaPlayer;
    /**
     * Set true only when a prepared track starts; cleared by stopPlayMusic or setPlaying, not by
     * pausePlayMusic.
     */
    private boolean playing;

    /**
     * volatile so the double-checked lock in createPlayEngine publishes a fully built instance to
     * other threads.
     */
    private static volatile MusicPlayEngine instance;

    public boolean isPlaying() {
        return playing;
    }

    public static MusicPlayEngine createPlayEngine() {
        if (instance == null) {
            synchronized (MusicPlayEngine.class) {
                if (instance == null) {
                    instance = new MusicPlayEngine();
                }
            }
        }
        return instance;
    }


    /**
     * Despite the name, this releases the player, so a later track needs playMusic again; the
     * playing flag is left unchanged.
     */
    public void pausePlayMusic() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    public void stopPlayMusic() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = null;
        playing = false;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void playMusic(Context context, String url, MusicReadyListener musicReadyListener) {
        if (!TextUtils.isEmpty(url)) {
            if (mediaPlayer != null) {
                pausePlayMusic();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            Uri path = Uri.parse(url);
            try {
                mediaPlayer.setDataSource(context, path);
                mediaPlayer.prepareAsync();
                mediaPlayer.setLooping(true);
                // Skips starting when the player was released before preparation finished.
                mediaPlayer.setOnPreparedListener(mp -> {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        playing = true;
                        if (musicReadyListener != null) {
                            musicReadyListener.onReadyToPlay();
                        }
                    }
                });
            } catch (IOException exception) {
                // A failed data source leaves no player, so neither the prepared callback nor the
                // listener runs.
                mediaPlayer = null;
            }
        }
    }
}
