/*
 * Handles hashtag links by passing the params to HashTagUnionActivity.startHashTag, and offers
 * interceptorUrl for tagging links with their entry source.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.route.SchemeUtils;
import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;

public class HashTagSchemaHandler extends SchemaAction {
    /**
     * Adds an enter_from parameter only to links that use the app's own scheme with host
     * "hashtag_collection"; any other link, or an empty url or enterFrom, comes back unchanged.
     */
    public static String interceptorUrl(String url, String enterFrom) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(enterFrom)) {
            Uri uri = Uri.parse(url);
            if (SchemeUtils.isSelfScheme(uri.getScheme()) && TextUtils.equals(uri.getHost(), "hashtag_collection")) {
                UrlBuilder urlBuilder = new UrlBuilder(url);
                urlBuilder.addParam("enter_from", enterFrom);
                url = urlBuilder.build();
            }

            return url;
        } else {
            return url;
        }
    }

    @Override
    public boolean act(Context context, String s, SchemaParams schemaParams) {
        HashTagUnionActivity.startHashTag(context, schemaParams);
        return true;
    }
}
