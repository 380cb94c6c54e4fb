/*
 * Shows and changes whether pre-upload is enabled, using one of two stores chosen by AppInfo.I18N.
 * In the I18N build the flag lives on the host app, and a click writes it, logs an event and
 * updates the switch at once. Otherwise the initial state comes from the current user's preUpload
 * string, and a click sends enable_pre_upload to the privacy setting. SettingResultConsumer then
 * refreshes the user and moves the switch only if the response's status_code is "0". Clicks are
 * throttled to one per 500 ms.
 */
package com.ss.android.ugc.live.manager.privacy.block

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bytedance.common.utility.UIUtils
import com.jakewharton.rxbinding2.view.RxView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.utils.JsonUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.AppInfo
import com.ss.android.ugc.live.manager.privacy.PrivacyManager

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class PreUploadShowBlock : InjectableBlock2() {

    @Inject lateinit var allowSettingRepository: PrivacyManager
    @Inject lateinit var userCenter: IUserCenter

    @BindView(R.layout.hu0) lateinit var switchView: CheckedTextView

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?) = inflater?.inflate(R.layout.c06, parent, false)

    override fun onViewCreated() {
        super.onViewCreated()
        ButterKnife.bind(this, view)
        register(RxView.clicks(switchView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(Consumer { checkPreuploadOpen() }, Consumer<Throwable> { }))
        if (AppInfo.I18N) {
            val hostApp = GraphProvider.combinationGraph().hostApp()
            switchView.isChecked = hostApp.isPreUploadEnabled
        } else {
            // Both "1" and "-1" count as enabled
            switchView.isChecked = TextUtils.equals(userCenter.currentUser().preUpload, "1") || TextUtils.equals(userCenter.currentUser().preUpload, "-1")
        }
    }

    fun checkPreuploadOpen() {
        // The target is the opposite of what is shown; the switch itself changes only after the
        // new value is stored or accepted.
        val enable = !switchView.isChecked
        if (AppInfo.I18N) {
            val hostApp = GraphProvider.combinationGraph().hostApp()
            hostApp.setPreUploadEnabled(enable)

            V3Utils.newEvent().put("event_type", if (enable) "on" else "off").submit("pm_videobooster_settings")
            switchView.isChecked = enable
        } else {
            allowSettingRepository.setPrivacy("enable_pre_upload", enable)
                    .subscribe(SettingResultConsumer(switchView, enable, this))
        }
    }

    /**
     * Holds the switch, the requested value and the block, so accept can update the view and reach
     * the user center.
     */
    private class SettingResultConsumer(val view: CheckedTextView, val enabled: Boolean, val block: PreUploadShowBlock) : Consumer<String> {

        override fun accept(t: String) {
            // Runs on every response, before the status is checked, so the user is refreshed
            // whether or not the change was accepted.
            block.userCenter.tryRefreshUser()
            // The status code is compared as text: only "0" counts as success, and any other code
            // leaves the switch unchanged and shows a toast.
            val status = JsonUtils.parseObject(t).get("status_code").toString()
            if (status == "0") {
                view.isChecked = enabled
                V3Utils.newEvent().put("event_page", "setting")
                        .put("event_type", if (enabled) "open" else "close")
                        .submit("prerelease_permission_set")
            } else {
                UIUtils.displayToast(view.context, R.string.kd9)
            }
        }
    }
}
