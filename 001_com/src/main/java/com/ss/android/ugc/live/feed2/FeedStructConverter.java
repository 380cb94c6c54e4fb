/*
 * Holds the Gson instance, taken once from the dependency graph when the class loads, that
 * FeedResponseConverter uses for room and ad JSON, plus the struct converters it calls for items,
 * banners, circles, extras and errors.
 */
package com.ss.android.ugc.live.feed2;

import com.google.gson.Gson;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.RequestError;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.media.Media;

import pb_idl.data.BannerStruct;
import pb_idl.data.CircleStruct;
import pb_idl.data.ErrorInfoStruct;
import pb_idl.data.ItemStruct;
import pb_idl.feed.FeedExtraStruct;

public class FeedStructConverter {

    public static Gson gson = GraphProvider.depends().gson();

    /**
     * Each converter here returns null for any input, so transform drops item, banner and circle
     * entries, leaves extra null and logPb unset, and reports a null error.
     */
    public static Media itemStruct2Media(ItemStruct itemStruct) {
        return null;
    }

    public static Extra feedExtraStruct2Extra(FeedExtraStruct feedExtraStruct) {
        return null;
    }

    public static Circle circleStruct2Circle(CircleStruct circleStruct) {
        return null;
    }

    public static FeedBanner bannerStruct2FeedBanner(BannerStruct bannerStruct) {
        return null;
    }

    public static RequestError errorInfoStruct2RequestError(ErrorInfoStruct errorInfoStruct) {
        return null;
    }
}
