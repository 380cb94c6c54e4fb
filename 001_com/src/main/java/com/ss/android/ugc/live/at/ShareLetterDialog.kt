/*
 * Base dialog fragment that shows a chosen user or group avatar next to a length-limited text
 * input and logs share events; subclasses supply the layout and bind the views. onCreateView
 * inflates the layout and styles the window, then onViewCreated gets the IM service, calls the
 * subclass's initDataAndView, installs the input limit and logs a popup event. The subclass has to
 * assign inputEt in initDataAndView, because the filter setup and cancel read that lateinit field
 * right after. bindAvatar needs im, which is set just before initDataAndView. The send listener
 * comes from setListener or from a host context that implements OnSendChatListener.
 */
package com.ss.android.ugc.live.at

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.im.IM
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.dialog.SafeDialogFragment
import com.ss.android.ugc.core.input.KeyboardUtils
import com.ss.android.ugc.core.input.MaxLengthInputFilter
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.chat.ConversationInfo
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.JsonUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.VHeadView
import com.ss.android.ugc.live.at.model.AtUserModel
import io.reactivex.functions.Consumer

abstract class ShareLetterDialog : SafeDialogFragment() {

    companion object {
        /**
         * Swallows errors from the group avatar request, so a failed fetch leaves the avatar view
         * as it was.
         */
        private object ThrowableIgnorer : Consumer<Throwable> {
            override fun accept(t: Throwable?) {
                // do nothing
            }
        }
    }

    lateinit var im: IM
    @JvmField
    var listener : OnSendChatListener? = null
    @JvmField
    var shareUser: AtUserModel? = null
    /**
     * The caller must set this before statSendSuccess runs: onViewCreated checks it first, but
     * statSendSuccess reads it unchecked and throws if it is unset.
     */
    lateinit var shareType: String

    lateinit var shareAvatar: VHeadView
    lateinit var inputEt: EditText
    lateinit var nicknameTv: TextView

    abstract fun getLayoutRes(): Int

    open fun initDataAndView(view: View) {
    }

    fun setListener(listener: OnSendChatListener) {
        this.listener = listener
    }

    fun cancel() {
        // Hides the keyboard through inputEt's window token and then dismisses, so inputEt must
        // already be assigned.
        KeyboardUtils.hideKeyboard(activity, inputEt.windowToken)
        dismiss()
    }

    fun statSendSuccess() {
        V3Utils.newEvent().put("share_success_type", shareType).submit("pm_share_letter_success")
    }

    //region 输入框
    private fun setupInputFilter() {
        // When input goes past the limit, shows a toast made by formatting a string resource with
        // that same limit, 10.
        val overflowListener = OverflowHandler {
            IESUIUtils.displayToast(context, TimeFormatUtils.format(
                    this.resources.getString(R.string.iwn), 10.toString()))
        }

        inputEt.filters = arrayOf(MaxLengthInputFilter(10, overflowListener))
    }
    //endregion

    //region 头像
    fun bindAvatar() {
        shareUser?.let {
            if (it.isGroupSession) {
                // Group sessions load the avatar asynchronously: the first component of the
                // returned ConversationInfo is parsed from JSON into an ImageModel.
                im.getGroupAvatar(it.sessionInfo).subscribe(Consumer<ConversationInfo> { (avatar) ->
                    FrescoImages.bindImage(shareAvatar, JsonUtils.parse(avatar, ImageModel::class.java) as ImageModel)
                }, ThrowableIgnorer)
            } else {
                // A single user's stored avatar is bound directly; a null avatar or a null
                // shareUser leaves the view untouched.
                it.avatar?.let { FrescoImages.bindImage(shareAvatar, it) }
            }
        }
    }
    //endregion

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that implements OnSendChatListener becomes the listener; a later setListener call
        // replaces it.
        if (context is OnSendChatListener) {
            listener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        im = GraphProvider.combinationGraph().provideIM()
        initDataAndView(view)
        setupInputFilter()
        // shareType may not have been set by the caller
        if (this::shareType.isInitialized) {
            V3Utils.newEvent().put("share_type", shareType).submit("pm_share_letter_popup_show")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = AtFriendInflaterProvider.createInflater(context)
                .inflate(getLayoutRes(), container, false)

        val window = dialog.window
        // The dialog spans the full width and wraps its content height; the keyboard pans the
        // window and starts hidden.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the dialog do not cancel it.
        dialog?.setCanceledOnTouchOutside(false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
