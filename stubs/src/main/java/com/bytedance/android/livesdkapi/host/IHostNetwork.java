// Stand-in for the live-stream SDK's IHostNetwork.
package com.bytedance.android.livesdkapi.host;

public interface IHostNetwork {
}
