/*
 * Holds the live wallpaper that is currently applied, meaning its id, source, local thumbnail and
 * video paths and video size, together with a list of PaperData entries. Every field carries
 * matching fastjson and Gson key names, so either library maps the same JSON keys, such as
 * current_id and live_wall_paper_list. Instances come from the nested builder, which collects
 * values in public fields and hands them to a private constructor in one step. After that, the
 * setters can still change any field. isValid ties the record to local storage by checking that
 * both media files exist.
 */
package com.ss.android.ugc.live.livewallpaper.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.utils.StorageFileUtils;

import java.io.Serializable;
import java.util.List;

public class LiveWallPapers implements Serializable {
    /**
     * Fixed so that Java serialization of instances stays compatible; changing it makes previously
     * serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = 3212519621234538698L;


    @JSONField(name = "current_id")
    @SerializedName("current_id")
    private long curId;

    @JSONField(name = "current_source")
    @SerializedName("current_source")
    private String curSource;

    @JSONField(name = "current_thumbnail_path")
    @SerializedName("current_thumbnail_path")
    private String curThumbnailPath;

    @JSONField(name = "current_video_path")
    @SerializedName("current_video_path")
    private String curVideoPath;

    @JSONField(name = "current_video_width")
    @SerializedName("current_video_width")
    private int curVideoWidth;

    @JSONField(name = "current_video_height")
    @SerializedName("current_video_height")
    private int curVideoHeight;

    /**
     * Entries with the same shape as the current fields; nothing here checks them, so isValid
     * tells nothing about the list.
     */
    @JSONField(name = "live_wall_paper_list")
    @SerializedName("live_wall_paper_list")
    private List<PaperData> wallPaperList;


    public long getCurId() {
        return curId;
    }

    public String getCurSource() {
        return curSource;
    }

    public String getCurThumbnailPath() {
        return curThumbnailPath;
    }

    public int getCurVideoHeight() {
        return curVideoHeight;
    }

    public String getCurVideoPath() {
        return curVideoPath;
    }

    public int getCurVideoWidth() {
        return curVideoWidth;
    }

    public List<PaperData> getWallPaperList() {
        return wallPaperList;
    }

    public static LiveWallPapersBuilder newBuilder() {
        return new LiveWallPapers.LiveWallPapersBuilder();
    }

    /**
     * Needs a positive id and both paths to pass StorageFileUtils.checkFileExists. The && chain
     * short-circuits: with curId 0 the result is false and no file check runs, and with curId 7,
     * an existing thumbnail and a missing video file it is also false. Width, height, source and
     * the list play no part.
     */
    public boolean isValid() {
        return curId > 0 && StorageFileUtils.checkFileExists(curThumbnailPath)
                && StorageFileUtils.checkFileExists(curVideoPath);
    }


    public void setCurId(long curId) {
        this.curId = curId;
    }

    public void setCurSource(String curSource) {
        this.curSource = curSource;
    }

    public void setCurThumbnailPath(String curThumbnailPath) {
        this.curThumbnailPath = curThumbnailPath;
    }

    public void setCurVideoHeight(int curVideoHeight) {
        this.curVideoHeight = curVideoHeight;
    }

    public void setCurVideoPath(String curVideoPath) {
        this.curVideoPath = curVideoPath;
    }

    public void setCurVideoWidth(int curVideoWidth) {
        this.curVideoWidth = curVideoWidth;
    }

    public void setWallPaperList(List<PaperData> wallPaperList) {
        this.wallPaperList = wallPaperList;
    }

    /**
     * Copies every builder field one to one; the list is taken by reference, so the built object
     * and the builder share the same List instance.
     */
    private LiveWallPapers(LiveWallPapersBuilder builder) {
        curId = builder.curId;
        curSource = builder.curSource;
        curThumbnailPath = builder.curThumbnailPath;
        curVideoPath = builder.curVideoPath;
        curVideoWidth = builder.curVideoWidth;
        curVideoHeight = builder.curVideoHeight;
        wallPaperList = builder.wallPaperList;
    }








    /**
     * Mirrors the outer fields as public mutable fields with the same JSON annotations. Each
     * setter returns the builder so calls can be chained, and build can be called more than once,
     * giving a new object each time from the current values.
     */
    public static final class LiveWallPapersBuilder {

        @JSONField(name = "current_id")
        @SerializedName("current_id")
        public long curId;

        @JSONField(name = "current_source")
        @SerializedName("current_source")
        public String curSource;

        @JSONField(name = "current_thumbnail_path")
        @SerializedName("current_thumbnail_path")
        public String curThumbnailPath;

        @JSONField(name = "current_video_path")
        @SerializedName("current_video_path")
        public String curVideoPath;

        @JSONField(name = "current_video_width")
        @SerializedName("current_video_width")
        public int curVideoWidth;

        @JSONField(name = "current_video_height")
        @SerializedName("current_video_height")
        public int curVideoHeight;

        @JSONField(name = "live_wall_paper_list")
        @SerializedName("live_wall_paper_list")
        public List<PaperData> wallPaperList;


        private LiveWallPapersBuilder() {
        }

        public LiveWallPapers build() {
            return new LiveWallPapers(this);
        }

        public LiveWallPapers.LiveWallPapersBuilder curId(long curId) {
            this.curId = curId;
            return this;
        }

        public LiveWallPapers.LiveWallPapersBuilder curSource(String curSource) {
            this.curSource = curSource;
            return this;
        }

        public LiveWallPapers.LiveWallPapersBuilder curThumbnailPath(String curThumbnailPath) {
            this.curThumbnailPath = curThumbnailPath;
            return this;
        }

        public LiveWallPapers.LiveWallPapersBuilder curVideoHeight(int curVideoHeight) {
            this.curVideoHeight = curVideoHeight;
            return this;
        }

        public LiveWallPapers.LiveWallPapersBuilder curVideoPath(String curVideoPath) {
            this.curVideoPath = curVideoPath;
            return this;
        }

        public LiveWallPapers.LiveWallPapersBuilder curVideoWidth(int curVideoWidth) {
            this.curVideoWidth = curVideoWidth;
            return this;
        }

        public LiveWallPapers.LiveWallPapersBuilder wallPaperList(List<PaperData> wallPaperList) {
            this.wallPaperList = wallPaperList;
            return this;
        }

    }

}
