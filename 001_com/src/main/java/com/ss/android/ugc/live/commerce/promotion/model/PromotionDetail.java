/*
 * Pairs a media item with its promotion info, filled by fastjson from the item_info and
 * popularize_info keys. PromotionOrderViewHolder.bind needs both to be non-null before it renders
 * a row.
 */
package com.ss.android.ugc.live.commerce.promotion.model;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.live.core.model.feed.Media;

@Keep
public class PromotionDetail {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Either field stays null when its key is absent from the JSON.
     */
    @JSONField(name = "item_info")
    private Media media;
    @JSONField(name = "popularize_info")
    private PromotionInfo promotionInfo;

    public Media getMedia() {
        return this.media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public PromotionInfo getPromotionInfo() {
        return this.promotionInfo;
    }

    public void setPromotionInfo(PromotionInfo promotionInfo) {
        this.promotionInfo = promotionInfo;
    }
}
