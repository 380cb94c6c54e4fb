/*
 * Mutual-friends data behind ICommonFriends: a list of strings under "friends" and a count under
 * "total", each mapped by both Gson and fastjson.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.api.ICommonFriends;

import java.util.List;

public class CommonFriends implements ICommonFriends {
    @SerializedName("friends")
    @JSONField(name = "friends")
    private List<String> friendsList;

    /**
     * The count is stored apart from the list, and no code here ties it to friendsList's size; a
     * missing key leaves it at 0.
     */
    @SerializedName("total")
    @JSONField(name = "total")
    private long total;

    public List<String> getFriendsList() {
        return friendsList;
    }

    public void setFriendsList(List<String> friendsList) {
        this.friendsList = friendsList;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

}
