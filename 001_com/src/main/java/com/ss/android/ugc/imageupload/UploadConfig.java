package com.ss.android.ugc.imageupload;

/**
 * Upload account key and upload hosts. The hosts are empty, which leaves the uploader on its
 * built-in defaults.
 */
public final class UploadConfig {
    /**
     * Key of the app's upload account, passed to every UploadService.
     */
    public static final String USER_APP_KEY = "";

    private UploadConfig() {
    }

    public static String getFileDomain() {
        return "";
    }

    public static String getImageDomain() {
        return "";
    }

    public static String getVideoDomain() {
        return "";
    }
}
