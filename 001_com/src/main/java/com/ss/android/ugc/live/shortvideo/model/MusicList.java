/*
 * Holds one page of a music listing as read by fastjson: the Music items under "music_list", a
 * "has_more" value kept as a String rather than a boolean, and an int "cursor". The fields carry
 * only fastjson annotations, with no Gson ones.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MusicList {
    @JSONField(name = "has_more")
    String hasMore;
    @JSONField(name = "music_list")
    List<Music> musicList;
    @JSONField(name = "cursor")
    int cursor;

    public int getCursor() {
        return this.cursor;
    }

    public String getHasMore() {
        return this.hasMore;
    }

    public List<Music> getMusicList() {
        return this.musicList;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public void setHasMore(String hasMore) {
        this.hasMore = hasMore;
    }

    public void setMusicList(List<Music> musicList) {
        this.musicList = musicList;
    }
}
