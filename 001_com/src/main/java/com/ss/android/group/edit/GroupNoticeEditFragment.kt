/*
 * Shows the editor for a group chat's notice and saves the edited text through the inherited chat
 * session repository. The companion opener passes the session id, the current notice and whether
 * the user is the owner. For owners, onViewCreated makes the field editable and focused. For
 * non-owners it disables the field and hides the confirm button, so the screen is read-only.
 * bindView caps input at 300 characters, and onClickConfirm sends the update and closes on
 * success.
 */
package com.ss.android.group.edit

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.input.KeyboardUtils
import com.ss.android.ugc.core.input.MaxLengthInputFilter
import com.ss.android.ugc.core.input.OverflowListener
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.core.utils.V3Utils

import io.reactivex.functions.Consumer

class GroupNoticeEditFragment : BaseEditFragment() {

    var isOwner: Boolean = false
    var notice: String = ""

    /**
     * Returns false, so the inherited needAsyncInflate check is answered with no.
     */
    override fun needAsyncInflate(): Boolean {
        return false
    }

    override fun getLayoutRes(): Int {
        return R.layout.bst
    }

    override fun bindView() {
        requireView().findViewById<TextView>(com.ss.android.chat.R.id.title).text = ResourceUtils.getString(R.string.ch8)
        editView = requireView().findViewById(R.id.er3) as EditText
        // This is the field's only filter, set through MaxLengthInputFilter with a limit of 300.
        // Its overflow callback shows a toast.
        editView.filters = arrayOf<InputFilter>(MaxLengthInputFilter(300, object : OverflowListener {
            override fun onOverflow() {
                IESUIUtils.displayToast(context, context?.getString(R.string.klc))
            }
        }))
    }

    override fun onClickConfirm() {
        // When offline, only a toast appears, and no event or update is sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            IESUIUtils.displayToast(context, R.string.k0t)
        } else {
            // Submits a group_notice_edit event with the typed notice and the session id before
            // requesting the update.
            V3Utils.newEvent().put("group_notice", editView.text.toString()).put("group_id", sessionId)
                    .submit("group_notice_edit")
            chatSessionRepository.updateGroupSessionNotice(sessionId, editView.text.toString()).subscribe(Consumer {
                ToastUtils.centerToast(context, ResourceUtils.getString(R.string.ik0))
                // Closes only on success. After an error toast the user stays on the screen with
                // the text kept.
                pop()
            }, Consumer {
                ToastUtils.centerToast(context, ResourceUtils.getString(R.string.j_3))
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "owner" argument reads as false, so the editor opens read-only unless
        // ownership is passed in explicitly.
        isOwner = arguments?.getBoolean("owner") ?: false
        // A null notice from openFragment becomes an empty string here.
        notice = arguments?.getString("notice").orEmpty()
        editView.setText(notice)
        // Non-owners get no keyboard and no confirm button, which leaves onClickConfirm
        // unreachable from this button.
        if (!isOwner) {
            editView.isEnabled = false
            confirmBtn.visibility = View.GONE
        } else {
            editView.post {
                KeyboardUtils.showKeyboard(context)
                editView.isCursorVisible = true
                editView.isFocusable = true
                editView.isFocusableInTouchMode = true
                editView.requestFocus()
                // The cursor position is capped at 300, so a 350-character notice puts the cursor
                // at 300.
                editView.setSelection(Math.min(notice.length, 300))
            }
            confirmBtn.isEnabled = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Does nothing unless activity is a FragmentActivity. The notice may be null, and in that
         * case onViewCreated falls back to an empty string.
         */
        fun openFragment(activity: Activity?, sessionId: String, notice: String?, isOwner: Boolean) {
            if (activity is FragmentActivity) {
                val fragment = GroupNoticeEditFragment()
                fragment.arguments = Bundle().apply {
                    putString("session_id", sessionId)
                    putBoolean("owner", isOwner)
                    putString("notice", notice)
                }
                (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                        .add(android.R.id.content, fragment, "EditNoticeFragment")
                        .commitNowAllowingStateLoss()
            }
        }
    }
}
