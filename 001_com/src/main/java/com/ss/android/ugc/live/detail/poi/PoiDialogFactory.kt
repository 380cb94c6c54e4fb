/*
 * Implements ImageDialogBuilder so each build() call returns a new ImgPreviewDialogFragment.
 */
package com.ss.android.ugc.live.detail.poi

import com.ss.android.ugc.core.dialog.ImageDialog
import com.ss.android.ugc.core.dialog.ImageDialogBuilder

class PoiDialogFactory : ImageDialogBuilder {
    override fun build(): ImageDialog {
        return ImgPreviewDialogFragment()
    }
}
