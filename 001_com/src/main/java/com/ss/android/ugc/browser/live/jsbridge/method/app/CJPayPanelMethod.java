/*
 * Connects web page calls to the wallet's cashier panel. call handles "openPayPanel" and
 * "preloadPayPanel". Opening stores the page's callback id in callbackId, builds CJPayParams from
 * the message and passes them to IWallet.payWithCJ together with an observer. The observer
 * forwards panel-shown and confirm-click events to the page as JS events. When the wallet calls
 * onPayCallback, sendResult logs a pay-rate monitor event and answers the stored callback id. The
 * bridge is held weakly, so each send first checks that it still exists, and a later openPayPanel
 * replaces callbackId before an earlier payment's result arrives.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.ss.android.ugc.core.analytics.MonitorEvents;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.depend.wallet.cj.ICJPayObserver;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.wallet.CJPayParams;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银台
 */

public class CJPayPanelMethod implements IJavaMethod {

    private final WeakReference<Context> contextRef;
    /**
     * Weak so this method never keeps the bridge alive; every use re-reads get() and skips the
     * send when it has been collected.
     */
    public final WeakReference<JsBridgeRegistry> mBridgeRef;
    private IWallet wallet;


    /**
     * Set by each "openPayPanel" call and read only when the pay callback fires, so it always
     * names the most recent open request.
     */
    public String callbackId;
    private String source;

    /**
     * Tells the page the cashier panel appeared, as event "H5_payPanelShow" with no payload; any
     * exception from the bridge is swallowed.
     */
    public void onCJPayPanelShow() {

        if (mBridgeRef != null && mBridgeRef.get() != null) {

            try {
                mBridgeRef.get().sendJsEvent("H5_payPanelShow", null);
            } catch (Exception e) {
                // do nothing

            }
        }
    }

    /**
     * Maps a wallet method code to the channel name the page expects: "wx" gives "wechat",
     * "alipay" gives "alipay", and anything else, including null, gives "".
     */
    private static String toChannelName(String method) {
        String channelName = "";
        if (TextUtils.equals(method, "wx")) {
            channelName = "wechat";
        } else if (TextUtils.equals(method, "alipay")) {
            channelName = "alipay";
        }
        return channelName;
    }

    private void startCJPay(JSONObject params) {

        CJPayParams cjPayParams = buildCJPayParams(params);

        // The panel is shown on whatever activity the activity monitor reports as current, not on
        // contextRef.
        Activity activity = GraphProvider.combinationGraph().activityMonitor().currentActivity();

        wallet.payWithCJ(activity, cjPayParams, new ICJPayObserver() {

            @Override
            public void onEvent(String event, Map<String, String> extras) {
                // Only the panel-shown and confirm-click events are forwarded; every other event
                // name is ignored.
                switch (event) {
                    case "wallet_cashier_imp":
                        onCJPayPanelShow();
                        break;
                    case "wallet_cashier_confirm_click":
                        onCJPayClick(extras);
                        break;
                }
            }

            @Override
            public void onPayCallback(int resultCode, Map<String, String> extras) {

                if (mBridgeRef != null && mBridgeRef.get() != null) {
                    // The wallet's resultCode is passed as the payChannel argument of sendResult,
                    // and the channel name is parsed from extras' "pay_info".
                    sendResult(mBridgeRef.get(), callbackId, resultCode, getPayMethodFromCallBankInfo(extras));
                }

            }

        });
    }

    /**
     * Warms up the panel without paying. App and merchant ids default to the commerce service's
     * promotion values, which top-level "app_id" and "merchant_id" params override. Nothing
     * happens when wallet is null.
     */
    private void preloadPanel(JSONObject params) {
        String appId = "";
        String merchantId = "";
        ICommerceService service = GraphProvider.combinationGraph().provideICommerceService();

        if (service != null) {
            appId = service.getPromotionCJPayAppId();
            merchantId = service.getPromotionCJPayMerchantId();
        }
        if (params != null) {
            appId = params.optString("app_id", appId);
            merchantId = params.optString("merchant_id", merchantId);
        }

        if (wallet != null) {
            Activity activity = GraphProvider.combinationGraph().activityMonitor().currentActivity();
            wallet.preloadCJPayPanel(activity, appId, merchantId);
        }
    }

