package com.ss.android.ugc.live.shortvideo.model;

import com.google.gson.annotations.SerializedName;

/**
 * Hosts for uploading files and videos, from the "upload_domain" object of the upload sdk settings.
 * A field stays null when its key is missing.
 */
public class UploadDomain {
    @SerializedName("file_upload_domain")
    String fileUploadDomain;
    @SerializedName("video_upload_domain")
    String videoUploadDomain;

    public String getFileUploadDomain() {
        return fileUploadDomain;
    }

    public void setFileUploadDomain(String fileUploadDomain) {
        this.fileUploadDomain = fileUploadDomain;
    }

    public String getVideoUploadDomain() {
        return videoUploadDomain;
    }

    public void setVideoUploadDomain(String videoUploadDomain) {
        this.videoUploadDomain = videoUploadDomain;
    }
}
