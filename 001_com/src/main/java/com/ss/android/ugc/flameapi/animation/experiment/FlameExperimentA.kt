package com.ss.android.ugc.flameapi.animation.experiment

import com.bytedance.dataplatform.IntegerExperiment

class FlameExperimentA : IntegerExperiment() {

    /**
     * Delegates to IntegerExperiment, so the fallback equals the base class default.
     */
    override fun getDefault(): Int {
        return super.getDefault()
    }
}
