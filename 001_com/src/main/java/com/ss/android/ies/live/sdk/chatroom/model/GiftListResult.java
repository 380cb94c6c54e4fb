/*
 * Collects a gift list result: the Gift list, the per-group count entries, a fast gift id and the
 * gift list as a JSON string. The fields carry no JSON keys and are filled through the plain
 * setters.
 */
package com.ss.android.ies.live.sdk.chatroom.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ies.live.sdk.gift.model.Gift;
import com.ss.android.ies.live.sdk.gift.model.GiftGroupCount;

import java.util.List;

public class GiftListResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Gift> mGiftList;
    private List<GiftGroupCount> mGroupCountInfo;
    private long mFastGiftId;
    /**
     * Nothing here derives this string from mGiftList or checks that the two agree; each is set on
     * its own.
     */
    private String mGiftListJson;

    public List<Gift> getGiftList() {
        return mGiftList;
    }

    public void setGiftList(List<Gift> mGiftList) {
        this.mGiftList = mGiftList;
    }

    public long getFastGiftId() {
        return mFastGiftId;
    }

    public void setFastGiftId(long mFastGiftId) {
        this.mFastGiftId = mFastGiftId;
    }

    public String getGiftListJson() {
        return mGiftListJson;
    }

    public void setGiftListJson(String mGiftListJson) {
        this.mGiftListJson = mGiftListJson;
    }

    public List<GiftGroupCount> getGroupCountInfo() {
        return mGroupCountInfo;
    }

    public void setGroupCountInfo(List<GiftGroupCount> mGiftGroupCount) {
        this.mGroupCountInfo = mGiftGroupCount;
    }
}
