package com.ss.android.ugc.live.detail.ui.defaults

import com.bytedance.dataplatform.k

/**
 * The override only defers to the base class and returns its value unchanged.
 */
class DetailExperimentDefault : k() {
    override fun getDefault(): Int {
        return super.getDefault()
    }
}
