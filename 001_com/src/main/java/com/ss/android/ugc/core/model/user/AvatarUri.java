/*
 * Holds an avatar's server uri, which Gson maps, next to a path that lives only in memory.
 */
package com.ss.android.ugc.core.model.user;

import com.google.gson.annotations.SerializedName;

public class AvatarUri {
    @SerializedName("uri")
    private String uri;

    /**
     * Transient, so neither Gson nor Java serialization stores it, and it is lost once the object
     * is rebuilt.
     */
    private transient String path;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
