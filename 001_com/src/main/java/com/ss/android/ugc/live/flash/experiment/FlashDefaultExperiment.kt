/*
 * Integer client data source whose default value is zero.
 */
package com.ss.android.ugc.live.flash.experiment

import com.bytedance.dataplatform.IntegerClientDataSource

class FlashDefaultExperiment : IntegerClientDataSource(){
    override fun getDefault(): Int {
        return 0
    }

}
