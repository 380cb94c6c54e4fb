/*
 * Holds three feature switches read by fastjson as ints: enable_commerce_hot, show_guide_bubble
 * and show_new_icon. The constants name the values 1 for show and 0 for disable. equals and
 * hashCode compare only these three fields, so two configs with the same switch values are equal.
 */
package com.ss.android.ugc.live.commerce.promotion.model;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class VideoPromotionConfig {
    /**
     * The fields are plain ints, so values other than 0 and 1 are stored unchanged; nothing here
     * limits them to these constants.
     */
    public static final int PROMOTION_CONFIG_SHOW = 1;
    public static final int PROMOTION_CONFIG_DISABLE = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "enable_commerce_hot")
    private int enableCommerceHot;
    @JSONField(name = "show_guide_bubble")
    private int showGuideBubble;
    @JSONField(name = "show_new_icon")
    private int showNewIcon;

    public int getEnableCommerceHot() {
        return this.enableCommerceHot;
    }

    public void setEnableCommerceHot(int enableCommerceHot) {
        this.enableCommerceHot = enableCommerceHot;
    }

    public int getShowGuideBubble() {
        return this.showGuideBubble;
    }

    public void setShowGuideBubble(int showGuideBubble) {
        this.showGuideBubble = showGuideBubble;
    }

    public int getShowNewIcon() {
        return this.showNewIcon;
    }

    public void setShowNewIcon(int showNewIcon) {
        this.showNewIcon = showNewIcon;
    }

    /**
     * Same reference, or another VideoPromotionConfig with all three switch values equal. Subclass
     * instances pass the instanceof test too.
     */
    @Override
    public boolean equals(Object other) {
        if (PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, false, 10065, new Class[] { Object.class }, Boolean.TYPE)) {
          return ((Boolean)PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, false, 10065, new Class[] { Object.class }, Boolean.TYPE)).booleanValue();
        }
        if (this == other) {
            return true;
        }
        if (other instanceof VideoPromotionConfig) {
            VideoPromotionConfig origin = (VideoPromotionConfig) other;
            return (getEnableCommerceHot() == origin.getEnableCommerceHot()) && (getShowGuideBubble() == origin.getShowGuideBubble())
                    && (getShowNewIcon() == origin.getShowNewIcon());
        }
        return false;
    }

    /**
     * Folds the three switches with the factor 31, so configs that are equal under equals hash
     * alike. For example enable 1, guide bubble 0, new icon 1 gives 1, then 31, then 31 × 31 + 1 =
     * 962.
     */
    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10066, new Class[0], Integer.TYPE)) {
          return ((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10066, new Class[0], Integer.TYPE)).intValue();
        }
        int result = getEnableCommerceHot();
        result = 31 * result + getShowGuideBubble();
        result = 31 * result + getShowNewIcon();
        return result;
    }
}
