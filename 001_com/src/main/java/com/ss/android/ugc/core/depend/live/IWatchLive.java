/*
 * Opens a live room by its id, with extra arguments passed in a Bundle.
 */
package com.ss.android.ugc.core.depend.live;

import android.content.Context;
import android.os.Bundle;

public interface IWatchLive {
    void watchLive(Context context, long roomId, Bundle bundle);
}
