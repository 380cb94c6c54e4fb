package com.ss.android.ugc.live.search.v2.model.card;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

/**
 * A user row of the search results, with the parts of the name that match the query.
 */
public class SearchUserCell extends BaseSearchCell {
    @SerializedName("user")
    public User mUser;

    @SerializedName("highlight")
    public List<String> highlightArray;

    public SearchUserCell() {
        setCellType(6667);
    }
}
