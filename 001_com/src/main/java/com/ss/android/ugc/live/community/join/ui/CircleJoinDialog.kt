/*
 * Shows a dialog where the user writes a short message and asks to join a circle with it. The
 * static show() method packs the circle id, title, event page and source into the fragment
 * arguments. setupViewModel reads them back into fields and observes the view model's join status
 * and error streams. The submit button is enabled only while the trimmed text is non-empty. A
 * click passes double-click, network and login checks before calling joinCircle, and a join status
 * emission dismisses the dialog after logging.
 */
package com.ss.android.ugc.live.community.join.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.Editable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.injection.InjectableDialog
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.SimpleTextWatcher
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.community.analytics.CircleUtils
import com.ss.android.ugc.live.community.join.vm.CircleJoinViewModel
import com.ss.android.ugc.live.tools.utils.ClickGuard

import javax.inject.Inject

class CircleJoinDialog : InjectableDialog() {

    @Inject
    lateinit var login: ILogin

    @Inject
    lateinit var userCenter: IUserCenter

    private lateinit var circleJoinViewModel: CircleJoinViewModel

    /**
     * These four fields are filled from the arguments in setupViewModel; if there are no arguments
     * they keep these defaults, so events report 0 and empty strings.
     */
    private var circleId: Long = 0L

    private var circleName: String = ""

    private var eventPage: String = ""

