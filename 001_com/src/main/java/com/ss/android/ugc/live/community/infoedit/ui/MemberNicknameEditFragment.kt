/*
 * Lets a user edit their nickname within one circle and submit it through CircleInfoEditViewModel.
 * onViewCreated first reads the circle id, circle name and user id from the arguments and
 * subscribes to the view model's success and failure results, then binds the views. A text watcher
 * and a focus listener keep the counter, delete icon and submit button in step with the input. On
 * success the circle id and new nickname are pushed to the repository observable and the activity
 * closes. On failure the returned message is shown as a toast.
 */
package com.ss.android.ugc.live.community.infoedit.ui

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.InputMethodUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.SimpleTextWatcher
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.community.infoedit.NameInputFilter
import com.ss.android.ugc.live.community.infoedit.vm.CircleInfoEditViewModel
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import com.ss.android.ugc.live.tools.utils.ClickGuard

import javax.inject.Inject

/**
 * 圈子成员昵称编辑页
 */
class MemberNicknameEditFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {
    /**
     * Bundle keys read in initArgsAndViewModel; if the arguments are missing, circleId and userId
     * stay 0 and circleName stays empty.
     */
    companion object {
        const val EXTRA_CIRCLE_ID = "extra_circle_id"
        const val EXTRA_CIRCLE_NAME = "extra_circle_name"
        const val EXTRA_USER_ID = "com.ss.android.ugc.live.intent.extra.EXTRA_USER_ID"
    }

    /**
     * Injected repository whose circleMemberNicknameObservable receives the nickname after a
     * successful submit.
     */
    @Inject
    lateinit var dataCenter: CommunityMediaRepository

    lateinit var inputEt: EditText
    private lateinit var deleteIv: ImageView
    lateinit var inputCountTv: TextView
    private lateinit var submitTv: TextView
    private var circleId: Long = 0L
    private var circleName = ""
    private var userId: Long = 0L

    private lateinit var infoEditViewModel: CircleInfoEditViewModel
    /**
     * Captured at submit time, so onSubmitSuccess publishes the value that was sent rather than
     * whatever the field holds later.
     */
    private var newNickname = ""
    /**
     * Supplied by the host through setAsyncLayoutInflater and possibly never set, which is why
     * onCreateView checks isInitialized.
     */
    lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater

