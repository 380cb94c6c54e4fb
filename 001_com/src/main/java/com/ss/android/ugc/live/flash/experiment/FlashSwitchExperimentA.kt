package com.ss.android.ugc.live.flash.experiment

import com.bytedance.dataplatform.BooleanClientDataSource

/**
 * Declares no members of its own; all behaviour comes from BooleanClientDataSource.
 */
class FlashSwitchExperimentA : BooleanClientDataSource() {
}
