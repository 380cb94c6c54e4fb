/*
 * Shows a popup whose title and description come from popupStruct, with a mention-capable input
 * field, a confirm button and a cancel button. On confirm with network available, non-empty text
 * is posted through viewModel to toUserId and the dialog closes. Every call to dismiss() passes
 * the sent flag and text to the dismis callback and logs whether confirm was pressed. Creating the
 * view logs a popup-show event using values from mockMap, and a text watcher keeps the confirm
 * button's enabled state in step with the input.
 */
package com.ss.android.ugc.flame.flamepannel.dialog

import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionEditText
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.flame.flamepannel.viewmodel.FlameSendViewModel
import com.ss.android.ugc.flameapi.pojo.FlamePopup
import com.ss.android.ugc.flameapi.util.FlameConstants
import java.util.LinkedHashMap

class FlameCommentDialog : BaseDialogFragment(), TextWatcher {
    companion object {
        /**
         * Length at which a toast is shown; typing past it is not blocked here, and the value is
         * shared by every instance.
         */
        var MAXLENGTH = 30

        /**
         * Sets fields directly on the new instance rather than through arguments; a null rankType
         * keeps the user-dimension default.
         */
        fun getInstance(
            popupStruct: FlamePopup?,
            model: FlameSendViewModel?,
            toUserId: String,
            mockMap: Map<String, String> = mutableMapOf(),
            rankType: String? = null
        ): FlameCommentDialog {
            val dialog = FlameCommentDialog()
            dialog.popupStruct = popupStruct
            dialog.viewModel = model
            dialog.toUserId = toUserId
            dialog.mockMap = mockMap
            rankType?.let {
                dialog.rankType = it
            }
            return dialog
        }
    }

    var popupStruct: FlamePopup? = null
    var viewModel: FlameSendViewModel? = null
    /**
     * Receives the outcome after every call to dismiss().
     */
    var dismis: DismissCallback? = null

    //    是否发送了评论
    var isSendContent = false
    /**
     * Set true by the confirm button and false by the cancel button; reported in the click event
     * on dismiss.
     */
    var isConfirmClick = false
    var mockMap: Map<String, String>? = LinkedHashMap()
    var rankType = FlameConstants.DimensionType.USER_DIMENSION
    var toUserId = ""

    /**
     * Closes first, then hands isSendContent and textContent to the callback, then logs the click;
     * if confirm never ran, the callback gets false and an empty string.
     */
    override fun dismiss() {
        super.dismiss()
        dismis?.dismiss(isSendContent, textContent)
        V3Utils.newEvent().put("action_type", if (isConfirmClick) "yes" else "no").submit("flame_message_click")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.mg6);
    }

    override fun afterTextChanged(p0: Editable?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mTitle: TextView = view.findViewById(R.id.eo0)
        mTitle.text = popupStruct?.title
        val mContent: TextView = view.findViewById(R.id.enz)
        mContent.text = popupStruct?.des

        // Confirm handler: with no network it only shows a toast and leaves the dialog open.
        onClick(view.findViewById<TextView>(R.id.eja)) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                IESUIUtils.displayToast(context, R.string.k0t)
                return@onClick
            }
            val editView: MentionEditText = view.findViewById(R.id.ei9)
            editView.editableText.toString().let {
                textContent = it
                isConfirmClick = true
                // Empty text still counts as a confirm click and closes the dialog, but posts
                // nothing and leaves isSendContent false.
                if (!TextUtils.isEmpty(it)) {
                    isSendContent = true
                    // Sends to toUserId with extra_key_id from mockMap, or "0" when that key is
                    // absent or mockMap is null.
                    viewModel?.postMessage(
                        toUserId,
                        it,
                        null,
                        mockMap?.get("extra_key_id") ?: "0",
                        rankType = rankType
                    )
                }
                dismiss()
            }
        }
        // Cancel records no confirm and closes without posting.
        onClick(view.findViewById<TextView>(R.id.ed4)) {
            isConfirmClick = false
            dismiss()
        }
        var editView: MentionEditText = view.findViewById(R.id.ei9)
        editView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Enables confirm only while the field holds text, so deleting the last character
                // disables it again.
                if ((p0?.length ?: 0) > 0) {
                    val view2: TextView = view.findViewById(R.id.eja)
                    view2.isEnabled = true
                } else {
                    val view2: TextView = view.findViewById(R.id.eja)
                    view2.isEnabled = false
                }
                // With the default MAXLENGTH of 30, every edit that leaves 30 or more characters
                // shows the toast again.
                if ((p0?.length ?: 0) >= MAXLENGTH) {
                    IESUIUtils.displayToast(context, R.string.jao)
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Filled on confirm with the field's text and read by the dismiss callback.
     */
    @JvmField
    var textContent = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.hlu, container, false)
        // Logs a popup-show event each time the view is created, taking enter_from and user_id
        // from mockMap.
        V3Utils.newEvent().put("type", "send").putEnterFrom(mockMap?.get("enter_from"))
            .put("user_id", mockMap?.get("user_id")).submit("flame_comment_popup_show")
        return view;
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }
}
