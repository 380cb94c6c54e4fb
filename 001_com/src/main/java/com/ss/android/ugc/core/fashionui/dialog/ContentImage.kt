package com.ss.android.ugc.core.fashionui.dialog

/**
 * The dialog's content image: a resource id, a bitmap, a drawable or an image loader. Sealed, so
 * the dialog's when over it is exhaustive.
 */
sealed class ContentImage
