/*
 * Holds a media location as a uri plus a list of candidate URLs, mapped for both fastjson and Gson
 * under the same keys, and can pass both to an ImageModel.
 */
package com.ss.android.ugc.core.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.bytedance.common.utility.Lists;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UrlModel {

    @JSONField(name = "uri")
    @SerializedName("uri")
    String uri;

    @JSONField(name = "url_list")
    @SerializedName("url_list")
    List<String> urlList;

    public String getUri() {
        return this.uri;
    }

    public List<String> getUrlList() {
        return this.urlList;
    }

    public ImageModel toImgModel() {
        return new ImageModel(uri, urlList);
    }

    public String getUrl() {
        // Returns the first non-empty entry: for ["", null, "b"] the empty string and null are
        // skipped and "b" is returned. A null or empty list, or one holding only empty entries,
        // gives null.
        if (!Lists.isEmpty(urlList)) {
            for (String url : urlList) {
                if (!TextUtils.isEmpty(url)) {
                    return url;
                }
            }
        }
        return null;
    }


    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
