/*
 * Forwards check changes on the affiliated checkbox to the listener of the CheckBoxItem it was
 * built with.
 */
package com.ss.android.ugc.core.fashionui.dialog

import android.widget.CompoundButton

internal class AffiliatedCheckListener(
    private val operation: DialogItem
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        (operation as CheckBoxItem).onCheckStateChangeListener?.onStateChanged(buttonView, isChecked)
    }
}
