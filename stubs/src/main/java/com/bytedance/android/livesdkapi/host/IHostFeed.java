// Stand-in for the live-stream SDK's IHostFeed.
package com.bytedance.android.livesdkapi.host;

public interface IHostFeed {
}
