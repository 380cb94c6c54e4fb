/*
 * Receives realtime messages through the websocket manager and shows them as toast dialogs on
 * matching pages. init must run first: it registers a parser and this listener for the message
 * type, and it subscribes to page-tab updates from the realtime toast service. onMessage keeps the
 * latest message and its scene list, and sends one message-scene pair per scene to the service.
 * The subscription reads that same shared state. A dialog opens on the current activity when a
 * reported tab matches one of the stored scenes.
 */
package com.ss.android.ugc.live.notice.realtimemsg

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.util.Pair
import com.ss.android.ugc.core.depend.websocket.IWSMessageListener
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager
import com.ss.android.ugc.core.depend.websocket.SingleMessageParser
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.websocket.MessageType
import com.ss.android.ugc.core.notice.RealtimeMsgModel
import com.ss.android.ugc.live.setting.SettingKeys
import io.reactivex.disposables.Disposable

class RealtimeMsgListener(private val msgManager: IWSMessageManager) :
        IWSMessageListener<RealtimeMsgModel> {

    private var scenesArr: List<String>? = null
    private var realtimeMsg : RealtimeMsgModel? = null
    private var subscription: Disposable? = null

    private val activityMonitor = GraphProvider.combinationGraph().activityMonitor()

    fun init() {
        msgManager.addParser(
                SingleMessageParser(MessageType.VIGO_REALTIME_MSG, RealtimeMsgModel::class.java))
        msgManager.registerMessageListener(MessageType.VIGO_REALTIME_MSG, this)
        subscription = GraphProvider.combinationGraph().provideIRealtimeToastService().observerCurPageTab()
            .subscribe({
                // All three must hold: a non-null tab, stored scenes that match it, and a stored
                // message. The message is not cleared after showing, so a later matching tab shows
                // it again.
                if (it != null && scenesArr?.let { arr -> canShow(arr, it) } == true && realtimeMsg != null) {
                    val dialog = RealtimeToastDialog.newInstance(realtimeMsg!!, it)
                    dialog.show((activityMonitor.currentActivity() as FragmentActivity).supportFragmentManager, "realtime_toast")
                }
            }, { })
    }

    override fun onMessage(message: RealtimeMsgModel?) {
        message ?: return
        // When the setting is off, the message is dropped before any state changes.
        if (!SettingKeys.VIGO_REALTIME_MSG.value) return
        realtimeMsg = message
        if (!TextUtils.isEmpty(message.canAppearanceScene)) {
            // For example, "feed,live" becomes ["feed","live"], and two pairs are sent to the
            // service.
            scenesArr = message.canAppearanceScene.split(",")
            scenesArr?.forEach { GraphProvider.combinationGraph().provideIRealtimeToastService().sendRealtimeMsg(Pair(message, it)) }
        }

    }
    private fun canShow(scenes: List<String>, curPageTab: String): Boolean {
        scenes.forEach {
            // The scene "all" matches every tab. Scenes ["feed","all"] with the tab "live" return
            // true on the second entry.
            if (it == curPageTab || it == "all") return true
        }
        return false
    }

}
