/*
 * Supplies fixed detail-page UI answers: the old style is on, both other styles and both auto-show
 * flags are off, the auto-show time is 0 and the shop position is -1.
 */
package com.ss.android.ugc.live.commerce.detail;

import com.ss.android.ugc.core.commerce.detail.CommerceDetailUIAB;

public class DetailUiAbDefaults implements CommerceDetailUIAB {
    /**
     * Created eagerly when the class loads; getInstance returns this one object every time.
     */
    private static DetailUiAbDefaults INSTANCE = new DetailUiAbDefaults();

    private DetailUiAbDefaults() {
    }

    public static DetailUiAbDefaults getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isOldStyle() {
        return true;
    }

    @Override
    public boolean isStyle1() {
        return false;
    }

    @Override
    public boolean isStyle2() {
        return false;
    }

    @Override
    public boolean isAutoShow() {
        return false;
    }

    @Override
    public boolean isShowCommodityCard() {
        return false;
    }

    @Override
    public double getCommodityCardAutoShowTime() {
        return 0;
    }

    @Override
    public int getCommodityShopPosition() {
        return -1;
    }
}
