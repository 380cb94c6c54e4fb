/*
 * Builds a chat-share dialog that sends a hashtag card to a chosen chat user or group.
 * initDataAndView reads the target user and the hashtag fields from the fragment arguments, fills
 * the preview views and wires the send and cancel buttons. send packs the trimmed input text and
 * the hashtag into a custom message and routes it to the group or the direct channel. hashTag is
 * set only when arguments exist, and while it is null send stops after the keyboard and network
 * steps.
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
import com.ss.android.ugc.core.model.chat.CustomSendMessageInfo
import com.ss.android.ugc.core.model.chat.HashTagMessageData
import com.ss.android.ugc.core.model.chat.SendMessageType
import com.ss.android.ugc.core.model.chat.TopVideoInfo
import com.ss.android.ugc.core.model.hashtag.HashTag
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.at.model.AtUserModel

class HashTagShareDialog : ShareLetterDialog() {
    lateinit var nameTv: TextView
    lateinit var countInfoTv: TextView
    private var hashTag: HashTag? = null
    private var topVideoInfo: TopVideoInfo? = null

    override fun getLayoutRes() = R.layout.dialog_share_hashtag

    /**
     * Hides the keyboard first. When the network is down it only shows a toast and leaves the
     * dialog open; otherwise it sends only when hashTag was built from arguments.
     */
    fun send() {
        KeyboardUtils.hideKeyboard(activity, inputEt!!.windowToken)
        if (!NetworkUtils.isNetworkAvailable(context)) {
            IESUIUtils.displayToast(activity, R.string.network_unavailable)
        } else if (hashTag != null) {
            var str = inputEt!!.text.toString()
            str = str.trim()
            // The session id goes in as a string, or null when the target has no session info. The
            // card carries the hashtag id, title, video count and the optional top video.
            val customSendMessageInfo = CustomSendMessageInfo(shareUser!!.sessionInfo?.sessionId?.toString(),
                    shareUser!!.userId,
                    SendMessageType.HASH_TAG_MESSAGE,
                    str,
                    HashTagMessageData(hashTag!!.id, hashTag!!.title, hashTag!!
                            .videoCount, topVideoInfo))

            // Group targets use the group channel; all others use the one-to-one user channel.
            if (shareUser!!.isGroupSession) {
                im.sendCustomMessageToGroup(customSendMessageInfo)
            } else {
                im.sendCustomMessageToUser(customSendMessageInfo)
            }
            dismiss()
            listener?.onSendChat()
            statSendSuccess()
        }
    }

    override fun initDataAndView(view: View) {
        shareType = "hashtag"
        setShareAvatar(view.findViewById(R.id.chat_share_avatar))
        setNicknameTv(view.findViewById(R.id.chat_share_nickname))
        setInputEt(view.findViewById(R.id.chat_share_video_input))
        nameTv = view.findViewById(R.id.hashtag_name)
        countInfoTv = view.findViewById(R.id.hashtag_count_info)
        this.view!!.findViewById<TextView>(R.id.chat_share_send).onClick {
            send()
        }

        this.view!!.findViewById<TextView>(R.id.chat_share_cancel).onClick {
            cancel()
        }

        // Missing keys read as 0 for the id and the count and as null for the name. top_video_info
        // becomes null when its parcelable is not a TopVideoInfo.
        val args = arguments
        if (args != null) {
            shareUser = args.getParcelable("at_user_model")
            val hashTagId = args.getLong("hash_tag_id", 0)
            val hashTagName = args.getString("hash_tag_name")
            val itemCount = args.getLong("item_count", 0)
            topVideoInfo = args.getParcelable<Parcelable>("top_video_info") as? TopVideoInfo

            hashTag = HashTag()
            hashTag!!.id = hashTagId
            hashTag!!.title = hashTagName
            hashTag!!.videoCount = itemCount

            if(shareUser == null){
                dismiss()
            }

            bindAvatar()
            nicknameTv.text = shareUser!!.getNickname()
            nameTv.text = hashTagName
            val unit = context?.resources?.getString(R.string.item_count_suffix)
            // The display-formatted item count is followed directly by the suffix resource, with
            // no separator.
            countInfoTv.text = "${DisplayCountUtils.getDisplayCount(itemCount)}$unit"
        }
    }

    companion object {
        /**
         * Stores the target user in the caller's bundle under at_user_model and uses that same
         * bundle as the arguments. A null bundle leaves the dialog with no arguments, so
         * initDataAndView binds no data.
         */
        fun newInstance(friendData: AtUserModel, bundle: Bundle?): HashTagShareDialog {
            val dialog = HashTagShareDialog()
            bundle?.putParcelable("at_user_model", friendData)
            dialog.arguments = bundle
            return dialog
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
