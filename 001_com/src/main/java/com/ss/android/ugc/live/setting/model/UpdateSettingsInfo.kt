/*
 * Defines a websocket message for settings updates, carrying a version number, an update time and
 * a data string.
 */
package com.ss.android.ugc.live.setting.model

import com.ss.android.ugc.core.annotation.IgnoreStyleCheck
import com.ss.android.ugc.core.depend.websocket.IWSMessage
import com.ss.android.ugc.core.model.websocket.MessageType

class UpdateSettingsInfo : IWSMessage {
    /**
     * Returns UPDATE_SETTINGS for every instance.
     */
    override fun getMessageType(): MessageType = MessageType.UPDATE_SETTINGS
    @IgnoreStyleCheck
    var settings_version = 0
    @IgnoreStyleCheck
    var update_time = 0L
    var data = ""
}
