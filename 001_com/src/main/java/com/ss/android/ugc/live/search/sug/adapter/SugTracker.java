/*
 * Sends suggestion analytics through V3Utils: per-item click and show events, plus one event for a
 * whole result set. Each event is tagged "search_sug" with words_source "sug". Per-item events
 * carry the item's gid, request id, position, and display text from getWordContent.
 */
package com.ss.android.ugc.live.search.sug.adapter;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.search.sug.model.item.SugItem;

import java.util.List;

public class SugTracker {

    /**
     * Returns the first non-null of user nickname, hashtag title, circle title, then search query
     * string, and "" for a null item or one with none of these. Example: an item that has both a
     * hashTag and a circle reports the hashtag title.
     */
    static String getWordContent(SugItem item) {

        if (item == null) {
            return "";
        } else if (item.user != null) {
            return item.user.getNickName();
        } else if (item.hashTag != null) {
            return item.hashTag.getTitle();
        } else if (item.circle != null) {
            return item.circle.getTitle();
        } else {
            return item.search != null ? item.search.queryString : "";

        }

    }

    /**
     * Null items are ignored, and index is sent unchanged as words_position.
     */
    static void trackClick(SugItem item, int index) {
        if (item == null) {
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "search_sug")
            .put("group_id", item.getGid())
            .put("words_content", getWordContent(item))
            .put("words_source", "sug")
            .put("impr_id", item.reqId)
            .put("words_position", index).submit("trending_words_click");
    }

    /**
     * Same fields as trackClick, but sent as a show event named trending_words_show.
     */
    static void trackShow(SugItem item, int index) {
        if (item == null) {
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "search_sug")
            .put("group_id", item.getGid())
            .put("words_content", getWordContent(item))
            .put("impr_id", item.reqId)
            .put("words_source", "sug")
            .put("words_position", index).submit("trending_words_show");
    }

    /**
     * Sends nothing if the query is empty, the list is empty, or extra is null; otherwise it
     * reports the list size as words_num.
     */
    public static void mocSugResult(String queryString, List<SugItem> data, Extra extra) {
        if (TextUtils.isEmpty(queryString) || Lists.isEmpty(data) || extra == null) return;
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "search_sug").put("raw_query", queryString)
            .put("impr_id", extra.reqId)
            .put("words_num", data.size())
            .put("words_source", "sug").submit("trending_show");
    }
}
