/*
 * Client data source that offers groups 0 and 1 and is enabled only when AppConfig2.IS_I18N is
 * false.
 */
package com.ss.android.ugc.live.main.godetail.abtest

import com.bytedance.dataplatform.IntegerClientDataSource
import com.ss.android.ugc.core.config.AppConfig2

class NonI18nGroupTestB : IntegerClientDataSource() {
    fun getGroup0(): Int? {
        return 0
    }

    fun getGroup1(): Int? {
        return 1;
    }

    override fun isEnable(): Boolean {
        return !AppConfig2.IS_I18N
    }
}
