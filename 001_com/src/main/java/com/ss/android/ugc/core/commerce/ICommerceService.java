/*
 * Declares the commerce features other modules reach through one interface. These are LightBlock
 * factories for goods and promotion views, ViewModel providers, flags and settings, and entries
 * into purchase and shop screens. Several results are shared streams: PublishSubject getters let
 * holders both push and subscribe, and getCommodityStatusChangeEvent carries
 * CommodityStatusChangeEvent values.
 */
package com.ss.android.ugc.core.commerce;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.commerce.detail.CommerceDetailUIAB;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoCommodity;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public interface ICommerceService {
    LightBlock getDetailBottomGoodsBlock();

    LightBlock getPromotionVideoCheckBlock();

    LightBlock getPromotionBubbleBlock(boolean showBubble);

    boolean showPromotionAction(boolean showFilterIfCommerce);

    boolean showPromotionRedDot(boolean showFilterIfCommerce);

    boolean drawDetailCommerceStyleIsHasColor();

    ViewModel providePromotionViewModel();

    String getCommerceEShopFreshmenLink();

    ViewModel provideCommercialViewModel();

    /**
     * A PublishSubject keeps no history, so a subscriber sees only values pushed after it
     * subscribes.
     */
    PublishSubject<Boolean> getPromotionPurchaseResult();

    ViewModel provideMiniAppRedDotAckViewModel();

    boolean updateMediaCommodityStatus(long mediaId, String mediaJson);

    boolean isShowCommerceExtraInfo(Media media, CommerceExtraInfo type);

    String getPromotionCJPayMerchantId();

    String getPromotionCJPayAppId();

    boolean getEnableShoppingFe();

    void handleMoreOfEShop(Activity activity, Intent rawIntent, int source);

    String getFastHotText();

    Observable<CommodityStatusChangeEvent> getCommodityStatusChangeEvent();

    LightBlock getCommodityCardBlock();

    void gotoBuy(Context context, Media media, VideoCommodity item);

    PublishSubject<Boolean> getSetEnterpriseFunctionResult();

    String getEnterpriseAccountDefaultText();

    String getEnterpriseAccountName();

    boolean updateEnterpriseFunctionStatus(boolean enable);

    boolean enableLeftSlidGotoH5();

    boolean enableSlipTab();

    /**
     * enableSlipTab, this Observable and setEnableSlipTab give read, watch and write access to one
     * flag name.
     */
    Observable<Boolean> enableSlipTabObservable();

    void setEnableSlipTab(boolean enable);

    void setEnableLeftSlidGotoH5(boolean enable);

    CommerceDetailUIAB getCommerceDetailUIAB();

    LightBlock getCommodityBagBlock(Item item);

    LightBlock getCommodityCardBlockV2();

    PublishSubject<Pair<String, String>> getOpenLightWebEvent();

    /**
     * Passed to isShowCommerceExtraInfo to ask about one kind of extra info for a Media.
     */
    enum CommerceExtraInfo {
        POP_SHOP,
        COMMERCE_SHOP,
        MICRO_APP_INFO,
        POI_INFO,
        CAR_INFO,
        ENTERPRISE_PHONE
    }

    /**
     * Goods id and title, both final and set once in the constructor, so an event cannot change
     * after it is built.
     */
    class CommodityStatusChangeEvent {
        private final long goodsId;
        private final String goodsTitle;

        public CommodityStatusChangeEvent(long goodsId, String goodsTitle) {
            this.goodsId = goodsId;
            this.goodsTitle = goodsTitle;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }
    }
}
