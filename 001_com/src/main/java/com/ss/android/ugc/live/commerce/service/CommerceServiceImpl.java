/*
 * Implements ICommerceService with fixed answers. Every block and view model getter returns null,
 * every boolean check except enableSlipTab returns false, text getters return an empty string or
 * null, and the action and setter methods do nothing. The two PublishSubjects and the slip-tab
 * BehaviorSubject are created once per service, so every caller of their getters shares the same
 * instances.
 */
package com.ss.android.ugc.live.commerce.service;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.commerce.detail.CommerceDetailUIAB;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoCommodity;
import com.ss.android.ugc.live.commerce.detail.DetailUiAbDefaults;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class CommerceServiceImpl implements ICommerceService {
    /**
     * Nothing in this class emits on either PublishSubject, and PublishSubjects do not replay, so
     * a subscriber only sees values pushed by other code holding the same instance.
     */
    private PublishSubject<Boolean> promotionPurchaseSubject = PublishSubject.create();
    private PublishSubject<Boolean> enterpriseResultSubject = PublishSubject.create();
    /**
     * Starts with true, so every new subscriber receives true at once. The subject is private and
     * this class never pushes to it, so true is the only value it delivers.
     */
    private BehaviorSubject<Boolean> enableSlipTabSubject = BehaviorSubject.createDefault(true);

    @Override
    public LightBlock getDetailBottomGoodsBlock() {
        return null;
    }

    @Override
    public LightBlock getPromotionVideoCheckBlock() {
        return null;
    }

    @Override
    public LightBlock getPromotionBubbleBlock(boolean showBubble) {
        return null;
    }

    @Override
    public boolean showPromotionAction(boolean showFilterIfCommerce) {
        return false;
    }

    @Override
    public boolean showPromotionRedDot(boolean showFilterIfCommerce) {
        return false;
    }

    @Override
    public boolean drawDetailCommerceStyleIsHasColor() {
        return false;
    }

    @Override
    public ViewModel providePromotionViewModel() {
        return null;
    }

    @Override
    public String getCommerceEShopFreshmenLink() {
        return "";
    }

    @Override
    public ViewModel provideCommercialViewModel() {
        return null;
    }

    @Override
    public PublishSubject<Boolean> getPromotionPurchaseResult() {
        return promotionPurchaseSubject;
    }

    @Override
    public ViewModel provideMiniAppRedDotAckViewModel() {
        return null;
    }

    @Override
    public boolean updateMediaCommodityStatus(long mediaId, String mediaJson) {
        return false;
    }

    @Override
    public boolean isShowCommerceExtraInfo(Media media, CommerceExtraInfo type) {
        return false;
    }

    @Override
    public String getPromotionCJPayMerchantId() {
        return "";
    }

    @Override
    public String getPromotionCJPayAppId() {
        return "";
    }

    @Override
    public boolean getEnableShoppingFe() {
        return false;
    }

    @Override
    public void handleMoreOfEShop(Activity activity, Intent rawIntent, int source) {

    }

    @Override
    public String getFastHotText() {
        return "";
    }


    /**
     * Returns null rather than an empty stream, so callers must check for null before subscribing;
     * getOpenLightWebEvent behaves the same way.
     */
    @Override
    public Observable<CommodityStatusChangeEvent> getCommodityStatusChangeEvent() {
        return null;
    }

    @Override
    public LightBlock getCommodityCardBlock() {
        return null;
    }

    @Override
    public void gotoBuy(Context context, Media media, VideoCommodity item) {

    }

    @Override
    public PublishSubject<Boolean> getSetEnterpriseFunctionResult() {
        return enterpriseResultSubject;
    }

    @Override
    public String getEnterpriseAccountDefaultText() {
        return null;
    }

    @Override
    public String getEnterpriseAccountName() {
        return null;
    }

    @Override
    public boolean updateEnterpriseFunctionStatus(boolean enable) {
        return false;
    }

    @Override
    public boolean enableLeftSlidGotoH5() {
        return false;
    }

    /**
     * Returns true, matching the subject's initial value, so the polled answer and the stream
     * agree.
     */
    @Override
    public boolean enableSlipTab() {
        return true;
    }

    /**
     * distinctUntilChanged drops repeated values, so each subscriber gets a single true.
     */
    @Override
    public Observable<Boolean> enableSlipTabObservable() {
        return enableSlipTabSubject.distinctUntilChanged();
    }

    /**
     * Ignores the value, so neither enableSlipTab nor the stream changes after this call.
     */
    @Override
    public void setEnableSlipTab(boolean enable) {

    }

    @Override
    public void setEnableLeftSlidGotoH5(boolean enable) {

    }

    /**
     * Hands out the shared detail defaults singleton rather than a new object.
     */
    @Override
    public CommerceDetailUIAB getCommerceDetailUIAB() {
        return DetailUiAbDefaults.getInstance();
    }

    @Override
    public LightBlock getCommodityBagBlock(Item item) {
        return null;
    }

    @Override
    public LightBlock getCommodityCardBlockV2() {
        return null;
    }

    @Override
    public PublishSubject<Pair<String, String>> getOpenLightWebEvent() {
        return null;
    }

}
