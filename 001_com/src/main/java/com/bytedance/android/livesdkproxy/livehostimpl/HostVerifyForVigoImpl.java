/*
 * Sends the user to an identity check chosen by a string code for the live SDK. The codes
 * "withdraw_mobile" and "withdraw_realname", handled only by the four-argument form, open phone
 * binding or real-name verification. Code "2" opens a mobile real-name check. Any other code, null
 * included, opens the routed verify page, which may be flagged to show real-name info or may carry
 * an entry bundle that is also logged. The routed page and the mobile check report back through
 * the activity's result with the caller's request code.
 */
package com.bytedance.android.livesdkproxy.livehostimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.android.livesdkapi.host.vigo.IHostVerifyForVigo;
import com.bytedance.router.SmartRoute;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.di.GraphProvider;

import java.util.HashMap;
import java.util.Map;

public class HostVerifyForVigoImpl implements IHostVerifyForVigo {
    @Override
    public int getResultCode() {
        return 120;
    }

    @Override
    public String getReturnUrl() {
        return "snssdk1145://zhimaVerify";
    }

    @Override
    public Intent getVerifyActivityIntent(Context context) {
        // Builds the same route as the default branch of verifyForStartLive, with source live_take
        // but without the show_real_name_info flag.
        return SmartRouter.buildRoute(context, "//verify/acitivty")
                .withParam("source", "live_take")
                .buildIntent();
    }

    @Override
    public void verifyForStartLive(final Activity act, int requestCode,
                                   String showRealInfo) {
        // Comparing the literal against the argument keeps a null showRealInfo out of this branch
        // and sends it on to the verify page.
        if ("2".equals(showRealInfo)) {
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("real_name_verfiy_type", "1");
            GraphProvider.combinationGraph().provideIMobileManager()
                    .startRealNameCheckMobile(act, requestCode,
                            mapParams);
        } else {
            SmartRoute intent =
                    SmartRouter.buildRoute(act, "//verify/acitivty").withParam("source",
                            "live_take");
            if ("1".equals(showRealInfo)) {
                intent.withParam("show_real_name_info", true);
            }
            act.startActivityForResult(intent.buildIntent(), requestCode);
        }
    }

    @Override
    public void verifyForStartLive(final Activity act, int requestCode,
                                   String showRealInfo, Bundle bundle) {
        // Both withdraw branches ignore requestCode: phone binding uses the fixed code 10005, and
        // the real-name screen is started without a request code.
        if ("withdraw_mobile".equals(showRealInfo)) {
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("auth_platform", "other");
            mapParams.put("goto_verify", String.valueOf(true));
            mapParams.put("from_wallet_authorize", String.valueOf(true));
            GraphProvider.combinationGraph().provideIMobileManager()
                    .startBindPhone(act, 10005, mapParams);
        } else if ("withdraw_realname".equals(showRealInfo)) {
            GraphProvider.combinationGraph()
                    .provideIRealNameVerifyManager()
                    .startRealNameVerifyActivity(act, "other", "fill");
        } else if ("2".equals(showRealInfo)) {
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("real_name_verfiy_type", "1");
            GraphProvider.combinationGraph().provideIMobileManager()
                    .startRealNameCheckMobile(act, requestCode,
                            mapParams);
        } else {
            SmartRoute intent =
                    SmartRouter.buildRoute(act, "//verify/acitivty").withParam("source",
                            "live_take");
            if ("1".equals(showRealInfo)) {
                intent.withParam("show_real_name_info", true);
            } else if (("0".equals(showRealInfo) || TextUtils.isEmpty(showRealInfo))
                    && bundle != null) {
                intent.withParam("enter_log", bundle);
                Map<String, String> data = new HashMap<>();
                // Missing keys are logged as empty strings rather than left out of the event.
                data.put("live_pattern", bundle.getString("live_pattern", ""));
                data.put("_param_live_platform",
                        bundle.getString("_param_live_platform", ""));
                EventLogger.onEventV3("livesdk_enter_identity_verify_page", data);
            }
            act.startActivityForResult(intent.buildIntent(), requestCode);
        }
    }
}
