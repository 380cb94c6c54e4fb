/*
 * One feed entry: an int type code from the Type constants, an untyped payload object, tags, a
 * request id and an order type. Nothing here ties the payload's class to the type code, so code
 * that casts getObject has to rely on getType.
 */
package com.ss.android.ugc.live.feed.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FeedItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedItem() {
    }

    public List<String> getTags() {
        return this.mTags;
    }

    public void setTags(List<String> tag) {
        this.mTags = tag;
    }

    public int getType() {
        return this.mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public Object getObject() {
        return this.mObject;
    }

    public void setObject(Object object) {
        this.mObject = object;
    }

    public String getRequestID() {
        return this.requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    private List<String> mTags;
    private int mType;
    private Object mObject;
    private String requestID;
    private int orderType;

    /**
     * These codes are not contiguous, so they cannot index an array directly.
     */
    public interface Type {
        int ITEM_INVALID = -1;
        int BANNER_CONTAINER = 0;
        int ROOM = 1;
        int LIVE_MORE = 1001;
        int LIVING = 1002;
        int LIVE_ROOM_LIST = 1003;
        int LIKE_FEED_TIPS = 1004;
        int VIDEO_LIST_START = 1005;
        int UPLOAD = 2001;
        int DRAFT_ENTRANCE = 2002;
        int MEDIA = 3;
        int MARKET = 4;
        int PIC_AD = 5;
        int FLAME_RANK = 6;
    }
}
