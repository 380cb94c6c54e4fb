package com.ss.android.ugc.live.search.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.hashtag.HashTag;

import java.util.List;

/**
 * What the search page recommends before anything is searched: hashtags and users.
 */
public class RecommendItem {
    @SerializedName("hashtag")
    private List<HashTag> hashTag;

    @SerializedName("user")
    private List<SearchItem2> recommendUser;

    public List<HashTag> getHashTag() {
        return hashTag;
    }

    public List<SearchItem2> getRecommendUser() {
        return recommendUser;
    }
}
