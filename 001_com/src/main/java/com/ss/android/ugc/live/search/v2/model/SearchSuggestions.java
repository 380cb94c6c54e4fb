/*
 * Holds the suggestions payload Gson reads from JSON: a list of feed banners and a list of tag
 * groups, each holding search result items. Either list is null when its key is absent from the
 * JSON.
 */
package com.ss.android.ugc.live.search.v2.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.banner.FeedBanner;

import java.util.List;

public class SearchSuggestions {

    @SerializedName("banners")
    private List<FeedBanner> banners;

    @SerializedName("tags")
    private List<SearchTagGroup> tags;

    public  List<FeedBanner> getBanners() {
        return  banners;
    }

    public List<SearchTagGroup> getTags() {
        return  tags;
    }

    public void setBanners(List<FeedBanner> banners) {
        this.banners = banners;
    }

    public void setTags(List<SearchTagGroup> tags) {
        this.tags = tags;
    }
}
