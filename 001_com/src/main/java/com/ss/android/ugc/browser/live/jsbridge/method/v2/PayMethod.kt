/*
 * Starts a wallet payment from a bridge call and reports the outcome through the stored callback
 * as a JSON object holding only a code. The order data is parsed into a channel number and an
 * OrderInfo. The order's pay channel then picks a path. The wallet's first channel needs an
 * Activity and goes through payWithAli. The second checks that WeChat is installed and goes
 * through payWithWX. Local failures report code 1, and wallet results pass on their own error
 * code.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import android.app.Activity

import com.ss.android.ugc.browser.live.jsbridge.method.app.WalletPayMethod
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.depend.wallet.IWallet
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.wallet.OrderInfo

import org.json.JSONObject

class PayMethod : BridgeMethodAdapter() {

    private var channel = 0
    private var wallet: IWallet? = null
    private var orderId: String? = null
    private var source: String? = null
    private var activity: Activity? = null
    private var callback: IBridgeCallback? = null
    override fun getName(): String {
        return "pay"
    }

    override fun adaptOldVersion(): Boolean {
        return true
    }

    /**
     * Shared handler for both wallet paths; it passes the wallet's error code through unchanged.
     */
    fun onPayResult(walletpayResult: IWallet.WalletpayResult) {
        sendResult(callback, channel, walletpayResult.errorCode, walletpayResult.errorStr)
    }

    private fun startPayment(context: BridgeContext, orderInfo: OrderInfo) {
        val act = context.activityWef?.get()
        // If the context's activity is null or no wallet was provided, the call ends at once with
        // code 1.
        if (act == null || wallet == null) {
            sendResult(callback, channel, 1, "context recycled")
            return
        }
        // An order whose pay channel matches neither the first nor the second wallet channel gets
        // no result through the callback.
        if (orderInfo.payChannel == wallet?.getPayChannel(0)) {
            if (context.activityWef?.get() !is Activity) {
                sendResult(callback, channel, 1, "alipay needs activity")
                return
            }
            activity = context.activityWef?.get() as Activity
            wallet?.payWithAli(activity, orderInfo, object : IWallet.IWalletPayResult {
                override fun onPayResult(walletpayResult: IWallet.WalletpayResult) {
                    this@PayMethod.onPayResult(walletpayResult)
                }
            })
        } else if (orderInfo.payChannel == wallet?.getPayChannel(1)) {
            // 检查微信是否已经安装

            if (wallet?.isWXInstall(context.activityWef?.get()) == false) {
                sendResult(callback, channel, 1, "wx is not installed")
                return
            }

            wallet?.payWithWX(context.activityWef?.get(), orderInfo, object : IWallet.IWalletPayResult {
                override fun onPayResult(walletpayResult: IWallet.WalletpayResult) {
                    this@PayMethod.onPayResult(walletpayResult)
                }
            })
        }

    }

    override fun callASync(bridgeContext: BridgeContext, data: JSONObject, callback: IBridgeCallback) {
        wallet = GraphProvider.combinationGraph().provideIWallet()
        this.callback = callback

        pay(bridgeContext, data, callback)
    }

    fun pay(bridgeContext: BridgeContext, data: JSONObject, callback: IBridgeCallback) {
        try {
            try {
                source = data.optString("source")
                // optJSONObject returns null when "data" is missing, and the exception that
                // follows is swallowed, so parsing goes on with orderId unset.
                orderId = data.optJSONObject("data").optString("order_id")
            } catch (e: Exception) {
            }

            var orderInfoPair = WalletPayMethod.getOrderInfo(data)

            orderInfoPair?.let {
                // The pair's first element is the channel number and the second is the OrderInfo.
                // A null pair reports "parse order info failed".
                channel = (it.first as Number).toInt()
                startPayment(bridgeContext, it.second as OrderInfo)
            } ?: sendResult(callback, channel, 1, "parse order info failed")

        } catch (e: NullPointerException) {
            sendResult(callback, channel, 1, e.message)
        }

    }

    fun sendResult(callback: IBridgeCallback?, channel: Int, code: Int, desc: String?) {
        val result = JSONObject()
        // Success and failure both go through onSuccess; only the code field tells them apart.
        result.put("code", code)
        callback?.onSuccess(result)
    }
}
