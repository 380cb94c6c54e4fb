/*
 * Enables flame groups only in non-international builds whose IM setting is positive; a null
 * setting value throws NullPointerException.
 */
package com.ss.android.flamegroup

import com.ss.android.chat.setting.IMSettingKeys
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.group.FlameGroupSwitch

class FlameGroupControl : FlameGroupSwitch {
    override fun isFlameGroupOpen(): Boolean {
        return !AppConfig2.IS_I18N && (IMSettingKeys.IM_ENABLE_FLAME_GROUP.value!!.toInt() > 0)
    }
}
