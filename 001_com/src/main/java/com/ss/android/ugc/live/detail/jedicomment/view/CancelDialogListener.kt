/*
 * Shared dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.content.DialogInterface

internal object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
