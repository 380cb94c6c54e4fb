/*
 * Hosts the username login screen by setting the hd7 layout in onCreate. The lifecycle overrides
 * wrap the superclass calls with ActivityAgent tracing.
 */
package com.ss.android.ugc.login.username;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.base.SSActivity;
import com.ss.android.ugc.boom.R;

public class UsernameLoginActivity extends SSActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each onTrace pair marks the start (true) and the end (false) of the named callback. The
        // end call must stay after the super call for the trace to cover that work.
        ActivityAgent.onTrace("com.ss.android.ugc.login.username.UsernameLoginActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd7);
        ActivityAgent.onTrace("com.ss.android.ugc.login.username.UsernameLoginActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.login.username.UsernameLoginActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.login.username.UsernameLoginActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.login.username.UsernameLoginActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
