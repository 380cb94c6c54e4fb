/*
 * Connects the websocket channel to VideoPendantManager for pendant messages. init first adds a
 * parser that decodes VIDEO_PENDANT_MESSAGE payloads into VideoPendantMessage, then subscribes
 * this listener to that type; it has to run before any such message can arrive. onMessage stamps
 * each message with the local receive time and stores it as the manager's current message.
 */
package com.ss.android.ugc.live.detail.videopendant;

import com.ss.android.ugc.core.depend.websocket.IWSMessageListener;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.depend.websocket.SingleMessageParser;
import com.ss.android.ugc.core.model.websocket.MessageType;
import com.ss.android.ugc.live.detail.videopendant.model.VideoPendantManager;
import com.ss.android.ugc.live.detail.videopendant.model.VideoPendantMessage;

public class PendantMessageListener implements IWSMessageListener<VideoPendantMessage> {
    private final IWSMessageManager messageManager;

    public PendantMessageListener(IWSMessageManager messageManager) {
        this.messageManager = messageManager;
    }

    public void init() {
        messageManager.addParser(new SingleMessageParser<>(MessageType.VIDEO_PENDANT_MESSAGE, VideoPendantMessage.class));
        messageManager.registerMessageListener(MessageType.VIDEO_PENDANT_MESSAGE, this);
    }

    @Override
    public void onMessage(VideoPendantMessage data) {
        // Null messages are dropped here, so the manager's null branch is not reached from this
        // path.
        if (data != null) {
            data.setReceiveTime(System.currentTimeMillis());
            VideoPendantManager.inst().onReceiveVideoPendantMsg(data);
        }
    }
}
