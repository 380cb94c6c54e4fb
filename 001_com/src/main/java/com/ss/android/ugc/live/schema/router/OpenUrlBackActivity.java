/*
 * Reads the incoming intent's data URI in onCreate, reports at most one open_url_appback ad event
 * built from its show, adId and log_extra query parameters, and then finishes at once. Nothing is
 * reported when the URI is missing, when show is not one of the eight listed sources, or when adId
 * is missing, not a number or not positive.
 */
package com.ss.android.ugc.live.schema.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.base.SSActivity;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;

import org.json.JSONObject;

/**
 * 广告调起外部应用后通过 open url 返回时，上报返回事件
 */
public class OpenUrlBackActivity extends SSActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.router.OpenUrlBackActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        reportAdOpen(getIntent());
        finish();
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.router.OpenUrlBackActivity", "onCreate", false);
    }

    private void reportAdOpen(Intent intent) {
        // A null intent or a null data URI ends processing without a report.
        if (null == intent) {
            return;
        }

        Uri scheme = intent.getData();
        if (null == scheme) {
            return;
        }

        String source = scheme.getQueryParameter("show");
        // Comparisons are exact and case-sensitive, and a missing show parameter arrives as null,
        // which matches none of the sources.
        if (!TextUtils.equals(source, "openurlfeed")
                && !TextUtils.equals(source, "openurldetail")
                && !TextUtils.equals(source, "openurlsplash")
                && !TextUtils.equals(source, "openurlh5")

                && !TextUtils.equals(source, "openurlbanner")
                && !TextUtils.equals(source, "openlivedetail")
                && !TextUtils.equals(source, "openurlconvert")
                && !TextUtils.equals(source, "openexciting")
                ) {
            return;
        }

        try {
            String adIdStr = scheme.getQueryParameter("adId");
            String logExtra = scheme.getQueryParameter("log_extra");

            // A missing or non-numeric adId throws NumberFormatException here, and the catch below
            // swallows it, so nothing is sent.
            long adId = Long.parseLong(adIdStr);
            // draw_ad stays as the label for openurldetail and openurlh5. For example,
            // show=openurlsplash gives splash_ad, and both openlivedetail and openexciting give
            // landing_ad.
            String label = "draw_ad";
            if (TextUtils.equals(source, "openurlsplash")) {
                label = "splash_ad";
            } else if (TextUtils.equals(source, "openurlfeed")) {
                label = "feed_ad";
            } else if (TextUtils.equals(source, "openurlbanner")) {
                label = "discovery_ad";
            } else if (TextUtils.equals(source, "openlivedetail") || TextUtils.equals(source, "openexciting")) {
                label = "landing_ad";
            } else if (TextUtils.equals(source, "openurlconvert")) {
                label = "comment_ad";
            }
            JSONObject extraObj = new JSONObject();
            // log_extra is copied as given; if it is missing, the value is null, and
            // JSONObject.put with a null value removes the key instead of storing it.
            extraObj.put("is_ad_event", 1);
            extraObj.put("log_extra", logExtra);
            // Ad ids of zero or below are not reported.
            if (adId > 0 && extraObj != null) {
                AdEventReporter3.onEvent(this, label, "open_url_appback", adId, 0, extraObj);
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.router.OpenUrlBackActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.router.OpenUrlBackActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.router.OpenUrlBackActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
