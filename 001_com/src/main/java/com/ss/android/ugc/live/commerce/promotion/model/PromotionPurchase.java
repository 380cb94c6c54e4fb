/*
 * Holds the purchase choices for a promotion: the list of price options from popularize_types plus
 * introduction and hint texts, all read by fastjson from the JSON keys in the annotations.
 */
package com.ss.android.ugc.live.commerce.promotion.model;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class PromotionPurchase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when popularize_types is absent, so callers must handle null as well as an empty
     * list.
     */
    @JSONField(name = "popularize_types")
    private List<PromotionPurchaseOpt> prices;
    @JSONField(name = "popularize_introduce_text")
    private String introduction;
    @JSONField(name = "popularize_hint_text")
    private String hint;

    public List<PromotionPurchaseOpt> getPrices() {
        return this.prices;
    }

    public void setPrices(List<PromotionPurchaseOpt> prices) {
        this.prices = prices;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getHint() {
        return this.hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
