/*
 * Asks for confirmation before an unfollow, while follow and follow-request cancellation get null
 * here. The dialog's negative button cancels the pending unfollow and the positive button resumes
 * it. moc sends a V3 click event both when the popup appears and when it is confirmed.
 */
package com.ss.android.ugc.live.follow.interrupt

import android.app.Activity
import android.content.DialogInterface
import android.view.WindowManager
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.follow.refactor.FollowAction
import com.ss.android.ugc.core.depend.follow.refactor.IFollowInterrupter
import com.ss.android.ugc.core.depend.follow.refactor.InterruptAction
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.ViewInflaters
import com.ss.android.ugc.live.tools.utils.UserRelationUtils
import org.json.JSONException
import org.json.JSONObject

class UnfollowInterrupter(val activity: Activity, val user: IUser) : IFollowInterrupter {

    override fun id(): Int {
        return 2
    }

    override fun doInterrupt(action: FollowAction, pageParams: PageParams): InterruptAction? {
        when (action) {
            // Both of these actions pass through with no interrupt; only UNFOLLOW produces an
            // InterruptAction.
            FollowAction.CANCEL_REQUEST,
            FollowAction.FOLLOW -> {
                return null
            }
            FollowAction.UNFOLLOW -> {
                return InterruptAction {
                    // Logged as the popup is about to be built, before the user has chosen
                    // anything.
                    moc("unfollow_popup", pageParams)
                    val builder = AlertDialog.Builder(activity, R.style.mch)

                    // The title text comes from UserRelationUtils, based on the user's current
                    // follow status.
                    builder.setTitle(UserRelationUtils.getUnFollowTips(user.followStatus, user))
                            .setNegativeButton(R.string.iux, DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                                it.cancel()
                            })
                            .setPositiveButton(R.string.k47, DialogInterface.OnClickListener { dialog, _ ->
                                var extrasObj = JSONObject()
                                try {
                                    extrasObj.put("source", pageParams.followSource ?: "")
                                } catch (e: JSONException) {
                                }

                                moc("unfollow_popup_confirm", pageParams)
                                // Resume runs before dismissing, in the same order as the profile
                                // interrupter's unfollow dialog.
                                it.resume()
                                dialog?.dismiss()
                            }).run {
                                try {
                                    val x = create()
                                    x.show()
                                    ViewInflaters.cancelDialogOneLineTitle(x)
                                } catch (e: Throwable) {
                                    // only a dead window token is tolerated
                                    if (e is WindowManager.BadTokenException) {
                                    } else throw e
                                    // Only a BadTokenException gets here, since any other
                                    // throwable was rethrown above, and the lambda still yields
                                    // true.
                                    return@InterruptAction true
                                }
                            }
                    return@InterruptAction true
                }
            }
        }
    }

    /**
     * Submits a CLICK-type V3 event under the given name, tagged with the page's event page,
     * source and enter_from plus the target user's id.
     */
    fun moc(eventName: String, pageParams: PageParams) {
        V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK)
                .putEventPage(pageParams.eventPage)
                .putSource(pageParams.source)
                .putUserId(user.id)
                .putEnterFrom(pageParams.enterfrom).submit(eventName)
    }
}
