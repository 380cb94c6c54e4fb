/*
 * Implements IWSMessage with no fields or payload; its only behaviour is reporting the fixed type
 * MessageType.PULL_SETTINGS.
 */
package com.ss.android.ugc.live.setting.model

import com.ss.android.ugc.core.depend.websocket.IWSMessage
import com.ss.android.ugc.core.model.websocket.MessageType

/**
 * settings拉取推送消息
 *
 * 不处理具体消息数据，只作为一个信号触发settings的拉取。
 */
class PullSettingsMessage : IWSMessage {
    override fun getMessageType(): MessageType {
        return MessageType.PULL_SETTINGS
    }
}
