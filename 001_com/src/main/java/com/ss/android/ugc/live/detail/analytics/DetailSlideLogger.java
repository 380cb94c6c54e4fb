/*
 * Logs a vertical slide on a video detail page as an analytics event. It logs only when the feed
 * key's label is "video"; other feeds and incomplete input are silently ignored.
 */
package com.ss.android.ugc.live.detail.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.V3Utils;

public class DetailSlideLogger {

    public static void mocSlideBlock(Bundle bundle, FeedDataKey feedDataKey, boolean isSlideUp, boolean isLongSlide, Media media) {
        // Any missing input ends the call without logging, so the author id lookup below never
        // runs against a null author.
        if (bundle == null || feedDataKey == null || media == null || media.getAuthor() == null) {
            return;
        }
        // TextUtils.equals accepts a null label and simply returns false, so a key without a label
        // skips logging.
        if (TextUtils.equals(feedDataKey.getLabel(), "video")) {
            V3Utils.TYPE eventType = V3Utils.TYPE.OTHER;
            // is_double is 1 for a long slide and 0 otherwise, and type is "up" when isSlideUp is
            // true and "down" when it is false.
            V3Utils
                .newEvent(eventType, "video_view", "video_detail").putModule("video")
                .put("source", bundle.getString("source"))
                .put("enter_from", bundle.getString("enter_from"))
                .put("user_id", media.getAuthor().getId())
                .put("video_id", media.getId())
                .put("is_double", isLongSlide ? 1 : 0)
                .put("type", isSlideUp ? "up" : "down")
                .submit("video_draw_block");
        }
    }
}
