/*
 * Maps a V3 event builder to the builder to use next.
 */
package com.ss.android.ugc.live.detail.moc;

import com.ss.android.ugc.core.utils.V3Utils;

public interface V3EventHandler {
    V3Utils.EventBuilder handle(V3Utils.EventBuilder eventBuilder);
}
