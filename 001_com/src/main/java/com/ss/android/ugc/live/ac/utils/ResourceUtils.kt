/*
 * Returns screen size and app resources without the caller passing a context. Screen sizes come
 * from the system Resources, so they describe the whole display. The other lookups get the context
 * from GraphProvider.depends() on every call, so that graph must be set up before any of them run.
 */
package com.ss.android.ugc.live.ac.utils

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes

import com.ss.android.ugc.core.di.GraphProvider

fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

fun string(@StringRes id: Int): String {
    return GraphProvider.depends().context().getString(id)
}

fun color(@ColorRes id: Int): Int {
    return GraphProvider.depends().context().resources.getColor(id)
}

fun dimen(@DimenRes id: Int): Float {
    return GraphProvider.depends().context().resources.getDimension(id)
}

fun drawable(@DrawableRes id: Int): Drawable {
    return GraphProvider.depends().context().resources.getDrawable(id)
}
