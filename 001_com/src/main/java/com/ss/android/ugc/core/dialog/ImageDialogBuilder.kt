/*
 * Contract whose single build method yields an ImageDialog.
 */
package com.ss.android.ugc.core.dialog

public interface ImageDialogBuilder {
    fun build(): ImageDialog

}
