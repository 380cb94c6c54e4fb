/*
 * One search suggestion as parsed by Gson from a suggestion response. The annotated fields map
 * JSON keys. originQuery and reqId have no key and are set after parsing by
 * SugRepository.prepareItems.
 */
package com.ss.android.ugc.live.search.sug.model.item;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.user.User;

public class SugItem {

    @SerializedName("gid")
    private long gid;
    @SerializedName("sug_type")
    public int type;
    @SerializedName("user")
    public User user;
    @SerializedName("search")
    public SugSearch search;
    @SerializedName("hash_tag")
    public HashTag hashTag;

    /**
     * Query text this item was fetched for; it is never read from JSON.
     */
    public String originQuery;
    public String reqId;

    @SerializedName("circle")
    public Circle circle;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }
}
