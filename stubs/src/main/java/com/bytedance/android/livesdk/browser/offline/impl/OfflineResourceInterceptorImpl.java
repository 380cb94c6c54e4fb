// Stand-in for the live-stream SDK's OfflineResourceInterceptorImpl.
package com.bytedance.android.livesdk.browser.offline.impl;

public class OfflineResourceInterceptorImpl {
}
