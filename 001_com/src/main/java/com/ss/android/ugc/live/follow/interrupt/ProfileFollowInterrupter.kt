/*
 * Supplies the confirmation dialogs a profile page shows before following a blocked user,
 * unfollowing, or withdrawing a follow request. Each case returns an InterruptAction whose dialog
 * buttons settle the outcome: the negative button cancels the action and the positive one resumes
 * it. Unfollow also reports when the popup is shown and when it is confirmed, using getEventArgs
 * for the event parameters. Following a user without the block flag returns null, so this
 * interrupter adds nothing in that case.
 */
package com.ss.android.ugc.live.follow.interrupt

import android.app.Activity
import android.content.DialogInterface
import android.view.WindowManager
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.EventLogger
import com.ss.android.ugc.core.depend.follow.refactor.FollowAction
import com.ss.android.ugc.core.depend.follow.refactor.IFollowInterrupter
import com.ss.android.ugc.core.depend.follow.refactor.InterruptAction
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.ViewInflaters
import com.ss.android.ugc.live.setting.PrivacySettings
import com.ss.android.ugc.live.tools.utils.UserRelationUtils
import org.json.JSONException
import org.json.JSONObject

class ProfileFollowInterrupter(val activity: Activity, val user: IUser) : IFollowInterrupter {


    /**
     * Identifier 3 sets this interrupter apart from the login one (1) and the unfollow one (2).
     */
    override fun id(): Int {
        return 3
    }

    /**
     * Builds the event parameter map: user_id is always present, and follow_source, source and
     * enter_from are added only when the page params carry a non-null value. For example,
     * followSource "card" with null source and enterfrom yields just user_id and follow_source.
     */
    fun getEventArgs(pageParams: PageParams): Map<String, String> {
        val map = hashMapOf<String, String>(
                "user_id" to "${user.id}"
        )
        pageParams.followSource?.run {
            map.put("follow_source", this)
        }
        pageParams.source?.run {
            map.put("source", this)
        }
        pageParams.enterfrom?.run {
            map.put("enter_from", this)
        }
        return map
    }

    override fun doInterrupt(action: FollowAction, pageParams: PageParams): InterruptAction? {
        when (action) {
            FollowAction.FOLLOW -> {
                // Only a user whose isCurrentUserBlockUser flag is set gets the block-then-follow
                // prompt; any other follow gets null here.
                if (user.isCurrentUserBlockUser) {
                    return InterruptAction {
                        // Any exception while building or showing the dialog is caught here, and
                        // the lambda still yields true.
                        try {
                            val dialog = AlertDialog.Builder(activity, R.style.mch)
                                    .setTitle(PrivacySettings.BLOCK_LIST_TEXT().blockThenFollowTitle)
                                    .setNegativeButton(R.string.iux, DialogInterface.OnClickListener { dialog, _ ->
                                        dialog.dismiss()
                                        it.cancel()
                                    })
                                    .setPositiveButton(R.string.k47,  DialogInterface.OnClickListener { dialog, _ ->
                                        dialog.dismiss()
                                        it.resume()
                                    })
                                    .create()

                            dialog.show()
                            ViewInflaters.cancelDialogOneLineTitle(dialog)
                        } catch (e: Exception) {

                        }

                        true
                    }
                } else {
                    return null
                }
            }
            FollowAction.UNFOLLOW -> {
                return InterruptAction {
                    // The popup is reported twice, once through the older event call and once as a
                    // V3 event with the page parameters.
                    EventLogger.onEvent(ResourceUtils.getContext(), "unfollow_popup", "show")
                    EventLogger.onEventV3("unfollow_popup", getEventArgs(pageParams))
                    val builder = AlertDialog.Builder(activity, R.style.mch)

                    builder.setTitle(UserRelationUtils.getUnFollowTips(user.followStatus, user))
                            .setNegativeButton(R.string.iux, DialogInterface.OnClickListener { dialog, which ->
                                dialog.dismiss()
                                it.cancel()
                            })
                            .setPositiveButton(R.string.k47, DialogInterface.OnClickListener { dialog, which ->
                                var extrasObj = JSONObject()
                                try {
                                    // A missing follow source is stored as an empty string rather
                                    // than leaving the key out.
                                    extrasObj.put("source", pageParams.followSource ?: "")
                                } catch (e: JSONException) {
                                }

                                EventLogger.onEvent(ResourceUtils.getContext(),
                                        "unfollow_popup_confirm",
                                        "click_yes", 0, 0, extrasObj)
                                EventLogger.onEventV3("unfollow_popup_confirm", getEventArgs(pageParams))
                                // Resume is called before the dialog is dismissed here, whereas
                                // the negative button dismisses first and then cancels.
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
                                    // Reached only after a BadTokenException, returning true from
                                    // the lambda just as the normal path below does.
                                    return@InterruptAction true
                                }
                            }
                    true
                }
            }
            FollowAction.CANCEL_REQUEST -> {
                // Withdrawing a follow request always prompts, with a fixed title string instead
                // of user-specific tips.
                return InterruptAction {
                    try {
                        val dialog = AlertDialog.Builder(activity, R.style.mch)
                                .setTitle(R.string.cap)
                                .setNegativeButton(R.string.iux, DialogInterface.OnClickListener { dialog, _ ->
                                    dialog.dismiss()
                                    it.cancel()
                                })
                                .setPositiveButton(R.string.k47, DialogInterface.OnClickListener { dialog, _ ->
                                    dialog.dismiss()
                                    it.resume()
                                })
                                .create()

                        dialog.show()
                        ViewInflaters.cancelDialogOneLineTitle(dialog)
                    } catch (e: Exception) {

                    }

                    true
                }
            }
        }
    }
}
