/*
 * A follow-tab bar. When it is built, it inflates its layout, raises its container's elevation,
 * fixes its scene to FOLLOW_TAB and fills its text from settings. A tap on the bar runs the stored
 * grant-dialog action, logs the click and hides the bar. A tap on the close icon counts a close,
 * logs it and hides the bar. Because the scene is set here, logging and counting work even if
 * showVcdGrantBar is never called.
 */
package com.ss.android.ugc.live.vcdgrant.ui

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.vcdgrant.logger.VcdGrantLogger

class VcdGrantFollowTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : VcdGrantBarView(context, attrs, defStyleAttr) {
    init {
        VcdGrantFollowTabViewInflater.createInflater(context).inflate(R.layout.c6o, this)
        ViewCompat.setElevation(findViewById<ConstraintLayout>(R.id.e9q), 10f)
        scene = IVcdGrant.VcdGrantScene.FOLLOW_TAB
        findViewById<TextView>(R.id.adb).text = SettingKeys.VCD_BOTTOM_BAR_CONFIG.value.followTabContent
        setOnClickListener(ViewClickListener(action = {
            if (!ClickGuard.isDoubleClick(it?.id ?: -1)) {
                showGrantDialogAction?.onClick(it)
                VcdGrantLogger.mocVcdBarClick(true, getSceneName())
                visibility = View.GONE
            }
        }))
        // The lookup is nullable: if the layout has no close icon, no close listener is attached.
        findViewById<ImageView?>(R.id.ada)?.setOnClickListener(ViewClickListener(action = {
            recordCloseCount()
            VcdGrantLogger.mocVcdBarClick(false, getSceneName())
            visibility = View.GONE
        }))
    }
}
