/*
 * Plays one audio URI at a time, looped, through a MediaPlayer. play discards any existing player,
 * creates a new one and prepares it asynchronously, and onPrepared starts playback and notifies
 * the optional view. pause stops and releases the player rather than suspending it, so playback
 * resumes only through another play call, which starts from the beginning.
 */
package com.ss.android.ugc.live.shortvideo.presenter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.live.shortvideo.view.MusicPreparedView;

import java.io.IOException;

public class MusicPlayPresenter implements MediaPlayer.OnPreparedListener {
    private static final String TAG = MusicPlayPresenter.class.getName();
    private MediaPlayer mMediaPlayer;
    private String path;
    private Context mContext;
    /**
     * Optional: the one-argument constructor leaves it null, and onPrepared then skips the
     * callback.
     */
    MusicPreparedView mMusicPreparedView;

    public MusicPlayPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public MusicPlayPresenter(Context mContext, MusicPreparedView mMusicPreparedView) {
        this.mContext = mContext;
        this.mMusicPreparedView = mMusicPreparedView;
    }

    public void pause() {
        if (this.mMediaPlayer != null) {
            if (this.mMediaPlayer.isPlaying()) {
                this.mMediaPlayer.pause();
            }

            // stop and release run even when nothing is playing, so after this call the player is
            // unusable and the field is cleared.
            this.mMediaPlayer.stop();
            this.mMediaPlayer.release();
        }

        this.mMediaPlayer = null;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Acts on the player held in the field, so nothing happens once pause has cleared it.
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.start();
            if (this.mMusicPreparedView != null) {
                this.mMusicPreparedView.startPlay();
            }
        }

    }

    public void play(String path) {
        // A null or empty path is ignored, and any current player keeps playing.
        if (!TextUtils.isEmpty(path)) {
            if (this.mMediaPlayer != null) {
                this.pause();
                this.mMediaPlayer = null;
            }

            this.path = path;
            this.mMediaPlayer = new MediaPlayer();
            Uri uri = Uri.parse(this.path);

            try {
                this.mMediaPlayer.setDataSource(this.mContext, uri);
                // prepareAsync returns at once, and playback begins only in onPrepared.
                this.mMediaPlayer.prepareAsync();
                this.mMediaPlayer.setLooping(true);
                this.mMediaPlayer.setOnPreparedListener(this);
            } catch (IOException e) {
                // If the data source cannot be set, the field is left null, so a later pause has
                // nothing to release.
                this.mMediaPlayer = null;
            }

        }
    }
}
