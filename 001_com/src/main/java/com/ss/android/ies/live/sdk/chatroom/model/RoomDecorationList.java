/*
 * Holds two RoomDecoration lists, one from the decoration key and one from the decoration_text
 * key. Each key is named on both the private field and its setter, so a key change must touch both
 * places, or the two mappings disagree.
 */
package com.ss.android.ies.live.sdk.chatroom.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.live.core.model.live.RoomDecoration;

import java.util.List;

public class RoomDecorationList
{
    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "decoration")
    private List<RoomDecoration> mImageDecorationList;
    @JSONField(name = "decoration_text")
    private List<RoomDecoration> mTextDecorationList;

    public List<RoomDecoration> getImageDecorationList() {
        return mImageDecorationList;
    }

    @JSONField(name = "decoration")
    public void setImageDecorationList(List<RoomDecoration> mImageDecorationList) {
        this.mImageDecorationList = mImageDecorationList;
    }

    public List<RoomDecoration> getTextDecorationList() {
        return mTextDecorationList;
    }
    @JSONField(name = "decoration_text")
    public void setTextDecorationList(List<RoomDecoration> mTextDecorationList) {
        this.mTextDecorationList = mTextDecorationList;
    }
}
