/*
 * Abstract presenter contract for buying a ChargeDeal2 through a payment channel code, loading
 * data, and handling an OrderInfo once order creation succeeds; subclasses supply every step.
 */
package com.ss.android.ugc.live.wallet.mvp.presenter;

import com.bytedance.ies.mvp.MVPView;
import com.bytedance.ies.mvp.Presenter;
import com.ss.android.ugc.core.model.wallet.OrderInfo;
import com.ss.android.ugc.live.wallet.model.ChargeDeal2;

/**
 * 封装订单逻辑
 */
public abstract class WalletOrderPresenter<T extends MVPView> extends Presenter<T> {
    public abstract void buy(final ChargeDeal2 chargeDeal, final int payChannel);
    public abstract void load();
    public abstract void handleCreateOrderOK(OrderInfo orderInfo);
}
