package com.ss.android.chat.model;

import com.google.gson.annotations.SerializedName;

/**
 * Base of messages that carry a picture: where the file lies on the sender's device and, once
 * uploaded, its uri.
 */
public class MediaMessage {
    @SerializedName("local_path")
    private String localPath;

    @SerializedName("uri")
    private String uri;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
