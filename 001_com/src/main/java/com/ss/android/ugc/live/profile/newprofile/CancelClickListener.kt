/*
 * Negative-button handler for the unblock confirmation dialog; a click does nothing.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.content.DialogInterface

object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {

    }
}
