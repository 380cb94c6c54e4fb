// Stand-in for the live-stream SDK's host feature switch.
package com.bytedance.android.livesdkapi.host;

public interface FeatureSwitch {
    boolean onInterceptStartLive();
}
