package com.ss.android.ugc.core.fashionui.dialog

/**
 * What fills the extension area at the top of the dialog: a view, a drawable resource or a
 * layout. Sealed, so the dialog's when over it is exhaustive.
 */
sealed class DialogExtension
