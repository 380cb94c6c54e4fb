// Stand-in for the live-stream SDK's BrowserParams.
package com.bytedance.android.livesdk.browser.params;

public class BrowserParams {
}
