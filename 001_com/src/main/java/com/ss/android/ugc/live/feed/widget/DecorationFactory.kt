/*
 * Picks a spacing decoration for a list of entrance models, sized by the list's length.
 */
package com.ss.android.ugc.live.feed.widget

import android.support.v7.widget.RecyclerView

import com.ss.android.ugc.core.model.feed.MixedEntranceModel

class DecorationFactory {
    companion object {
        @JvmStatic
        fun getDecoration(model: List<MixedEntranceModel>): RecyclerView.ItemDecoration{
            // Only the first model's displayType decides, and an empty list throws here, so
            // callers check emptiness first.
            return if(model[0].displayType == 1){
                ScreenSpacingDecoration(model.size)
            }else{
                CellSpacingDecoration(model.size)
            }

        }
    }

}
