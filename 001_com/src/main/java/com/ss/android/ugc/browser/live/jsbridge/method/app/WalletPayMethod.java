/*
 * Pays an order through Alipay or WeChat for a web page. call saves the callback id and turns off
 * the automatic reply. handlePayRequest then records source and order id for monitoring,
 * getOrderInfo turns the nested order JSON into an OrderInfo and a wallet channel, and startPay
 * picks the SDK by comparing that channel with wallet.getPayChannel(0) and (1). The early failures
 * and the wallet's result are reported through invokeCallback, which logs a pay-rate monitor event
 * and answers the page with {"code": errorCode}. callbackId, source, orderId and payChannel are
 * instance state, replaced by each call.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.ss.android.ugc.core.analytics.MonitorEvents;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.wallet.OrderInfo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 算账
 */
public class WalletPayMethod implements IJavaMethod {

    private final WeakReference<Context> contextRef;
    private final WeakReference<JsBridgeRegistry> bridgeRef;
    private IWallet wallet;
    private String callbackId;
    private String source;
    private String orderId;
    /**
     * Holds the channel from the last successful parse. A failure before parsing reports the
     * previous call's value, or 0 at first.
     */
    private int payChannel;
    private Activity activity;

    /**
     * Runs when the wallet SDK reports back, using the payChannel and callbackId held at that
     * moment.
     */
    private void onWalletPayResult(IWallet.WalletpayResult walletpayResult) {
        if (bridgeRef != null && bridgeRef.get() != null) {
            invokeCallback(bridgeRef.get(), callbackId, payChannel, walletpayResult.getErrorCode(), walletpayResult.getErrorStr());
        }
    }

    private void handlePayRequest(JSONObject params) throws JSONException {

        if (params == null) {
            if (bridgeRef != null && bridgeRef.get() != null) {
                invokeCallback(bridgeRef.get(), callbackId, payChannel, 1, "bridge recycled");
            }
            return;
        }

        // Kept in its own try so that a missing "data" object stops only this step. source is set
        // first, and orderId keeps its previous value.
        try {
            //获取调用的来源字段以及订单号
            source = params.optString("source");
            orderId = params.optJSONObject("data").optString("order_id");

        } catch (Exception e) {

        }




        // getOrderInfo dereferences the nested "data" objects without null checks, so a missing
        // level lands in this catch and is reported with the exception message.
        try{

            Pair<Integer, OrderInfo> result = getOrderInfo(params);

            if (result == null) {
                invokeCallback(bridgeRef.get(), callbackId, payChannel, 1, "parse order info failed");
            } else {
                payChannel = result.first;
                startPay(result.second);
            }

        } catch (NullPointerException e){

            invokeCallback(bridgeRef.get(), callbackId, payChannel, 1, e.getMessage());
        }

     }

    /**
     * Needs a live context and a wallet. Alipay also needs the context to be an Activity, and
     * WeChat needs the app to be installed. An order channel that matches neither wallet channel
     * sends nothing.
     */
    private void startPay(OrderInfo orderInfo) {
        if (contextRef == null || contextRef.get() == null || wallet == null) {
            invokeCallback(bridgeRef.get(), callbackId, payChannel, 1, "context recycled");
            return;
        }
        if (orderInfo.getPayChannel() == wallet.getPayChannel(0)) {
            //ali
            if (contextRef.get() instanceof Activity) {
                activity = (Activity) contextRef.get();
                wallet.payWithAli(activity, orderInfo, walletpayResult -> onWalletPayResult(walletpayResult));
            } else {
                invokeCallback(bridgeRef.get(), callbackId, payChannel, 1, "alipay needs activity");
            }
        } else if (orderInfo.getPayChannel() == wallet.getPayChannel(1)) {
            //wechat
            if (!wallet.isWXInstall(contextRef.get())) {
                invokeCallback(bridgeRef.get(), callbackId, payChannel, 1, "wx is not installed");
            } else {
                wallet.payWithWX(contextRef.get(), orderInfo, walletpayResult -> onWalletPayResult(walletpayResult));
            }

        }
    }

