/*
 * Passes only resume events whose activity is a NearbyActivity, gating the first-resume
 * notification.
 */
package com.ss.android.ugc.live.feed.discovery

import com.ss.android.ugc.core.depend.monitor.ActivityEvent

import io.reactivex.functions.Predicate

internal object NearbyActivityResumeFilter : Predicate<ActivityEvent> {
    override fun test(res: ActivityEvent): Boolean {
        return res.isResume && res.activity() is NearbyActivity
    }
}
