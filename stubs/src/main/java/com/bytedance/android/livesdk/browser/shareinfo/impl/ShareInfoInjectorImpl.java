// Stand-in for the live-stream SDK's ShareInfoInjectorImpl.
package com.bytedance.android.livesdk.browser.shareinfo.impl;

public class ShareInfoInjectorImpl {
}
