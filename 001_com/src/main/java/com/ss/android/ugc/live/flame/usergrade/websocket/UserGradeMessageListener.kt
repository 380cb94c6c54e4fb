/*
 * Handles user-grade upgrade popup messages from the websocket by showing a custom toast over the
 * current activity. UserGradeViewInflater fills that toast in from the message model.
 */
package com.ss.android.ugc.live.flame.usergrade.websocket

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.websocket.IWSMessageListener
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.popup.AbsCommonPopup
import com.ss.android.ugc.core.model.popup.UserGradeUpdatePopupModel

class UserGradeMessageListener: IWSMessageListener<AbsCommonPopup> {
    override fun onMessage(message: AbsCommonPopup?) {
        if (message == null || message is UserGradeUpdatePopupModel) {
            // The toast is shown on whatever activity the monitor reports as current when the
            // message arrives.
            val curActivity = GraphProvider.combinationGraph().activityMonitor().currentActivity()
            val model = message as UserGradeUpdatePopupModel
            IESUIUtils.displayToast(curActivity, R.layout.buc, UserGradeViewInflater(model, curActivity))
        }
    }
}
