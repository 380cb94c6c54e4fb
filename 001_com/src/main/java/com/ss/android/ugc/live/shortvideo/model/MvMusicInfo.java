/*
 * Serializable carrier for the background music chosen for an MV: its name, duration, path and MV
 * music id, each set and read through plain accessors.
 */
package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;

/**
 * 传递MV选中的背景音乐数据
 */

public class MvMusicInfo implements Serializable {
    /**
     * The fixed serialVersionUID keeps instances serialized earlier readable after compatible
     * edits. Changing it makes that older data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7747954626169237248L;
    private String musicName;
    private int musicDuration;
    private String musicPath;
    private String mvMusicId;

    public MvMusicInfo() {
    }

    public int getMusicDuration() {
        return musicDuration;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public String getMvMusicId() {
        return mvMusicId;
    }

    public void setMusicDuration(int musicDuration) {
        this.musicDuration = musicDuration;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public void setMvMusicId(String mvMusicId) {
        this.mvMusicId = mvMusicId;
    }
}
