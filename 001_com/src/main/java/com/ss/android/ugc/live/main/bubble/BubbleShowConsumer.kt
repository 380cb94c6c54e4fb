/*
 * Runs on the main thread after BubbleManager dispatches. It builds the popup options from the
 * strategy and passes them to showInternal, and the emitted value is ignored.
 */
package com.ss.android.ugc.live.main.bubble

import android.content.Context
import android.view.View
import io.reactivex.functions.Consumer

internal class BubbleShowConsumer(private val strategy: BubbleStrategy, private val manager: BubbleManager, private val position: String, private val data: MainGuideBubble, private val context: Context, private val view: View): Consumer<Int> {
    override fun accept(t: Int?) {
        manager.showInternal(strategy, position, strategy.getPopupWindowOption(context, data, view), data)
    }
}
