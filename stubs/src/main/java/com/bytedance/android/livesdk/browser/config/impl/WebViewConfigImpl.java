// Stand-in for the live-stream SDK's WebViewConfigImpl.
package com.bytedance.android.livesdk.browser.config.impl;

public class WebViewConfigImpl {
}
