/*
 * Dialog listener whose cancel button opens the popup's url through SchemeOpener with the widget's
 * context, while its confirm button does nothing.
 */
package com.ss.android.ugc.flame.flamepannel

import com.ss.android.ugc.flame.flamepannel.dialog.DialogClickListener
import com.ss.android.ugc.flame.util.SchemeOpener
import com.ss.android.ugc.flameapi.pojo.FlamePopup

internal class SchemeCancelCallback(private val any : FlamePopup, private val observer : SendResultObserver) : DialogClickListener {
    override fun confirmBtnClick() {
    }

    override fun cancelBtnClick() {
        SchemeOpener.openScheme(observer.widget.context, any.url, "")
    }
}
