// Stand-in for the live-stream SDK's IHostContext.
package com.bytedance.android.livesdkapi.host;

public interface IHostContext {
}
