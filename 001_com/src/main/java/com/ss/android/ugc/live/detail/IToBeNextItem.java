package com.ss.android.ugc.live.detail;

/**
 * A detail page that can be told it is the next item to be shown, with the id of the item before it
 * and the swipe direction (0 none, 1 up, -1 down).
 */
public interface IToBeNextItem {

    void setAsNext(long lastItemId, int from);
}
