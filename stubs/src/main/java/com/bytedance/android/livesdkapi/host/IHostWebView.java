// Stand-in for the live-stream SDK's IHostWebView.
package com.bytedance.android.livesdkapi.host;

public interface IHostWebView {
}
