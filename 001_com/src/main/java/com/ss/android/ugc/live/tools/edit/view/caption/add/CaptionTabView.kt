/*
 * Horizontal row of caption editing tabs that tracks one selected CaptionTab and reports changes.
 * Depending on the build flag, the init block builds either icon tabs or text tabs, tags each view
 * with its CaptionTab and keeps it in tabs. A click, real or triggered through setTab, runs the
 * matching click handler. That handler updates curTab, sends a tab-click log event, restyles every
 * tab against the selection and then calls callback.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.add

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.edit.TypedAction

class CaptionTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Starts as WORD, but no tab is styled as selected until a click or setTab runs.
     */
    var curTab: CaptionTab = CaptionTab.WORD
    /**
     * Holds the tab views in insertion order; within one instance they are all ImageViews or all
     * TextViews, which the casts in the click handlers depend on.
     */
    val tabs = ArrayList<View>()
    var callback: TypedAction<CaptionTab>? = null
    val logService: ILogService = EnvUtils.graph().logService


    /**
     * Goes through performClick so the selection is logged, restyled and passed to callback as a
     * real tap would be; if no view carries this tag, only curTab changes.
     */
    fun setTab(tab: CaptionTab) {
        curTab = tab
        tabs.forEach { tabt ->
            if (tabt.tag == curTab) {
                tabt.performClick()
            }
        }
    }

    /**
     * Shared by every instance; each addImageTab call overwrites the entry for its tab.
     */
    companion object {
        // Per tab: selected icon first, unselected icon second
        val ICON_MAP = HashMap<CaptionTab, Pair<Int, Int>>()
    }

    fun clickImageTab(tab: ImageView) {
        curTab = tab.tag as CaptionTab
        var logData = hashMapOf(
            "event_page" to "shayari",
            "event_module" to curTab.value
        )

        logService.onMobCombinerEventV3(
            "pm_shayari_tab_click",
            logData
        )
        // The !! holds because every image tab registered its pair in ICON_MAP when it was added.
        tabs.forEach { tabt ->
            if (tabt.tag == curTab) {
                (tabt as ImageView).setImageResource(ICON_MAP[tabt.tag]!!.first)
            } else {
                (tabt as ImageView).setImageResource(ICON_MAP[tabt.tag]!!.second)
            }
        }
        // Runs after restyling, so the listener sees the views already updated.
        callback?.run(curTab)

    }

    /**
     * Builds one 32 dp square icon with a 16 dp left margin, shown unselected at first, and wires
     * its click to clickImageTab.
     */
    private fun addImageTab(selectImg: Int, unSelectImg: Int, tab: CaptionTab) {
        val iv = ImageView(context)
        val ivLp = LinearLayout.LayoutParams(
            UIUtils.dip2Px(context, 32f).toInt(),
            UIUtils.dip2Px(context, 32f).toInt()
        )
        ivLp.leftMargin = UIUtils.dip2Px(context, 16f).toInt()
        iv.layoutParams = ivLp
        iv.tag = tab
        iv.setImageResource(unSelectImg)
        ICON_MAP[tab] = Pair(selectImg, unSelectImg)
        addView(iv)

        iv.setOnClickListener {

            clickImageTab(iv)
        }

        tabs.add(iv)
    }

    fun clickTextTab(tab: TextView) {
        curTab = tab.tag as CaptionTab
        var logData = hashMapOf(
            "event_page" to "shayari",
            "event_module" to curTab.value
        )

        logService.onMobCombinerEventV3(
                "pm_shayari_tab_click",
                logData
        )

        // The selected text tab gets color auk at 16 sp, all others get aul at 14 sp.
        tabs.forEach { tabt ->
            if (tabt.tag == curTab) {
                (tabt as TextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.auk
                    )
                )
                (tabt as TextView).textSize = 16f
            } else {
                (tabt as TextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.aul
                    )
                )
                (tabt as TextView).textSize = 14f
            }
        }
        callback?.run(curTab)

    }

    /**
     * Builds one 56 by 40 dp centered label in the unselected color; its text size stays at the
     * default until the first click.
     */
    private fun addTextTab(text: String, tab: CaptionTab) {
        val t = TextView(context)
        val tLp =
            LinearLayout.LayoutParams(UIUtils.dip2Px(context, 56f).toInt(),
                UIUtils.dip2Px(context, 40f).toInt())
        t.layoutParams = tLp
        t.tag = tab
        t.gravity = Gravity.CENTER
        t.text = text
        t.setTextColor(ContextCompat.getColor(context, R.color.aul))
        addView(t)

        t.setOnClickListener {
            clickTextTab(t)
        }
        tabs.add(t)
    }

    /**
     * Child order follows call order; with I18N the icons start with WORD, otherwise the labels
     * start with KEYBOARD.
     */
    init {
        if (AppBuildConfig.I18N) {
            addImageTab(
                R.drawable.pt,
                R.drawable.pz,
                CaptionTab.WORD
            )
            addImageTab(
                R.drawable.pr,
                R.drawable.px,
                CaptionTab.KEYBOARD
            )

            addImageTab(
                R.drawable.ps,
                R.drawable.py,
                CaptionTab.TEMPLATE
            )
            addImageTab(
                R.drawable.pq,
                R.drawable.pw,
                CaptionTab.FONT
            )
            addImageTab(
                R.drawable.pp,
                R.drawable.pv,
                CaptionTab.ANIM
            )
        } else {
            addTextTab(context.getString(R.string.c_7), CaptionTab.KEYBOARD)
            addTextTab(context.getString(R.string.c__), CaptionTab.WORD)
            addTextTab(context.getString(R.string.c_9), CaptionTab.TEMPLATE)
            addTextTab(context.getString(R.string.c_5), CaptionTab.FONT)
            addTextTab(context.getString(R.string.c_3), CaptionTab.ANIM)

        }
    }
}
