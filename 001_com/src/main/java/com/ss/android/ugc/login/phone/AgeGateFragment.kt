/*
 * Shows an age gate step inside the login flow. The user picks a birthday, and the next button
 * stays dimmed and unclickable until AgeGateHelper accepts the age. The fragment shares
 * LoginViewModel with its parent fragment, obtained in onAttach, and reads its login info and
 * platform to choose titles, report fields and where the next button leads. Mobile and email move
 * the view model to their input steps, while visitor and other platforms resume a pending login,
 * retrying after a safe-verify challenge when the server asks for one. Success advances the view
 * model to the INS_BIND step.
 */
package com.ss.android.ugc.login.phone

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.account.VerifyCallback
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.isNullOrEmpty
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.login.DaggerLoginComponent
import com.ss.android.ugc.login.LoginViewModel
import com.ss.android.ugc.login.model.LoginPlatform
import com.ss.android.ugc.login.phone.utils.MobMap
import com.ss.android.ugc.login.phone.utils.V3Reporter
import com.ss.android.ugc.login.util.AgeGateHelper
import com.ss.android.ugc.login.util.VisitorQuickLoginChecker
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.Calendar
import javax.inject.Inject

class AgeGateFragment : BaseLoginFragment() {

    companion object {}

    override val mobType: String
        get() = "age_gate"

    override val editText: EditText?
        get() = null


    /**
     * Set in onCreateView from the view model's login info; it drives enterFrom, actionType and
     * the title override.
     */
    private var isVisitorQuickLogin: Boolean = false

    private lateinit var ageGateTitle: TextView
    lateinit var ageGateTips: TextView
    private lateinit var nextStepButton: Button

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    lateinit var mViewModel: LoginViewModel
    override val isKeyboardNeeded = false

    /**
     * Report field: visitor quick login reports video_detail, and every other path reports login.
     */
    val enterFrom: String
        get() = if (isVisitorQuickLogin) "video_detail" else "login"

    /**
     * Seeded from AgeGateHelper's saved selection, which the picker listener updates on every
     * change; initDatePicker unwraps all three with !!, so they must be non-null.
     */
    var lastSelectYear: Int? = AgeGateHelper.AGE_GATE_SELECT_YEAR.value
    var lastSelectMonth: Int? = AgeGateHelper.AGE_GATE_SELECT_MONTH.value
    var lastSelectDay: Int? = AgeGateHelper.AGE_GATE_SELECT_DAY.value


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mViewModel is already set here because onAttach runs before onCreateView.
        val phoneLoginInfo = mViewModel.loginInfo
        isVisitorQuickLogin = VisitorQuickLoginChecker.checkVisitorQuickLogin(phoneLoginInfo)
        return inflater.inflate(R.layout.bsy, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nextStepButton = view.findViewById(R.id.aan)
        ageGateTips = view.findViewById(R.id.aao)
        ageGateTitle = view.findViewById(R.id.aap)
        // Only visitor quick login swaps the title text; any other login keeps the layout's title.
        if (isVisitorQuickLogin) {
            val loginScene = mViewModel.loginInfo.loginScene
            // login scene 2: follow, 3: like
            when (loginScene) {
                2 -> ageGateTitle.text = ResourceUtils.getString(R.string.cun)
                3 -> ageGateTitle.text = ResourceUtils.getString(R.string.cuo)
                else -> {
                }//do nothing
            }
        }
        // Routing by platform: Mobile and EMAIL jump to their input steps, VISITOR resumes the
        // visitor login, and any other platform, or none, resumes the platform login. The continue
        // click is reported after whichever branch runs.
        nextStepButton.onClick {
            val loginPlatform = mViewModel.loginPlatform
            loginPlatform?.let {
                when (it) {
                    LoginPlatform.Mobile -> mViewModel.setStep(LoginViewModel.Step.MOBILE, null)
                    LoginPlatform.EMAIL -> mViewModel.setStep(LoginViewModel.Step.EMAIL_INPUT, null)
                    LoginPlatform.VISITOR -> continueVisitorLogin()
                    else -> continuePlatformLogin()
                }
            } ?: continuePlatformLogin()
            // moc
            AgeGateHelper.mocAgeGateClick("continus", enterFrom, actionType)
        }
        // The give-up link reports the click before closing the login dialog.
        view.findViewById<TextView>(R.id.aam).onClick {
            // moc
            AgeGateHelper.mocAgeGateClick("giveup", enterFrom, actionType)
            mViewModel.closeLoginDialog()
        }
        initDatePicker(view)

        // Starts disabled so no date is accepted until the picker listener validates one.
        disableNextStep()

        // Without a platform the gate closes at once and no show event is reported; the picker and
        // buttons are already set up before this check.
        if (mViewModel.loginPlatform == null) {
            mViewModel.closeLoginDialog()
            return
        }
        mViewModel.loginPlatform!!.run {
            val platform = this.key
            AgeGateHelper.mocAgeGateShow(platform, enterFrom, actionType)
        }
        AgeGateHelper.monitorAgeGateShow()
    }

    fun disableNextStep() {
        nextStepButton.isClickable = false
        // Dimming to 16% opacity marks the disabled state alongside isClickable.
        nextStepButton.alpha = (0.16f)
    }

    fun enableNextStep() {
        nextStepButton.isClickable = true
        nextStepButton.alpha = (1f)
    }

