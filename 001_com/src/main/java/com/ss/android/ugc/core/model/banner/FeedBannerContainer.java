/*
 * Gson wrapper around the banner_list array, parsed into FeedBanner items; the list is null when
 * the key is missing.
 */
package com.ss.android.ugc.core.model.banner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedBannerContainer {
    @SerializedName("banner_list")
    private List<FeedBanner> bannerList;

    public List<FeedBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<FeedBanner> bannerList) {
        this.bannerList = bannerList;
    }

}
