// Stand-in for the live-stream SDK's ShareInfoInjector.
package com.bytedance.android.livesdk.browser.shareinfo;

public class ShareInfoInjector {
}
