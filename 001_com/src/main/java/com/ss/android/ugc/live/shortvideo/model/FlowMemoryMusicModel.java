/*
 * Serializable record of the music attached to a flow-memory item: its name, local path, duration,
 * start, id, four separate beat-file paths and a list of clip algorithm parameters. All methods
 * are plain accessors with no validation. Each path may therefore be null or empty, and the
 * numbers may hold any value, including 0 for an id that was never set.
 */
package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;
import java.util.List;

public class FlowMemoryMusicModel implements Serializable {

    private static final long serialVersionUID = -6581093296343987515L;
    private String musicName;
    private String musicPath;
    /**
     * Nothing in this class checks duration or start, so start is not kept inside the duration.
     */
    private int musicDuration;
    private int musicStart;
    private long musicId;

    /**
     * Four independent beat paths: setting one leaves the others untouched, and none of them is
     * derived from musicPath.
     */
    private String downBeatsPath;
    private String veBeatsPath;
    private String noStrengthBeatsPath;
    private String onlineBeatsPath;

    /**
     * Serializing the model needs the list and each ClipAlgorithmParam in it to be serializable.
     * The setter keeps the caller's list, not a copy.
     */
    private List<ClipAlgorithmParam> params;

    public String getDownBeatsPath() {
        return downBeatsPath;
    }

    public int getMusicDuration() {
        return musicDuration;
    }

    public long getMusicId() {
        return musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public int getMusicStart() {
        return musicStart;
    }

    public String getNoStrengthBeatsPath() {
        return noStrengthBeatsPath;
    }

    public String getOnlineBeatsPath() {
        return onlineBeatsPath;
    }

    public List<ClipAlgorithmParam> getParams() {
        return params;
    }

    public String getVeBeatsPath() {
        return veBeatsPath;
    }

    public void setDownBeatsPath(String downBeatsPath) {
        this.downBeatsPath = downBeatsPath;
    }

    public void setMusicDuration(int musicDuration) {
        this.musicDuration = musicDuration;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public void setMusicStart(int musicStart) {
        this.musicStart = musicStart;
    }

    public void setNoStrengthBeatsPath(String noStrengthBeatsPath) {
        this.noStrengthBeatsPath = noStrengthBeatsPath;
    }

    public void setOnlineBeatsPath(String onlineBeatsPath) {
        this.onlineBeatsPath = onlineBeatsPath;
    }

    public void setParams(List<ClipAlgorithmParam> params) {
        this.params = params;
    }

    public void setVeBeatsPath(String veBeatsPath) {
        this.veBeatsPath = veBeatsPath;
    }
}
