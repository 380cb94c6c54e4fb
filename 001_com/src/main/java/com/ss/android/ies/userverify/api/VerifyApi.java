/*
 * Wraps three verification requests as Observables: a form POST of a prepared JSON string, a POST
 * that starts a certification and a GET that asks for its status. Each method builds its
 * name-value parameter list and performs the request inside the Callable handed to
 * ObservableFactory.create, not in the method body itself. A parser on each request turns the JSON
 * response into a model object. The object from aliVerify carries the transaction id and token
 * that aliVerifyStatus needs, so those two calls go in that order.
 */
package com.ss.android.ies.userverify.api;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ies.userverify.model.VerifyResult;
import com.ss.android.ies.userverify.model.VerifyStatus;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.rxutils.ObservableFactory;
import com.ss.android.ugc.core.verify.alipay.ZhimaVerifyResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class VerifyApi {

    /**
     * Endpoint for verify, built from the shared API prefix plus a fixed path.
     */
    public static final String VERIFY = ApiConstants.API_URL_PREFIX_I + "/hotsoon/user_verify/";

    /**
     * The data argument is one already-serialized JSON string, as VerifyPresenter.buildVerifyJson
     * produces, sent as the single form field "data".
     */
    public static Observable<VerifyResult> verify(final String data) {
        return ObservableFactory.create(new Callable<VerifyResult>() {
            @Override
            public VerifyResult call() throws Exception {
                List params = new ArrayList<>();
                params.add(new BasicNameValuePair("data", data));

               return ApiExecutor.executePost(VERIFY, params, new ApiExecutor.ResultParser<VerifyResult>() {
                   @Override
                   public VerifyResult parse(Object result, Object headers) throws Exception {
                       VerifyResult verifyResult = new VerifyResult();
                       // The cast assumes the parser receives a JSONObject; any other type throws
                       // ClassCastException inside the stream. optBoolean yields false for a
                       // missing or non-boolean "result", so an empty response reads as a failed
                       // verification.
                       JSONObject object = (JSONObject) result;
                       verifyResult.setResult(object.optBoolean("result"));
                       return verifyResult;
                   }
               });
            }
        });
    }

    /**
     * Sends the real name, certificate id and return URL. The parsed result keeps the transaction
     * id and token that aliVerifyStatus must send back later.
     */
    public static Observable<ZhimaVerifyResult> aliVerify(final String realName, final String certId, final String returnUrl) {
        return ObservableFactory.create(new Callable<ZhimaVerifyResult>() {
            @Override
            public ZhimaVerifyResult call() throws Exception {
                List params = new ArrayList<>();
                params.add(new BasicNameValuePair("real_name", realName));
                params.add(new BasicNameValuePair("cert_id", certId));
                params.add(new BasicNameValuePair("return_url", returnUrl));
                String url = "https://live.example/webcast/certification/submit/";
                return ApiExecutor.executePost(url, params, new ApiExecutor.ResultParser<ZhimaVerifyResult>() {
                    @Override
                    public ZhimaVerifyResult parse(Object result, Object headers) throws Exception {
                        ZhimaVerifyResult verifyResult = new ZhimaVerifyResult();
                        JSONObject object = (JSONObject) result;
                        verifyResult.setUrl(object.optString("url"));
                        // optInt and optString fall back to 0 and an empty string for absent keys,
                        // so a partial response still yields an object rather than an error.
                        verifyResult.setCode(object.optInt("status_code"));
                        verifyResult.setTransactionId(object.optString("transaction_id"));
                        verifyResult.setZhimaToken(object.optString("zhima_token"));
                        verifyResult.setMerchantId(object.optString("merchant_id"));
                        return verifyResult;
                    }
                });
            }
        });
    }

    public static Observable<VerifyStatus> aliVerifyStatus(final String transactionId, final String zhimaToken) {
        return ObservableFactory.create(new Callable<VerifyStatus>() {
            @Override
            public VerifyStatus call() throws Exception {
                List params = new ArrayList<>();
                params.add(new BasicNameValuePair("transaction_id", transactionId));
                params.add(new BasicNameValuePair("zhima_token", zhimaToken));
                String url = "https://live.example/webcast/certification/query/";
                // executeGet takes the parser before the parameter list, which is the reverse of
                // executePost's argument order.
                return ApiExecutor.executeGet(url, (result, headers) -> {
                    VerifyStatus verifyStatus = new VerifyStatus();
                    JSONObject object = (JSONObject) result;
                    verifyStatus.setCode(object.optInt("status_code"));
                    verifyStatus.setMsg(object.optString("msg"));
                    // A missing "is_verified" reads as false, which AliVerifyPresenter handles as
                    // a failed verification.
                    verifyStatus.setPassed(object.optBoolean("is_verified"));
                    return verifyStatus;
                }, params);
            }
        });
    }


}
