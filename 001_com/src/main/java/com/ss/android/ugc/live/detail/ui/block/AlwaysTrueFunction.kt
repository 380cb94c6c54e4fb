/*
 * Rx function that maps every playable to true, whatever its content.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.model.feed.IPlayable
import io.reactivex.functions.Function

object AlwaysTrueFunction: Function<IPlayable, Boolean> {
    override fun apply(t: IPlayable): Boolean {
        return true
    }
}
