/*
 * Shows a non-cancelable dialog whose text comes from the `MINOR_CURFEW_ALERT_TEXT` setting. The
 * companion tracks the visible instance in `dialogInstance` and its shown state in `hasShow`.
 * `show()` opens a dialog only when neither blocks and the minor-control service reports an open
 * status. Neither button dismisses the dialog. One calls `closeMinor`, the other starts
 * `MinorControlInterruptActivity`, so the dialog stays up until `close()` or another dismissal
 * runs. `onDismiss` and `close()` both clear `dialogInstance`.
 */
package com.ss.android.ugc.live.minor.dialog

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.MonitorManager
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.minor.MinorControlInterruptActivity
import com.ss.android.ugc.live.minor.MinorControlPasswordActivity
import com.ss.android.ugc.live.setting.SettingKeys2

class MinorCurfewDialog : BaseDialogFragment() {

  override fun onDismiss(dialog: DialogInterface?) {
    super.onDismiss(dialog)
    // Clearing the static reference here covers every dismissal path, so the companion never holds
    // a dismissed fragment.
    dialogInstance = null
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Back presses and outside touches are ignored, so the dialog leaves only through code such as
    // `close()`.
    this.setCancelable(false)
    val desc = view.findViewById<TextView>(R.id.ejw)
    desc.text = SettingKeys2.MINOR_CURFEW_ALERT_TEXT.getValue()

    val exitMinor = view.findViewById<TextView>(R.id.gji)
    exitMinor?.setOnClickListener(ViewClickListener {
      MinorControlPasswordActivity.closeMinor(this.activity)
    })

    val cancelTv = view.findViewById<TextView>(R.id.egu)
    cancelTv?.setOnClickListener(ViewClickListener {

      Intent(this.activity, MinorControlInterruptActivity::class.java).apply {
        // The interrupt activity receives `enter_from` = 2 from this screen.
        putExtra("enter_from", 2)
      }.run {
        this@MinorCurfewDialog.activity?.startActivity(this)
      }

    })

  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    this.dialog.window.setBackgroundDrawable(ColorDrawable(0))
    return inflater.inflate(R.layout.hkk, container, false)
  }


  companion object {

    // The curfew dialog is shown at most once per process
    @JvmField
    var hasShow = false

    @JvmField
    var dialogInstance: MinorCurfewDialog? = null

    @JvmStatic
    fun show(context: AppCompatActivity) {
      // Both checks must pass. A live instance blocks a second dialog, and `hasShow` blocks any
      // show after the first.
      if (dialogInstance == null && !hasShow) {
        // If the status is not open, `hasShow` stays false, so a later call can still show the
        // dialog once the status opens.
        if (GraphProvider.combinationGraph().provideIMinorControlService().currentStatusOpen()) {
          MinorCurfewDialog().apply {
            show(context.supportFragmentManager, "MinorControlCurfewDialog")
          }.run {
            // The `run` block stores the new fragment so `close()` can reach it later.
            this@Companion.dialogInstance = this
          }
          hasShow = true
          // The monitor event is sent only when a dialog was actually shown.
          reportNightLockShow()
        }
      }
    }


    @JvmStatic
    fun close() {
      // `dismissAllowingStateLoss` lets `close()` work even after the host activity has saved its
      // state.
      dialogInstance?.dismissAllowingStateLoss()
      // This is reset here as well, so the reference is cleared even when `dialogInstance` was
      // already null or the dismiss callback has not run yet.
      dialogInstance = null
    }

    private fun reportNightLockShow() {
      // This records the show as status 0 with no extra data.
      MonitorManager.monitorStatusRate("minor_control_night_lock_show", 0, null)
    }

  }

}
