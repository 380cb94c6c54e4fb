package com.ss.android.ugc.core.network.params;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.RequestError;

/**
 * Sees the extra block and the error of every API response, so server-sent commands in the
 * extra can be acted on; either argument may be null.
 */
public interface ExtraHook {
    void hookExtraData(Extra extra, RequestError error);
}
