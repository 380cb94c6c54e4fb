/*
 * Closes the dialog and logs an authorization_popup_click event with popup_select cancel; the
 * material-auth popup uses it as its secondary button.
 */
package com.ss.android.ugc.live.ug

import com.ss.android.ugc.core.fashionui.dialog.FashionDialog
import com.ss.android.ugc.core.fashionui.dialog.ItemClickListener
import com.ss.android.ugc.core.utils.V3Utils

class CancelDialogListener : ItemClickListener {

    override fun onItemClick(dialog: FashionDialog) {
        dialog.dismiss()
        V3Utils.newEvent().put("popup_name", "vcd_material_popup")
                .put("popup_select", "cancel")
                .submit("authorization_popup_click")
    }
}
