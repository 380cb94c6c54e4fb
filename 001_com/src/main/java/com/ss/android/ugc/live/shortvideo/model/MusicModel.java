/*
 * Plain music item implementing MusicItem. It holds the name, singer, path, md5, duration, status,
 * cover and audio-track images, a favorite flag and a MusicType. It has no JSON annotations, so it
 * is filled through its setters or through a serializer's default field naming. coverUrl reduces
 * the cover image to a single URL string.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.bytedance.common.utility.collection.CollectionUtils;

public class MusicModel implements MusicItem {
    private int duration;
    private int status;
    private String id_str;
    private String name;
    private String singer;
    private String path;
    private String md5;
    private ImageModel cover;
    /**
     * mMusicType has no default value, so getMusicType returns null until setMusicType is called.
     */
    private MusicType mMusicType;
    private boolean isFavorite;
    private ImageModel audioTrack;

    /**
     * Returns the first URL of the cover, or null when there is no cover or
     * CollectionUtils.isEmpty reports its URL list empty, so callers must handle null. For a cover
     * whose URLs are [a, b], it returns a.
     */
    public String coverUrl() {
        if (cover == null || CollectionUtils.isEmpty(cover.getUrls())) {
            return null;
        }
        return cover.getUrls().get(0);
    }

    public ImageModel getAudioTrack() {
        return this.audioTrack;
    }

    public ImageModel getCover() {
        return this.cover;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getId_str() {
        return this.id_str;
    }

    public String getMd5() {
        return this.md5;
    }


    public MusicType getMusicType() {
        return mMusicType;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public String getSinger() {
        return this.singer;
    }

    public int getStatus() {
        return this.status;
    }

    public boolean isFavorite() {
        return this.isFavorite;
    }

    public void setAudioTrack(ImageModel audioTrack) {
        this.audioTrack = audioTrack;
    }

    public void setCover(ImageModel cover) {
        this.cover = cover;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setId_str(String id_str) {
        this.id_str = id_str;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMusicType(MusicType musicType) {
        this.mMusicType = musicType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Lists the kinds of music source: LOCAL, ONLINE and BAIDU. Enum constructors are always
     * private in Java, so the explicit empty constructor does not change how the constants are
     * built.
     */
    public static enum MusicType {
        LOCAL,
        ONLINE,
        BAIDU;

        private MusicType() {
        }
    }
}
