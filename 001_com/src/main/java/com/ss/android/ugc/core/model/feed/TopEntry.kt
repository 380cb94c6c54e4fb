/*
 * Pairs an optional top entrance with an optional list of mixed entrances and reports whether
 * either one can be shown.
 */
package com.ss.android.ugc.core.model.feed

import com.bytedance.common.utility.Lists

data class TopEntry(
    val entranceModel: TopEntranceModel?,
    val mixedEntranceModel: List<MixedEntranceModel>?
) {

    fun isValid(): Boolean {
        // True when the top entrance exists and is valid, or when the list is non-empty and its
        // first element is valid; later elements are never checked.
        return !(entranceModel == null || !entranceModel.isValid())
            || (!Lists.isEmpty(mixedEntranceModel) && mixedEntranceModel!![0].isValid())
    }
}
