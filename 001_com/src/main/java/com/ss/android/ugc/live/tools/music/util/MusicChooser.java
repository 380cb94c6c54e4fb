/*
 * Collects the arguments for a music selection through chained setters and passes them to the
 * MusicSelector given at construction. Set the values before calling chooseMusic, because any left
 * unset reach the selector as null or 0.
 */
package com.ss.android.ugc.live.tools.music.util;

import android.content.Context;

import com.ss.android.ugc.live.tools.music.model.CameraMusic;

public class MusicChooser {

    private CameraMusic cameraMusic;

    private int actionType;

    private String workRoot;

    private String musicNewRecType;

    public MusicChooser setActionType(int actionType) {
        this.actionType = actionType;
        return this;
    }

    public MusicChooser setCameraMusic(CameraMusic cameraMusic) {
        this.cameraMusic = cameraMusic;
        return this;
    }

    public MusicChooser setMusicNewRecType(String musicNewRecType) {
        this.musicNewRecType = musicNewRecType;
        return this;
    }

    public MusicChooser setWorkRoot(String workRoot) {
        this.workRoot = workRoot;
        return this;
    }

    private MusicSelector selector;

    public MusicChooser(MusicSelector selector) {
        this.selector = selector;
    }

    public static MusicChooser with(MusicSelector selector) {
        return new MusicChooser(selector);
    }

    /**
     * Whether this copies a file or downloads one depends entirely on the selector implementation.
     */
    public void chooseMusic(Context context) {
        selector.selectMusic(context, cameraMusic, actionType, workRoot, musicNewRecType);
    }

}
