package com.ss.android.ugc.live.app.settingsync;

import com.ss.android.ugc.core.depend.websocket.IWSMessage;
import com.ss.android.ugc.core.model.websocket.MessageType;

/**
 * A GET_SETTING push: the server asks the app to fetch its settings again. Its content is not
 * read.
 */
public class SettingMessage implements IWSMessage {
    @Override
    public MessageType getMessageType() {
        return MessageType.GET_SETTING;
    }
}
