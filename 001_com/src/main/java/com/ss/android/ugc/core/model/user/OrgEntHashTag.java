/*
 * One hashtag of an organisation account, with an id and a title, mapped by Gson and fastjson.
 * OrgEntInfo holds a list of these under "hashtag_list".
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class OrgEntHashTag {
    @SerializedName("id")
    @JSONField(name = "id")
    private long id;

    @SerializedName("title")
    @JSONField(name = "title")
    private String title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
