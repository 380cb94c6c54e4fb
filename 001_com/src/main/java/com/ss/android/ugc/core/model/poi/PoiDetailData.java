/*
 * Gson-mapped place detail payload: the place info under "poi_info" and its banners under
 * "banners". Both are read-only here and null when the key is absent.
 */
package com.ss.android.ugc.core.model.poi;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.banner.FeedBanner;

import java.util.List;

public class PoiDetailData {
    @SerializedName("poi_info")
    private PoiStruct poiInfo;

    @SerializedName("banners")
    private List<FeedBanner> banners;

    public PoiStruct getPoiInfo() {
        return poiInfo;
    }

    public List<FeedBanner> getBanners() {
        return banners;
    }
}
