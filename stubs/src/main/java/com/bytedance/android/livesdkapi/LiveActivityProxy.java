// Stand-in for the live-stream SDK's activity delegate for host shell activities.
package com.bytedance.android.livesdkapi;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Intent;

public interface LiveActivityProxy extends LifecycleObserver {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();
}
