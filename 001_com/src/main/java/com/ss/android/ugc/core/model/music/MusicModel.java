/*
 * Holds a compact, Java-serializable view of a track: name, singer, cover, duration and a playable
 * path. getMusicModel builds it from a Music object, choosing the cover and reading the path from
 * the play URL; the setters let callers fill or change fields afterwards.
 */
package com.ss.android.ugc.core.model.music;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

import java.io.Serializable;

public class MusicModel implements Serializable {
    private String name;

    private String path;

    private ImageModel cover;

    private String singer;

    private int duration;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ImageModel getCover() {
        return cover;
    }

    public void setCover(ImageModel cover) {
        this.cover = cover;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Returns null for null input. The cover is the medium image, or the thumbnail when there is
     * no medium, so it is null only when both are. The path stays null when there is no play URL,
     * so a Music without one still converts.
     */
    public static MusicModel getMusicModel(Music music) {
        if (music == null) {
            return null;
        }
        MusicModel model = new MusicModel();
        model.name = music.getMusicName();
        model.singer = music.getAuthorName();
        model.cover = music.getCoverMedium() != null ? music.getCoverMedium() : music.getCoverThumb();
        model.duration = music.getDuration();
        if (music.getPlayUrl() != null) {
            model.path = music.getPlayUrl().getUrl();
        }
        return model;
    }
}
