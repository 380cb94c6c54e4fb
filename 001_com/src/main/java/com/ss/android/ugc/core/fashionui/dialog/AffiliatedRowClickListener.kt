/*
 * Makes a tap on the affiliated row call the item's click listener, passing in the owning dialog.
 */
package com.ss.android.ugc.core.fashionui.dialog

import android.view.View

internal class AffiliatedRowClickListener(
    private val operation: DialogItem,
    private val dialog: FashionDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        operation.onDialogItemClickListener?.onItemClick(dialog)
    }
}
