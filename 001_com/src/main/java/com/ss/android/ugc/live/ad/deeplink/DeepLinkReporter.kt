/*
 * Records a successful ad deep link in the deep_link_record preferences and later reports it as an
 * ad event, along with how long ago the link happened. onDeepLinkSuccess saves the tag, label,
 * ids, extra JSON and trigger time, then waits for the app-state stream to emit 3. onAppStart
 * instead schedules one report right away. Both paths run doReport on an io thread and then reset,
 * and each entry point disposes the previous job first. Errors from either stream go to empty
 * consumers and are dropped.
 */
package com.ss.android.ugc.live.ad.deeplink

import android.text.TextUtils

import com.bytedance.ies.utility.SharedPrefHelper
import com.ss.android.ugc.core.ad.AdEventListener
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class DeepLinkReporter : AdEventListener {
    companion object {
        private const val KEY_TAG = "tag"
        private const val KEY_LABEL = "label"
        private const val KEY_ADID = "adid"
        /**
         * Stored records are read back under this exact spelling, so changing it loses any values
         * already saved.
         */
        private const val KEY_EXTVALUE = "ext_valud"
        private const val KEY_EXTJSON = "ext_json"
        private const val KEY_TIME = "trigger_time"
    }

    /**
     * Holds the one pending report job, or null when nothing is waiting.
     */
    private var subscription: Disposable? = null

    fun reset() {
        subscription?.dispose()
        subscription = null
    }

    override fun onAppStart() {
        ALogWrapper.i("OpenUrlService", "onAppStart")
        reset()
        subscription = Observable.just(0)
            .observeOn(Schedulers.io())
            .subscribe(
                {
                    doReport()
                    reset()
                }, OnReportFailure
            )
    }

    /**
     * Sends the stored record only if a tag is present and the trigger was at most a day ago.
     * After sending, it clears the JSON, label and tag, so the empty tag keeps the same record
     * from being reported twice.
     */
    fun doReport() {
        val helper = SharedPrefHelper.from(
            GraphProvider.depends().context(),
            "deep_link_record"
        )
        val context = GraphProvider.depends().context()
        helper.getString(KEY_TAG, "").let { tag ->
            if (TextUtils.isEmpty(tag)) {
                ALogWrapper.i(
                    "OpenUrlService",
                    "Logger is unable to report open_appback, because tag is null."
                )
            } else {
                val label = helper.getString(KEY_LABEL, "")
                val adId = helper.getLong(KEY_ADID, 0L)
                val extValue = helper.getLong(KEY_EXTVALUE, 0L)
                val json = JSONObject(helper.getString(KEY_EXTJSON, "{}"))
                val time = helper.getLong(KEY_TIME, 0L)
                val now = System.currentTimeMillis()
                // For example, a trigger 10 minutes earlier gives 600000 ms, which is under the
                // 86400000 ms limit, so the record is reported. A missing trigger_time reads as 0,
                // which makes the duration the whole clock value and puts it out of time.
                val duration = now - time
                val day = 24 * 60 * 60 * 1000
                // An expired record is only logged, not cleared, so it stays until
                // onDeepLinkSuccess writes new values.
                if (duration > day) {
                    ALogWrapper.i(
                        "OpenUrlService",
                        "Logger is unable to report open_appback, because out of time."
                    )
                } else {
                    json.put("duration", duration)
                    AdEventReporter3.onEvent(context, tag, label, adId, extValue, json)
                    helper.put(KEY_EXTJSON, "{}")
                    helper.put(KEY_LABEL, "")
                    helper.putEnd(KEY_TAG, "")
                }
            }
        }
    }

    override fun onDeepLinkSuccess(
        tag: String,
        label: String?,
        adId: Long,
        extValue: Long,
        ext: JSONObject?
    ) {
        reset()
        ALogWrapper.i("OpenUrlService", "onDeepLinkSuccess")
        val helper =
            SharedPrefHelper.from(GraphProvider.depends().context(), "deep_link_record")
        helper.put(KEY_TAG, tag)
        helper.put(KEY_LABEL, label)
        helper.put(KEY_ADID, adId)
        helper.put(KEY_EXTVALUE, extValue)
        // A null ext keeps whatever JSON is already stored rather than clearing it.
        ext?.let { helper.put(KEY_EXTJSON, it) }
        // The trigger time is written last with putEnd, the same call doReport uses for its final
        // write.
        helper.putEnd(KEY_TIME, System.currentTimeMillis())
        // Reports once the app-state stream emits 3, then resets, which disposes the subscription
        // and ends the wait.
        subscription = GraphProvider.depends()
            .activityMonitor()
            .appState()
            .filter(AppStatePredicate)
            .observeOn(Schedulers.io())
            .subscribe(
                {
                    doReport()
                    reset()
                }, OnDeepLinkFailure
            )
    }

    private object AppStatePredicate : Predicate<Int> {
        override fun test(t: Int): Boolean {
            return t == 3
        }
    }

    private object OnDeepLinkFailure : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    private object OnReportFailure : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
}
