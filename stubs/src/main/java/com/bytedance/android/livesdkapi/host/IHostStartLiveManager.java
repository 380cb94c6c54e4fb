// Stand-in for the live-stream SDK's host start-live interface.
package com.bytedance.android.livesdkapi.host;

import android.content.Context;
import android.os.Bundle;

public interface IHostStartLiveManager {
    void startLive(Context context, long roomId, Bundle bundle);
}