    /**
     * Expects {"data":{"order_id":...,"data":{"sdk_info":{...},"trade_info":{"way":...}}}}.
     * Returns null when params or wallet is null, sdk_info or trade_info is missing, or "way" is
     * neither "1" nor "2". first is the wallet's mapped channel, which is also stored in the
     * OrderInfo.
     */
    public static Pair<Integer, OrderInfo> getOrderInfo(JSONObject originParams) {
        if (originParams == null) return null;
        IWallet wallet = GraphProvider.combinationGraph().provideIWallet();
        if (wallet == null) return null;
        JSONObject params = originParams.optJSONObject("data").optJSONObject("data");
        JSONObject sdkExtra = params.optJSONObject("sdk_info");
        JSONObject tradeInfo = params.optJSONObject("trade_info");
        if (sdkExtra == null || tradeInfo == null) {
            return null;
        }

        final OrderInfo orderInfo = new OrderInfo();

        int channel;

        //获取orderId方便后面的 Monitor
        orderInfo.setId(originParams.optJSONObject("data").optString("order_id"));

        String way = tradeInfo.optString("way");
        // "way" "2" is Alipay, local channel 0. A non-empty sdk "url" is used as is; otherwise the
        // string is built from order_info plus the quoted sign and sign_type, so "a=1", "s", "RSA"
        // gives a=1&sign="s"&sign_type="RSA".
        if (TextUtils.equals(way, "2")) { // ali
            channel = 0;

            String alipay_request_string = sdkExtra.optString("url", null);
            if (TextUtils.isEmpty(alipay_request_string)) {
                String order_info = sdkExtra.optString("order_info");
                String sign = sdkExtra.optString("sign");
                String sign_type = sdkExtra.optString("sign_type");
                alipay_request_string = order_info;
                if (!TextUtils.isEmpty(sign)) {
                    alipay_request_string = alipay_request_string + "&sign=\"" + sign + "\"";
                }
                if (!TextUtils.isEmpty(sign_type)) {
                    alipay_request_string = alipay_request_string + "&sign_type=\"" + sign_type + "\"";
                }
            }
            orderInfo.setAlipayRequestString(alipay_request_string);

        } else if (TextUtils.equals(way, "1")) { // wx
            // "way" "1" is WeChat, local channel 1, and the six WeChat fields are copied from
            // sdk_info unchanged.
            channel = 1;
            orderInfo.setWXAppId(sdkExtra.optString("appid"));
            orderInfo.setWXPartnerId(sdkExtra.optString("partnerid"));
            orderInfo.setWXNonceString(sdkExtra.optString("noncestr"));
            orderInfo.setWXPrePayId(sdkExtra.optString("prepayid"));
            orderInfo.setWXTimeStamp(sdkExtra.optString("timestamp"));
            orderInfo.setWXSign(sdkExtra.optString("sign"));
        } else {
            return null;
        }

        // The local 0 or 1 is translated by the wallet so that startPay's comparisons with
        // getPayChannel match.
        int payChannel = wallet.getPayChannel(channel);
        orderInfo.setPayChannel(payChannel);
        return new Pair<>(payChannel, orderInfo);
    }


    public WalletPayMethod(WeakReference<Context> contextRef, JsBridgeRegistry bridge) {
        this.contextRef = contextRef;
        this.bridgeRef = new WeakReference<>(bridge);
        this.wallet = GraphProvider.combinationGraph().provideIWallet();
    }

    @Override
    public void call(JsMsg msg, JSONObject ret) throws Exception {
        if (msg == null || msg.params == null) {
            return;
        }
        // The automatic bridge reply is turned off because invokeCallback answers later through
        // the saved callback id.
        msg.needCallback = false;
        callbackId = msg.callback_id;
        handlePayRequest(msg.params);
    }

    //定义 Monitor 观察逻辑
    public void monitorPayResult(int payChannel, int errorCode, String errorStr) {

        String channel;
        boolean hasSuccess;

        // A payChannel of 0 is treated as Alipay, which succeeds on code 9000; any other value
        // counts as WeChat, which succeeds on 0. For example (0, 9000) is a success and (1, 9000)
        // a failure.
        if (payChannel == 0) {
            channel = "alipay";
            hasSuccess = errorCode == 9000;
        } else {
            channel = "wechat";
            hasSuccess = errorCode == 0;
        }

        MonitorEvents.monitorPayRate(hasSuccess,orderId, source , channel, errorCode, errorStr);

    }

    /**
     * The monitor is logged even when the bridge is gone or callbackId is empty. The page sees
     * only {"code": errorCode}, and errorStr goes only to the monitor. Every local failure uses
     * code 1.
     */
    private void invokeCallback(JsBridgeRegistry JsBridge, String callbackId, int payChannel, int errorCode, String errorStr) {

        // Monitor添加
        monitorPayResult(payChannel, errorCode, errorStr);

        if (JsBridge != null && !TextUtils.isEmpty(callbackId)) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", errorCode);
                JsBridge.invokeJsCallback(callbackId, ret);
            } catch (JSONException e) {
                // do nothing
            }
        }
    }

}
