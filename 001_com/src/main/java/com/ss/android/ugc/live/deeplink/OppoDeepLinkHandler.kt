/*
 * Accepts a link whose back_url parameter is non-empty, even when btn_name is absent. While the
 * button is shown, the first press of the back key does the same as a click. Showing installs a
 * key hook on the activity; clicking or pressing back hides the button, removes that hook and
 * opens the back address in a new task. With no label the button is hidden at once, but the hook
 * stays, so only the back key triggers the return.
 */
package com.ss.android.ugc.live.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.live.setting.SettingKeys

class OppoDeepLinkHandler(activityMonitor: ActivityMonitor) : BaseDeepLinkHandler(activityMonitor) {
    override fun getButtonName(url: String): String? {
        return Uri.parse(url).getQueryParameter("btn_name")
    }

    override fun getBackUrl(url: String): String? {
        return Uri.parse(url).getQueryParameter("back_url")
    }

    override fun isEnabled(url: String): Boolean {
        return SettingKeys.ALLOW_OPPO_DEEPLINK.value && !TextUtils.isEmpty(backUrl)
    }

    /**
     * Set on each show and passed on click, so the same hook instance is removed.
     */
    var hook: BaseActivity.DispatchKeyEventHook? = null

    override fun onViewClicked(view: View, activity: Activity) {
        backUrl?.also {
            handleClickEvent(activity, it, view, hook)
        }
    }

    override fun onViewShown(view: View, activity: Activity) {
        super.onViewShown(view, activity)
        ALog.d("DeepLink", "oppo:onViewShow")
        // The back key acts like a click on the back button
        hook = object : BaseActivity.DispatchKeyEventHook {
            override fun onDispatchKeyEvent(event: KeyEvent): Boolean {
                backUrl?.also {
                    if (event.keyCode == KeyEvent.KEYCODE_BACK
                            && event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                        handleClickEvent(activity, it, view, hook)
                        return true
                    }
                    return false
                }
                return false
            }
        }
        (activity as BaseActivity).addDispatchKeyHook(hook)
        if (btnName.isNullOrEmpty()) {
            view.gone()
        }
    }

    fun handleClickEvent(activity: Activity, url: String, view: View,
                         hook: BaseActivity.DispatchKeyEventHook?) {
        try {
            ALog.d("DeepLink", "oppo:onViewClick")
            view.gone()
            (activity as? BaseActivity)?.removeDispatchKeyHook(hook)
            val uri = Uri.parse(url)
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } catch (e: Exception) {
        }
    }

    companion object
}
