/*
 * Tags an arbitrary payload with one of the Type codes so a single list can hold auth info,
 * titles, users and other row kinds; callers must cast the Object according to the type.
 */
package com.ss.android.ugc.live.contacts.model;

import com.meituan.robust.ChangeQuickRedirect;

public class FriendItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mType;
    private Object mObject;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public interface Type {
        int AUTH_INFO = 1;
        int TITLE = 2;
        int USER = 3;
        int NO_MORE = 4;
        int NEW_RECOMMEND_USER = 5;
        int TOP_TAB = 6;
        int FOLLOWERS_ENTRANCE = 7;
        int FOLLOWER = 8;
    }
}
