/*
 * Starts an identity verification using the name and idCard strings sent by the page, and relays
 * the asynchronous result back through the bridge callback. aliVerify returns an RxJava stream.
 * VerifySuccessConsumer turns a ZhimaVerifyResult into a JSON reply, and VerifyErrorConsumer
 * forwards the server's prompt as the failure message.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import com.bytedance.ies.api.exceptions.server.ApiServerException
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.verify.alipay.ZhimaVerifyResult
import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject

class ShoppingLiveDetectionMethod : BridgeMethodAdapter() {

    companion object {
        /** scheme 替换为自己的应用Mode */
        private val SCHEME = "snssdk1112://webview"
    }

    override fun getName(): String {
        return "shoppingLiveDetection"
    }

    override fun callASync(bridgeContext: BridgeContext, inputJson: JSONObject, callback: IBridgeCallback) {
        val name = inputJson.optString("name")
        val idCard = inputJson.optString("idCard")
        // The SCHEME value and true go straight to aliVerify; the subscription is not kept, so it
        // lasts until the stream ends.
        GraphProvider.combinationGraph().provideIVerify().aliVerify(name,idCard,SCHEME,true)
                .subscribe(VerifySuccessConsumer(callback), VerifyErrorConsumer(callback))
    }


    class VerifySuccessConsumer(private val callback: IBridgeCallback) : Consumer<ZhimaVerifyResult> {
        override fun accept(zhimaData: ZhimaVerifyResult?) {
            val json = JSONObject()
            try {
                // A null result or null field is put as null, which org.json treats as removing
                // the key, so the page may receive fewer than three keys.
                json.put("transaction_id", zhimaData?.transactionId)
                json.put("status_code", zhimaData?.code)
                json.put("zhima_token", zhimaData?.zhimaToken)
                this.callback.onSuccess(json)
            } catch (e: JSONException) {
                this.callback.onFailed(e.message)
            }

        }
    }

    class VerifyErrorConsumer(private val callback: IBridgeCallback) : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            // The failure text is the prompt of the ApiServerException.
            this.callback.onFailed((e as ApiServerException).prompt)
        }
    }
}
