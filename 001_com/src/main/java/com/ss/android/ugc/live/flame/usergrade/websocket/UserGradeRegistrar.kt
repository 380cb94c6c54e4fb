/*
 * Wires user-grade upgrade messages into the websocket manager: startInit registers a parser that
 * turns USERGRADE_UPGRADE messages into UserGradeUpdatePopupModel, plus the listener that shows
 * them.
 */
package com.ss.android.ugc.live.flame.usergrade.websocket

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager
import com.ss.android.ugc.core.depend.websocket.SingleMessageParser
import com.ss.android.ugc.core.model.popup.UserGradeUpdatePopupModel
import com.ss.android.ugc.core.model.websocket.MessageType

class UserGradeRegistrar(private val messageManager: IWSMessageManager?) {
    val userUpgradPro = UserGradeMessageListener()

    /**
     * A null manager makes this a no-op.
     */
    fun startInit() {
        messageManager?.addParser(SingleMessageParser(MessageType.USERGRADE_UPGRADE, UserGradeUpdatePopupModel::class.java))
        messageManager?.registerMessageListener(MessageType.USERGRADE_UPGRADE, userUpgradPro)
    }
}
