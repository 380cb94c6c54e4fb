/*
 * Holds a list of friend strings and a total, filled by fastjson from the keys friends and total.
 * Only fastjson annotations are present, so Gson would match these fields by their own names.
 * Equality and hashing use both fields.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.ICommonFriends;

import java.util.List;

public class CommonFriends implements ICommonFriends {
    @JSONField(name = "friends")
    private List<String> friendsList;
    /**
     * The count is stored on its own and is never checked against the list size.
     */
    @JSONField(name = "total")
    private int total;

    public List<String> getFriendsList() {
        return friendsList;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public int hashCode() {
        // Starts from the total and mixes in the list hash; for example total 3 with a null list
        // gives 3 * 31 + 0 = 93.
        int result = total;
        result = 31 * result + (friendsList != null ? friendsList.hashCode() : 0);
        return result;
    }

    public void setFriendsList(List<String> friendsList) {
        this.friendsList = friendsList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommonFriends that = (CommonFriends) o;

        if (total != that.total) return false;
        // List equality is element by element in order, so the same friends in another order make
        // the objects unequal.
        return friendsList != null ? friendsList.equals(that.friendsList) : that.friendsList == null;

    }
}
