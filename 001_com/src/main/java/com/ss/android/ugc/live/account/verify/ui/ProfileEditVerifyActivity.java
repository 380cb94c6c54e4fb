/*
 * Hosts the verification settings screen by giving the base ProfileEditActivity a
 * ProfileEditVerifyFragment to show. On create, it starts anti-spam sensor collection tagged
 * "sensor_settings". onCreate and onResume are bracketed by ActivityAgent trace calls, true on
 * entry and false on exit.
 */
package com.ss.android.ugc.live.account.verify.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.core.di.GraphProvider;

public class ProfileEditVerifyActivity extends ProfileEditActivity {

    @Override
    public int showToastType() {
        return 0;
    }

    @Override
    protected Fragment createFragment() {
        return new ProfileEditVerifyFragment();
    }

    public static void startActivity(Activity activity) {
        // A null activity makes this a no-op instead of building an intent.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, ProfileEditVerifyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.account.verify.ui.ProfileEditVerifyActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Collection starts after super.onCreate, inside the trace bracket.
        GraphProvider.combinationGraph().provideIAntiSpam().startCollect(this, "sensor_settings");
        ActivityAgent.onTrace("com.ss.android.ugc.live.account.verify.ui.ProfileEditVerifyActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.account.verify.ui.ProfileEditVerifyActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.account.verify.ui.ProfileEditVerifyActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the entry trace call is made for focus changes.
        ActivityAgent.onTrace("com.ss.android.ugc.live.account.verify.ui.ProfileEditVerifyActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
