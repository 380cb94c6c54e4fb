/*
 * Wraps one Play Billing client shared by the wallet screens and counts its users, so the client
 * and its BillingFlowPresenter are built on the first increaseConnect and torn down when
 * decreaseConnect brings the count to zero. Callers register a BillingConnectionListener through
 * connect, which queues it in mPendingConnectList and drives startConnection. Each setup result
 * drains that queue and is also forwarded to the presenter. Query, purchase and consume calls
 * reach the client only while mConnState is CONNECTED; otherwise they answer with null or -1.
 * Purchase updates from the client go to the presenter, which also handles buy.
 */
package com.ss.android.ugc.live.wallet.googlepay;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.wallet.model.ChargeDeal2;
import com.ss.android.ugc.live.wallet.mvp.view.GooglePayViewInterface;
import com.ss.android.ugc.live.wallet.mvp.presenter.BillingFlowPresenter;
import com.ss.android.ugc.live.wallet.network.BuyOrderImpl;
import com.ss.android.ugc.live.wallet.network.CheckOrderImpl;
import com.ss.android.ugc.live.wallet.network.GooglePayVerifyImpl;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * google billing service mgr.
 */
public class BillingManager {

    /**
     * Created by init and set to null by release, so a null client means the next getBillingClient
     * builds a fresh one.
     */
    private BillingClient billingClient;

    // ######### for buy/consume ##########
    public BillingFlowPresenter mBillingFlow;

    /**
     * Created on the first getInstance call, with a second null check made while holding the class
     * lock.
     */
    private static BillingManager sInstance;

    private BillingManager() {
    }

    public static BillingManager getInstance() {
        if (sInstance == null) {
            synchronized (BillingManager.class) {
                if (sInstance == null) {
                    sInstance = new BillingManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Forwards to the presenter; when the manager is released or was never initialised, this does
     * nothing and gives the caller no error.
     */
    public void buy(GooglePayViewInterface view,
        Activity activity, ChargeDeal2 deal,
        JSONObject extra) {
        if (mBillingFlow != null) {
            mBillingFlow.buy(view, activity, deal, extra);
        }
    }

    // ######### for init/release ##########
    public enum ConnectionState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        CLOSED
    }

    /**
     * Every query method checks this first. Only release sets CLOSED, and startConnection acts
     * only from DISCONNECTED. After release, connect still queues the listener but starts nothing
     * until init resets the state.
     */
    public ConnectionState mConnState = ConnectionState.DISCONNECTED;

    /**
     * Callbacks for one connect request. A queued listener gets onConnecting each time an attempt
     * starts. When the queue is drained it gets one of the other three, which also removes it.
     */
    public interface BillingConnectionListener {
        void onConnecting();

        void onConnected();

        void onConnectFailed();

        void onBillingUnavailable(); // In-app billing service is unavailable
    }

    /**
     * Listeners waiting on the current attempt. Each outcome drains it with poll, so no listener
     * is told twice. Release clears it without calling anyone.
     */
    public LinkedList<BillingConnectionListener> mPendingConnectList = new LinkedList<>();

    public ConnectionState getConnectionState() {
        return mConnState;
    }

    /**
     * Number of holders of the billing connection; increaseConnect and decreaseConnect must be
     * paired, because release runs as soon as this falls to zero.
     */
    private AtomicInteger connectCount = new AtomicInteger(0);

    /**
     * Builds the client on first use through init, which also resets mConnState to DISCONNECTED
     * and replaces the presenter.
     */
    private BillingClient getBillingClient() {
        if (billingClient == null) {
            init();
        }
        return billingClient;
    }

    /**
     * The purchase listener reads mBillingFlow when it fires, so updates go to whichever presenter
     * is current then. The new presenter is wired to the verify, buy-order and check-order network
     * implementations and to this manager.
     */
    private void init() {
        billingClient = BillingClient.newBuilder(ResourceUtils.getContext())
            .setListener(new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
                    if (mBillingFlow != null) {
                        mBillingFlow.onPurchasesUpdated(responseCode, purchases);
                    }
                }
            })
            .build();
        mConnState = ConnectionState.DISCONNECTED;
        mBillingFlow = new BillingFlowPresenter(
            new GooglePayVerifyImpl(),
            new BuyOrderImpl(),
            new CheckOrderImpl(), this);
    }

    /**
     * Ends the connection, marks CLOSED, destroys the presenter and drops pending listeners
     * without notifying them. Afterwards increaseConnect (count at zero, client null) is needed to
     * rebuild.
     */
    private void release() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
        billingClient = null;
        mConnState = ConnectionState.CLOSED;
        if (mBillingFlow != null) {
            mBillingFlow.destroy();
            mBillingFlow = null;
        }
        mPendingConnectList.clear();
    }

    public void removeConnectionListener(BillingConnectionListener listener) {
        mPendingConnectList.remove(listener);
    }

    /**
     * getAndIncrement returns the count before adding one, so only the caller taking it up from 0
     * (or below) builds the client when none exists. For example, 0 → 1 initialises, but 1 → 2
     * does not.
     */
    public void increaseConnect() {
        int decrementAndGet = connectCount.getAndIncrement();
        if (decrementAndGet <= 0 && billingClient == null) {
            init();
        }
    }

    /**
     * decrementAndGet returns the new count. Going 2 → 1 only tells the presenter to drop this
     * view's deal; going 1 → 0 also releases everything.
     */
    public void decreaseConnect(GooglePayViewInterface viewInterface) {
        int decrementAndGet = connectCount.decrementAndGet();
        if (mBillingFlow != null) {
            mBillingFlow.destroyCurrentChargeDealView(viewInterface);
        }
        if (decrementAndGet <= 0) {
            release();
        }
    }

