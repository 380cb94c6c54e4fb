/*
 * Pendant blocks share one integer in block data that holds the pendantType currently claiming the
 * slot, with 0 meaning free. A block may show when its type is at least that value, and showing
 * writes its type there. Every block's subscription hides it when a higher type is written.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.view.View

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

abstract class PendantBlock : ReusableViewBlock() {
    companion object {
        const val CURRENT_PENDANT_KEY = "current_pendant"
    }

    val currentPendant
        get() = getInt(CURRENT_PENDANT_KEY)

    abstract val pendantType: Int

    open fun canShowPendant(): Boolean = pendantType >= currentPendant

    open fun delayShowPendantConfig() {
        if (currentPendant <= pendantType) {
            this.putData(CURRENT_PENDANT_KEY, pendantType)
        }
    }

    override fun doOnViewCreated() {
        register(
            getObservableNotNull(CURRENT_PENDANT_KEY)
                .filter(PendantIntegerFilter)
                .subscribe(Consumer<Any> { t ->
                    t as Int
                    // Equal or lower values leave this pendant visible.
                    if (t > pendantType) hidePendant()
                }, ErrorIgnoringConsumer)
        )
    }

    open fun hidePendant() {
        if (mView.visibility == View.VISIBLE) {
            if (pendantType >= currentPendant) {
                // Frees the slot only if this pendant owns it or outranks the holder.
                this.putData(CURRENT_PENDANT_KEY, 0)
            }
            mView.visibility = View.GONE
        }
    }

    open fun showPendant() {
        if (currentPendant <= pendantType) {
            mView.visibility = View.VISIBLE
            this.putData(CURRENT_PENDANT_KEY, pendantType)
        } else {
            hidePendant()
        }
    }

    private object PendantIntegerFilter : Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is Int
        }
    }

    private object ErrorIgnoringConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
        }
    }
}
