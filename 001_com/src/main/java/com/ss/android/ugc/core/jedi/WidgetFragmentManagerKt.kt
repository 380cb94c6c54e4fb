/*
 * Finds a widget's FragmentManager from its host: a fragment's child manager, an activity's
 * support manager, or, recursively, that of a parent widget. Any other host throws
 * IllegalStateException.
 */
package com.ss.android.ugc.core.jedi

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import com.bytedance.widget.Widget

fun Widget.getFragmentManagerInternal(): FragmentManager = when (val host = host) {
    is Fragment -> host.childFragmentManager
    is FragmentActivity -> host.supportFragmentManager
    is Widget -> host.getFragmentManagerInternal()
    else -> throw IllegalStateException()
}
