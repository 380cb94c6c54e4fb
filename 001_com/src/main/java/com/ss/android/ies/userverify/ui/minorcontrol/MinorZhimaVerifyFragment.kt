/*
 * Collects a real name and an ID-card number, checks their lengths, asks the shared
 * MinorVerifyViewModel to start a Zhima verification, and opens the returned URL in an external
 * app through an ACTION_VIEW intent. The fields aliVerify and hasSendVerifyRequest carry state
 * while the user is away, so that onResume can call onVerify once, which checks the status with
 * the stored token. On a pass, the current user's minorControlInfo is marked verified and the
 * activity finishes with result 120. On a failure or an error, a reused dialog offers to switch to
 * fragment 2.
 */
package com.ss.android.ies.userverify.ui.minorcontrol

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.verify.alipay.ZhimaVerifyResult
import io.reactivex.Observable
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

class MinorZhimaVerifyFragment : InjectableFragment() {

    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance; it
     * is set only in onViewCreated, so onVerify before that would throw.
     */
    lateinit var minorVerifyViewModel: MinorVerifyViewModel
    /**
     * Result of the last successful start request; onVerify reads its zhimaToken.
     */
    @JvmField
    var aliVerify: ZhimaVerifyResult? = null
    /**
     * Set as soon as the start request is subscribed, whatever its outcome, and cleared after
     * onResume runs one status check.
     */
    @JvmField
    var hasSendVerifyRequest = false

    /**
     * Built lazily by showFailDialog on the first failure, then reused.
     */
    @JvmField
    var mVerifyDialog: AlertDialog? = null

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.hnu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity!! throws if the fragment is not attached.
        minorVerifyViewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(MinorVerifyViewModel::class.java)
        view.findViewById<View>(R.id.go7).findViewById<TextView>(com.ss.android.ies.userverify.ui.R.id.title).setText(R.string.k_z)
        view.findViewById<View>(R.id.go7).findViewById<ImageView>(R.id.e6w)?.setOnClickListener {
            activity?.let {
                it.finish()
            }
        }

        view.findViewById<Button>(R.id.e_r)?.setOnClickListener {
            val realName = view.findViewById<EditText>(R.id.esw).text.toString()
            val idCard = view.findViewById<EditText>(R.id.est).text.toString()
            // Checks run in order: a name of one character reports the name error even if the ID
            // is also wrong; an 18-character ID with a 2-character name yields an empty message,
            // meaning valid.
            val errMsg = when {
                realName.length < 2 -> {
                    getString(R.string.lu8)
                }
                idCard.length != 18 -> {
                    getString(R.string.ltv)
                }
                else -> ""
            }
            if (errMsg.isNotEmpty()) {
                IESUIUtils.displayToast(activity, errMsg)
            } else {
                register(minorVerifyViewModel.startZhimaVerify(idCard, realName).subscribe({
                    this.aliVerify = it
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The verification URL is URL-encoded so it stays a single query value inside
                    // the scheme URI given to MinorIntentUriHelper.
                    MinorIntentUriHelper.setFileProviderData(intent, Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(it.url)))
                    startActivity(intent)
                }, { ex ->
                    ApiErrorHelper.handleException(activity, ex)
                }))
                hasSendVerifyRequest = true
            }
        }

        // Hides the keyboard, then has the host activity show fragment index 2.
        view.findViewById<TextView>(R.id.gx5)?.setOnClickListener {
            (activity as? MinorControlVerifyActivity)?.hideSoftInput()
            (activity as? MinorControlVerifyActivity)?.addFragment(2)
        }

        view.findViewById<TextView>(R.id.evc)?.setOnClickListener {
            SmartRouter.buildRoute(activity, "//feedback").open()
        }
    }

    internal fun onVerify() {
        // With no stored start result, an empty token is sent.
        register(minorVerifyViewModel.checkZhimaVerifyStatus(if (aliVerify == null) "" else aliVerify!!.zhimaToken).subscribe({
            if (it.passed) {
                IESUIUtils.displayToast(activity, getString(R.string.luc))
                GraphProvider.combinationGraph().provideIUserCenter().currentUser()?.let { user ->
                    if (user.minorControlInfo != null) {
                        // Only status 0 is raised to 1; any other value is left as it is before
                        // the user is refreshed.
                        if (user.minorControlInfo.verifyStatus == 0) {
                            user.minorControlInfo.verifyStatus = 1
                        }
                    }
                }
                GraphProvider.combinationGraph().provideIUserCenter().tryRefreshUser()
                // The activity finishes one second after the success toast, returning result code
                // 120.
                Observable.timer(1, TimeUnit.SECONDS).subscribe {
                    activity?.setResult(120)
                    activity?.finish()
                }
            } else {
                showFailDialog()
            }
        }, {
            showFailDialog()
        }))

    }

    fun showFailDialog() {
        // Later failures show the same dialog instance without rebuilding it.
        if (mVerifyDialog == null) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(getString(R.string.lu1)).setNegativeButton(R.string.iux, { _, _ ->
                mVerifyDialog?.dismiss()
            }).setPositiveButton(getString(R.string.lu5), { _, _ ->
                activity?.let {
                    (it as? MinorControlVerifyActivity)?.addFragment(2)
                }
            }).setMessage(getString(R.string.lty))
            builder.setOnCancelListener { }
            mVerifyDialog = builder.create()
            mVerifyDialog?.setCanceledOnTouchOutside(true)
        }
        mVerifyDialog?.show()
    }


    override fun onResume() {
        super.onResume()
        // Once a verification request was sent, check its result when the user comes back
        if (view!!.findViewById<EditText>(R.id.esw).text.toString().length > 0 && view!!.findViewById<EditText>(R.id.est).text.toString().length > 0 && hasSendVerifyRequest) {
            // Clearing the flag makes each sent request trigger a single status check, even if the
            // user returns again.
            onVerify()
            hasSendVerifyRequest = false
        }
    }

    /**
     * Hides the keyboard whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        (activity as? MinorControlVerifyActivity)?.hideSoftInput()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
