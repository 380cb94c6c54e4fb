/*
 * Groups four banner lists that fastjson reads from the JSON keys "1" to "4" (top left, top right,
 * bottom right, gift panel) and gives them value equality. equals and hashCode both cover all four
 * lists and treat null as a value, so two Banners whose lists match at each position are equal and
 * hash alike. Each method first lets PatchProxy supply the result.
 */
package com.ss.android.ies.live.sdk.chatroom.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.core.model.live.Banner;

import java.util.List;

public class Banners {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The JSON keys are the digits 1 to 4, not names. Renaming a field keeps the mapping, but
     * changing the name in an annotation breaks decoding of that list.
     */
    @JSONField(name = "1")
    private List<Banner> topLeft;
    @JSONField(name = "2")
    private List<Banner> topRight;
    @JSONField(name = "3")
    private List<Banner> bottomRight;
    @JSONField(name = "4")
    private List<Banner> giftPanel;

    public List<Banner> getTopLeft() {
        return topLeft;
    }

    public void setTopLeft(List<Banner> topLeft) {
        this.topLeft = topLeft;
    }

    public List<Banner> getTopRight() {
        return topRight;
    }

    public void setTopRight(List<Banner> topRight) {
        this.topRight = topRight;
    }

    public List<Banner> getBottomRight() {
        return bottomRight;
    }

    public void setBottomRight(List<Banner> bottomRight) {
        this.bottomRight = bottomRight;
    }

    public List<Banner> getGiftPanel() {
        return giftPanel;
    }

    public void setGiftPanel(List<Banner> giftPanel) {
        this.giftPanel = giftPanel;
    }

    @Override
    public boolean equals(Object o) {
        // If PatchProxy reports support for this method, its dispatched result is returned and
        // none of the comparison below runs.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 2606, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 2606, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain Banners.
        if (o == null || getClass() != o.getClass()) return false;

        Banners banners = (Banners) o;

        // A position matches when both lists are null or List.equals holds (same size, equal
        // elements in the same order). The first mismatch returns false.
        if (topLeft != null ? !topLeft.equals(banners.topLeft) : banners.topLeft != null) return false;
        if (topRight != null ? !topRight.equals(banners.topRight) : banners.topRight != null)
            return false;
        if (bottomRight != null ? !bottomRight.equals(banners.bottomRight) : banners.bottomRight != null)
            return false;
        return giftPanel != null ? giftPanel.equals(banners.giftPanel) : banners.giftPanel == null;

    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2607, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2607, new Class[0], Integer.TYPE)).intValue();
        }
        // Folds the four list hashes with the 31 multiplier, with null counting as 0, to stay
        // consistent with equals. For example, hashes 1, 2, 0, 0 give ((1*31+2)*31+0)*31+0 =
        // 31713.
        int result = topLeft != null ? topLeft.hashCode() : 0;
        result = 31 * result + (topRight != null ? topRight.hashCode() : 0);
        result = 31 * result + (bottomRight != null ? bottomRight.hashCode() : 0);
        result = 31 * result + (giftPanel != null ? giftPanel.hashCode() : 0);
        return result;
    }
}
