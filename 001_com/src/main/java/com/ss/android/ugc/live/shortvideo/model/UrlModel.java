/*
 * Gson fills uri and urlList from the "uri" and "url_list" keys, and getUrl picks one entry from
 * that list.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UrlModel implements Serializable {
    @SerializedName("uri")
    private String uri;

    @SerializedName("url_list")
    private List<String> urlList;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    /**
     * Returns the first entry that is neither null nor empty, e.g. [null, "", "b"] gives "b"; a
     * null list, or one with no such entry, gives null.
     */
    public String getUrl() {
        if (urlList != null) {
            for (String url : urlList) {
                if (url != null && url.length() > 0) {
                    return url;
                }
            }
        }
        return null;
    }
}
