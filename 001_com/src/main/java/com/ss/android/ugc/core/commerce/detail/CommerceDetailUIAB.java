/*
 * Declares read-only detail-page settings: boolean style flags, an auto-show time as a double and
 * a shop position as an int.
 */
package com.ss.android.ugc.core.commerce.detail;

public interface CommerceDetailUIAB {
    boolean isOldStyle();

    boolean isStyle1();

    boolean isStyle2();

    boolean isAutoShow();

    boolean isShowCommodityCard();

    double getCommodityCardAutoShowTime();

    int getCommodityShopPosition();
}
