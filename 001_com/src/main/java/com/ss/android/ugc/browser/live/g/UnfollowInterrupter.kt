/*
 * Asks for confirmation before an unfollow goes through and logs analytics around that prompt.
 * Follow and cancel-request actions get null and pass without a check. An unfollow gets an action
 * that logs the popup, shows a dialog and returns true to hold it. The negative button cancels
 * through UnfollowCancelListener, while the positive button logs the confirmation and resumes the
 * unfollow.
 */
package com.ss.android.ugc.browser.live.g

import android.app.Activity
import android.view.WindowManager

import com.bytedance.ies.uikit.dialog.AlertDialog
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.EventLogger
import com.ss.android.ugc.core.depend.follow.refactor.FollowAction
import com.ss.android.ugc.core.depend.follow.refactor.IFollowInterrupter
import com.ss.android.ugc.core.depend.follow.refactor.InterruptAction
import com.ss.android.ugc.core.depend.follow.refactor.Interruptable
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.ViewInflaters

import org.json.JSONException
import org.json.JSONObject

class UnfollowInterrupter(val activity: Activity, val user: IUser) : IFollowInterrupter {

  override fun id(): Int = 2

  override fun doInterrupt(action: FollowAction, pageParams: PageParams): InterruptAction? {
    return when (action) {
      FollowAction.FOLLOW,
      FollowAction.CANCEL_REQUEST -> null
      // Unfollowing needs a confirmation dialog first
      FollowAction.UNFOLLOW -> object : InterruptAction {
        override fun interrupt(interruptable: Interruptable): Boolean {
          // Both the older and the V3 event APIs record the popup being shown, and the V3 call
          // gets the full argument map.
          EventLogger.onEvent(ResourceUtils.getContext(), "unfollow_popup", "show")
          EventLogger.onEventV3("unfollow_popup", getEventArgs(pageParams))

          val builder = AlertDialog.Builder(activity, R.style.mch)
          builder
              .setTitle(ResourceUtils.getString(R.string.j7_))
              .setNegativeButton(R.string.iux, UnfollowCancelListener(interruptable))
              .setPositiveButton(R.string.k47) { di, _ ->
                val params = JSONObject()
                try {
                  // A missing follow source is recorded as an empty string instead of leaving the
                  // key out.
                  params.put("source", pageParams.getFollowSource() ?: "")
                } catch (e1: JSONException) {
                }

                EventLogger.onEvent(ResourceUtils.getContext(), "unfollow_popup_confirm", "click_yes", 0, 0, params)
                EventLogger.onEventV3("unfollow_popup_confirm", getEventArgs(pageParams))
                interruptable.resume()
                di.dismiss()
              }
          try {
            val dialog = builder.create()
            dialog.show()
            ViewInflaters.cancelDialogOneLineTitle(dialog)
          } catch (e: Throwable) {
            // A BadTokenException, raised when the activity's window can no longer host a dialog,
            // is swallowed, and any other error is rethrown.
            if (e !is WindowManager.BadTokenException) {
              throw e
            }
          }
          // True is returned in every case, including after a swallowed BadTokenException.
          return true
        }
      }
    }
  }

  fun getEventArgs(pageParams: PageParams): Map<String, String> {
    val map = HashMap<String, String>()
    // user_id is always present, while follow_source, source and enter_from are added only when
    // the matching page param is non-null. For example, a user with id 42 and only a source set
    // yields {user_id=42, source=...}.
    map.put("user_id", user.id.toString())
    pageParams.getFollowSource()?.let {
      map.put("follow_source", it)
    }
    pageParams.getSource()?.let {
      map.put("source", it)
    }
    pageParams.getEnterfrom()?.let {
      map.put("enter_from", it)
    }

    return map
  }

}
