/*
 * Integer client data source whose default is exactly the superclass default, returned unchanged.
 */
package com.ss.android.ugc.live.detail.ui.defaults

import com.bytedance.dataplatform.IntegerClientDataSource

class DetailExperimentDefault : IntegerClientDataSource() {
    override fun getDefault(): Int {
        return super.getDefault()
    }
}
