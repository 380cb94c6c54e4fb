/*
 * Describes one live wallpaper entry: its id, local thumbnail and video paths, video size and a
 * source string, serialized under the same keys by both fastjson and Gson. It is the element type
 * of the list in LiveWallPapers and follows the same pattern. A nested builder with public
 * annotated fields feeds a private constructor, the setters allow later changes, and isValid
 * checks the id and that both files exist.
 */
package com.ss.android.ugc.live.livewallpaper.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.utils.StorageFileUtils;

import java.io.Serializable;

public class PaperData implements Serializable {
    private static final long serialVersionUID = 3212156921234538698L;

    @JSONField(name = "id")
    @SerializedName("id")
    private long id;

    /**
     * The JSON key is thumb_nail_path, spelled differently from the field name and from the
     * current_thumbnail_path key in LiveWallPapers.
     */
    @JSONField(name = "thumb_nail_path")
    @SerializedName("thumb_nail_path")
    private String thumbnailPath;

    @JSONField(name = "video_path")
    @SerializedName("video_path")
    private String videoPath;

    @JSONField(name = "width")
    @SerializedName("width")
    private int width;

    @JSONField(name = "height")
    @SerializedName("height")
    private int height;

    @JSONField(name = "source")
    @SerializedName("source")
    private String source;



    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getWidth() {
        return width;
    }

    public static PaperDataBuilder newBuilder() {
        return new PaperDataBuilder();
    }

    /**
     * True only when id is positive and both paths pass StorageFileUtils.checkFileExists.
     * Evaluation stops at the first failing part, so an id of 0 or less returns false before any
     * file lookup. Width, height and source are not checked.
     */
    public boolean isValid() {
        return id > 0 && StorageFileUtils.checkFileExists(thumbnailPath) && StorageFileUtils.checkFileExists(videoPath);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }






    /**
     * Reachable only through PaperDataBuilder.build; copies the six builder fields unchanged with
     * no validation, so a built entry can have id 0 or unset paths.
     */
    private PaperData(PaperDataBuilder builder) {
        id = builder.id;
        thumbnailPath = builder.thumbnailPath;
        videoPath = builder.videoPath;
        width = builder.width;
        height = builder.height;
        source = builder.source;
    }

    /**
     * Chainable builder: each named method stores one value and returns this builder, and unset
     * fields keep Java defaults (0 or null) in the built object.
     */
    public static final class PaperDataBuilder {
        @JSONField(name = "id")
        @SerializedName("id")
        public long id;

        @JSONField(name = "thumb_nail_path")
        @SerializedName("thumb_nail_path")
        public String thumbnailPath;

        @JSONField(name = "video_path")
        @SerializedName("video_path")
        public String videoPath;

        @JSONField(name = "width")
        @SerializedName("width")
        public int width;

        @JSONField(name = "height")
        @SerializedName("height")
        public int height;

        @JSONField(name = "source")
        @SerializedName("source")
        public String source;

        private PaperDataBuilder() {
        }

        public PaperData build() {
            return new PaperData(this);
        }

        public PaperData.PaperDataBuilder height(int height) {
            this.height = height;
            return this;
        }

        public PaperData.PaperDataBuilder id(long id) {
            this.id = id;
            return this;
        }

        public PaperData.PaperDataBuilder source(String source) {
            this.source = source;
            return this;
        }

        public PaperData.PaperDataBuilder thumbnailPath(String thumbnailPath) {
            this.thumbnailPath = thumbnailPath;
            return this;
        }

        public PaperData.PaperDataBuilder videoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public PaperData.PaperDataBuilder width(int width) {
            this.width = width;
            return this;
        }

    }

}
