/*
 * Declares three boolean preference items, each defaulting to false; the last is stored under a
 * lowercase key that differs from its constant name.
 */
package com.ss.android.ugc.flame.prefs;

import com.ss.android.ugc.core.config.PreferenceItem;

public interface FlameConfigKeys {
    PreferenceItem<Boolean> FLAME_SEND_BTN_POP_UP_SHOWED = new PreferenceItem<>("FLAME_SEND_BTN_POP_UP_SHOWED", false);
    PreferenceItem<Boolean> FLAME_DETAIL_IS_AUTO_COST_DIAMOND = new PreferenceItem<>("FLAME_DETAIL_IS_AUTO_COST_DIAMOND", false);
    PreferenceItem<Boolean> HAS_SHOW_FLAME_SEND_GUIDE = new PreferenceItem<>("has_show_flame_guide", false);
}
