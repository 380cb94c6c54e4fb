/*
 * Describes one sound effect clip as plain mutable fields: identifiers, a file path, a duration,
 * trim and sequence points, a track and a volume. It is Serializable with a fixed version, has no
 * JSON annotations, and adds no checks or defaults, so the int fields start at 0 and the strings
 * at null until set. With no equals or hashCode, segments compare by identity.
 */
package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;

public class SoundEffectSegment implements Serializable {
    /**
     * Changing this value makes earlier serialized segments unreadable.
     */
    private static final long serialVersionUID = 8806860793518489667L;

    private String id;
    private String name;
    private String creationId;
    private String path;
    private int duration;
    /**
     * trimIn and trimOut, like sequenceIn and sequenceOut below, are stored independently; nothing
     * here keeps the in point at or below the out point, so callers must.
     */
    private int trimIn;
    private int trimOut;
    private int sequenceIn;
    private int sequenceOut;
    private int audioTrack;
    private int audioVol;

    public int getAudioTrack() {
        return audioTrack;
    }

    public int getAudioVol() {
        return audioVol;
    }

    public String getCreationId() {
        return creationId;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getSequenceIn() {
        return sequenceIn;
    }

    public int getSequenceOut() {
        return sequenceOut;
    }

    public int getTrimIn() {
        return trimIn;
    }

    public int getTrimOut() {
        return trimOut;
    }

    public void setAudioTrack(int audioTrack) {
        this.audioTrack = audioTrack;
    }

    public void setAudioVol(int audioVol) {
        this.audioVol = audioVol;
    }

    public void setCreationId(String creationId) {
        this.creationId = creationId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSequenceIn(int sequenceIn) {
        this.sequenceIn = sequenceIn;
    }

    public void setSequenceOut(int sequenceOut) {
        this.sequenceOut = sequenceOut;
    }

    public void setTrimIn(int trimIn) {
        this.trimIn = trimIn;
    }

    public void setTrimOut(int trimOut) {
        this.trimOut = trimOut;
    }
}
