/*
 * Same three-method order contract as WalletOrderPresenter, except that buy also takes a uniqueId;
 * it extends Presenter directly, so it is not a WalletOrderPresenter subtype.
 */
package com.ss.android.ugc.live.wallet.mvp.presenter;

import com.bytedance.ies.mvp.MVPView;
import com.bytedance.ies.mvp.Presenter;
import com.ss.android.ugc.core.model.wallet.OrderInfo;
import com.ss.android.ugc.live.wallet.model.ChargeDeal2;

public abstract class WalletOrderWithExtraPresenter<T extends MVPView> extends Presenter<T> {
    public abstract void buy(final ChargeDeal2 chargeDeal, final int payChannel,final String uniqueId);
    public abstract void load();
    public abstract void handleCreateOrderOK(OrderInfo orderInfo);
}
