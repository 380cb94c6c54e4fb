/*
 * Keeps one process-wide flame count and fans each change out to registered listeners, plus a
 * one-shot flag set with the change. Listeners are held through weak references, so registering
 * does not keep them alive, and cleared references are skipped on notify. Callers update through
 * setAndNotifyFlameChange and read the flag later with getOnceIsSendAction.
 */
package com.ss.android.ugc.flame.notify

import java.lang.ref.WeakReference

class FlameNotiManager private constructor() {

    var flameCount = -1L
    val listeners = mutableListOf<WeakReference<FlameLeftListener>>()
    /**
     * One-shot flag written on each count update and consumed by getOnceIsSendAction.
     */
    var sendAction: Boolean = false

    // Returns the pending send flag once and resets it
    fun getOnceIsSendAction(): Boolean {
        if (sendAction) {
            sendAction = false
            return true
        }
        return false
    }

    fun addFlameListener(notify: FlameLeftListener) {
        val find = listeners.any {
            it.get() == notify
        }
        if (!find) {
            // Inserted at index 0, so the most recently added listener is notified first.
            listeners.add(0, WeakReference(notify))
        }
    }

    fun setAndNotifyFlameChange(count: Long, sendAction: Boolean = false) {
        this.flameCount = count
        listeners.forEach {
            it.get()?.flameLeft(count)
        }
        // Written after listeners run, so a listener reading the flag inside flameLeft sees the
        // previous update's value.
        this.sendAction = sendAction
    }

    companion object {

        /**
         * Created lazily on first access; later calls return the same instance.
         */
        private var  manager: FlameNotiManager? = null
        @JvmStatic
        fun getFlameNotiManager(): FlameNotiManager {
            if (manager == null) {
                manager = FlameNotiManager()
            }

            return manager!!
        }


    }
}
