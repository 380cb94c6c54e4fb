/*
 * Holds the file and video upload host names that fastjson reads from the keys file_upload_domain
 * and video_upload_domain; either field stays null when its key is absent.
 */
package com.ss.android.ugc.live.upload.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

public class UploadDomain {
    /**
     * These fixed international hosts sit beside the parsed fields, and nothing in this class ever
     * copies them into those fields.
     */
    public static final String I18N_FILE_UPLOAD_DOMAIN = "file-upload.example";
    public static final String I18N_VIDEO_UPLOAD_DOMAIN = "video-upload.example";
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "file_upload_domain")
    String fileUploadDomain;
    @JSONField(name = "video_upload_domain")
    String videoUploadDomain;

    public String getVideoUploadDomain() {
        return this.videoUploadDomain;
    }

    public void setVideoUploadDomain(String videoUploadDomain) {
        this.videoUploadDomain = videoUploadDomain;
    }

    public String getFileUploadDomain() {
        return this.fileUploadDomain;
    }

    public void setFileUploadDomain(String fileUploadDomain) {
        this.fileUploadDomain = fileUploadDomain;
    }
}
