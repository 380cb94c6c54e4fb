package com.ss.android.ugc.live.flash.experiment

import com.bytedance.dataplatform.a_2

/**
 * An empty subclass of a_2, like FlashSwitchExperimentA, but a separate type.
 */
class FlashSwitchExperimentB : a_2() {
}
