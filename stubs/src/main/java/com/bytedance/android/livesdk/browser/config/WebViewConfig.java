// Stand-in for the live-stream SDK's WebViewConfig.
package com.bytedance.android.livesdk.browser.config;

public class WebViewConfig {
}
