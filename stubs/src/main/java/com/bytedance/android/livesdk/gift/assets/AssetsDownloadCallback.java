// Stand-in for the live-stream SDK's gift asset download callback.
package com.bytedance.android.livesdk.gift.assets;

public interface AssetsDownloadCallback {
    void onResult(long componentId, String filePath);

    void onFailed(Throwable throwable);
}
