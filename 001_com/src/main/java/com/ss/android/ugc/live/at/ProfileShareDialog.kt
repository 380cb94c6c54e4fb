/*
 * Builds a chat-share dialog that sends a user profile card to a chosen chat user or group.
 * initDataAndView copies the target user and the shared user's id, nickname, follower count,
 * avatar and optional top video from the fragment arguments into fields, then shows them in the
 * preview. send later rebuilds a minimal User from those same fields, wraps it with the trimmed
 * input text in a profile message and routes it to the group or the direct channel. The
 * shared-user fields are not checked before sending, so any defaults read from the arguments go
 * into the message.
 */
package com.ss.android.ugc.live.at

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.input.KeyboardUtils
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.chat.CustomSendMessageInfo
import com.ss.android.ugc.core.model.chat.ProfileMessageData
import com.ss.android.ugc.core.model.chat.SendMessageType
import com.ss.android.ugc.core.model.chat.TopVideoInfo
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.model.user.UserStats
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.at.model.AtUserModel

class ProfileShareDialog : ShareLetterDialog() {
    lateinit var nameTv: TextView
    lateinit var countInfoTv: TextView
    lateinit var coverIv: HSImageView
    private var userId: Long = 0
    private var nickname: String? = ""
    private var followerCount: Long = 0
    private var avatar: ImageModel? = null
    private var topVideoInfo: TopVideoInfo? = null

    override fun getLayoutRes() = R.layout.dialog_share_profile

    /**
     * With no network, only a toast is shown and the dialog stays open for another try.
     */
    fun send() {
        KeyboardUtils.hideKeyboard(activity, inputEt!!.windowToken)
        if (!NetworkUtils.isNetworkAvailable(context)) {
            IESUIUtils.displayToast(activity, R.string.network_unavailable)
        } else {
            val sessionId = shareUser!!.sessionInfo?.sessionId?.toString()
            val targetId = shareUser!!.userId
            val text = inputEt!!.text.toString().trim()

            // Only the id, medium avatar, nickname and follower count are filled in, taken from
            // the fields that initDataAndView read from the arguments.
            val friendUser = User().apply {
                id = userId
                this.avatarMedium = avatar
                this.nickName = nickname
                this.stats = UserStats().apply {
                    followerCount = this@ProfileShareDialog.followerCount.toInt()
                }
            }

            // userId is passed twice, once as the message data's own id and once inside
            // friendUser.
            val customSendMessageInfo = CustomSendMessageInfo(sessionId,
                    targetId,
                    SendMessageType.PROFILE_TYPE,
                    text,
                    ProfileMessageData(userId, friendUser, topVideoInfo))
            // Group sessions use the group channel; every other target gets a direct user message.
            if (shareUser!!.isGroupSession) {
                im.sendCustomMessageToGroup(customSendMessageInfo)
            } else {
                im.sendCustomMessageToUser(customSendMessageInfo)
            }
            // Dismissal, the listener callback and the success statistic run in this order, and
            // only on the branch that sent the message.
            dismiss()
            listener?.onSendChat()
            statSendSuccess()

        }
    }

    override fun initDataAndView(view: View) {
        shareType = "profile"
        setShareAvatar(view.findViewById(R.id.chat_share_avatar))
        setNicknameTv(view.findViewById(R.id.chat_share_nickname))
        setInputEt(view.findViewById(R.id.chat_share_video_input))
        nameTv = view.findViewById(R.id.name)
        countInfoTv = view.findViewById(R.id.count_info)
        coverIv = view.findViewById(R.id.avatar)

        this.view!!.findViewById<TextView>(R.id.chat_share_send).onClick {
            send()
        }

        this.view!!.findViewById<TextView>(R.id.chat_share_cancel).onClick {
            cancel()
        }

        // Missing long keys read as 0, so userId and followerCount become 0. nickname and avatar
        // become null, and the top video is null unless its parcelable is a TopVideoInfo.
        val args = arguments
        if (args != null) {
            shareUser = args.getParcelable("at_user_model")
            userId = args.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_USER_ID")
            nickname = args.getString("extra_user_nickname")
            followerCount = args.getLong("extra_user_follower_count")
            avatar = args.getParcelable("extra_user_avatar")
            topVideoInfo = args.getParcelable<Parcelable>("extra_user_share_top_video") as? TopVideoInfo

            if(shareUser == null){
                dismiss()
            }

            bindAvatar()
            nicknameTv.text = shareUser!!.getNickname()

            nameTv.text = nickname
            // The fans string resource is used as a format pattern, and the display-formatted
            // follower count is its single argument.
            val unit = ResUtil.getString(R.string.fans_num_str)
            val count = String.format(unit, DisplayCountUtils.getDisplayCount(followerCount))
            countInfoTv.text = count

            // The shared user's avatar goes into coverIv, apart from the target user's avatar that
            // bindAvatar shows.
            FrescoImages.bindAvatar(coverIv, avatar)
        }
    }

    companion object {
        /**
         * Puts the target user under at_user_model in the caller's bundle and uses that bundle as
         * the arguments. When the bundle is null, no arguments are set and initDataAndView binds
         * no data.
         */
        fun newInstance(friendData: AtUserModel, bundle: Bundle?): ProfileShareDialog {
            val dialog = ProfileShareDialog()
            bundle?.putParcelable("at_user_model", friendData)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
