/*
 * A short-lived activity that opens an ad target and closes itself inside onCreate. It first tries
 * the open_url extra as a launch into another app. When that extra is empty or the launch fails,
 * it falls back to opening web_url with its title through SchemaHelper. The ActivityAgent calls
 * mark the start and end of each lifecycle method for tracing.
 */
package com.ss.android.ugc.live.schema.router;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.base.SSActivity;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.tools.utils.AdsAppLauncher;

public class AdxRouterActivity extends SSActivity {
    private boolean openAdsApp(String url) {
        // An empty or null URL returns false without trying a launch, which sends the caller to
        // the web fallback.
        return TextUtils.isEmpty(url) ? false : AdsAppLauncher.startAdsAppActivity(this, url, "", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.router.AdxRouterActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String openUrl = intent.getStringExtra("open_url");
        String webUrl = intent.getStringExtra("web_url");
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(openUrl)) {
            if (!openAdsApp(openUrl)) {
                openScheme(webUrl, title);
            }
        } else {
            openScheme(webUrl, title);
        }
        // finish is called whether or not either open succeeded, so this screen never stays
        // visible.
        finish();
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.router.AdxRouterActivity", "onCreate", false);
    }

    private boolean openScheme(String url, String title) {

        return SchemaHelper.openScheme(this, url, title);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.router.AdxRouterActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.router.AdxRouterActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.router.AdxRouterActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
