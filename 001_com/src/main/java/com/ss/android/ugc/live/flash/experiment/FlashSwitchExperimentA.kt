package com.ss.android.ugc.live.flash.experiment

import com.bytedance.dataplatform.a_2

/**
 * Declares no members of its own; all behaviour comes from a_2.
 */
class FlashSwitchExperimentA : a_2() {
}
