/*
 * Lets an activity event through only when it is a creation event and its activity is a
 * MainActivity.
 */
package com.ss.android.ugc.live.minor.control

import com.ss.android.ugc.core.depend.monitor.ActivityEvent
import com.ss.android.ugc.live.main.MainActivity
import io.reactivex.functions.Predicate

internal object MainCreatePredicate : Predicate<ActivityEvent> {
    override fun test(it: ActivityEvent): Boolean {
        return it.isCreate() && it.activity() is MainActivity
    }
}
