/*
 * Maps a JSON object with has_new, delay and bubble_info keys through fastjson annotations into a
 * flag, an int delay whose unit the code does not fix, and a nested BubbleInfo. Missing keys leave
 * false, 0 and null.
 */
package com.ss.android.ugc.live.feed.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

public class FollowNewInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "has_new")
    private boolean hasNew;
    @JSONField(name = "delay")
    private int delay;
    @JSONField(name = "bubble_info")
    private BubbleInfo bubbleInfo;

    public boolean isHasNew() {
        return this.hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public int getDelay() {
        return this.delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public BubbleInfo getBubbleInfo() {
        return this.bubbleInfo;
    }

    public void setBubbleInfo(BubbleInfo bubbleInfo) {
        this.bubbleInfo = bubbleInfo;
    }
}
