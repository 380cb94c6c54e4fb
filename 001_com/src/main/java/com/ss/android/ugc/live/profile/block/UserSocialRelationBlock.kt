/*
 * Shows a user's social relation text as clickable mention spans on a profile. onCreate decides
 * whether the block runs, onViewCreated subscribes to the IUser stream, and each emitted user
 * either hides the view or is passed to showUserSocialRelation, which fills the MentionTextView
 * inflated in onCreateView.
 */
package com.ss.android.ugc.live.profile.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionMovementMethod
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.notice.util.UserRelationUtils
import com.ss.android.ugc.live.setting.SettingKeys2

/**
 *      展示普通用户的社交关系，由开关控制
 */
class UserSocialRelationBlock : InjectableBlock2() {

    override fun onCreate(): Boolean {
        // The block is active only when the base onCreate succeeds and SHOW_USER_SOCIAL_RELATION
        // equals 1; any other value, such as 0, disables it.
        val accountBoolean = if (super.onCreate()) {
            SettingKeys2.SHOW_USER_SOCIAL_RELATION.value == 1
        } else false
        return accountBoolean
    }

    override fun onViewCreated() {
        // Errors from the stream go to IgnoreErrorConsumer and are dropped, so a failed emission
        // leaves the view as it was.
        register(getObservableNotNull(IUser::class.java)
                .subscribe({
                    if (it.userSocialRelation == null
                            || it.userSocialRelation.text.isNullOrEmpty()) {
                        mView.visibility = View.GONE
                    } else {
                        showUserSocialRelation(it)
                    }
                }, IgnoreErrorConsumer))
    }

    fun showUserSocialRelation(it: IUser) {
        (mView as? MentionTextView)?.run {
            text = it.userSocialRelation.text
            setSpanColor(ResourceUtils.getColor(R.color.aq5))
            setOnSpanClickListener { view, struct ->
                val params = hashMapOf<String, String>()
                params["enter_from"] = "other_profile"
                params["source"] = "user_relation_show"
                params["event_page"] = "other_profile"
                // activity!! throws if the block has no activity when a span is clicked.
                UserRelationUtils.handleSocialRelationJump(activity!!, it, struct, params)
            }
            // The relations are formatted before they are handed to the view as its span list.
            UserRelationUtils.formatUserTextExtraStruct(it.userSocialRelation.relations)
            setTextExtraList(it.userSocialRelation.relations)
            movementMethod = MentionMovementMethod.getInstance()
            visibility = View.VISIBLE
            UserRelationUtils.mocUserRelationShow("other_profile")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.c6m, parent, false)
    }
}
