/*
 * Wraps an upload record from the short-video bridge so it can sit in a feed list as an Item. Most
 * Item accessors return fixed null or zero values. Size, progress, thumb, error code and id string
 * come from the wrapped record. The media is converted once by a JSON round trip and then cached.
 * Equality, hashing and ordering all go through the wrapped record, and ordering is by creation
 * time, so two wrappers of the same record behave as one element. The record's raw status code is
 * mapped onto a four-value enum.
 */
package com.ss.android.ugc.live.follow.publish.model.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.DislikeReason;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.ObjectUtils;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IMedia;
import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IUploadItem;

import java.util.List;

public class UploadItem implements Item, Comparable<UploadItem> {

    /**
     * Set only by the constructor, which accepts null. The size, progress, status and media
     * getters dereference it without a check; toString, equals, hashCode and compareTo handle
     * null.
     */
    private IUploadItem uploadItem;
    /**
     * Set to true by VideoUploadViewModel when the record reaches status 5 and its success feed
     * item is found.
     */
    private boolean transToVideo;
    private boolean treatAsVideo;

    @Override
    public IUser author() {
        return null;
    }

    @Override
    public ImageModel cover() {
        return null;
    }

    @Override
    public List<DislikeReason> getDislikeReason() {
        return null;
    }

    @Override
    public long getId() {
        // Always 0, so getMixId falls back to "0" when there is no media.
        return 0;
    }

    @Override
    public float getNormalCoverScale() {
        return 0;
    }

    public IUploadItem getRealUploadItem() {
        return uploadItem;
    }

    public boolean isTransToVideo() {
        return transToVideo;
    }

    public boolean isTreatAsVideo() {
        return treatAsVideo;
    }

    @Override
    public String subtitle() {
        return null;
    }

    @Override
    public String title() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }


    public enum UploadStatus {
        UPLOADING,
        SUCCESS,
        FAIL,
        SYNTHING
    }

    public int getErrorCode() {
        return uploadItem.getErrorCode();
    }

    public int getHeight() {
        return uploadItem.getHeight();
    }

    public String getIdStr() {
        return uploadItem.getId();
    }

    public int getProgress() {
        return uploadItem.getProgress();
    }

    public String getThumb() {
        return uploadItem.getThumb();
    }

    public int getWidth() {
        return uploadItem.getWidth();
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(uploadItem);
    }

    @Override
    public String toString() {
        return uploadItem == null ? super.toString() : uploadItem.getId();
    }

    @Override
    public String getMixId() {
        Media media = getMedia();
        // Example: a record without media gives getMixId() == "0", because getId() is fixed at 0.
        return media == null ? String.valueOf(getId()) : String.valueOf(media.getMixId());
    }

    /**
     * Lazy cache filled by getMedia; it stays null until the record first exposes a non-null
     * media.
     */
    private Media media;

    public Media getMedia() {
        // Conversion happens only the first time, so later changes to the record's media are not
        // reflected in the cached copy.
        if (media == null && uploadItem.getMedia() != null) {
            this.media = convertMedia(uploadItem.getMedia());
        }
        if (media != null) {
            // The flag is set again on every call, including calls that return the cached
            // instance.
            media.setNeedForceUpdate(true);
        }
        return media;
    }

    // Raw status codes: 4 and 1 fail, 0 synthesizing, 3 uploading, anything else counts as success.
    public UploadStatus getUploadStatus() {
        if (uploadItem.getUploadStatus() == 4 ||
                uploadItem.getUploadStatus() == 1) {
            return UploadStatus.FAIL;
        } else if (uploadItem.getUploadStatus() == 0){
            return UploadStatus.SYNTHING;
        } else if (uploadItem.getUploadStatus() == 3) {
            return UploadStatus.UPLOADING;
        } else if (uploadItem.getUploadStatus() == 5) {
            // Status 5 maps explicitly to SUCCESS, the same result as the fallback below, so for
            // example status 2 also reads as SUCCESS.
            return UploadStatus.SUCCESS;
        } else {
            return UploadStatus.SUCCESS;
        }
    }

    @Override
    public void setNormalCoverScale(float v) {

    }

    public void setTransToVideo(boolean transToVideo) {
        this.transToVideo = transToVideo;
    }

    public void setTreatAsVideo(boolean treatAsVideo) {
        this.treatAsVideo = treatAsVideo;
    }

    public UploadItem(IUploadItem uploadItem) {
        this.uploadItem = uploadItem;
    }

    private static Media convertMedia(IMedia media) {
        try {
            // Serializes the bridge media with fastjson and parses it back as Media, so fields
            // carry over only where their JSON names match.
            String jsonString = JSON.toJSONString(media);
            return (Media) JsonUtils.parse(jsonString, Media.class);
        } catch (JSONException jsonException) {
            // A fastjson JSONException yields an empty Media rather than null, so getMixId then
            // reads that empty media's mix id instead of the "0" fallback.
            return new Media();
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o != null && this.getClass() == o.getClass()) {
            UploadItem that = (UploadItem)o;
            result = ObjectUtils.equals(this.uploadItem, that.uploadItem);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int compareTo(UploadItem another) {
        int result;
        // A null record sorts before any non-null one, and two null records compare equal.
        if (another.uploadItem == null) {
            if (this.uploadItem == null) {
                result = 0;
            } else {
                result = 1;
            }
        } else if (this.uploadItem == null) {
            result = -1;
        } else {
            long comparison = this.uploadItem.getCreateTime() - another.uploadItem.getCreateTime();
            // Only the sign of the difference is kept. Example: create times 100 and 250 give
            // -150, so the result is -1 and the older item sorts first.
            result = comparison == 0L ? 0 : (comparison > 0L ? 1 : -1);
        }

        return result;
    }
}
