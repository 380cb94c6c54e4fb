/*
 * Implements PoiInspireService with three independent, stateless operations. It reads an
 * experiment flag and requests fine location permission, supplying custom texts for the permission
 * library's never-ask dialog. It also shows a dialog with a title, a text body and one dismiss
 * button. The body is rendered as HTML only when matchesHtmlPattern accepts it against a regex
 * held in settings; otherwise it is shown as plain text.
 */
package com.ss.android.ugc.live.detail.poi

import android.Manifest
import android.app.Activity
import android.support.v4.app.FragmentActivity
import android.text.Html
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.ss.android.permission.PermissionRequest
import com.ss.android.permission.PermissionUtils
import com.ss.android.permission.callback.PermissionCallback
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.fashionui.button.ButtonColorStyle
import com.ss.android.ugc.core.fashionui.dialog.ButtonItem
import com.ss.android.ugc.core.fashionui.dialog.DialogBuilder
import com.ss.android.ugc.core.fashionui.dialog.FashionDialog
import com.ss.android.ugc.core.fashionui.dialog.FrameViewItem
import com.ss.android.ugc.core.fashionui.dialog.ItemClickListener
import com.ss.android.ugc.core.fashionui.dialog.TextParams
import com.ss.android.ugc.core.nav.PoiInspireService
import com.ss.android.ugc.core.setting.SettingKey
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.setting.SettingKeys
import java.util.regex.Pattern

class PoiInspireManager : PoiInspireService {


    override fun isEnablePoiInspire(): Boolean {
        // The flag getter returns a nullable value, and the !! turns a null result into a
        // NullPointerException.
        return ExperimentConfigs.getEnablePoiInspire(true)!!
    }

    /**
     * Returns true only when content is non-empty and the whole string matches the settings regex,
     * since matches() needs a full match rather than a substring hit. Any exception, such as a
     * PatternSyntaxException from a malformed setting, is swallowed and yields false, so the
     * caller falls back to plain text. The pattern is recompiled on every call.
     */
    private fun matchesHtmlPattern(content: String?): Boolean {
        if (!TextUtils.isEmpty(content))
            try {
                val settingKey: SettingKey<String> = SettingKeys.POI_INSPIRE_HTML_PATTERN
                var pattern: Pattern = Pattern.compile(settingKey.value)
                return pattern.matcher(content).matches()
            } catch (e: Exception) {

            }
        return false
    }


    override fun checkLocationPermission(activity: Activity) {
        // When fine location is already granted, nothing is shown or requested.
        if (!PermissionUtils.hasPermissions(activity, Manifest.permission
                .ACCESS_FINE_LOCATION)) {
            PermissionRequest.with(activity).neverAskDialog(object : PermissionRequest.NeverAskDialog() {
                override fun getPositiveText(activity: Activity?): String {
                    return ResourceUtils.getString(R.string.cqm)
                }

                override fun getPermissionMessage(activity: Activity?, vararg permissions: String): String {
                    // The message string is formatted with another string resource as its
                    // argument.
                    return ResourceUtils.getString(R.string.cql, ResourceUtils.getString(R.string.imc))
                }

                override fun getPermissionTitle(activity: Activity?, vararg permissions: String?): String {
                    return ResourceUtils.getString(R.string.cqn)
                }

            }).request(object : PermissionCallback {
                // Both callbacks are empty, and checkLocationPermission returns before the user
                // answers, so the caller never learns the outcome.
                override fun onPermissionDenied(vararg permissions: String) {

                }

                override fun onPermissionsGrant(vararg permissions: String) {

                }
            }, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }


    override fun showPoiInspireDialog(activity: FragmentActivity, title: String, content: String) {
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val contentView = TextView(activity)
        contentView.setTextColor(ResourceUtils.getColor(R.color.cl))
        // A bare float here is taken in sp, so the text scales with the user's font size.
        contentView.textSize = 15f

        if (matchesHtmlPattern(content)) {
            contentView.text = Html.fromHtml(content)
        } else {
            contentView.text = content
        }
        // The only button dismisses with dismissAllowingStateLoss, so tapping it after the
        // activity saved its state does not throw.
        DialogBuilder(activity)
                .setContentTitle(title)
                .setContentCustom(FrameViewItem(contentView, params))
                .addButton(ButtonItem(TextParams(ResourceUtils.getString(R.string.ckk), false),
                        ButtonColorStyle.PRIMARY_RED_WHITE,
                        object : ItemClickListener {
                            override fun onItemClick(dialog: FashionDialog) {
                                dialog.dismissAllowingStateLoss()
                            }
                        })).show()
    }

    companion object
}
