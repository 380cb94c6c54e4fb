// Stand-in for the live-stream SDK's IHostPlugin.
package com.bytedance.android.livesdkapi.host;

public interface IHostPlugin {
}
