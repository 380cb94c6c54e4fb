/*
 * Dialog that shares a web page into a chat. newInstance() puts the target user into the caller's
 * Bundle, which must already hold the page's share info; initDataAndView() reads both back, fills
 * the cover, title, description, avatar and nickname, and wires the buttons. send() turns the
 * cached share info and typed text into an H5 custom message for a user or group session.
 */
package com.ss.android.ugc.live.at

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.input.KeyboardUtils
import com.ss.android.ugc.core.model.chat.CustomSendMessageInfo
import com.ss.android.ugc.core.model.chat.H5MessageData
import com.ss.android.ugc.core.model.chat.SendMessageType
import com.ss.android.ugc.core.share.LiveWebShareInfo
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.at.model.AtUserModel

class ChatShareH5Dialog : BaseChatShareDialog() {

    companion object {
        /**
         * With a null bundle the user is dropped and no arguments are set, so initDataAndView()
         * binds nothing.
         */
        fun newInstance(friendData: AtUserModel, bundle: Bundle?): ChatShareH5Dialog {
            val dialog = ChatShareH5Dialog()
            bundle?.putParcelable("at_user_model", friendData)
            dialog.arguments = bundle
            return dialog
        }
    }

    lateinit var coverIv: HSImageView
    lateinit var titleTv: TextView
    lateinit var describeTv: TextView
    private var shareInfo: LiveWebShareInfo? = null

    override fun getLayoutRes() = R.layout.bp4

    fun send() {
        KeyboardUtils.hideKeyboard(activity, inputEt!!.windowToken)
        // The keyboard is hidden first, so it closes even when sending stops here for lack of
        // network.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            IESUIUtils.displayToast(activity, R.string.k0t)
            return
        }

        val message = inputEt!!.text.toString().trim()
        // Missing image, title or description pass through as null; only the IM share URL falls
        // back to an empty string.
        val content = H5MessageData(shareInfo?.image, shareInfo?.title, shareInfo?.description,
                shareInfo?.shareUrlForIm ?: "")
        // Stays null when the user has no session info.
        val sessionId = shareUser?.sessionInfo?.sessionId?.toString()
        val sendMessageInfo = CustomSendMessageInfo(
                sessionId,
                shareUser!!.userId,
                SendMessageType.HS_MESSAGE,
                message,
                content)

        if (shareUser!!.isGroupSession) {
            im.sendCustomMessageToGroup(sendMessageInfo)
        } else {
            im.sendCustomMessageToUser(sendMessageInfo)
        }

        // Dismissed before the listener and stats run, and only after the message has been handed
        // to im.
        dismiss()
        listener?.onSendChat()
        statSendSuccess()
    }

    override fun initDataAndView(view: View) {
        shareType = "H5"
        coverIv = view.findViewById(R.id.el2)
        shareAvatar = view.findViewById(R.id.efe)
        nicknameTv = view.findViewById(R.id.efg)
        inputEt = view.findViewById(R.id.efk)
        titleTv = view.findViewById(com.ss.android.ugc.live.R.id.title)
        describeTv = view.findViewById(R.id.air)

        // cancel or send
        view.findViewById<TextView>(R.id.efi).onClick { send() }
        view.findViewById<TextView>(R.id.eff).onClick { cancel() }

        val bundle = arguments
        if (bundle != null) {
            shareUser = bundle.getParcelable("at_user_model")
            // The as? cast turns a missing or differently typed extra into null.
            shareInfo = bundle.getSerializable("extra_chat_share_h5_info") as? LiveWebShareInfo

            if (shareUser == null || shareInfo == null) {
                dismiss()
            }
            bindAvatar()
            nicknameTv.text = shareUser!!.nickname

            titleTv.text = shareInfo?.title
            describeTv.text = shareInfo?.description

            // A null or empty image both show the bundled app icon.
            if (TextUtils.isEmpty(shareInfo?.image)) {
                coverIv.setImageResource(com.ss.android.ugc.live.R.drawable.icon)
            } else {
                FrescoImages.bindImage(coverIv, shareInfo?.image)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
