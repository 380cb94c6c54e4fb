/*
 * Callback that receives the FashionDialog whose item was clicked.
 */
package com.ss.android.ugc.core.fashionui.dialog

/**
 * Dialog按钮点击回调
 */

interface ItemClickListener {
    fun onItemClick(dialog: FashionDialog)
}
