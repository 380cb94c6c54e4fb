/*
 * A web-page bridge method that restarts the app: it starts the main activity, then kills its own
 * process, and writes nothing into the response object.
 */
package com.ss.android.ugc.live.safemode.browser

import android.content.Intent
import android.os.Process.killProcess
import android.os.Process.myPid
import com.bytedance.ies.web.jsbridge.IJavaMethod
import com.bytedance.ies.web.jsbridge.JsMsg
import com.ss.android.ugc.core.di.GraphProvider
import org.json.JSONObject

class RestartAppMethod() : IJavaMethod {
  override fun call(msg: JsMsg, res: JSONObject) {
    val context = GraphProvider.depends().context()
    val intent = Intent(context, com.ss.android.ugc.live.main.MainActivity::class.java)
    // This flag is required when starting an activity from a context that may not be an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
    // Relaunch the main screen in a new task, then end the current process
    killProcess(myPid())
  }

  companion object
}
