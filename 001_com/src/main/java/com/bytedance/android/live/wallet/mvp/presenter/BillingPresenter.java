/*
 * Runs a charge screen through the shared BillingManager. attachView builds a load flow and a
 * connect flow for the attached view, registers a connection with the manager, and connects with a
 * listener that passes each connection outcome to both flows. load starts the load flow. buy
 * purchases at once if the manager is connected, and otherwise restarts the connect flow.
 * detachView undoes attach: it releases the manager, stops and drops both flows, and clears the
 * activity.
 */
package com.bytedance.android.live.wallet.mvp.presenter;

import android.app.Activity;

import com.bytedance.android.live.wallet.api.WalletApi;
import com.bytedance.android.live.wallet.billing.BillingManager;
import com.bytedance.android.live.wallet.billing.ConnectFlow;
import com.bytedance.android.live.wallet.billing.LoadFlow;
import com.bytedance.android.live.wallet.mvp.view.ChargeDealsView;
import com.bytedance.android.livesdkapi.depend.model.ChargeDeal;
import com.bytedance.android.livesdkapi.depend.model.OrderInfo;
import com.bytedance.android.livesdkapi.host.PayChannel;

import org.json.JSONObject;

public class BillingPresenter extends OrderPresenter<ChargeDealsView> {

    private final JSONObject payParams;
    private Activity activity;
    private final WalletApi walletApi;
    public LoadFlow mLoadFlow;
    public ConnectFlow mConnectFlow;
    private String sourceTag;

    private BillingManager billingManager;

    /**
     * Every callback except onConnecting reaches both flows, always the load flow first;
     * onConnecting does nothing.
     */
    private BillingManager.ConnectionListener connectionListener = new BillingManager.ConnectionListener() {
        @Override
        public void onConnecting() {

        }

        @Override
        public void onBillingUnavailable() {
            mLoadFlow.onBillingUnavailable();
            mConnectFlow.onBillingUnavailable();
        }

        @Override
        public void onConnectFailed() {
            mLoadFlow.onConnectFailed();
            mConnectFlow.onConnectFailed();
        }

        @Override
        public void onConnected() {
            mLoadFlow.onConnected();
            mConnectFlow.onConnected();
        }
    };

    @Override
    public void load() {
        if (mLoadFlow != null) {
            mLoadFlow.start();
        }
    }

    @Override
    public void detachView() {
        // The null check and the reset below stop a second detach from removing the listener or
        // lowering the manager's count again.
        if (billingManager != null) {
            billingManager.removeConnectionListener(connectionListener);
            // Runs before super.detachView, so getViewInterface() is read while the base presenter
            // still holds the view.
            billingManager.decreaseConnect(getViewInterface());
            billingManager = null;
        }
        super.detachView();
        if (mLoadFlow != null) {
            mLoadFlow.stop();
            mLoadFlow = null;
        }
        if (mConnectFlow != null) {
            mConnectFlow.stop();
            mConnectFlow = null;
        }
        activity = null;
    }

    @Override
    public void attachView(ChargeDealsView chargeDealsView) {
        super.attachView(chargeDealsView);
        billingManager = BillingManager.getInstance();
        // Created after super.attachView so both flows get the newly attached view.
        mLoadFlow = new LoadFlow(getViewInterface(), walletApi, billingManager);
        mConnectFlow = new ConnectFlow(getViewInterface(), billingManager);

        // Pairs with decreaseConnect in detachView; each attach raises the manager's count by
        // exactly one.
        billingManager.increaseConnect();
        billingManager.connect(connectionListener);
    }

    @Override
    public void buy(ChargeDeal chargeDeal, PayChannel channel) {
        // buy needs attachView to have run first, because billingManager and mLoadFlow are read
        // here without null checks.
        if (billingManager.getConnectionState() == BillingManager.ConnectionState.CONNECTED) {
            //case 1: connected, start deal buy
            billingManager.buy(getViewInterface(), activity, chargeDeal, payParams, mLoadFlow.getCurrency());
        } else {
            //case 2: start connect again
            mConnectFlow.start();
        }
    }

    @Override
    public void startPayOrder(OrderInfo orderInfo, ChargeDeal chargeDeal, PayChannel channel) {

    }

    public void setChannel(PayChannel channel) {
    }

    /**
     * The activity kept here is passed on to billingManager.buy until detachView clears it.
     */
    public BillingPresenter(Activity activity, WalletApi walletApi, String sourceTag, String userName, int userId) {
        this.activity = activity;
        this.walletApi = walletApi;
        payParams = new JSONObject();
        this.sourceTag = sourceTag;
    }
}
