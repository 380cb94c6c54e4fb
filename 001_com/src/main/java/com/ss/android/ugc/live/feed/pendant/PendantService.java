/*
 * Pendant hooks for a feed tab: inflate it into a view by category id, animate its entry, and set
 * its visibility by tab id.
 */
package com.ss.android.ugc.live.feed.pendant;

import android.view.View;

public interface PendantService {
    void inflatePendantView(long categoryId, View view);

    void handleActivityEntryAnimation(long categoryId, int state);

    void refreshPendantVisibility(long tabId, int visibility);
}
