/*
 * Stateless dialog button listener that closes the dialog and ignores which button fired it.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
