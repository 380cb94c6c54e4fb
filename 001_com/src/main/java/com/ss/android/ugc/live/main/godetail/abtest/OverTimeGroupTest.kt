/*
 * Offers six groups that alternate between 0 and 1, and is enabled only for non-I18N builds before
 * the fixed cutoff time.
 */
package com.ss.android.ugc.live.main.godetail.abtest

import com.ss.android.ugc.core.config.AppConfig2

class OverTimeGroupTest : OverTimeAbTest() {
    fun getGroup0(): Int? {
        return 0
    }

    fun getGroup1(): Int? {
        return 1
    }

    fun getGroup2(): Int? {
        return 0
    }

    fun getGroup3(): Int? {
        return 1
    }

    fun getGroup4(): Int? {
        return 0
    }

    fun getGroup5(): Int? {
        return 1
    }

    override fun isEnable(): Boolean {
        // The I18N check short-circuits, so the base class parses the date only in non-I18N
        // builds.
        return !AppConfig2.IS_I18N && super.isEnable()
    }

    override fun getABOverTimeStr(): String {
        return "2020-12-31-23:59:59"
    }
}
