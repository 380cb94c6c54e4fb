/*
 * Helpers for relation text entries that log show, more-click and enter-profile events through
 * V3Utils and shift the end of mention ranges once. They also route a tap on an entry either to a
 * user's profile or to that user's follow list. handleSocialRelationJump picks the route from the
 * entry's userType. The follow-list route fills the caller's params map before it starts the
 * activity.
 */
package com.ss.android.ugc.live.notice.util

import android.content.Context
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.notice.di.FollowListActivity
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity

import java.util.HashMap

object UserRelationUtils {

    private fun reportMoreClick(eventPage: String) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, eventPage).submit("user_relation_more_click")
    }

    private fun reportEnterProfile(enterfrom: String) {
        // Logs enter_profile with the caller's enter_from value and a fixed source of
        // user_relation_show.
        V3Utils.newEvent()
                .put("enter_from", enterfrom)
                .put("source", "user_relation_show")
                .submit("enter_profile")
    }

    @JvmStatic
    fun mocUserRelationShow(eventPage: String) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, eventPage).submit("user_relation_show")
    }

    /**
     * show中at的userId指定位置 向后+1位
     */
    @JvmStatic
    fun formatUserTextExtraStruct(textExtraStructList: List<TextExtraStruct>?) {
        // isAddPosition marks a struct as already shifted, so a second call on the same list does
        // not move end twice; a null list does nothing.
        textExtraStructList?.forEach {
            if (!it.isAddPosition) {
                it.isAddPosition = true
                // For example, an end of 5 becomes 6 and the struct is flagged.
                it.end += 1
            }
        }
    }

    private fun openUserProfile(context: Context, struct: TextExtraStruct, extraMap: HashMap<String, String>) {
        // When the enter_from key is missing, "unknown" is both reported and passed on.
        val enterfrom = extraMap["enter_from"] ?: "unknown"
        reportEnterProfile(enterfrom)
        UserProfileActivity.startActivity(context, struct.userId, struct.encryptUserId, "", enterfrom, "", "")
    }

    @JvmStatic
    fun handleSocialRelationJump(currentActivity: Context, user: IUser, textExtra: TextExtraStruct, params: HashMap<String, String>) {
        // userType 0 opens the profile and 2 opens the follow list; any other value does nothing.
        when (textExtra.userType) {
            0 -> openUserProfile(currentActivity, textExtra, params)
            2 -> jumpToFollowList(currentActivity, user, textExtra, params)
        }
    }

    /**
     * 仅以下4种关系时，进入关注列表
     */
    private fun jumpToFollowList(context: Context, user: IUser, struct: TextExtraStruct, params: HashMap<String, String>) {
        val encryptId = user.encryptedId
        // These keys are written into the caller's map before the relation check, so they stay in
        // the map even when the method returns early.
        params["encryptedId"] = encryptId
        params["userId"] = user.id.toString()
        // Only these four relation types choose a list: the first two open following, the last two
        // followers. Any other type returns without logging or navigating.
        when (user.userSocialRelation.relationType) {
            "relation_common_friends2" -> params["key"] = "following"
            "relation_follow_follow2" -> params["key"] = "following"
            "relation_fans_friends2" -> params["key"] = "followers"
            "relation_fans_follow2" -> params["key"] = "followers"
            else -> return
        }
        // The event page is read from the caller's params and defaults to "unknown".
        reportMoreClick(params["event_page"] ?: "unknown")
        // The last argument is true when the tapped entry's userId equals the current user's id.
        FollowListActivity.startFollowListActivity(context, params, struct.userId == GraphProvider.combinationGraph().provideIUserCenter().currentUserId())
    }


}
