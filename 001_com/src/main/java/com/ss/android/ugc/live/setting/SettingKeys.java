/*
 * Forwards two static accessors to PrivacySettings and PromotionSettings.
 */
package com.ss.android.ugc.live.setting;

import com.ss.android.ugc.core.model.BlockListText;

public interface SettingKeys extends SettingKeys2 {
    static BlockListText BLOCK_LIST_TEXT() {
        return PrivacySettings.BLOCK_LIST_TEXT();
    }

    /**
     * The model type is written in full because the simple name PromotionSettings here means this
     * package's class, which is called below.
     */
    static com.ss.android.ugc.live.setting.model.PromotionSettings HOTSOON_PROMOTION_CONFIG() {
        return PromotionSettings.HOTSOON_PROMOTION_CONFIG();
    }
}
