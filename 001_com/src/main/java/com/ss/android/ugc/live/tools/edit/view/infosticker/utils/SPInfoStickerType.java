/*
 * Lists the four sticker kinds that createInfoStickerBitmap renders, each with its own background.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.utils;

public enum SPInfoStickerType {
    /**
     * 文字贴纸
     */
    CAPTION,
    /**
     * 投票贴纸
     */
    VOTE,
    /**
     * 地理位置打卡贴纸
     */
    LOCATION,

    CHAT
}
