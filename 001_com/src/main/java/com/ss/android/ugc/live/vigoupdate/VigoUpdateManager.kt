/*
 * Decides whether an update popup may appear for a scene, shows it either as a launch activity or
 * as a dialog fragment, and carries out the confirm action. canShow combines the update data from
 * settings with stored state. That state covers whether confirm was ever clicked, when the last
 * show happened, and counters across all scenes and per scene. The counters reset when the last
 * show was not today. Both show paths record themselves through recordShow, and goUpgrade either
 * opens a onelink URL or downloads the confirm target after a storage permission request.
 */
package com.ss.android.ugc.live.vigoupdate

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentManager
import com.ss.android.permission.PermissionRequest
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper
import java.util.regex.Pattern

class VigoUpdateManager : VigoUpdateHelper {

    companion object {
    }

    /**
     * lastShowTime and hasClickedConfirm sit in a different preference group from the counters, so
     * the daily clear leaves them intact.
     */
    private val lastShowTime = PreferenceItem("update_popup_scene", "last_show_time", 0L)

    private val hasClickedConfirm =
        PreferenceItem("update_popup_scene", "has_click_confirm_button", false)

    private val allScenePopCount: PreferenceItem<Int> = PreferenceItem(
        "vigo_popup_frequency_control",
        "all_scene_popup_count",
        0
    )

    private val onelinkPattern = Pattern.compile("^https://.*\\.onelink\\..*")

    private fun getAllScenePopCount(): Int {
        return this.allScenePopCount.value
    }

    private fun setAllScenePopCount(count: Int) {
        this.allScenePopCount.value = count
    }

    private fun recordShow(scene: String) {
        setAllScenePopCount(getAllScenePopCount() + 1)
        val singleSceneCount = getSingleSceneCountProperty(scene)
        singleSceneCount.value = singleSceneCount.value + 1

        lastShowTime.value = System.currentTimeMillis()
    }

    private fun clearPopupFrequency() {
        ResourceUtils.getContext()
            .getSharedPreferences("vigo_popup_frequency_control", Context.MODE_PRIVATE)
            .edit().clear().apply()
    }

    /**
     * Builds a new counter handle on each call, keyed by scene; for example, app_launch gives
     * single_scene_app_launch inside the group that clearPopupFrequency empties.
     */
    private fun getSingleSceneCountProperty(scene: String): PreferenceItem<Int> {
        return PreferenceItem(
            "vigo_popup_frequency_control",
            "single_scene_${scene}",
            0
        )
    }

    override fun getVigoUpdateData(): VigoUpdateData = SettingKeys2.VIGO_UPGRADE_POPUP.value

    /**
     * Starts the activity and records the show only when canShow allows it, with recording done
     * after the start.
     */
    override fun showLaunchSceneActivity(context: Context) {
        if (canShow("app_launch")) {
            val activityIntent = Intent(context, VigoUpdateActivity::class.java)

            context.startActivity(activityIntent)

            recordShow("app_launch")
        }
    }

    override fun showDialog(
        scene: String,
        supportFragmentManager: FragmentManager?
    ) {
        // Without a fragment manager nothing is shown or counted; this method does not call
        // canShow itself.
        supportFragmentManager?.let {
            VigoUpdateDialogFragment
                .newInstance(this, scene)
                .show(it, "scene_${scene}")

            recordShow(scene)
        }
    }

    override fun canShow(scene: String): Boolean {
        if (getVigoUpdateData() == VigoUpdateData.INVALID_DATA) {
            return false
        }

        if (!getVigoUpdateData().scenes.contains(scene)) {
            return false
        }

        // Once confirm has been clicked, the popup stays suppressed on every later check unless
        // the data sets ignoreConfirmedState to a nonzero value.
        if (hasClickedConfirm.value == true) {
            if (getVigoUpdateData().ignoreConfirmedState == 0) {
                return false
            }
        }

        // Popup counters only apply to the current day.
        if (!TimeFormatUtils2.isToday(lastShowTime.value)) {
            // Clearing before the limit check means the first check on a new day sees zero counts.
            clearPopupFrequency()
        }

        return !isFrequencyLimited(scene)
    }

    private fun isFrequencyLimited(scene: String): Boolean {
        // A zero total limit turns off all limiting, including the per-scene one. For example,
        // frequencyAll 3 with three shows today blocks every scene. With frequencyAll 3,
        // frequencySingle 1 and one show of this scene, only this scene is blocked.
        if (getVigoUpdateData().frequencyAll == 0) {
            return false
        }

        if (getAllScenePopCount() >= getVigoUpdateData().frequencyAll) {
            return true
        }

        if (getVigoUpdateData().frequencySingle == 0) {
            return false
        }

        return getSingleSceneCountProperty(scene).value >= getVigoUpdateData().frequencySingle
    }

    override fun goUpgrade(context: Activity?) {
        val confirmScheme = getVigoUpdateData().confirmScheme
        // An empty confirm scheme does nothing and leaves hasClickedConfirm unchanged.
        if (confirmScheme.isNotEmpty()) {
            // OneLink URLs are opened as a scheme, anything else is downloaded as an APK.
            if (isOneLinkUrl(confirmScheme)) {
                openSchemeUrl(context, confirmScheme)
            } else {
                downloadWithPermission(context, confirmScheme, "TikTok.apk")
            }

            // Marked as confirmed even when the activity is null and no link or download actually
            // starts.
            hasClickedConfirm.value = true
        }
    }

    private fun isOneLinkUrl(url: String): Boolean = onelinkPattern.matcher(url).matches()

    private fun downloadWithPermission(
        activity: Activity?,
        url: String,
        fileName: String
    ) {
        // A null activity skips the request entirely; otherwise the show and click logging tasks
        // are attached to the request, and the callback downloads once write access is granted.
        activity?.apply {
            PermissionRequest.with(this)
                .noPermissionBefore(PermissionShowTask)
                .grantPermissionNow(PermissionClickTask)
                .request(
                    PermissionDownloadCallback(url, fileName, this),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    private fun openSchemeUrl(activity: Activity?, schemeUrl: String) {
        SchemaHelper.openScheme(activity, schemeUrl, "")
    }
}
