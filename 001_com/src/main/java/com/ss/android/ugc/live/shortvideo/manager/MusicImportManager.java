/*
 * Keeps one MusicModel for import in a singleton created on the first inst call. The model stays
 * null until setMusicModel is called.
 */
package com.ss.android.ugc.live.shortvideo.manager;

import com.ss.android.ugc.live.shortvideo.model.MusicModel;

public class MusicImportManager {
    private static MusicImportManager sInstance;

    /**
     * Null until set; nothing in this class clears it.
     */
    private MusicModel musicModel;

    public MusicModel getMusicModel() {
        return musicModel;
    }

    public static MusicImportManager inst() {
        if (null == sInstance) {
            sInstance = new MusicImportManager();
        }

        return sInstance;
    }

    public void setMusicModel(MusicModel musicModel) {
        this.musicModel = musicModel;
    }
}
