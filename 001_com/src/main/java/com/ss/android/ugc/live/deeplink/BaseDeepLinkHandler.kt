/*
 * Shows a floating back button when an incoming link is accepted. handleUrl first has the subclass
 * derive the button label and return address from the link into shared fields, then asks the
 * subclass whether the link qualifies. Only then does it wait on the activity lifecycle stream and
 * attach the button to the content view of whichever activity arrives. Subclasses read those
 * fields again at show and click time, so they see the values from the latest handleUrl call.
 */
package com.ss.android.ugc.live.deeplink

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.StatusBarUtils2
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import io.reactivex.disposables.Disposable

abstract class BaseDeepLinkHandler(val activityMonitor: ActivityMonitor) : DeepLinkHandler {

    /**
     * Kept so the subscriber can dispose itself once the first qualifying event has been handled.
     */
    @JvmField
    var disposable: Disposable? = null
    @JvmField
    var backUrl: String? = null
    @JvmField
    var btnName: String? = null

    private fun updateButtonInfo(url: String) {
        btnName = getButtonName(url)
        backUrl = getBackUrl(url)
    }

    protected abstract fun getButtonName(url: String): String?

    protected abstract fun getBackUrl(url: String): String?

    protected abstract fun isEnabled(url: String): Boolean

    protected abstract fun onViewClicked(view: View, activity: Activity)

    protected open fun onViewShown(view: View, activity: Activity) {

    }

    override fun handleUrl(url: String): Boolean {
        // Must run before isEnabled, because the subclass checks read btnName and backUrl.
        updateButtonInfo(url)
        if (!isEnabled(url)) {
            ALog.d("DeepLink", "deepLinkEnable = false")
            return false
        }
        ALog.d("DeepLink", "handle $url")
        // Adds the back button to the first activity that starts or resumes, then stops listening
        disposable = activityMonitor.activityStatus().filter {
            it.isStart || it.isResume
        }.map {
            it.activity.get()
        }.subscribe { mActivity ->
            ALog.d("DeepLink", "subscribe")
            if (mActivity != null) {
                ALog.d("DeepLink", "add view")
                val parent = mActivity.findViewById<ViewGroup>(android.R.id.content)
                val view = mActivity.layoutInflater
                        .inflate(R.layout.bv_, parent, false)
                val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                // 88 dp plus the status bar height, e.g. 264 px + 72 px = 336 px at density 3.
                lp.topMargin = ResourceUtils.dp2Px(88f) + StatusBarUtils2.getStatusBarHeight(mActivity)
                view.layoutParams = lp
                view.findViewById<TextView?>(R.id.aij)?.apply {
                    // Label is read when an activity appears, not when handleUrl ran.
                    text = btnName
                    setOnClickListener(ViewClickListener {
                        onViewClicked(view, mActivity)
                        // Runs after the subclass hook; the view is hidden but stays attached.
                        view.gone()
                    })
                }
                parent.addView(view)
                onViewShown(view, mActivity)
            }
            // Runs even when the activity was null, so that case ends the wait without showing a
            // button.
            disposable?.dispose()
        }
        // True means the link was accepted and a button is pending, not that it is shown.
        return true
    }

    companion object
}