    private fun initDatePicker(view: View) {
        view.findViewById<DatePicker>(R.id.aak)?.apply {
            // DatePicker months are zero-based, so the tip adds one: month 0 with day 5 shows as
            // "1/5/" followed by the year, in month/day/year order.
            init(lastSelectYear!!, lastSelectMonth!!, lastSelectDay!!) { _, year, month, dayOfMonth ->
                lastSelectYear = year
                lastSelectMonth = month
                lastSelectDay = dayOfMonth
                // Each change is saved through AgeGateHelper as well as kept in the fields.
                AgeGateHelper.saveLastSelectBirthday(lastSelectYear!!, lastSelectMonth!!, lastSelectDay!!)
                ageGateTips.apply {
                    text = "${lastSelectMonth!! + 1}/$lastSelectDay/$lastSelectYear"
                    setTextColor(ResourceUtils.getColor(R.color.ai0))
                }
                if (AgeGateHelper.isAgeGateForbid()) {
                    disableNextStep()
                }
                // isValidateAge sets the button state the user ends up with and reports the result
                // as true or false.
                if (AgeGateHelper.isValidateAge(lastSelectYear!!, lastSelectMonth!!, lastSelectDay!!)) {
                    enableNextStep()
                    AgeGateHelper.mocAgeGateResult(true)
                } else {
                    disableNextStep()
                    AgeGateHelper.mocAgeGateResult(false)
                }
            }

            val calendar = Calendar.getInstance()
            // Calendar month 11 is December, so the latest selectable day is 31 December of the
            // previous year: in year Y the picker stops at the end of Y−1.
            calendar.set(calendar.get(Calendar.YEAR) - 1, 11, 31)
            this.maxDate = calendar.timeInMillis

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first because factory is needed to build the view model on the next
        // line.
        DaggerLoginComponent.builder().build().inject(this)
        // Scoped to parentFragment so this fragment shares LoginViewModel with the hosting
        // fragment; it must be attached as a child fragment or the !! throws.
        mViewModel = ViewModelProviders.of(parentFragment!!, factory).get(LoginViewModel::class.java)
    }

    fun continuePlatformLogin() {
        // Both the profile key and the auth params must be non-empty; otherwise a toast is shown
        // and nothing is sent.
        val key: String? = AgeGateHelper.getPlatformAuthProfileKey()
        if (key.isNullOrEmpty() || AgeGateHelper.getPlatformAuthParams().isNullOrEmpty()) {
            IESUIUtils.displayToast(activity, ResourceUtils.getString(R.string.jsi))
            return
        }
        mViewModel.platformLoginContinue(AgeGateHelper.getPlatformAuthParams(), AgeGateHelper.getPlatformAuthProfileKey(),
                Consumer {
                    handleContinueLoginSuccess(it)
                },
                Consumer {
                    // A positive code means the server wants a safe-verify check, and after it
                    // passes the same call is retried; any other error goes to the generic
                    // handler.
                    val errorCode = ApiErrorHelper.shouldShowSafeVerifyCode(it)
                    if (errorCode > 0) {
                        handleContinueLoginSafeVerifyChallenge(errorCode, Action { continuePlatformLogin() })
                    } else {
                        ApiErrorHelper.handleException(activity, it)
                    }
                })
    }

    fun continueVisitorLogin() {
        mViewModel.visitorLoginOnlyContinue(Consumer {
            handleContinueLoginSuccess(it)
        }, Consumer {
            // Same retry pattern as continuePlatformLogin, re-running the visitor continuation
            // after verification succeeds.
            val errorCode = ApiErrorHelper.shouldShowSafeVerifyCode(it)
            if (errorCode > 0) {
                handleContinueLoginSafeVerifyChallenge(errorCode, Action {
                    continueVisitorLogin()
                })
            } else {
                ApiErrorHelper.handleException(activity, it)
            }
        })
    }

    fun handleContinueLoginSuccess(user: IUser) {
        val loginInfo = mViewModel.loginInfo
        val platform = mViewModel.loginPlatform
        // platform is unwrapped with !!, so this expects the view model to still hold a login
        // platform.
        V3Reporter.mobClickV3("log_in_success", V3Utils.TYPE.SHOW, "age_gate", loginInfo, MobMap.with("platform", platform!!.key))
        // Moving to INS_BIND hands control to the next step of the flow, passing an empty string.
        mViewModel.setStep(LoginViewModel.Step.INS_BIND, "")
    }

    fun handleContinueLoginSafeVerifyChallenge(errorCode: Int, action: Action) {
        val isafeVerifyCodeService = GraphProvider.combinationGraph().provideISafeVerifyCodeService()
        isafeVerifyCodeService.check(errorCode, object : VerifyCallback {
            override fun onVerifySuccess(tips: String?) {
                // isActive guards the retry, so a verify callback that arrives after the fragment
                // is no longer active does not restart the login.
                if (isActive) {
                    action.run()
                }
            }
        })
    }

    val actionType: String
        get() {
            // Mirrors the title logic: scene 3 maps to like, 2 to follow, other scenes to unknown,
            // and non-visitor logins to login.
            return if (isVisitorQuickLogin) {
                val loginScene = mViewModel.loginInfo.loginScene
                when (loginScene) {
                    3 -> "like"
                    2 -> "follow"
                    else -> "unknown"
                }
            } else {
                "login"
            }
        }
}