    /**
     * Queries the purchases of the given sku type; null when not connected.
     *
     * @param skuType skuType
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (mConnState != ConnectionState.CONNECTED) {
            return null;
        }
        return getBillingClient().queryPurchases(skuType);
    }

    /**
     * When already connected, the listener is called back at once and not queued. Otherwise it is
     * queued once (a duplicate is ignored) and an attempt is started. If an attempt is already
     * running that start does nothing, and the listener waits for that attempt's outcome without
     * an onConnecting of its own.
     */
    public void connect(BillingConnectionListener listener) {
        if (mConnState == ConnectionState.CONNECTED) {
            if (listener != null) {
                listener.onConnecting();
                listener.onConnected();
            }
        } else {
            if (listener != null && !mPendingConnectList.contains(listener)) {
                mPendingConnectList.add(listener);
            }
            startConnection(0);
        }
    }

    /**
     * Handles the connection state changes and attempts to reconnect
     */
    public void startConnection(final int retryCount) {
        // Only a DISCONNECTED manager starts an attempt; CONNECTING, CONNECTED and CLOSED return
        // without action, so attempts never overlap.
        if (mConnState == ConnectionState.DISCONNECTED) {
            mConnState = ConnectionState.CONNECTING;
            for (BillingConnectionListener listener : mPendingConnectList) {
                listener.onConnecting();
            }
            getBillingClient().startConnection(new BillingClientStateListener() {

                // Code 0 sets CONNECTED and notifies success. Codes 3 and 5 set DISCONNECTED and
                // fail the queue without retrying. Any other code also sets DISCONNECTED, which
                // lets the retry pass the state check in startConnection.
                @Override public void onBillingSetupFinished(int responseCode) {
                    // A null presenter means release ran while setup was pending; the queue is
                    // failed and mConnState is left unchanged.
                    if (mBillingFlow == null) {
                        while (!mPendingConnectList.isEmpty()) {
                            BillingConnectionListener l = mPendingConnectList.poll();
                            if (l != null) {
                                l.onConnectFailed();
                            }
                        }
                        ALogWrapper.debug("BillingManager", "mBillingFlow is Null!!");
                        return;
                    }

                    mConnState =
                        (responseCode == 0) ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
                    switch (responseCode) {
                        case 0:
                            while (!mPendingConnectList.isEmpty()) {
                                BillingConnectionListener l = mPendingConnectList.poll();
                                if (l != null) {
                                    l.onConnected();
                                }
                            }
                            mBillingFlow.onConnected();
                            break;
                        case 3:
                            // In-app billing service is unavailable
                            while (!mPendingConnectList.isEmpty()) {
                                BillingConnectionListener l = mPendingConnectList.poll();
                                if (l != null) {
                                    l.onBillingUnavailable();
                                }
                            }
                            mBillingFlow.onBillingUnavailable();
                            break;
                        case 5:
                            while (!mPendingConnectList.isEmpty()) {
                                BillingConnectionListener l = mPendingConnectList.poll();
                                if (l != null) {
                                    l.onConnectFailed();
                                }
                            }
                            mBillingFlow.onConnectFailed();
                            break;
                        default:
                            // Example: the first attempt (retryCount 0) fails, leading to attempt
                            // 1, then attempt 2, then retryConnection(3) gives up, for three
                            // attempts in all.
                            retryConnection(retryCount + 1);
                    }

                }

                // A dropped service restarts from count 0, so each disconnection gets a fresh set
                // of three attempts.
                @Override public void onBillingServiceDisconnected() {
                    mConnState = ConnectionState.DISCONNECTED;
                    retryConnection(0);
                }

                // Gives up once newRetryCount reaches 3, failing queued listeners and the
                // presenter. Below that it re-enters startConnection, which sends onConnecting to
                // queued listeners again.
                private void retryConnection(int newRetryCount) {
                    final int MAX_RETRY = 3;
                    if (newRetryCount >= MAX_RETRY) {
                        while (!mPendingConnectList.isEmpty()) {
                            BillingConnectionListener l = mPendingConnectList.poll();
                            if (l != null) {
                                l.onConnectFailed();
                            }
                        }
                        mBillingFlow.onConnectFailed();
                    } else {
                        // Restart the connection with the new retry count.
                        startConnection(newRetryCount);
                    }
                }
            });
        }
    }

    /**
     * Returns -1 without touching the client when not connected; otherwise returns the client's
     * response code for opening the purchase screen for skuId.
     */
    public int launchBillingFlow(Activity activity, String skuType, String skuId) {
        if (mConnState != ConnectionState.CONNECTED) {
            return -1;
        }
        BillingFlowParams flowParams =
            BillingFlowParams.newBuilder()
                .setType(skuType)
                .setSku(skuId)
                .build();
        return getBillingClient().launchBillingFlow(activity, flowParams);
    }

    /**
     * Queries the details of the given skus; answers -1 without details when not connected.
     *
     * @param itemType sku type
     * @param skuList skus to query
     */
    public void querySkuDetailsAsync(String itemType,
        List<String> skuList, final SkuDetailsResponseListener listener) {
        // The listener is called directly here, so it must not be null even when not connected.
        if (mConnState != ConnectionState.CONNECTED) {
            listener.onSkuDetailsResponse(-1, null);
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(itemType)
            .setSkusList(skuList)
            .build();
        getBillingClient().querySkuDetailsAsync(params, listener);
    }

    /**
     * When not connected it answers -1 with a null token on the caller's thread, so the listener
     * must not be null.
     */
    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        if (mConnState != ConnectionState.CONNECTED) {
            listener.onConsumeResponse(-1, null);
            return;
        }
        getBillingClient().consumeAsync(purchaseToken, listener);
    }

}
