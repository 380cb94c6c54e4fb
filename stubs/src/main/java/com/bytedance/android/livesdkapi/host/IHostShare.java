// Stand-in for the live-stream SDK's IHostShare.
package com.bytedance.android.livesdkapi.host;

public interface IHostShare {
}
