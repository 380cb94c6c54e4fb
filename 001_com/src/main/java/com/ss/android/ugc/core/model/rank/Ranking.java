/*
 * Gson model of a ranking: an icon, a name, a link and the ranked users, where each user carries
 * only an avatar.
 */
package com.ss.android.ugc.core.model.rank;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

import java.util.List;

public class Ranking {
    /**
     * Fields are public and also wrapped by accessors, so callers may read or write them either
     * way; Gson maps them by the SerializedName keys.
     */
    @SerializedName("icon")
    public ImageModel icon;

    @SerializedName("name")
    public String name;

    @SerializedName("url")
    public String url;

    @SerializedName("user_list")
    public List<RankUser> userList;

    public ImageModel getIcon() {
        return icon;
    }

    public void setIcon(ImageModel icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<RankUser> getUserList() {
        return userList;
    }

    public void setUserList(List<RankUser> userList) {
        this.userList = userList;
    }

    /**
     * Static nested, so Gson can build it without an outer Ranking instance.
     */
    public static class RankUser {
        @SerializedName("avatar")
        public ImageModel avatar;
    }
}
