package com.ss.android.ugc.live.flash.experiment

import com.bytedance.dataplatform.BooleanClientDataSource

/**
 * An empty subclass of BooleanClientDataSource, like FlashSwitchExperimentA, but a separate type.
 */
class FlashSwitchExperimentB : BooleanClientDataSource() {
}
