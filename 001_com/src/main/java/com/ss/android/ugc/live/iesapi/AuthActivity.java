/*
 * Wraps BaseAuthActivity's lifecycle callbacks with ActivityAgent trace calls that name this class
 * and the method. onCreate and onResume each report entry before calling super and exit after it
 * returns. onWindowFocusChanged reports only entry before delegating.
 */
package com.ss.android.ugc.live.iesapi;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.live.manager.bind.BaseAuthActivity;

public class AuthActivity extends BaseAuthActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /**start monitor**/
        ActivityAgent.onTrace("com.ss.android.ugc.live.iesapi.AuthActivity", "onCreate", true);
        // super runs between the two trace calls, so the traced span covers the base class's own
        // onCreate work.
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.ss.android.ugc.live.iesapi.AuthActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        /**start monitor**/
        ActivityAgent.onTrace("com.ss.android.ugc.live.iesapi.AuthActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.iesapi.AuthActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        /**start monitor**/
        ActivityAgent.onTrace("com.ss.android.ugc.live.iesapi.AuthActivity", "onWindowFocusChanged", true);
        // Only the entry trace, with true, is sent before delegating here; no closing call with
        // false follows.
        super.onWindowFocusChanged(hasFocus);
    }
}
