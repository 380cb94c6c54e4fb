/*
 * Runs a body-less POST to the Weibo verify endpoint inside a Callable handed to TaskManager along
 * with the caller's Handler and actionId. The inline parser turns the response into a VerifyInfo
 * holding a reason and a verified flag.
 */
package com.ss.android.ugc.live.account.api;

import android.os.Handler;

import com.bytedance.ies.api.ApiExecutor;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.live.account.config.VerifyInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class WeiboVerifyApi {

    public static String IDENTIFY_URL  = ApiConstants.API_URL_PREFIX_I + "/hotsoon/user/_update_weibo_verify/";

    public static void identify(Handler handler, int actionId) {

        TaskManager.inst().commit(handler, new Callable<VerifyInfo>() {
            @Override
            public VerifyInfo call() throws Exception {
                // The empty list means the POST carries no form parameters.
                return ApiExecutor.executePost(IDENTIFY_URL, new ArrayList<>(), new ApiExecutor.Parser<VerifyInfo>() {
                    @Override
                    public VerifyInfo parse(Object obj, Object extra) throws Exception {
                        VerifyInfo verifyInfo = new VerifyInfo();
                        // Any parsed body other than a JSONObject yields an empty VerifyInfo
                        // instead of an exception.
                        if (obj instanceof JSONObject) {
                            JSONObject jsonObject = (JSONObject) obj;
                            // optString and optBoolean fall back to "" and false when a key is
                            // absent, so partial responses still parse.
                            String verifyReason = jsonObject.optString("verified_reason");
                            boolean verify = jsonObject.optBoolean("verified");
                            verifyInfo.setReason(verifyReason);
                            verifyInfo.setVerified(verify);
                        }
                        return verifyInfo;
                    }
                });
            }
        }, actionId);
    }

}
