// Stand-in for the live-stream SDK's payment channel enum.
package com.bytedance.android.livesdkapi.host;

public enum PayChannel {
    ALIPAY, WEIXIN, GOOGLE
}
