/*
 * Owns at most one recording dialog that hosts a RecordProgressView, and forwards the limit,
 * elapsed time and cancel-panel calls to it. The limit is cached, so one set before the dialog
 * exists is copied into the view when showRecordingDialog builds it. Before the first show,
 * forwarding calls do nothing because recordView is null.
 */
package com.ss.android.ugc.live.detail.comment.view

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import com.ss.android.ugc.boom.R

class RecordingDialogController {
    private var dialog : Dialog? = null
    private var recordView : RecordProgressView? = null

    private var recordTimeLimit : Long = 0

    /**
     * References are kept after dismissing, so later updateTime calls still reach the detached
     * view.
     */
    fun dismiss() {
        dialog?.apply {
            SafeDialogs.dismissSafely(this)
        }
    }

    fun showOrHideCancelPanel(show: Boolean) {
        recordView?.apply {
            showCancelPannel(show)
        }

    }

    fun updateTime(millis: Long) {
        recordView?.apply {
            updateTime(millis)
        }
    }

    fun setRecordTimeLimit(time: Long) {
        recordTimeLimit = time
        recordView?.apply {
            mRecordTimeLimit = time
        }
    }

    fun showRecordingDialog(context:Context) {
        // The previous dialog is dismissed before being replaced, so only one is on screen.
        dialog?.apply {
            SafeDialogs.dismissSafely(this)
        }

        dialog = Dialog(context, R.style.d8m).apply {
            recordView = RecordProgressView(context).apply {
                mRecordTimeLimit = this@RecordingDialogController.recordTimeLimit
            }
            setContentView(recordView)
            // Showing the dialog leaves the soft keyboard as it was.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
            SafeDialogs.showSafely(this)
        }
    }
}
