/*
 * A widget that shows the diamond balance and a checkbox that switches the flame source between
 * "diamond" and "wallet". It shares data only through dataCenter. It reads the balance under
 * DIAMOND_NUM, writes the chosen source under FLAME_USE_SOURCE_KEY, and puts POPUP_CHARGE_DIALOG
 * when a charge control is tapped.
 */
package com.ss.android.ugc.flame.flamepannel

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.fashionui.button.ButtonColorStyle
import com.ss.android.ugc.core.fashionui.dialog.ButtonItem
import com.ss.android.ugc.core.fashionui.dialog.DialogBuilder
import com.ss.android.ugc.core.fashionui.dialog.ItemClickListener
import com.ss.android.ugc.core.fashionui.dialog.TextParams
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.flame.flamepannel.config.FlamePannelSettings
import com.ss.android.ugc.flame.setting.SettingKeys
import com.ss.android.ugc.flameapi.switches.FlameSettings
import com.ss.android.ugc.flameapi.util.FlameConstants

class SendFlamePannelDiamondWidiget : Widget() {
    companion object {
        @JvmField
        var DIAMOND_NUM = "diamond_num"
        @JvmField
        var POPUP_CHARGE_DIALOG = "charge_dialog_popup"
        /**
         * A stored flag that stays false until the checkbox is first tapped. After that it stays
         * true, so the explanation dialog appears only once for that stored preference.
         */
        val FIRST_CLICK_USE_DIAMOND = PreferenceItem("is_first_click_use_diamond", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.byk
    }
    
    /**
     * Reads FlamePannelSettings and sets both the checkbox and the published source from it, so
     * the view and dataCenter agree afterwards. It runs at creation and again after each toggle.
     */
    fun initCheckboxSelectedState() {
        if (FlamePannelSettings.isOnlyUseDiamond()) {
            contentView.findViewById<ImageView>(R.id.an6).isSelected = true
            dataCenter.put(FlameConstants.FLAME_USE_SOURCE_KEY, "diamond")
        } else {
            contentView.findViewById<ImageView>(R.id.an6).isSelected = false
            dataCenter.put(FlameConstants.FLAME_USE_SOURCE_KEY, "wallet")
        }
    }

    override fun onCreate() {
        super.onCreate()
        dataCenter.observe(DIAMOND_NUM, Observer<KVData> {
            // A null KVData or missing data falls back to 0, so the label shows 0 instead of
            // nothing.
            val diamondNum = it?.getData(0L) ?: 0L
            contentView.findViewById<TextView>(R.id.an9).text = ResUtil.getString(R.string.cn6, diamondNum.toString())
        })
        
        initCheckboxSelectedState()

        contentView.findViewById<ImageView>(R.id.an6).setOnClickListener {
            // The first tap only shows the explanation dialog; later taps toggle the diamond source.
            if (!FIRST_CLICK_USE_DIAMOND.value) {
                FIRST_CLICK_USE_DIAMOND.value = true
                // On the first tap the source is not changed; it only shows the SettingKeys title
                // and text with a single dismiss button. The !! throws if no activity is found for
                // the context.
                ActivityUtils.getActivity(context)!!.let {
                    DialogBuilder.with(it)
                        .addButton(ButtonItem(
                            TextParams(ResUtil.getString(R.string.jml)),
                            ButtonColorStyle.PRIMARY_RED_WHITE,
                            ItemClickListener { dialog ->
                                dialog.dismiss()
                            }
                        ))
                        .setContentTitle(SettingKeys.FLAME_RECHARGE_DIALOG_TITLE.value)
                        .setContentText(SettingKeys.FLAME_RECHARGE_DIALOG_CONTENT.value)
                        .build()
                        .show(it.supportFragmentManager, "show")
                }
            } else {
                // Flips the stored preference, then reads it again so the checkbox and
                // FLAME_USE_SOURCE_KEY follow the new value.
                FlamePannelSettings.triggerChangeDiamondUseState()
                initCheckboxSelectedState()
            }
        }

        // The text and the icon share this listener, so both put the same "click" value under
        // POPUP_CHARGE_DIALOG.
        val onClickListener = View.OnClickListener {
            dataCenter.put(POPUP_CHARGE_DIALOG, "click")
        }
        contentView.findViewById<TextView>(R.id.af9).setOnClickListener(onClickListener)
        contentView.findViewById<ImageView>(R.id.af_).setOnClickListener(onClickListener)
        // When diamond charging is enabled, only the text is hidden. The icon stays visible and
        // still puts the charge request.
        if (FlameSettings.getFlameDiamondChargeEnable()) {
            contentView.findViewById<TextView>(R.id.af9).gone()
        }
    }
}
