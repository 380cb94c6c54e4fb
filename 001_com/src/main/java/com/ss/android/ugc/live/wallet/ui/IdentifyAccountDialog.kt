/*
 * Shows a dialog where the user types an account for the given account type and submits it through
 * WithDrawVerifyApi.unbindWithdrawAccount. Construction inflates the layout and wires the views.
 * The text watcher enables the confirm button only while the input is non-empty, and confirming
 * builds the account string (prefixed for paytm) and passes it to sendAccount. sendAccount keeps
 * one request handle in disposable, shows a non-cancelable progress dialog, and on success
 * notifies mListener and dismisses; server errors become a toast. dismiss cancels the pending
 * keyboard runnable and any live request before closing.
 */
package com.ss.android.ugc.live.wallet.ui

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.ContextWrapper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.ies.api.exceptions.server.ApiServerException
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.wallet.IWallet
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.input.KeyboardUtils
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.network.provider.NetworkComponent
import com.ss.android.ugc.core.rxutils.RxUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.core.widget.dialog.DialogManager
import com.ss.android.ugc.live.wallet.api.WithDrawVerifyApi

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * accountType is sent as the first request argument and also picks the paytm prefix on submit, the
 * bank tip text and whether the paytm tip is shown.
 */
class IdentifyAccountDialog(context: Context, val accountType: String) : Dialog(context, R.style.mg6) {
    private val tag = "IdentifyAccountDialog"

    /**
     * Set only by showProgressDlg and left null when no running Activity is found, so every use
     * checks for null first.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Handle of the latest request; it is disposed in sendAccount before a new request and in
     * dismiss, so a stale response cannot run its callbacks.
     */
    private var disposable: Disposable? = null
    private val bankLabel = "Bank"
    /**
     * Compared with the lower-cased accountType, so "PayTM" or "PAYTM" also match.
     */
    @JvmField
    val PAYTM = "paytm"

    @JvmField
    var mListener: IWallet.IdentifyListener? = null

    fun hideProgressDlg() {
        if (this.progressDialog != null && progressDialog!!.isShowing) {
            this.progressDialog?.dismiss()
        }
    }

    // Uses the context passed to the constructor, not the dialog's themed context
    private val showKeyboardRunnable: Runnable = object : Runnable {
        override fun run() {
            KeyboardUtils.showKeyboard(context, rootView?.findViewById<View?>(R.id.e0h) as EditText?)
        }
    }

    @JvmField
    var rootView: View? = null

    override fun dismiss() {

        val view = rootView

        if (view != null) {
            val mEditText = view.findViewById<View>(R.id.e0h) as EditText?
            if (mEditText != null) {
                // Removes the keyboard runnable posted in initialize, so dismissing within its 300
                // ms delay does not open the keyboard for a closed dialog.
                mEditText.removeCallbacks(showKeyboardRunnable)
            }
        }

        if (this.disposable != null && !this.disposable!!.isDisposed) {
            this.disposable?.dispose()
        }

        super.dismiss()
    }

    /**
     * Returns this so the call can be chained, e.g. IdentifyAccountDialog(ctx,
     * type).setIdentifyListener(l).show().
     */
    fun setIdentifyListener(listener: IWallet.IdentifyListener): IdentifyAccountDialog {
        this.mListener = listener
        return this
    }

    private fun showProgressDlg(msg: String) {
        var activity: Activity? = null
        // The dialog's context may be a ContextWrapper around the Activity, so one level is
        // unwrapped; with no Activity, or a finishing one, no progress dialog is shown and
        // hideProgressDlg later does nothing.
        if (context is Activity) {
            activity = context as Activity?
        } else if (context is ContextWrapper) {
            val act = (context as ContextWrapper).baseContext
            if (act is Activity) activity = act
        }
        if (activity == null || activity.isFinishing) return
        this.progressDialog = DialogManager.show(activity, msg)
        if (this.progressDialog != null) progressDialog?.setCancelable(false)
        if (this.progressDialog != null) progressDialog?.setCanceledOnTouchOutside(false)
    }

