/*
 * Handles commerce links and acts only on the path /promotion, routing to the video promotion page
 * with the item and ad ids taken from the query. Any other path is ignored, and the route always
 * marks its entry as coming from a message.
 */
package com.ss.android.ugc.live.schema.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.router.SmartRouter;

/**
 * Opens the video promotion page for links with the path /promotion.
 */
public class CommerceSchemeHandler extends AbstractSchemeHandler {
    @Override
    protected String getSchemeHost() {
        return "commerce";
    }

    @Override
    protected void handle(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String path = "";
        try {
            path = uri.getPath();
        } catch (Exception e) {
            //ignored
        }
        // The check is an exact string match, so a trailing slash or extra path segments leave the
        // link unhandled.
        if (!TextUtils.isEmpty(path) && path.equals("/promotion")) {
            openPromotion(context, uri);
        }
    }

    private void openPromotion(Context context, Uri uri) {
        if (context == null){
            return;
        }
        long itemId = -1;
        try {
            // A missing or non-numeric item_id makes parseLong throw, which leaves itemId at -1;
            // ad_id falls back to 0 the same way.
            itemId = Long.parseLong(uri.getQueryParameter("item_id"));
        } catch (Exception e) {
            //ignore
        }
        long adId = 0;
        try {
            adId = Long.parseLong(uri.getQueryParameter("ad_id"));
        } catch (Exception e) {
            //ignore
        }
        if (itemId != -1 || adId != -1) {
            SmartRouter.buildRoute(context, "//video_promotion")
                    .withParam("extra_key_id", itemId)
                    .withParam("promotion_order_id", adId)
                    .withParam("enter_from", "hit_headline")
                    .withParam("source", "message")
                    .withParam("from_message", true)
                    .open();
        }
    }
}
