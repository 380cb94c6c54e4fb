/*
 * Link shown with a comment: text, a URL and two separate int codes, type and commodity_type. Each
 * is mapped for Gson and fastjson under identical keys.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class CommentCommodityLink {
    @SerializedName("text")
    @JSONField(name = "text")
    private String text;

    /**
     * Plain int codes with no named constants here. A missing key leaves this field and
     * commodityType at 0.
     */
    @SerializedName("type")
    @JSONField(name = "type")
    private int type;

    /**
     * Stored as given; nothing here checks the URL.
     */
    @SerializedName("url")
    @JSONField(name = "url")
    private String url;

    @SerializedName("commodity_type")
    @JSONField(name = "commodity_type")
    private int commodityType;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

}
