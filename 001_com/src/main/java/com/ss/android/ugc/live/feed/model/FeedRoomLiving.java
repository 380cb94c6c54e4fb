/*
 * Holds a single int count, which defaults to zero, behind a getter and a setter.
 */
package com.ss.android.ugc.live.feed.model;

import com.meituan.robust.ChangeQuickRedirect;

public class FeedRoomLiving {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mCount;

    public FeedRoomLiving() {
    }

    public int getCount() {
        return this.mCount;
    }

    public void setCount(int count) {
        this.mCount = count;
    }
}
