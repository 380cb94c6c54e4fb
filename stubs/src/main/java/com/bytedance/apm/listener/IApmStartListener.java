// Stand-in for the APM start listener (not served by any registry).
package com.bytedance.apm.listener;

public interface IApmStartListener {
    void onReady();

    void onStartComplete();
}
