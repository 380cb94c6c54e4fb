/*
 * Summarises a user's flame standing: a title, a text under "des", a fan count and a list of top
 * contributing users. Each field is mapped under the same key by Gson and fastjson.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlameInfo {
    @SerializedName("title")
    @JSONField(name = "title")
    private String title;

    @SerializedName("des")
    @JSONField(name = "des")
    private String des;

    /**
     * A long, so counts beyond the int range fit; it is 0 when absent.
     */
    @SerializedName("fans_count")
    @JSONField(name = "fans_count")
    private long fansCount;

    /**
     * Holds full User objects, not ids. It is null, not an empty list, when the key is absent.
     */
    @SerializedName("top_contributors")
    @JSONField(name = "top_contributors")
    private List<User> topContributors;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public long getFansCount() {
        return fansCount;
    }

    public void setFansCount(long fansCount) {
        this.fansCount = fansCount;
    }

    public List<User> getTopContributors() {
        return topContributors;
    }

    public void setTopContributors(List<User> topContributors) {
        this.topContributors = topContributors;
    }

}
