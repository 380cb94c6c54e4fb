/*
 * Configures an experiment that is off for international builds and otherwise follows the
 * inherited enable rule, with three fixed group values.
 */
package com.ss.android.ugc.live.ab

import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.live.main.godetail.abtest.OverTimeAbTest

class AbTestGroupConfig : OverTimeAbTest() {

    override fun getABOverTimeStr(): String {
        return "2020-12-31-23:59:59"
    }

    override fun isEnable(): Boolean {
        return if (AppConfig2.IS_I18N) {
            false
        } else super.isEnable()
    }

    /**
     * Declared nullable but never returns null: groups 0 to 2 return 1, 2 and 3.
     */
    fun getGroup0(): Int? {
        return 1
    }

    fun getGroup1(): Int? {
        return 2
    }

    fun getGroup2(): Int? {
        return 3
    }
}