    override fun needAsyncInflate(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.bso
    }

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        lifecycleAsyncInflater = inflater
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        // The isInitialized check avoids an UninitializedPropertyAccessException and falls back to
        // normal inflation when no async inflater was given.
        return if (this::lifecycleAsyncInflater.isInitialized) {
            lifecycleAsyncInflater.getOrCreateView(layoutId, container)
        } else {
            inflater.inflate(layoutId, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgsAndViewModel()
        bindViews(view)
    }

    private fun initArgsAndViewModel() {
        val bundle = arguments
        if (bundle != null) {
            circleId = bundle.getLong(EXTRA_CIRCLE_ID)
            circleName = bundle.getString(EXTRA_CIRCLE_NAME, "")
            userId = bundle.getLong(EXTRA_USER_ID)
        }
        infoEditViewModel = getViewModel(CircleInfoEditViewModel::class.java)
        infoEditViewModel.submitError.observe(this, Observer {
            onSubmitFailed(it)
        })
        infoEditViewModel.submitSuccess.observe(this, Observer {
            onSubmitSuccess()
        })
    }

    /**
     * Fired right after the update request is started, so it is logged on every submit attempt,
     * before the result is known.
     */
    private fun reportNicknameChange() {
        V3Utils.newEvent()
                .putUserId(userId)
                .put("circle_id", circleId)
                .put("circle_content", circleName)
                .submit("pm_circle_member_nickname_change")
    }

    fun onSubmitSuccess() {
        // Emits an android.util.Pair of circle id and nickname, unlike the kotlin.Pair used for
        // failures, then hides the keyboard and finishes.
        dataCenter.circleMemberNicknameObservable.onNext(Pair(circleId, newNickname))
        finishActivity()
    }

    /**
     * Only the message in second is used; the Int in first is ignored, and a null or empty message
     * shows nothing.
     */
    fun onSubmitFailed(data: kotlin.Pair<Int, String>?) {
        val msg = data?.second
        if (msg != null && msg.isNotEmpty()) {
            IESUIUtils.displayToast(context, msg)
        }
    }

    fun finishActivity() {
        // Hides the keyboard before finishing so the input method does not stay on screen after
        // the activity closes.
        InputMethodUtils.hideImm(inputEt)
        activity?.finish()
    }

    private fun bindViews(view: View) {
        inputEt = view.findViewById(R.id.auq)
        deleteIv = view.findViewById(R.id.emv)
        inputCountTv = view.findViewById(R.id.aup)
        submitTv = view.findViewById(R.id.gj9)

        // The counter starts at 0 of 5; the same 5 is passed to NameInputFilter, which reports
        // rejected input through the toast listener.
        inputCountTv.text = ResourceUtils.getString(R.string.cls, 0, 5)
        inputEt.filters = arrayOf<InputFilter>(NameInputFilter(5, InputInvalidToastListener(view)))

        // Focused: the hint is cleared, the counter is shown, and the delete icon is shown only if
        // there is text. Unfocused: the hint is restored and both the icon and the counter are
        // hidden.
        inputEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                enableDeleteAndCountLength()
            } else {
                disableDeleteAndCountLength()
            }
        }
        inputEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Example: typing "abc" gives a count of 3, the counter reads 3 of 5, and submit
                // and delete are enabled. Clearing the text gives 0, so submit is disabled and
                // dimmed to 0.48 alpha.
                val count = (s?.length ?: 0)
                inputCountTv.text = ResourceUtils.getString(R.string.cls, count, 5)
                if (count > 0) {
                    enableSubmitAndDelete()
                } else {
                    disableSubmitAndDelete()
                }
            }
        })
        view.findViewById<ImageView>(R.id.e6v).onClick {
            finishActivity()
        }
        deleteIv.onClick {
            onDeleteClick()
        }
        submitTv.onClick {
            onSubmitClick()
        }
        // 点击空白处禁用输入框的焦点&收起输入法
        view.onClick {
            view.findViewById<EditText>(R.id.auq).clearFocus()
            InputMethodUtils.hideImm(inputEt)
        }
    }

    fun onDeleteClick() {
        // ClickGuard, keyed by the view id, drops rapid repeat taps; setting empty text triggers
        // the watcher, which disables submit.
        if (!ClickGuard.isDoubleClick(R.id.emv)) {
            inputEt.setText("")
            newNickname = ""
        }
    }

    fun onSubmitClick() {
        if (!ClickGuard.isDoubleClick(R.id.gj9)) {
            // Offline, only a toast appears and no request is sent. Online with empty text,
            // nothing happens.
            if (NetworkUtils.isNetworkAvailable(context)) {
                val curInputText = inputEt.text
                if (curInputText != null && curInputText.isNotEmpty()) {
                    newNickname = inputEt.text.toString()
                    infoEditViewModel.updateMemberNickname(context, circleId, newNickname)
                    reportNicknameChange()
                }
            } else {
                IESUIUtils.displayToast(context, R.string.k0t)
            }
        }
    }

    fun disableSubmitAndDelete() {
        submitTv.isEnabled = false
        submitTv.alpha = 0.48f
        deleteIv.gone()
    }

    fun enableSubmitAndDelete() {
        submitTv.isEnabled = true
        submitTv.alpha = 1f
        deleteIv.visible()
    }


    fun disableDeleteAndCountLength() {
        // The hint is restored and the delete icon and counter are hidden on blur, even when text
        // is present.
        inputEt.hint = ResourceUtils.getString(R.string.cm3)
        deleteIv.gone()
        inputCountTv.gone()
    }

    fun enableDeleteAndCountLength() {
        inputEt.hint = ""
        val curInputText = inputEt.text
        if (curInputText != null && curInputText.isNotEmpty()) {
            deleteIv.visible()
        }
        inputCountTv.visible()
    }
}
