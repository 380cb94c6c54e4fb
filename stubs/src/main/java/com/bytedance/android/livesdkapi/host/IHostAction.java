// Stand-in for the live-stream SDK's IHostAction.
package com.bytedance.android.livesdkapi.host;

public interface IHostAction {
}
