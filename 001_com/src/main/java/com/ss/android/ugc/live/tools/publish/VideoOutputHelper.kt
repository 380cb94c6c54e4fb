/*
 * Maps the model's integer ratio code to a VEEditor output ratio, and decides from the model's
 * effects whether the remux flag applies.
 */
package com.ss.android.ugc.live.tools.publish

import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.vesdk.VEEditor

class VideoOutputHelper {
    companion object {

        /**
         * Codes 1 to 5 map as listed; any other value, including 0, falls back to the original
         * ratio.
         */
        fun getPreVideoRatio(ratio: Int): VEEditor.VIDEO_RATIO {
            return when (ratio) {
                3 -> VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_3_4
                1 -> VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_1_1
                2 -> VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_4_3
                4 -> VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_16_9
                5 -> VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_9_16
                else -> VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL
            }
        }

        /**
         * True only with no time effect, no filter effects, and either chooseFilterFrom not 2 or
         * filterId 0; for example chooseFilterFrom 2 with filterId 5 gives false.
         */
        fun needRemuxVideo(workModel: WorkModel): Boolean {
            return workModel.timeEffectKey == 0 && (workModel.filterEffectArr == null || workModel.filterEffectArr.size <= 0) && (workModel.chooseFilterFrom != 2 || workModel.filterId == 0)
        }
    }
}
