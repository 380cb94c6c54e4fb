package com.ss.android.ugc.core.fashionui.dialog

/**
 * Sealed base for dialog entries, each carrying text and an optional click callback.
 */
sealed class DialogItem(val textParams: TextParams,
                        val onDialogItemClickListener: ItemClickListener?)
