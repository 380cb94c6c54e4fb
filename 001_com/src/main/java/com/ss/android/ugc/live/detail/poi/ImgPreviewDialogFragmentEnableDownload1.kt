/*
 * Wraps an ImgPreviewDialogFragment as a read-only property reference bound to that dialog, so
 * code holding a KProperty0 can reach its mDownloadTv TextView.
 */
package com.ss.android.ugc.live.detail.poi

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ImgPreviewDialogFragmentEnableDownload1(imgPreviewDialogFragment: ImgPreviewDialogFragment) : PropertyReference0(imgPreviewDialogFragment) {

    /**
     * Casts the bound receiver back to the dialog and calls its getter on every read, so each call
     * returns whatever view it holds at that moment.
     */
    public override fun get(): Any? {
        return (this.receiver as com.ss.android.ugc.live.detail.poi.ImgPreviewDialogFragment).getMDownloadTv()
    }

    public override val name: String
        get() {
            return "mDownloadTv"
        }

    public override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(com.ss.android.ugc.live.detail.poi.ImgPreviewDialogFragment::class.java)
    }

    public override fun getSignature(): String {
        return "getMDownloadTv()Landroid/widget/TextView;"
    }
}
