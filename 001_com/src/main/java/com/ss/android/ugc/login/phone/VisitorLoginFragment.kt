/*
 * Starts a visitor login as soon as it is created, with no input field, working through the
 * LoginViewModel it shares with its parent fragment. onCreate injects the factory, fetches that
 * shared model, reports the popup click and calls handleVisitorLogin. A success is reported and
 * completes the flow. Safe-verify error codes open a verification check that retries the login
 * while the view is still valid. Code 1011 moves the flow to the age-gate step, and any other
 * LoginException is reported as a failure and then completes.
 */
package com.ss.android.ugc.login.phone

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.widget.EditText
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.account.VerifyCallback
import com.ss.android.ugc.login.DaggerLoginComponent
import com.ss.android.ugc.login.LoginViewModel
import com.ss.android.ugc.login.SettingKeys
import com.ss.android.ugc.login.model.LoginPlatform
import com.ss.android.ugc.login.phone.utils.MobMap
import com.ss.android.ugc.login.phone.utils.V3Reporter
import com.ss.android.ugc.login.repository.LoginException
import io.reactivex.functions.Consumer
import javax.inject.Inject

internal class VisitorLoginFragment : BaseLoginFragment() {

    override fun isKeyboardNeeded(): Boolean = false
    override fun getEditText(): EditText? = null
    override fun isSkipEnabled(): Boolean = true
    override fun getMobType(): String = "empty_view"

    /**
     * Falls back to "video" when the login extras carry no enter_from value.
     */
    fun enterFrom(): String = mViewModel.loginInfo.extraInfo.getString("enter_from") ?: "video"

    val loginAction: String
        get() {
            val loginInfo = mViewModel.loginInfo
            // Maps scene 2 to "follow" and scene 3 to "like", and any other scene to "unknown";
            // this value is used only in the failure event.
            return when (loginInfo.loginScene) {
                2 -> "follow"
                3 -> "like"
                else -> "unknown"
            }
        }

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    lateinit var mViewModel: LoginViewModel

    fun handleVisitorLogin() {
        mViewModel.setLoginPlatform(LoginPlatform.VISITOR)
        mViewModel.setLoadingVisible(true)

        val onSuccess = Consumer<IUser> {
            mViewModel.setLoadingVisible(false)
            V3Reporter.mobClickV3("log_in_success", V3Utils.TYPE.SHOW, enterFrom(), mViewModel.loginInfo,
                    MobMap.with("platform", "visitor"))
            mViewModel.complete()
        }
        // Errors that are not a LoginException only hide the loading state and leave the flow
        // where it is.
        val onError = Consumer<Throwable> {
            mViewModel.setLoadingVisible(false)
            if (it is LoginException) {
                if (ApiErrorHelper.isSafeVerifyCode(it.errorCode)) {
                    handleVisitorLoginSafeVerifyChallenge(it.errorCode)
                } else if (it.errorCode == 1011) {
                    mViewModel.setStep(LoginViewModel.Step.AGE_GATE, null)
                } else {
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, "video")
                            .put("enter_from", "video")
                            .put("action_type", loginAction)
                            .put("platform", "visitor")
                            .put("result", false)
                            .submit("log_in_success")
                    mViewModel.complete()
                }
            }
        }

        // Picks between the two view-model login calls based on the age-gate setting; both take
        // the same callbacks.
        if (SettingKeys.ENABLE_AGE_GATE.value) {
            mViewModel.visitorLoginOnly(onSuccess, onError)
        } else {
            mViewModel.visitorLogin(onSuccess, onError)
        }
    }

    fun handleVisitorLoginSafeVerifyChallenge(errorCode: Int) {
        GraphProvider.combinationGraph().provideISafeVerifyCodeService().check(errorCode, object : VerifyCallback {
            override fun onVerifySuccess(tips: String) {
                // Retries only while the fragment's view is still valid, so a verification that
                // finishes after the screen is gone does nothing.
                if (isViewValid) {
                    handleVisitorLogin()
                }
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the lateinit factory is needed on the next line.
        DaggerLoginComponent.builder().build().inject(this)
        // Scopes the view model to the parent fragment, so this fragment must be hosted as a child
        // and shares state with its siblings.
        mViewModel = ViewModelProviders.of(parentFragment!!, factory).get(LoginViewModel::class.java)
        V3Reporter.mobClickV3("log_in_popup_click", V3Utils.TYPE.CLICK, enterFrom(), mViewModel.loginInfo,
                MobMap.with("platform", "visitor"))
        handleVisitorLogin()
    }
}
