/*
 * Pairs an integer group count with a text label and parses lists of them from org.json arrays.
 * The array overload skips non-object entries and hands each object to the single-object overload.
 */
package com.ss.android.ies.live.sdk.gift.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftGroupCount {

    private int groupCount;
    private String groupText;

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public String getGroupText() {
        return groupText;
    }

    public void setGroupText(String groupText) {
        this.groupText = groupText;
    }

    /**
     * Null input gives a new empty list; non-object entries are dropped, so the result may be
     * shorter than the array.
     */
    public static List<GiftGroupCount> fromJson(JSONArray arrays) {
        if (arrays == null) {
            return new ArrayList<>();
        }
        List<GiftGroupCount> gifts = new ArrayList<>();
        for (int i = 0; i < arrays.length(); ++i) {
            JSONObject giftJson = arrays.optJSONObject(i);
            if (giftJson == null) {
                continue;
            }
            gifts.add(fromJson(giftJson));
        }
        return gifts;
    }

    /**
     * jsonObject must not be null; a missing group_count becomes 0 and a missing group_text
     * becomes optString's empty default.
     */
    public static GiftGroupCount fromJson(JSONObject jsonObject) {
        GiftGroupCount gift = new GiftGroupCount();
        gift.setGroupCount(jsonObject.optInt("group_count", 0));
        gift.setGroupText(jsonObject.optString("group_text"));
        return gift;
    }
}
