// Stand-in for the live-stream SDK's OfflineResourceInterceptor.
package com.bytedance.android.livesdk.browser.offline;

public class OfflineResourceInterceptor {
}
