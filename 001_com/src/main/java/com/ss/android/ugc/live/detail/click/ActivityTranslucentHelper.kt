/*
 * Switches an Activity's window into or out of translucent mode by calling Activity's non-public
 * convertToTranslucent and convertFromTranslucent methods through reflection. Any reflection
 * failure is logged under the "ActivityTranslucentHelper" tag and never reaches the caller.
 */
package com.ss.android.ugc.live.detail.click

import android.app.Activity
import android.app.ActivityOptions
import android.os.Build
import com.ss.android.ugc.core.analytics.ALogWrapper

fun enableTranslucent(activity: Activity) {
    try {
        // The listener parameter type is a nested class, so it is found by simple name; first
        // throws if it is absent, which the catch handles.
        val converListener = Activity::class.java.declaredClasses.first {
            (it.simpleName == "TranslucentConversionListener")
        }
        // From API 21 the overload also takes the activity's current ActivityOptions, read through
        // getActivityOptions.
        if (Build.VERSION.SDK_INT >= 21) {
            val optionsMethod = Activity::class.java.getDeclaredMethod("getActivityOptions")
            optionsMethod.isAccessible = true
            val options = optionsMethod.invoke(activity)
            val method = Activity::class.java.getDeclaredMethod(
                "convertToTranslucent",
                converListener, ActivityOptions::class.java
            )
            method.isAccessible = true
            // A null listener means no callback is requested when the conversion completes.
            method.invoke(activity, null, options)
        } else {
            val method =
                Activity::class.java.getDeclaredMethod("convertToTranslucent", converListener)
            method.isAccessible = true
            method.invoke(activity, null)
        }
    } catch (e: Throwable) {
        ALogWrapper.e("ActivityTranslucentHelper", e)
    }
}

fun disableTranslucent(activity: Activity) {
    try {
        val method = Activity::class.java.getDeclaredMethod("convertFromTranslucent")
        method.isAccessible = true
        method.invoke(activity)
    } catch (e: Throwable) {
        ALogWrapper.e("ActivityTranslucentHelper", e)
    }
}
