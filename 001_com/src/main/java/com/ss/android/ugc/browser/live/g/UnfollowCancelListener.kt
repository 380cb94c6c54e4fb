/*
 * Negative-button handler for the unfollow dialog: it closes the dialog, then cancels the paused
 * interruptable.
 */
package com.ss.android.ugc.browser.live.g

import android.content.DialogInterface

import com.ss.android.ugc.core.depend.follow.refactor.Interruptable

internal class UnfollowCancelListener(private val interruptable: Interruptable) : DialogInterface.OnClickListener {
  override fun onClick(di: DialogInterface, which: Int) {
    di.dismiss()
    interruptable.cancel()
  }
}
