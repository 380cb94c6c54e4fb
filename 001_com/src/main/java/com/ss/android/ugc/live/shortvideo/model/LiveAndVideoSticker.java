/*
 * Groups two StickerBean lists that fastjson reads from the keys live and video. The fields are
 * package-private and carry only fastjson annotations.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class LiveAndVideoSticker {
    @JSONField(name = "live")
    List<StickerBean> liveStickerList;
    @JSONField(name = "video")
    List<StickerBean> videoStickerList;

    public List<StickerBean> getLiveStickerList() {
        return this.liveStickerList;
    }

    public List<StickerBean> getVideoStickerList() {
        return this.videoStickerList;
    }

    public void setLiveStickerList(List<StickerBean> liveStickerList) {
        this.liveStickerList = liveStickerList;
    }

    public void setVideoStickerList(List<StickerBean> videoStickerList) {
        this.videoStickerList = videoStickerList;
    }
}
