/*
 * Shows a one-line editor for renaming a group chat and saves the new name through the inherited
 * chat session repository. The companion opener adds the fragment over the activity's content view
 * and passes the session id and current name as arguments. onViewCreated fills the field from
 * those arguments and brings up the keyboard, bindView wires the clear icon, the 20-character
 * limit and the live counter, and onClickConfirm sends the update. A successful save closes the
 * whole host activity through pop, while a failure only shows a toast.
 */
package com.ss.android.group.edit

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.input.KeyboardUtils
import com.ss.android.ugc.core.utils.ClearButtonTextWatcher
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.core.utils.V3Utils

import io.reactivex.functions.Consumer

class GroupNameEditFragment : BaseEditFragment() {
    var name: String = ""

    /**
     * Hides the keyboard and finishes the host activity instead of removing only this fragment,
     * and always returns true.
     */
    override fun pop(): Boolean {
        KeyboardUtils.hideKeyboard(context)
        activity?.finish()
        return true
    }

    override fun getLayoutRes(): Int {
        return R.layout.bss
    }

    override fun bindView() {
        requireView().findViewById<TextView>(com.ss.android.chat.R.id.title).text = ResourceUtils.getString(R.string.ccy)
        editView = requireView().findViewById(R.id.er3) as EditText
        editView.addTextChangedListener(ClearButtonTextWatcher(editView, requireView().findViewById<ImageView>(R.id.b8b)))
        // Replaces any existing filters, so the field holds at most 20 characters, and the counter
        // range below can therefore only fail on empty text.
        editView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
        editView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The remove icon and word counter are only shown for 1..20 characters
                val length = s?.toString()?.length ?: 0
                // For example, empty text gives 0, which hides both views, while "abc" gives 3,
                // which shows them with "3/20".
                if (length in 1..20) {
                    setIconVisible(true)
                } else {
                    setIconVisible(false)
                }
                val textView = requireView().findViewById<TextView>(R.id.h9_)
                textView.text = "${s.toString().length}/20"
            }

        })
    }

    override fun onClickConfirm() {
        // When offline, only a toast is shown, and neither the event nor the update is sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            IESUIUtils.displayToast(context, R.string.k0t)
        } else {
            // Submits a group_name_edit event carrying the typed name and the session id before
            // the update is requested.
            V3Utils.newEvent().put("group_name", editView.text.toString()).put("group_id", sessionId)
                    .submit("group_name_edit")
            chatSessionRepository.updateGroupSessionName(sessionId, editView.text.toString()).subscribe(Consumer {
                ToastUtils.centerToast(context, ResourceUtils.getString(R.string.ik0))
                // pop finishes the activity, so the editor closes only on success and stays open
                // after an error toast.
                pop()
            }, Consumer {
                ToastUtils.centerToast(context, ResourceUtils.getString(R.string.j_3))
            })
        }
    }

    /**
     * Shows or hides the clear icon and the word counter together, so both always share one
     * visibility.
     */
    fun setIconVisible(isVisible: Boolean) {
        val iconView = requireView().findViewById<ImageView>(R.id.b8b)
        iconView.visibility = if (isVisible) View.VISIBLE else View.GONE
        val wordTv = requireView().findViewById<TextView>(R.id.h9_)
        wordTv.visibility = if (!isVisible) View.GONE else View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "name" argument becomes an empty string, which leaves the field empty.
        name = arguments?.getString("name").orEmpty()
        editView.setText(name)
        // Posting defers the keyboard and focus work to the view's message queue, after the
        // current setup pass has finished.
        editView.post {
            KeyboardUtils.showKeyboard(context)
            editView.isCursorVisible = true
            editView.isFocusable = true
            editView.isFocusableInTouchMode = true
            editView.requestFocus()
            // The cursor goes to the end of the text, capped at 20 to match the length filter.
            editView.setSelection(Math.min(editView.text?.length ?: 0, 20))
        }
        confirmBtn.isEnabled = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Does nothing when activity is null or is not a FragmentActivity.
         * commitNowAllowingStateLoss adds the fragment at once and does not throw if the activity
         * state is already saved.
         */
        fun openFragment(activity: Activity?, sessionId: String, name: String) {
            if (activity is FragmentActivity) {
                val fragment = GroupNameEditFragment()
                fragment.arguments = Bundle().apply {
                    putString("session_id", sessionId)
                    putString("name", name)
                }
                (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                        .add(android.R.id.content, fragment, "EditGroupNameFragment")
                        .commitNowAllowingStateLoss()
            }
        }
    }
}
