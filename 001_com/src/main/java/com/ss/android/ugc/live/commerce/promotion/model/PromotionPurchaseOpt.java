/*
 * Describes one purchasable promotion option: its id, reach, diamond price, duration and whether
 * it is preselected. isValidPrice accepts an option only when both reach and price are positive.
 */
package com.ss.android.ugc.live.commerce.promotion.model;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class PromotionPurchaseOpt {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "id")
    private int id;
    /**
     * Read from popularize_frequency, the same key PromotionInfo stores as target.
     */
    @JSONField(name = "popularize_frequency")
    private long effectUser;
    @JSONField(name = "diamond_count")
    private int diamond;
    @JSONField(name = "duration")
    private int duration;
    /**
     * The JSON key is default, a Java keyword, so the field carries a different name.
     */
    @JSONField(name = "default")
    private boolean defaultPrice;

    /**
     * No-argument constructor so fastjson can create the object before setting its fields.
     */
    public PromotionPurchaseOpt() {
    }

    public PromotionPurchaseOpt(int id, long effectUser, int diamond, int duration, boolean defaultPrice) {
        this.id = id;
        this.effectUser = effectUser;
        this.diamond = diamond;
        this.duration = duration;
        this.defaultPrice = defaultPrice;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getEffectUser() {
        return this.effectUser;
    }

    public void setEffectUser(long effectUser) {
        this.effectUser = effectUser;
    }

    public int getDiamond() {
        return this.diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isDefaultPrice() {
        return this.defaultPrice;
    }

    public void setDefaultPrice(boolean defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    /**
     * Both values must be strictly positive: effectUser 1000 with diamond 0 gives false, and
     * effectUser 1000 with diamond 60 gives true.
     */
    public boolean isValidPrice() {
        return (this.effectUser > 0L) && (this.diamond > 0);
    }
}
