// Stand-in for the live-stream SDK's ShortUrlConverter.
package com.bytedance.android.livesdk.browser.shorturl;

public class ShortUrlConverter {
}
