package com.ss.android.ugc.flameapi.animation.experiment

import com.bytedance.dataplatform.IntegerClientDataSource

class FlameExperimentE : IntegerClientDataSource() {

    /**
     * Delegates to IntegerClientDataSource, so the fallback equals the base class default.
     */
    override fun getDefault(): Int {
        return super.getDefault()
    }
}
