/*
 * Declares the wallet bindings: consume and charge services, the CJPay payment service, the wallet
 * built on it, and the authorize manager. Bindings marked PerApplication are shared within the
 * component, while the consume and charge services are unscoped and created afresh on each
 * request. The charge service is an inline implementation that creates a Google Pay presenter when
 * a view is attached and relays its results to the caller's callback through ChargeViewAdapter.
 */
package com.ss.android.ugc.live.wallet.di;

import android.app.Activity;

import com.ss.android.ugc.core.depend.wallet.IChargeService;
import com.ss.android.ugc.core.depend.wallet.IConsumeService;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.depend.wallet.IWalletAuthorizeManager;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.model.wallet.OrderInfo;
import com.ss.android.ugc.live.wallet.network.BuyOrderImpl;
import com.ss.android.ugc.live.wallet.network.CheckOrderImpl;
import com.ss.android.ugc.live.wallet.network.DiamondsImpl;
import com.ss.android.ugc.live.wallet.mvp.presenter.AuthorizeManager;
import com.ss.android.ugc.live.wallet.mvp.presenter.ConsumeServiceImpl;
import com.ss.android.ugc.live.wallet.mvp.presenter.GooglePayPresenter;
import com.ss.android.ugc.live.wallet.mvp.presenter.WalletOrderPresenter;
import com.ss.android.ugc.live.wallet.pay.cjpay.CJPayService;
import com.ss.android.ugc.live.wallet.pay.cjpay.CJPayServiceImpl;
import com.ss.android.ugc.live.wallet.impl.WalletImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class WalletModule {

    @Provides
    public IConsumeService proviceConsumeServices() {
        return new ConsumeServiceImpl();
    }

    @Provides
    public IChargeService provideChargeService() {

        return new IChargeService() {

            // Both fields stay null until attachView, and destroy and onCreateOrderResult check
            // for null, so calling either one first does nothing.
            private WalletOrderPresenter presenter;
            private ChargeViewAdapter adapter;

            @Override public void destroy() {
                if (presenter != null) presenter.detachView();
                if (adapter != null) adapter.destroy();
            }

            @Override public void onCreateOrderResult(OrderInfo orderInfo) {
                if (presenter != null) {
                    presenter.handleCreateOrderOK(orderInfo);
                }
            }

            @Override public void attachView(Activity context, Callback callback) {
                // Each attachView builds a new presenter and adapter and overwrites the fields, so
                // destroy only reaches the latest pair.
                presenter = new GooglePayPresenter(
                    context,
                    new DiamondsImpl(),
                    new BuyOrderImpl(),
                    new CheckOrderImpl(),
                    null
                );
                adapter = new ChargeViewAdapter(callback);
                presenter.attachView(adapter);
            }
        };
    }

    @PerApplication
    @Provides
    public CJPayService provideCJPayService() {
        return new CJPayServiceImpl();
    }

    @PerApplication
    @Provides
    public IWallet provideWallet(CJPayService cjPayService) {
        // Takes the CJPayService from the graph, so the wallet and any other PerApplication
        // consumer share that instance.
        return new WalletImpl(cjPayService);
    }

    @PerApplication
    @Provides
    public IWalletAuthorizeManager provideAuthorizeManager() {
        return AuthorizeManager.inst();
    }
}
