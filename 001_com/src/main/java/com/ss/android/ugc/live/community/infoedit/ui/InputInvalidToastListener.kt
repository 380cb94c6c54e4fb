/*
 * Shows a toast from the given view's context whenever the input filter reports invalid input,
 * leaving the text unchanged.
 */
package com.ss.android.ugc.live.community.infoedit.ui

import android.view.View

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.community.infoedit.InputInvalidListener

class InputInvalidToastListener(private val view: View) : InputInvalidListener {
    override fun onInputInvalid() {
        IESUIUtils.displayToast(view.context, R.string.cm4)
    }
}
