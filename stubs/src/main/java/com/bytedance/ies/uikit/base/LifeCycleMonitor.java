// Stand-in for the uikit library's lifecycle listener (not served by any registry).
package com.bytedance.ies.uikit.base;

public interface LifeCycleMonitor {
    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
