package com.ss.android.ugc.live.vigoupdate

import android.content.DialogInterface
import android.view.KeyEvent

// Consumes the back key so the dialog cannot be dismissed with it.
internal object BackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returns true for both down and up back events, so neither reaches the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
