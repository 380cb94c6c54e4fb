/*
 * Holds a contributor ranking's url and its users under "user_infos", mapped by Gson and fastjson
 * alike. The list is null, not empty, when the key is absent.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlashContributeRankStruct {
    @SerializedName("url")
    @JSONField(name = "url")
    private String url;

    @SerializedName("user_infos")
    @JSONField(name = "user_infos")
    private List<User> userInfos;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<User> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<User> userInfos) {
        this.userInfos = userInfos;
    }

}
