// Stand-in for the live-stream SDK's LiveMode.
package com.bytedance.android.livesdkapi.depend.model.live;

public interface LiveMode {
}
