/*
 * Holds the latest video permanent widget message for the whole app. Each accepted message is
 * stamped with a receive time, has hasRecord cleared and is republished on newMessage, while the
 * message it replaces moves to preVideoPermanentWidgetMsg.
 */
package com.ss.android.ugc.live.detail.videopermanentwidget

import com.ss.android.ugc.live.detail.videopermanentwidget.model.VideoPermanentWidgetModel
import com.ss.android.ugc.live.setting.SettingKeys

import io.reactivex.subjects.PublishSubject

object VideoPermanentWidgetManager {
    var currentVideoPermanentWidgetMsg: VideoPermanentWidgetModel? = null
    // falls back to the message delivered through settings when none was received yet
    get() {
        if (field == null) {
            // The settings value is cached only when its id is positive. After that the field is
            // non-null, so settings are not read again.
            if (SettingKeys.VIDEO_PERMANENT_WIDGET_SETTING.value.id > 0) {
                field = SettingKeys.VIDEO_PERMANENT_WIDGET_SETTING.value
                field?.setReceiveTime(System.currentTimeMillis())
                field?.hasRecord = false
            }
        }
        return field
    }
    var preVideoPermanentWidgetMsg: VideoPermanentWidgetModel? = null
    val newMessage = PublishSubject.create<VideoPermanentWidgetModel>()

    fun onReceiveVideoPermanentMsg(msg: VideoPermanentWidgetModel) {
        // A message is dropped only if neither its id nor its version is higher than the current
        // one. For example, against id 5 version 2, both id 5 version 3 and id 6 version 1 are
        // accepted. Reading the current message here may itself load the settings fallback.
        if (currentVideoPermanentWidgetMsg != null && msg.id <= currentVideoPermanentWidgetMsg!!.id && msg.version <= currentVideoPermanentWidgetMsg!!.version) {
            return
        }
        preVideoPermanentWidgetMsg = currentVideoPermanentWidgetMsg
        currentVideoPermanentWidgetMsg = msg
        currentVideoPermanentWidgetMsg?.setReceiveTime(System.currentTimeMillis())
        currentVideoPermanentWidgetMsg?.hasRecord = false
        newMessage.onNext(msg)
    }

}
