/*
 * A bar view that a host shows for one scene and that remembers the scene, so that logging and
 * close counting can label events by it. showVcdGrantBar stores the scene, logs the show and makes
 * the bar visible, and hide sets it to GONE. The dialog-opening listener is only stored here;
 * subclasses decide when to call it. Until a scene is set, getSceneName returns "unknown" and
 * recordCloseCount does nothing.
 */
package com.ss.android.ugc.live.vcdgrant.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant.VcdGrantScene
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrantView
import com.ss.android.ugc.live.vcdgrant.logger.VcdGrantLogger
import com.ss.android.ugc.live.vcdgrant.launcher.VcdGrantRecorder

open class VcdGrantBarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), IVcdGrantView {

    protected var scene: VcdGrantScene? = null
    var showGrantDialogAction: View.OnClickListener? = null

    override fun hide() {
        this ?: return
        visibility = View.GONE
    }

    override fun showVcdGrantBar(scene: VcdGrantScene) {
        // The scene is stored before logging so that getSceneName reports the new scene rather
        // than the previous one.
        this.scene = scene
        VcdGrantLogger.mocVcdBarShow(getSceneName())
        this.visibility = View.VISIBLE
    }



    override fun setShowGrantDialogActionListener(clickListener: View.OnClickListener?) {
        showGrantDialogAction = clickListener
    }

    /**
     * Maps the stored scene to the name used in log events, for example FOLLOW_TAB gives "moment";
     * a null scene or any scene not listed, such as LIVE, gives "unknown".
     */
    protected fun getSceneName(): String {
        return when (scene) {
            VcdGrantScene.FEED -> "maintab"
            VcdGrantScene.MESSAGE -> "message"
            VcdGrantScene.FOLLOW_TAB -> "moment"
            VcdGrantScene.FOLLOW_LIST -> "follow_list"
            VcdGrantScene.FOLLOW_LIST_EMPTY -> "follow_list_null"
            else -> "unknown"
        }
    }

    /**
     * Only MESSAGE, FOLLOW_TAB and FOLLOW_LIST add to a counter, each under its own key; FEED,
     * FOLLOW_LIST_EMPTY, LIVE and a null scene record nothing.
     */
    fun recordCloseCount() {
        when (scene) {
            VcdGrantScene.MESSAGE -> VcdGrantRecorder.addCount("vcd_message_bar_count")
            VcdGrantScene.FOLLOW_TAB -> VcdGrantRecorder.addCount("vcd_follow_tab_bar_count")
            VcdGrantScene.FOLLOW_LIST -> VcdGrantRecorder.addCount("vcd_follow_list_bar_count")
            else -> {
            }
        }
    }


}