    private var source: String = ""

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity?, circle: Circle, page: String, source:String? = null) {
            if(activity != null) {
                val fragment = CircleJoinDialog()
                val bundle = Bundle()
                bundle.putLong("extra_circle_id", circle.id)
                bundle.putString("extra_circle_name", circle.title)
                bundle.putString("event_page", page)
                bundle.putString("source", source.orEmpty())
                fragment.arguments = bundle
                fragment.show(activity.supportFragmentManager, "CircleJoinDialogFragment")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bwq, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupViewModel must run before trackPopupShow, since the show event reads the fields it
        // fills from the arguments.
        setupViewModel()
        bindListeners()

        trackPopupShow()
    }

    private fun trackPopupShow() {
        V3Utils.newEvent()
                .putUserId(userCenter.currentUserId())
                .put("circle_id", circleId)
                .put("circle_content", circleName)
                .putEventPage(eventPage)
                .submit("pm_circle_private_popup_show")
    }

    /**
     * Called from the button handlers with "join" or "cancel" before each button's own action
     * runs.
     */
    fun mocDialogClick(clickType: String) {
        V3Utils.newEvent()
                .putUserId(userCenter.currentUserId())
                .put("circle_id", circleId)
                .put("circle_content", circleName)
                .put("click_type", clickType)
                .submit("pm_circle_private_popup_click")

    }

    /**
     * Sent from the joinStatus observer, so it fires on every status emission, not only when the
     * status is 2.
     */
    fun mocCircleJoin() {
        V3Utils.newEvent()
                .putEventPage(eventPage)
                .putSource(source)
                .putModule("popup")
                .put("circle_id", circleId)
                .put("circle_content", circleName)
                .submit("collect_circle")
    }

    private fun setupViewModel() {
        arguments?.let {
            circleId = it.getLong("extra_circle_id")
            // The default argument makes a missing key read back as an empty string instead of
            // null.
            circleName = it.getString("extra_circle_name", "")
            eventPage = it.getString("event_page", "")
            source = it.getString("source", "")
        }

        // The view model is scoped to this dialog, so the observers below use the dialog as their
        // lifecycle owner.
        circleJoinViewModel = ViewModelProviders.of(this, viewModelFactory).get(CircleJoinViewModel::class.java)
        circleJoinViewModel.joinStatus.observe(this@CircleJoinDialog, Observer {
            // The toast is shown only when the status equals 2, but every emission, null included,
            // still logs the join and closes the dialog.
            if (it != null && 2 == it) {
                CircleUtils.showJoinCircleToast(context)
            }
            mocCircleJoin()
            dismiss()
        })

        circleJoinViewModel.joinOrQuitError.observe(this@CircleJoinDialog, Observer {
            // 申请错误
            ApiErrorHelper.handleException(context, it)
        })
    }

    private fun bindListeners() {
        val editText = requireView().findViewById<EditText>(R.id.auq)
        // The filter caps raw input at 100 characters, spaces included, while submit state depends
        // on the trimmed length.
        editText.filters = arrayOf(InputFilter.LengthFilter(100))
        requireView().findViewById<EditText>(R.id.auq).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Input "   " trims to length 0 and disables submit; " hi " trims to "hi", length
                // 2, and enables it.
                val realLength = s?.toString()?.trim()?.length ?: 0
                if (realLength > 0) {
                    enableSubmit()
                } else {
                    disableSubmit()
                }
            }
        })

        // The hint is cleared while the field has focus and restored when it loses focus.
        requireView().findViewById<EditText>(R.id.auq).setOnFocusChangeListener { _, hasFocus ->
            val editText = requireView().findViewById<EditText>(R.id.auq)
            if (hasFocus) {
                editText.hint = ""
            } else {
                editText.hint = ResourceUtils.getString(R.string.coc)
            }
        }

        requireView().findViewById<TextView>(R.id.bbr).onClick {
            mocDialogClick("join")
            onSubmitClick()
        }
        requireView().findViewById<TextView>(R.id.ed9).onClick {
            mocDialogClick("cancel")
            dismiss()
        }

        // Tapping this container clears focus, which restores the hint through the focus listener
        // above, and then hides the keyboard.
        requireView().findViewById<LinearLayout>(R.id.g_r).onClick {
            requireView().findViewById<EditText>(R.id.auq).clearFocus()
            hideIme(requireView().findViewById<EditText>(R.id.auq), 0)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // A ColorDrawable of 0 gives the dialog window a fully transparent background.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.let {
            val layoutParams = it.attributes
            // Window size and input mode are set here, once the dialog window exists: width is
            // 280dp, dim is 0.64, and the keyboard starts hidden and pans the window instead of
            // resizing it.
            layoutParams.width = ResourceUtils.dp2Px(280f)
            it.setDimAmount(0.64f)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }

        // Touches outside the dialog do not close it; the cancel button or a join result is
        // needed.
        dialog?.setCanceledOnTouchOutside(false)
    }

    fun disableSubmit() {
        requireView().findViewById<TextView>(R.id.bbr).isEnabled = false
        // Alpha 0.48 greys the button out while it is disabled; enableSubmit restores it to 1.0.
        requireView().findViewById<TextView>(R.id.bbr).alpha = 0.48f
    }

    fun enableSubmit() {
        requireView().findViewById<TextView>(R.id.bbr).isEnabled = true
        requireView().findViewById<TextView>(R.id.bbr).alpha = 1.0f
    }

    fun onSubmitClick() {
        // ClickGuard is keyed on the submit button's id, so repeated taps in quick succession are
        // dropped.
        if (!ClickGuard.isDoubleClick(R.id.bbr)) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                IESUIUtils.displayToast(context, R.string.k0t)
            } else {
                if (!userCenter.isLogin()) {
                    val bundle = Bundle()
                    bundle.putString("enter_from", "circle_join_dialog")
                    bundle.putString("action_type", "join_circle")
                    val loginInfo = ILogin.LoginInfo.builder(35)
                            .promptMsg(ResourceUtils.getString(R.string.cpl))
                            .extraInfo(bundle)
                            .build()
                    // On a successful login, onSubmitClick runs again, so the guard, network and
                    // login checks repeat before joining. On cancel nothing happens and the dialog
                    // stays open.
                    login.login(activity, object : ILogin.Callback {
                        override fun onSuccess(user: IUser) {
                            onSubmitClick()
                        }

                        override fun onCancel() {
                        }
                    }, loginInfo)
                } else {
                    // The message is read and trimmed again at submit time, and nothing is sent
                    // when it is empty.
                    val msg = requireView().findViewById<EditText>(R.id.auq).text?.toString()?.trim() ?: ""
                    if (msg.isNotEmpty()) {
                        // A fresh Circle carrying only the id and title from the arguments is
                        // passed to the view model.
                        val circle = Circle()
                        circle.id = circleId
                        circle.title = circleName
                        circleJoinViewModel.joinCircle(circle, msg)
                    }
                }
            }
        }
    }

    /**
     * Every dismissal, whether from the cancel button or the join observer, goes through here, so
     * the keyboard is hidden first.
     */
    override fun dismiss() {
        // the view may already be gone, in which case no input field is passed
        hideIme(view?.findViewById<EditText>(R.id.auq), 0)
        super.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
