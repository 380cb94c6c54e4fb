/*
 * Base class for MVP presenters that load deals, buy a deal through a chosen pay channel, and pay
 * an order that already exists; subclasses must supply all three steps.
 */
package com.bytedance.android.live.wallet.mvp.presenter;

import com.bytedance.android.livesdkapi.depend.model.ChargeDeal;
import com.bytedance.android.livesdkapi.depend.model.OrderInfo;
import com.bytedance.android.livesdkapi.host.PayChannel;
import com.bytedance.ies.mvp.MVPView;
import com.bytedance.ies.mvp.Presenter;

public abstract class OrderPresenter<T extends MVPView> extends Presenter<T> {

    public abstract void load();

    public abstract void buy(ChargeDeal chargeDeal, PayChannel channel);

    public abstract void startPayOrder(OrderInfo orderInfo, ChargeDeal chargeDeal, PayChannel channel);
}
