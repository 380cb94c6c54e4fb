/*
 * Callbacks for the confirm and cancel buttons of a popup dialog.
 */
package com.ss.android.ugc.flame.flamepannel.dialog

interface DialogClickListener {
    fun confirmBtnClick()
    fun cancelBtnClick()
}
