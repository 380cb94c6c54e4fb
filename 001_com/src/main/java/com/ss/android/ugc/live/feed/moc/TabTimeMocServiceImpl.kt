/*
 * Measures how long a tab stays both resumed and primary, and sends the elapsed milliseconds as a
 * tab_duration event tagged with the page name. Timing starts on resume or on becoming primary,
 * but only while primary. It ends and is reported on stop, on losing primary status or on
 * onGoDetail. init must run first: it stores the page and registers for lifecycle events, and no
 * report is sent before it has run.
 */
package com.ss.android.ugc.live.feed.moc

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.V3Utils

class TabTimeMocServiceImpl : LifecycleObserver, TabTimeMocService {
    private lateinit var page: String

    /**
     * Long.MIN_VALUE means no interval is running; a start time is set only from that state, so
     * repeated start signals keep the first one.
     */
    private var startTime = Long.MIN_VALUE

    private var primary = false
    private var initialized = false

    override fun onGoDetail() {
        ALog.d("tab_duration", "onGoDetail")
        reportDuration()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        ALog.d("tab_duration", "onResume")
        startTiming()
    }

    override fun onSetAsPrimaryFragment() {
        ALog.d("tab_duration", "onSetAsPrimaryFragment")
        primary = true
        startTiming()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        ALog.d("tab_duration", "onStop")
        reportDuration()
    }

    override fun onUnsetAsPrimaryFragment() {
        ALog.d("tab_duration", "onUnsetAsPrimaryFragment")
        // Reports before clearing primary so the open interval ends here; started at 10000 and
        // unset at 25000, it sends time 15000.
        reportDuration()
        primary = false
    }

    private fun startTiming() {
        // Both checks are needed: a resume on a non-primary tab starts nothing, and an already
        // running interval is not restarted.
        if (startTime == Long.MIN_VALUE && primary) {
            ALog.d("tab_duration", "startTime")
            startTime = TimeFormatUtils2.currentTimeMillis()
        }
    }

    private fun reportDuration() {
        if (startTime != Long.MIN_VALUE && initialized) {
            ALog.d("tab_duration", "moc")
            V3Utils.newEvent()
                    .put("event_page", page)
                    .put("time", TimeFormatUtils2.currentTimeMillis() - startTime)
                    .put("type", 1)
                    .submit("tab_duration")
            // Resetting stops a later stop or unset from reporting the same interval twice.
            startTime = Long.MIN_VALUE
        }
    }

    override fun init(page: String, owner: LifecycleOwner) {
        if (!initialized) {
            // Only the first call counts, so the observer is added once and page never changes
            // afterwards.
            initialized = true
            this.page = page
            owner.lifecycle.addObserver(this)
        }
    }

    companion object
}
