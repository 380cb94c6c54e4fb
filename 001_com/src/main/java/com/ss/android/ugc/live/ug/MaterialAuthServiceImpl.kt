/*
 * Shows the material-authorization popup after posting, when both the popup check and the local
 * settings allow it. showDialog asks the repository for the after_post scene's
 * material_auth_dialog value and continues only if it equals 1. It then checks the settings model
 * and two stored properties, the show count and the last show time, before building the dialog on
 * the current AppCompatActivity. Confirming records the ug_material_auth privacy choice through
 * PrivacyManager, and cancelling goes through CancelDialogListener. Both choices, and the show
 * itself, log authorization_popup events, and the counters are updated only after the dialog is
 * shown.
 */
package com.ss.android.ugc.live.ug

import android.support.v7.app.AppCompatActivity
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.fashionui.ViewInflatedListener
import com.ss.android.ugc.core.fashionui.dialog.DialogBuilder
import com.ss.android.ugc.core.fashionui.dialog.DrawableResItem
import com.ss.android.ugc.core.fashionui.dialog.FashionDialog
import com.ss.android.ugc.core.fashionui.dialog.ItemClickListener
import com.ss.android.ugc.core.fashionui.dialog.LayoutItem
import com.ss.android.ugc.core.fashionui.dialog.PrimaryButtonItem
import com.ss.android.ugc.core.fashionui.dialog.SecondaryButtonItem
import com.ss.android.ugc.core.fashionui.dialog.TextParams
import com.ss.android.ugc.core.nav.DialogShower
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.manager.privacy.PrivacyManager
import com.ss.android.ugc.live.properties.Properties
import com.ss.android.ugc.live.setting.SettingKeys2

class MaterialAuthServiceImpl(
    val repository: CheckPopupRepository,
    val privacyRepository: PrivacyManager
) : DialogShower {
    override fun showDialog() {
        repository.checkPopup("after_post", "material_auth_dialog")
            .filter(ResultEqualsOnePredicate)
            .subscribe {
                // The subscriber runs on the main thread because the repository observes there, so
                // the dialog is built and shown on the UI thread.
                val model = SettingKeys2.MATERIAL_AUTH_SERVICE_MODEL_SETTING_KEY.value
                // All three conditions must hold: enable is non-zero, fewer shows than
                // maxShowTimes have been recorded, and at least showIntervalDays days have passed
                // since the last show. For example, showIntervalDays 3 needs 3 × 86,400,000 =
                // 259,200,000 ms elapsed. With maxShowTimes 2 and two shows already recorded, the
                // dialog is skipped.
                if (model.enable != 0
                    && Properties.MATERIAL_AUTH_DIALOG_SHOW_TIMES.value < model.maxShowTimes
                    && System.currentTimeMillis() - Properties.MATERIAL_AUTH_DIALOG_LAST_SHOW_TIME.value >= (model.showIntervalDays * DateUtils.DAY_IN_MILLIS)
                ) {
                    // If there is no current activity, or it is not an AppCompatActivity, nothing
                    // is shown and the counters stay unchanged, so a later call can still try.
                    GraphProvider.depends().activityMonitor().currentActivity()?.let { activity ->
                        if (activity is AppCompatActivity) {
                            // The dialog is built non-cancelable, so it closes only through the
                            // cancel or confirm button handlers, and each of them dismisses it and
                            // logs its choice.
                            val dialog = DialogBuilder.with(activity)
                                .setDialogExtension(DrawableResItem(R.drawable.a2o))
                                .setContentTitle(model.title)
                                .setContentCustom(LayoutItem(R.layout.c0c, object : ViewInflatedListener {
                                    override fun onViewInflated(view: View) {
                                        val cloudMusicHint = view.findViewById<TextView>(R.id.ejw)
                                        cloudMusicHint.text = model.content
                                        val cloudMusicPolicy = ResourceUtils.getString(R.string.cpm)
                                        val spannableString = SpannableString(cloudMusicPolicy)

                                        // Colour the part from the left quote through the right quote
                                        val cloudMusicServicesStart =
                                            ResourceUtils.getString(R.string.k9a)
                                                .let { cloudMusicPolicy.indexOf(it, 0, false) }
                                        // setSpan treats the end offset as exclusive, so adding 1
                                        // to the index where the closing string starts includes
                                        // its first character. For example, a closing string at
                                        // index 10 gives end 11, and the span covers through index
                                        // 10.
                                        val cloudMusicServicesEnd =
                                            ResourceUtils.getString(R.string.k9c)
                                                .let { cloudMusicPolicy.indexOf(it, 0, false) + 1 }
                                        spannableString.setSpan(
                                            ForegroundColorSpan(ResourceUtils.getColor(R.color.aje)),
                                            cloudMusicServicesStart,
                                            cloudMusicServicesEnd,
                                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                        )
                                        // This view shows the coloured policy text. Tapping it
                                        // routes to model.url and logs an item selection without
                                        // dismissing the dialog.
                                        val privacy = view.findViewById<TextView>(R.id.gmd)
                                        privacy.setOnClickListener {
                                            SmartRouter.buildRoute(view.context, model.url).open()
                                            V3Utils.newEvent()
                                                    .put("popup_name", "vcd_material_popup")
                                                    .put("popup_select", "item")
                                                    .submit("authorization_popup_click")
                                        }
                                        privacy.text = spannableString
                                    }

                                }))
                                .addButton(
                                    SecondaryButtonItem(
                                        TextParams(model.cancelButtonText),
                                        CancelDialogListener()
                                    )
                                )
                                .addButton(
                                    PrimaryButtonItem(TextParams(model.confirmButtonText),
                                        object : ItemClickListener {
                                            override fun onItemClick(dialog: FashionDialog) {
                                                // Stores the ug_material_auth privacy choice as
                                                // true. The returned stream is subscribed without
                                                // handlers, so the dialog closes without waiting for
                                                // it.
                                                privacyRepository.setPrivacy("ug_material_auth", true)
                                                    .subscribe()
                                                dialog.dismiss()
                                                V3Utils.newEvent()
                                                        .put("popup_name", "vcd_material_popup")
                                                        .put("popup_select", "confirm")
                                                        .submit("authorization_popup_click")
                                            }
                                        })
                                ).setCancelable(false)
                                .build()
                            V3Utils.newEvent()
                                    .put("popup_name", "vcd_material_popup")
                                    .submit("authorization_popup_show")
                            dialog.show(activity.supportFragmentManager, "MaterialAuthServiceImpl")
                            // Saving the time and count after the show is what lets the checks
                            // above enforce the interval and the maximum on later calls.
                            Properties.MATERIAL_AUTH_DIALOG_LAST_SHOW_TIME.value = System.currentTimeMillis()
                            Properties.MATERIAL_AUTH_DIALOG_SHOW_TIMES.value += 1
                        }
                    }
                }
            }
    }

    companion object
}
