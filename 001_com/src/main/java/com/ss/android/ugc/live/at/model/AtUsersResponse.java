/*
 * Gson target for the mention-list response. The top-level "data" object holds one at-all entry, a
 * history list and a following list. Any of them stays null when its key is missing from the JSON,
 * so callers must check before use.
 */
package com.ss.android.ugc.live.at.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AtUsersResponse {
    @SerializedName("data")
    private AtUsersData data;

    public AtUsersData getData() {
        return data;
    }

    public void setData(AtUsersData data) {
        this.data = data;
    }

    /**
     * The two lists may share users. AtFriendDataSource puts histories first and drops followings
     * whose ids repeat a history id.
     */
    public static class AtUsersData {
        @SerializedName(value = "at_all_members")
        private AtUserModel atAll;
        @SerializedName(value = "histories")
        private List<AtUserModel> historyAtList;
        @SerializedName(value = "followings")
        private List<AtUserModel> followingList;

        public AtUserModel getAtAll() {
            return atAll;
        }

        public List<AtUserModel> getFollowingList() {
            return followingList;
        }

        public List<AtUserModel> getHistoryAtList() {
            return historyAtList;
        }

        public void setAtAll(AtUserModel atAll) {
            this.atAll = atAll;
        }

        public void setFollowingList(List<AtUserModel> followingList) {
            this.followingList = followingList;
        }

        public void setHistoryAtList(List<AtUserModel> historyAtList) {
            this.historyAtList = historyAtList;
        }
    }
}
