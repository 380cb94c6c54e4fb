/*
 * Subclass of SchemaActivity that inherits all intent handling unchanged and only wraps onCreate,
 * onResume and onWindowFocusChanged in APM traces carrying its own class name. Its onCreate traces
 * enclose all of SchemaActivity.onCreate, including the parent's own traces, the routing and the
 * finish call.
 */
package com.ss.android.ugc.live.schema;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;

public class SingleTaskSchemaActivity extends SchemaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.SingleTaskSchemaActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.SingleTaskSchemaActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.SingleTaskSchemaActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.SingleTaskSchemaActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.schema.SingleTaskSchemaActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
