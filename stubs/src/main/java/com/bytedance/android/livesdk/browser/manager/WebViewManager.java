// Stand-in for the live-stream SDK's WebViewManager.
package com.bytedance.android.livesdk.browser.manager;

public class WebViewManager {
}
