/*
 * Shows a confirmation dialog when the preview's delete button is tapped. Confirming is handled by
 * DeleteConfirmClickListener, which reaches the activity through this listener's activity
 * property. Cancelling only closes the dialog.
 */
package com.ss.android.ugc.circle.preview

import android.content.DialogInterface
import android.view.View
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.ss.android.ugc.boom.R

class DeleteClickListener(val activity: CircleImageSelectPreviewActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val builder =
            AlertDialog.Builder(activity).setTitle(activity.getString(R.string.image_preview_delete_title))
                .setMessage(R.string.image_preview_delete_message)
                .setPositiveButton(R.string.image_preview_delete_confirm, DeleteConfirmClickListener(this))
                .setNegativeButton(R.string.image_preview_delete_cancel, DialogInterface.OnClickListener { _, _ -> })
        val dialog = builder.create()
        dialog.show()
    }
}