    fun sendAccount(account: String?) {

        // Cancels any earlier request first, so after repeated taps only the latest request can
        // call the listener and dismiss.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        // Null, empty or whitespace-only input gets a toast and sends nothing; the watcher enables
        // the button for whitespace-only text, so for non-paytm types this check is what rejects
        // it.
        if (account.isNullOrBlank()) {
            ToastUtils.centerToast(
                    ResourceUtils.getContext(), ResourceUtils.getString(R.string.m0a)
            )
            return
        }

        showProgressDlg("")
        disposable = GraphProvider.binding(NetworkComponent::class.java)
            .retrofit()
            .create(WithDrawVerifyApi::class.java)
            .unbindWithdrawAccount(
                    accountType, account ?: ""
            )
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(
                    Consumer<Response<Void>> {
                        hideProgressDlg()
                        if (mListener != null) {
                            mListener?.onSuccess("")
                        }
                        // dismiss also disposes this same disposable, which has already delivered
                        // its result.
                        dismiss()
                    },
                    Consumer<Throwable?> { error ->
                        hideProgressDlg()
                        // Only ApiServerException produces a toast: the prompt is preferred,
                        // errorMsg is the fallback, and nothing shows if both are empty. Other
                        // errors only hide the progress dialog.
                        if (error is ApiServerException) {
                            var prompt = ""
                            if (TextUtils.isEmpty((error as ApiServerException?)?.getPrompt())) {
                                val errorMsg = (error as ApiServerException?)?.errorMsg
                                prompt = if (errorMsg.isNullOrBlank()) "" else errorMsg
                            } else {
                                prompt = (error as ApiServerException?)?.getPrompt() ?: ""
                            }
                            if (!TextUtils.isEmpty(prompt)) {
                                IESUIUtils.displayToast(
                                        context, prompt
                                )
                            }
                        }
                    }
            )
    }

    /**
     * Runs after the property initializers above it, so PAYTM, bankLabel and showKeyboardRunnable
     * are already set when initialize uses them.
     */
    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.hk5, null)
        rootView = contentView

        setContentView(contentView)
        initialize(contentView)
    }

    fun initialize(rootView: View?) {
        if (rootView != null) {
            val btnClose = rootView.findViewById<View>(R.id.eh0) as ImageView?
            if (btnClose != null) {
                btnClose.setOnClickListener {
                    dismiss()
                }
            }

            val btnSure = rootView.findViewById<View>(R.id.gd6) as TextView?
            if (btnSure != null) {
                btnSure.setOnClickListener {
                    var accountNumber: String?
                    if (!TextUtils.isEmpty(accountType)) {
                        // For paytm the string resource is prepended to the typed text, so typing
                        // "98765" submits that resource followed by "98765".
                        if (accountType.toLowerCase() == PAYTM) {
                            accountNumber = context.getResources().getString(
                                    R.string.lzo
                            ) + (rootView.findViewById<View>(R.id.e0h) as EditText).getText().toString()
                        } else {
                            accountNumber = (rootView.findViewById<View>(R.id.e0h) as EditText).getText().toString()
                        }
                    } else {
                        accountNumber = (rootView.findViewById<View>(R.id.e0h) as EditText).getText().toString()
                    }
                    sendAccount(accountNumber)
                }
            }

            val mEditText = rootView.findViewById<View>(R.id.e0h) as EditText?
            if (mEditText != null) {
                mEditText.addTextChangedListener(
                        AccountTextWatcher(
                                rootView
                        )
                )
            }

            if (mEditText != null) {
                // Focus is taken at once, but the keyboard is shown 300 ms later through the
                // runnable that dismiss removes.
                mEditText.requestFocus()
                mEditText.postDelayed(showKeyboardRunnable, 300)
            }

            val tip_bank = rootView.findViewById<View>(R.id.fql) as TextView

            var tipAccountType = accountType

            // Any accountType containing "Bank" (case-sensitive), e.g. "Bank Transfer", makes the
            // tip show just "Bank"; other types appear in the tip as given.
            if (!TextUtils.isEmpty(accountType) && accountType.contains(bankLabel)) {
                tipAccountType = bankLabel
            }

            tip_bank.setText(context.getResources().getString(R.string.m0b, tipAccountType))

            val tip_paytm = rootView.findViewById<View>(R.id.fzd) as TextView?

            if (!TextUtils.isEmpty(accountType)) {
                // The paytm tip is made visible only for paytm; for other types its visibility is
                // whatever the layout sets.
                if (accountType.toLowerCase() == PAYTM) {
                    tip_paytm!!.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    class AccountTextWatcher(
            private val rootView: View,
    ) : TextWatcher {
        override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int,
        ) {
        }

        override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int,
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            val btnSure = rootView.findViewById<View>(R.id.gd6) as TextView?
            if (btnSure != null) {
                // Reads the EditText again instead of using s; any character, a space included,
                // enables the button and an empty field disables it.
                val isSureClickable = !((rootView
                        .findViewById<View>(
                                R.id.e0h
                        ) as EditText?)?.text).isNullOrEmpty()
                btnSure.setEnabled(isSureClickable)
            }
        }
    }
}
