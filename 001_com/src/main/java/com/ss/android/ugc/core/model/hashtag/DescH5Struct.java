/*
 * H5 description block holding a URL, a width and a height. It is annotated for both Gson and
 * fastjson under the same keys, so either parser fills it.
 */
package com.ss.android.ugc.core.model.hashtag;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class DescH5Struct {
    @SerializedName("url")
    @JSONField(name = "url")
    private String url;

    @SerializedName("width")
    @JSONField(name = "width")
    private int width;

    @SerializedName("height")
    @JSONField(name = "height")
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Valid only when the struct is non-null, the URL is non-empty and both sizes are positive.
     * For example, url "a" with width 0 fails.
     */
    public static boolean isDataValid(DescH5Struct struct) {
        return struct != null && !android.text.TextUtils.isEmpty(struct.url) && struct.width > 0 && struct.height > 0;
    }
}
