/*
 * Decides when the dialog animation should play. A dismiss sets needShowAni unless the user left
 * for another page, and a later resume sets it once the dismiss flag is true.
 */
package com.ss.android.ugc.flame.entry.dialog

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class FlameDialogAniViewModel : ViewModel() {

    var needShowAni: MutableLiveData<Boolean> = MutableLiveData()
    var goToOtherPage = false
    var dialogDismissFlag = false

    fun followOnResume() {
        if (dialogDismissFlag) needShowAni.value = true
    }

    /**
     * The flag is stored after the check, so passing true only affects a later followOnResume, not
     * this call.
     */
    fun dialogDismiss(dismiss: Boolean) {
        if (!goToOtherPage) {
            needShowAni.value = true
        }

        dialogDismissFlag = dismiss
    }
}
