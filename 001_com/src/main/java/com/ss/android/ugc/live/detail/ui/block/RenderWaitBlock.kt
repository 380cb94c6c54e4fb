/*
 * Base block that is triggered by player render events and disabled while the page scrolls. Each
 * render event becomes true for the normal trigger, and the enabled stream is the inverted
 * event_scrolling flag.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.lightblock.LightBlock
import com.ss.android.ugc.core.model.feed.IPlayable
import io.reactivex.Observable

/**
 * 播放器render后即响应，滚动时不响应
 */
abstract class RenderWaitBlock: LightBlock() {
    override fun getNormalObservable(): Observable<Boolean> {
        return getRenderObservable().map(AlwaysTrueFunction)
    }

    /**
     * Scrolling true yields false, so the block responds only while not scrolling.
     */
    override fun observeEnabled(): Observable<Boolean> {
        return getObservableNotNull("event_scrolling", Boolean::class.java)
            .map(InvertBooleanFunction)
    }

    /*等待播放器render后再发射*/
    fun <T> Observable<T>.waitForRender(): Observable<T> {
        return waitForNormal()
    }

    protected fun getRenderObservable(): Observable<IPlayable> {
        return getObservableNotNull(EVENT_RENDER, IPlayable::class.java)
    }

    companion object {
        const val EVENT_RENDER = "event_render"
    }
}
