/*
 * A bottom bar that asks for a grant in a given scene. Its scene comes from the constructor or,
 * failing that, an XML attribute; refreshContent then fills title and content text from the
 * VCD_BOTTOM_BAR_CONFIG setting, or hides the bar for scenes it has no text for. Tapping the bar
 * opens the grant dialog through showGrantDialogAction and hides it; the close icon records a
 * close count and hides it; both are logged with sceneName.
 */
package com.ss.android.ugc.live.vcdgrant.ui

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.vcdgrant.logger.VcdGrantLogger

class VcdGrantBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    scene: IVcdGrant.VcdGrantScene? = null
) : VcdGrantBarView(context, attrs, defStyleAttr) {

    /**
     * Holds the constructor scene; null when inflated from XML.
     */
    val vcdScene = scene

    init {
        val ta = context.obtainStyledAttributes(attrs, com.ss.android.ugc.live.R.styleable.VcdGrantBottomView)
        // A missing attribute yields -1, which sceneForIndex rejects unless a constructor scene is
        // given.
        val sceneValue = ta?.getInteger(0, -1) ?: -1
        // The constructor scene wins; with none, an XML value of 1 gives MESSAGE.
        this.scene = vcdScene ?: sceneForIndex(sceneValue)
        ta?.recycle()
        LayoutInflater.from(context).inflate(R.layout.c6p, this)
        ViewCompat.setElevation(findViewById<ConstraintLayout>(R.id.e9q), 10f)
        // Must follow inflation, since it looks up the inflated text views.
        refreshContent()

        setOnClickListener(ViewClickListener { v ->
                val isFastDoubleClick = ClickGuard.isDoubleClick(v?.id ?: -1)
                if (!isFastDoubleClick) {
                    showGrantDialogAction?.onClick(v)
                    VcdGrantLogger.mocVcdBarClick(true, sceneName)
                    this@VcdGrantBottomView.visibility = View.GONE
                }
            }
        )

        findViewById<ImageView>(R.id.ada)?.setOnClickListener(ViewClickListener {
            recordCloseCount()
            this@VcdGrantBottomView.visibility = View.GONE
            VcdGrantLogger.mocVcdBarClick(false, sceneName)
        })
    }

    override fun showVcdGrantBar(scene: IVcdGrant.VcdGrantScene) {
        super.showVcdGrantBar(scene)
        // Reloads texts after the base call; refreshContent reads the scene field, not this
        // argument.
        refreshContent()
    }

    private fun refreshContent() {
        if (scene == IVcdGrant.VcdGrantScene.MESSAGE) {
            val iUser = GraphProvider.combinationGraph().provideIUserCenter()
            val curUser = iUser.currentUser()
            findViewById<TextView>(R.id.add).text =
                SettingKeys2.VCD_BOTTOM_BAR_CONFIG.value.messageTitle
            findViewById<TextView>(R.id.adb).text =
                if (curUser.awemeHotsoonAuth == 0) {
                    SettingKeys2.VCD_BOTTOM_BAR_CONFIG.value.messageContent
                } else {
                    SettingKeys2.VCD_BOTTOM_BAR_CONFIG.value.messageRelationContent
                }
        } else if (scene == IVcdGrant.VcdGrantScene.FOLLOW_LIST) {
            findViewById<TextView>(R.id.add).text =
                SettingKeys2.VCD_BOTTOM_BAR_CONFIG.value.followingListTitle
            findViewById<TextView>(R.id.adb).visibility = View.GONE
        } else {
            // Every scene besides MESSAGE and FOLLOW_LIST hides the whole bar.
            this.visibility = View.GONE
        }
    }

    private fun sceneForIndex(index: Int): IVcdGrant.VcdGrantScene {
        return when (index) {
            0 -> IVcdGrant.VcdGrantScene.FEED
            1 -> IVcdGrant.VcdGrantScene.MESSAGE
            2 -> IVcdGrant.VcdGrantScene.FOLLOW_TAB
            3 -> IVcdGrant.VcdGrantScene.FOLLOW_LIST
            4 -> IVcdGrant.VcdGrantScene.LIVE
            else -> throw IllegalArgumentException("unknown grant scene!")
        }
    }
}
