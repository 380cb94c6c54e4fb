package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user part of a search result: the rows shown and the users folded away.
 */
public class UserSearchData {
    @SerializedName("users")
    public List<SearchUserCell> mUserCellDataStructs;

    @SerializedName("hidden_users")
    public List<HiddenUser> mHiddenUsers;
}
