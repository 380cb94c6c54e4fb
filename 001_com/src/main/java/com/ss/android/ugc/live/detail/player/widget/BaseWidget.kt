/*
 * Widget base that records whether it is between onResume and onPause. It gathers Rx subscriptions
 * in one CompositeDisposable, which onDestroy clears after the base destroy has run.
 */
package com.ss.android.ugc.live.detail.player.widget

import com.bytedance.ies.sdk.widgets.Widget
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseWidget : Widget() {

    val compositeDisposable = CompositeDisposable()
    var isResumed: Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        clear()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    fun clear() {
        // clear disposes every held subscription but leaves the container usable, and any
        // throwable raised while disposing is swallowed.
        try {
            compositeDisposable.clear()
        } catch (ignored: Throwable) {

        }
    }

    fun register(subscription: Disposable?) {
        if (subscription != null) {
            compositeDisposable.add(subscription)
        }
    }

    /**
     * remove also disposes the subscription if the container held it.
     */
    fun unRegister(subscription: Disposable?) {
        if (subscription != null) {
            compositeDisposable.remove(subscription)
        }
    }
}
