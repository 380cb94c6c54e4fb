/*
 * Keeps the last time the invite red point was shown, stored in preferences and cached in memory
 * after the first read. The point shows again after more than a day, stays off for good after a
 * click, and is always off in international builds.
 */
package com.ss.android.ugc.live.profile.invite;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.config.PreferenceItem;

public class InviteRedPointRepository {

    // -1 marks the red point as dismissed for good
    private static final PreferenceItem<Long> lastShowTimeStore = new PreferenceItem<>("sp_invite", "last_show_red_point_time", 0L);
    private boolean loaded;
    private long lastShowTime;

    private void loadLastShowTime() {
        if (!loaded) {
            loaded = true;
            lastShowTime = lastShowTimeStore.getValue();
        }
    }

    public void onClick() {
        // If onClick runs before any load, the in-memory 0 still passes this check, so -1 is
        // stored; a later load then reads -1 back.
        if (!AppConfig2.IS_I18N && lastShowTime != -1) {
            lastShowTimeStore.setValue(-1L);
            lastShowTime = -1;
        }
    }

    public void onShow() {
        if (AppConfig2.IS_I18N) {
            return;
        }
        loadLastShowTime();
        if (lastShowTime != -1) {
            lastShowTime = System.currentTimeMillis();
            lastShowTimeStore.setValue(lastShowTime);
        }
    }

    // Shown again once a day has passed since it was last shown
    public boolean shouldShow() {
        if (AppConfig2.IS_I18N) {
            return false;
        }
        loadLastShowTime();
        // Example: shown at time T, this stays false through exactly T + 86400000 and turns true
        // one millisecond later.
        return lastShowTime != -1 && System.currentTimeMillis() - lastShowTime > 86400000;
    }
}