    /**
     * Reads extras' "pay_info" as a JSON string and maps its "paytype". For example
     * {"paytype":"wx"} gives "wechat". Null extras, an empty or malformed string, or a missing
     * "paytype" all give "".
     */
    public static String getPayMethodFromCallBankInfo(Map<String, String> extras) {

        String payMethod = "";

        if (extras != null) {
            String payInfo = extras.get("pay_info");
            if (!TextUtils.isEmpty(payInfo)) {
                try {
                    JSONObject payInfoJson = new JSONObject(payInfo);
                    String type = payInfoJson.getString("paytype");
                    payMethod = toChannelName(type);

                } catch (JSONException e) {

                }
            }
        }

        return payMethod;

    }

    public void onCJPayClick(Map<String, String> extras) {

        if (mBridgeRef != null && mBridgeRef.get() !=null) {

            try {

                // A null extras throws here, and the catch below swallows it, so no confirm event
                // is sent.
                String method = extras.get("method");

                String payMethod = toChannelName(method);

                JSONObject jsonObject = new JSONObject();

                jsonObject.put("pay_type", payMethod);

                // The page receives {"pay_type": channel name} as event "H5_payPanelConfirm".
                mBridgeRef.get().sendJsEvent("H5_payPanelConfirm", jsonObject);

            } catch (Exception e) {
                // do nothing
            }
        }

    }

    /**
     * Null params answers the callback with result code 105 and an empty channel. Only type
     * "tptrade" starts a payment; for any other type nothing is sent back to the page.
     */
    private void openPayPanel(JSONObject params) throws Exception {
        if (params == null) {
            if (mBridgeRef != null && mBridgeRef.get() != null) {
                sendResult(mBridgeRef.get(), callbackId, 105, "");
            }
            return;
        }
        String type = params.optString("type");
        switch (type) {
            case "tptrade":
                startCJPay(params);
                break;
        }
    }

    /**
     * App and merchant ids start from the commerce service's promotion values, and the nested
     * "account" object can override them. The amount comes from optLong, so it is 0 when missing,
     * and "params" and "title" become "" when absent.
     */
    private CJPayParams buildCJPayParams(JSONObject params) {
        String appId = "";
        String merchantId = "";
        ICommerceService service = GraphProvider.combinationGraph().provideICommerceService();

        if (service != null) {
            appId = service.getPromotionCJPayAppId();
            merchantId = service.getPromotionCJPayMerchantId();

        }

        JSONObject account = params.optJSONObject("account");

        if (account != null) {
            appId = account.optString("app_id", appId);
            merchantId = account.optString("merchant_id", merchantId);
        }
        CJPayParams.CJPayAccount cjPayAccount = new CJPayParams.CJPayAccount(appId, merchantId);

        return new CJPayParams.Builder(params.optLong("amount"), params.optString("params"))
                .account(cjPayAccount)
                .title(params.optString("title"))
                .build();
    }


    public CJPayPanelMethod(WeakReference<Context> contextRef, JsBridgeRegistry bridge) {
        this.contextRef = contextRef;
        this.mBridgeRef = new WeakReference<>(bridge);
        // The wallet is looked up once, at construction, and reused for every call.
        this.wallet = GraphProvider.combinationGraph().provideIWallet();
    }

    @Override
    public void call(JsMsg msg, JSONObject ret) throws Exception {

        if (msg == null || msg.params == null) {
            return;
        }

        switch (msg.func) {
            case "openPayPanel":
                // The automatic bridge reply is turned off because the answer comes later, from
                // sendResult, through the saved callback id. "preloadPayPanel" keeps the default
                // reply.
                msg.needCallback = false;
                callbackId = msg.callback_id;
                openPayPanel(msg.params);
                break;
            case "preloadPayPanel":
                preloadPanel(msg.params);
                break;
        }

    }


    /**
     * The monitor counts only a payChannel of 0 as success and is logged before the bridge check.
     * The page gets {"code":1,"data":{"result_code":payChannel,"channel":payMethod}}, where code
     * is 1 whatever the result. No reply is sent when callbackId is empty.
     */
    public  void sendResult(JsBridgeRegistry bridge, String callbackId, int payChannel, String payMethod) {

        boolean hasSuccess = payChannel == 0;
        MonitorEvents.monitorPayRate(hasSuccess, "", source, payMethod, payChannel,"");

        if (bridge != null && !TextUtils.isEmpty(callbackId)) {
            try {
                JSONObject ret = new JSONObject();
                JSONObject data = new JSONObject();
                data.put("result_code", payChannel);
                data.put("channel", payMethod);
                ret.put("code", 1);
                ret.put("data", data);
                bridge.invokeJsCallback(callbackId, ret);
            } catch (Exception e) {
                // do nothing
            }
        }

    }
}
