package com.ss.android.ugc.core.fashionui.dialog

/**
 * A button row of the dialog: one button (ButtonItem) or two side by side (TwoButtonItem).
 * Sealed, so the dialog's when over it is exhaustive.
 */
sealed class ButtonDialogItem
