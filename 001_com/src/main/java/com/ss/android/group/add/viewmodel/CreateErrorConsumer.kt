/*
 * Error handler for group session requests. It dismisses the activity's progress dialog and, only
 * when the failure is a server exception, shows that exception's prompt in a dialog.
 */
package com.ss.android.group.add.viewmodel

import android.app.Activity
import com.ss.android.chat.session.IMApiServerException
import com.ss.android.flamegroup.NormalDialog
import com.ss.android.ugc.core.widget.dialog.DialogManager
import io.reactivex.functions.Consumer

internal class CreateErrorConsumer(private val activity: Activity) : Consumer<Throwable> {
  override fun accept(t: Throwable) {
      DialogManager.dismiss(activity)
      if (t is IMApiServerException) {
          val msg = (t as IMApiServerException).getPrompt()
          val dialog = NormalDialog(activity, 0)
          dialog.setTitleText(msg)
          dialog.show()
      }
  }
}
