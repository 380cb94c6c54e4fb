/*
 * Toast helper for BaseJediWidget that shows a string resource using the widget's activity.
 */
package com.ss.android.ugc.core.jedi

import android.support.annotation.StringRes
import com.bytedance.ies.uikit.util.IESUIUtils

fun BaseJediWidget.toast(@StringRes messageId: Int) {
    IESUIUtils.displayToast(activity, messageId)
}
