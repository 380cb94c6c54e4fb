/*
 * Declares typed preference items for wallet state. Each item pairs a stored key with the default
 * that is returned while nothing is stored.
 */
package com.ss.android.ugc.live.wallet.settings;

import com.ss.android.ugc.core.config.PreferenceItem;

public interface WalletPrefs {
    PreferenceItem<Long> APP_ACTIVE_TIME = new PreferenceItem<>("app_active_time", 0L);
    PreferenceItem<String> LASTPAYCHANNEL = new PreferenceItem<>("last_pay_channel", "");
    PreferenceItem<Boolean> ISTESTSANDBOX = new PreferenceItem<>("test_sandbox", false);
    PreferenceItem<Boolean>
            SHOWED_PAY_CHANNEL_SCROLL_TIP =
            new PreferenceItem<>("showed_pay_channel_scroll_tip", false);
    /**
     * Unlike the other boolean items here, this one defaults to true.
     */
    PreferenceItem<Boolean>
            AGREE_DIAMOND_PROTOCOL =
            new PreferenceItem<>("agree_diamond_protocol_v2", true);
    PreferenceItem<Boolean>
            MORE_CHARGE_REDDOT_SHOWN =
        new PreferenceItem<>("more_charge_reddot_shown", false);

}
