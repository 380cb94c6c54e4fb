/*
 * A mutable holder that tracks one local picture-and-text post until it is done. Its setters
 * accept any values, so nothing here enforces the order of status changes. Nothing ties throwable
 * to STATUS_FAILED or media to STATUS_SUCCESS, and nothing clears earlier values when the status
 * changes.
 */
package com.ss.android.ugc.core.model.moment;

import com.ss.android.ugc.core.model.media.Media;

import java.util.List;

/**
 * A picture-and-text post being published from this device: its text, local pictures, progress
 * and outcome. status: 0 waiting, 1 publishing, 2 published, 3 failed.
 */
public class MomentPostData {
    public static final int STATUS_WAITING = 0;
    public static final int STATUS_PUBLISHING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;

    /**
     * Any string the caller sets; nothing here generates it or checks that it is unique.
     */
    private String uuid;
    private String description;
    private List<String> imagePaths;
    private int status;
    /**
     * Stored without clamping and without any link to status, so a value set while publishing
     * stays after the status moves on.
     */
    private int progress;
    private Throwable throwable;
    private Media media;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }
}
