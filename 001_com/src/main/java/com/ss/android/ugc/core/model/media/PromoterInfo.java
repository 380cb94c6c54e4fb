/*
 * Pairs a promoter User with a title and a scheme URL, all parsed from JSON under keys shared by
 * the Gson and fastjson annotations.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;

public class PromoterInfo {
    /**
     * The nested User is built by the same parser from the "promoter" object; an absent key leaves
     * this field null.
     */
    @SerializedName("promoter")
    @JSONField(name = "promoter")
    private User promoter;

    @SerializedName("title")
    @JSONField(name = "title")
    private String title;

    @SerializedName("scheme_url")
    @JSONField(name = "scheme_url")
    private String schemeUrl;

    public User getPromoter() {
        return promoter;
    }

    public void setPromoter(User promoter) {
        this.promoter = promoter;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

}
