/*
 * Base class for MVP presenters whose buy call carries a source tag string along with the deal and
 * channel, next to an abstract load step.
 */
package com.bytedance.android.live.wallet.mvp.presenter;

import com.bytedance.android.livesdkapi.depend.model.ChargeDeal;
import com.bytedance.android.livesdkapi.host.PayChannel;
import com.bytedance.ies.mvp.MVPView;
import com.bytedance.ies.mvp.Presenter;

public abstract class WalletPresenter<T extends MVPView> extends Presenter<T> {

    public abstract void load();

    public abstract void buy(ChargeDeal chargeDeal, PayChannel channel, String sourceTag);
}
