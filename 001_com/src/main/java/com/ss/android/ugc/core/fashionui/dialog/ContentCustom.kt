package com.ss.android.ugc.core.fashionui.dialog

/**
 * A custom content view of the dialog: a ready view (FrameViewItem) or a layout to inflate
 * (LayoutItem). Sealed, so the dialog's when over it is exhaustive.
 */
sealed class ContentCustom
