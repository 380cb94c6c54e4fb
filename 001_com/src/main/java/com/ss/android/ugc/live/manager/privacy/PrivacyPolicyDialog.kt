/*
 * Shows a privacy-policy notice as a dialog fragment whose text has two tappable ranges and an
 * acknowledge button. onCreateView inflates the layout, then onViewCreated binds the views, sizes
 * the scrolling text area from an experiment value, builds the spans, wires the button and reports
 * the show events. Callers set the listeners and the manager before the dialog is shown, through
 * the setters or the @JvmField fields. The dismissed flag links onDismiss and onDestroyView, so
 * the close listener is not called again from onDestroyView once onDismiss has set the flag.
 */
package com.ss.android.ugc.live.manager.privacy

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.EventRecord
import com.ss.android.ugc.core.analytics.EventUploader
import com.ss.android.ugc.core.analytics.MonitorManager
import com.ss.android.ugc.core.dialog.AppDialogFragment
import com.ss.android.ugc.core.nav.PrivacyPolicyManager
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.detail.click.ClickableLinkSpan
import com.ss.android.ugc.live.setting2.PreferenceKeys as Properties

class PrivacyPolicyDialog: AppDialogFragment() {
    lateinit var tipContainer: View
    lateinit var tipTv: TextView
    lateinit var knowBtn: TextView
    lateinit var notuseBtn: TextView
    lateinit var markIv: View
    lateinit var splitLine: View
    /**
     * Set to true in onDismiss; onDestroyView checks it before calling the close listener.
     */
    private var dismissed: Boolean = false
    private var dialogCloseListener: DialogCloseListener? = null
    @JvmField
    var privacyKnowListener: DialogCloseListener? = null
    /**
     * Given allowPrivacy(true) when the user acknowledges; when it is null that call is skipped.
     */
    var iPrivacyPolicyManager: PrivacyPolicyManager? = null
    @JvmField
    var customRedirectListener: CustomRedirectListener? = null
    @JvmField
    var eventPage: String = ""

    private fun reportPopupShow() {
        MonitorManager.monitorStatusRate(REPORT_SERVICE_NAME, 0, null)
    }

    companion object {
        const val REPORT_SERVICE_NAME = "terms_privacy_popup_show"
    }

    fun setCustomRedirectListener(customRedirectListener: CustomRedirectListener) {
        this.customRedirectListener = customRedirectListener
    }

    fun setDialogCloseListener(dialogCloseListener: DialogCloseListener) {
        this.dialogCloseListener = dialogCloseListener
    }

    fun setPrivacyKnowListener(privacyKnowListener: DialogCloseListener) {
        this.privacyKnowListener = privacyKnowListener
    }

    /**
     * Starts the home screen in a new task, which sends the app to the background; it neither
     * dismisses the dialog nor finishes the host activity.
     */
    fun exit() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!dismissed) {
            dialogCloseListener?.handleDialogClose(dialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.m6t)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Passes the fragment's own dialog, not the dialog parameter, to the listener.
        dialogCloseListener?.handleDialogClose(this.dialog)
        dismissed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tipTv = view.findViewById(R.id.gnp)
        knowBtn = view.findViewById(R.id.f7a)
        notuseBtn = view.findViewById(R.id.b39)
        splitLine = view.findViewById(R.id.bb_)
        markIv = view.findViewById<ImageView>(R.id.b0w)
        tipContainer = view.findViewById<ScrollView>(R.id.gnq)
       // This can be null, and then the height changes and the reassignment below are skipped.
       val layoutParams = tipContainer.layoutParams

        // An experiment value of 1 gives a 107dp text area and shows the mark view; any other
        // value gives 200dp and hides it.
        when(ExperimentConfigs.useNewDialogUI(true)) {
            1 -> {
                layoutParams?.height = ResourceUtils.dp2Px(107F)
                markIv.visible()
            }
            else -> {
                layoutParams?.height = ResourceUtils.dp2Px(200F)
                markIv.gone()
            }

        }

        // Setting the params again makes the view apply the changed height.
        layoutParams?.let {
            tipContainer.layoutParams = it
        }

        val str = ResourceUtils.getString(R.string.d37)
        val spannableStr = SpannableString(str)
        // The offsets are character indices into the localized string, with the end exclusive, so
        // characters 8–13 and 15–20 are coloured. A string shorter than 21 characters makes
        // setSpan throw. The click spans below use the same ranges.
        spannableStr.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.aje)), 8, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannableStr.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.aje)), 15, 21, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // The first range reports 0 to the custom listener, or else opens the privacy page and
        // logs a "more" click.
        spannableStr.setSpan(ClickableLinkSpan(View.OnClickListener {
            if (customRedirectListener != null) {
                customRedirectListener?.onClickItem(0)
            } else {
                SmartRouter.buildRoute(context, "https://static.example/page/app/user_privacy_protocol.html").open()
                V3Utils.newEvent().putActionType("more").submit("pr_info_protect_click")
            }
        }), 8, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // The second range does the same for the service page and reports 1.
        spannableStr.setSpan(ClickableLinkSpan(View.OnClickListener {
            if (customRedirectListener != null) {
                customRedirectListener?.onClickItem(1)
            } else {
                SmartRouter.buildRoute(context, "https://static.example/page/app/user_service_protocol.html").open()
                V3Utils.newEvent().putActionType("more").submit("pr_info_protect_click")
            }
        }), 15, 21, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        tipTv.text = spannableStr
        // Without LinkMovementMethod, taps on the ClickableLinkSpan ranges would not reach their
        // listeners.
        tipTv.movementMethod = LinkMovementMethod.getInstance()

        knowBtn.setOnClickListener(ViewClickListener({
            // Stores status 2 before dismissing. The dismissal then notifies the close listener
            // through onDismiss, and the know listener is called last.
            Properties.SHOW_PRIVACY_POLICY_DIALOG_STATUS.setValue(2)
            dismiss()
            V3Utils.newEvent().putActionType("know").submit("pr_info_protect_click")
            iPrivacyPolicyManager?.allowPrivacy(true)
            privacyKnowListener?.handleDialogClose(dialog)
        }))

        V3Utils.newEvent().submit("pr_info_protect_show")

        // "video" when the host is PrivacyPolicyActivity, otherwise "first_screen"; the same value
        // is used again for the close event.
        eventPage = if (context is PrivacyPolicyActivity) "video" else "first_screen"
        EventUploader.report(EventRecord.buildPrivacyPolicyEvent(context?.applicationContext, "private_popup_show", eventPage), null)
        reportPopupShow()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bqx, container, false)
    }

    /**
     * Sends the app home and then reports a close event with the current eventPage.
     */
    private inner class CloseClickListener : Function1<View, Unit> {
        override fun invoke(view: View) {
            exit()
            EventUploader.report(EventRecord.buildPrivacyPolicyEvent(context?.applicationContext, "private_popup_close", eventPage), null)
        }
    }

    /**
     * Receives the dialog when it closes or when the user acknowledges it; the dialog can be null.
     */
    interface DialogCloseListener {
        fun handleDialogClose(dialog: DialogInterface?)
    }

    /**
     * The type is 0 for the privacy range and 1 for the service range.
     */
    interface CustomRedirectListener {
        fun onClickItem(type: Int)
    }
}
