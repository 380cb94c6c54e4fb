/*
 * Shows a one-time privacy dialog, configured by a remote setting, on the first activity resumed
 * after settings load or fail. execute subscribes to activity events only while the stored
 * shown-flag is false. The first resumed event yields its activity, which is passed to showDialog
 * on the main thread. showDialog builds a message with an optional clickable link that opens a
 * scheme and displays a non-cancelable alert. It then sets the flag so that later runs skip the
 * dialog.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.monitor.ActivityEvent
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.setting.SettingKey
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.UrlSchemeHandler
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.BootTask
import dagger.Lazy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

@TaskDescription(constrains = ["mainProcess", "i18n"], stage = "settingEndOrError", track = "immediate")
class VigoPrivacyTask(
        private val activityMonitor: Lazy<ActivityMonitor>,
        @JvmField val schemaHelper: Lazy<UrlSchemeHandler>) : BootTask(), Trigger {

    @TaskAction
    fun action() {
        run()
    }

    override fun execute() {
        if (!hasShowDialog.value) {
            // take(1) ends the subscription after the first resumed activity, so each execute
            // shows at most one dialog.
            activityMonitor.get().activityStatus()
                    .filter(ActivityResumePredicate)
                    .take(1)
                    .map(ActivityExtractor)
                    .observeOn(AndroidSchedulers.mainThread())
                    .exec { activity: Activity -> showDialog(activity) }
        }
    }

    fun showDialog(activity: Activity) {
        // When the setting is absent or disabled, nothing is shown and the flag stays false, so
        // the dialog is tried again on the next execute.
        privacyDialogInfo.value?.let { info ->
            if (info.enable) {
                // Empty setting strings fall back to bundled resource strings.
                val title = if (TextUtils.isEmpty(info.title)) activity.getString(R.string.d2d) else info.title
                val msg = if (TextUtils.isEmpty(info.message)) activity.getString(R.string.d2c) else info.message
                val ok = if (TextUtils.isEmpty(info.ok)) activity.getString(R.string.d2a) else info.ok
                val builder = SpannableStringBuilder()
                builder.append(msg)
                info.linkInfo?.let {
                    // the link text is appended right after the message
                    val start = builder.length
                    val end = start + it.text.length
                    val colorSpan = ForegroundColorSpan(ResourceUtils.getColor(R.color.ajg))
                    val clickSpan = ListenerClickableSpan(View.OnClickListener { v ->
                        schemaHelper.get().openScheme(v.context, it.link, null)
                    })
                    builder.append(it.text)
                    // SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end join the colored,
                    // clickable range.
                    builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    builder.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                val alertBuilder = AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(builder)
                        .setPositiveButton(ok, null)
                        .setCancelable(false)
                val alert = alertBuilder.show()
                val messageTv = alert.findViewById<TextView>(R.id.fqb)!!
                // LinkMovementMethod routes touches to the ClickableSpan, and a zero highlight
                // color keeps the pressed link from being tinted.
                messageTv.movementMethod = LinkMovementMethod.getInstance()
                messageTv.highlightColor = 0
                hasShowDialog.value = true
            }
        }
    }

    private object ActivityResumePredicate : Predicate<ActivityEvent> {
        override fun test(activityEvent: ActivityEvent): Boolean {
            // Requiring a non-null activity here lets ActivityExtractor return it without its own
            // null check.
            return activityEvent.isResume && activityEvent.activity() != null
        }
    }

    private object ActivityExtractor : Function<ActivityEvent, Activity> {
        override fun apply(activityEvent: ActivityEvent): Activity {
            return activityEvent.activity()
        }
    }

    companion object {
        /**
         * The dialog content comes from the remote setting key and defaults to a freshly
         * constructed DialogInfo. The shown flag is a persisted preference, so it survives
         * restarts.
         */
        private val privacyDialogInfo = SettingKey<DialogInfo>("vigo_privacy_dialog_info", DialogInfo())

        private val hasShowDialog = PreferenceItem<Boolean>("vigo_privacy_dialog_show", false)
    }
}
