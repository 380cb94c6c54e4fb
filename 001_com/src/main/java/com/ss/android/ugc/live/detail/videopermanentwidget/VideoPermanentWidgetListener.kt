/*
 * Feeds websocket messages of the video permanent widget type into VideoPermanentWidgetManager.
 * init registers a parser that turns that message type into VideoPermanentWidgetModel, then
 * subscribes this listener, so no message reaches onMessage before init is called.
 */
package com.ss.android.ugc.live.detail.videopermanentwidget

import com.ss.android.ugc.core.depend.websocket.IWSMessageListener
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager
import com.ss.android.ugc.core.depend.websocket.SingleMessageParser
import com.ss.android.ugc.core.model.websocket.MessageType
import com.ss.android.ugc.live.detail.videopermanentwidget.model.VideoPermanentWidgetModel

class VideoPermanentWidgetListener(val messageManager: IWSMessageManager) : IWSMessageListener<VideoPermanentWidgetModel> {


    fun init() {
        messageManager.addParser(
                SingleMessageParser<VideoPermanentWidgetModel>(MessageType.VIDEO_PERMANENT_WIDGET_MESSAGE, VideoPermanentWidgetModel::class.java))
        messageManager.registerMessageListener(MessageType.VIDEO_PERMANENT_WIDGET_MESSAGE, this)
    }

    /**
     * Null messages are dropped. Non-null ones are passed on unfiltered, because the manager does
     * its own staleness check.
     */
    override fun onMessage(message: VideoPermanentWidgetModel?) {
        if (message != null) {
            VideoPermanentWidgetManager.onReceiveVideoPermanentMsg(message)
        }
    }


}
