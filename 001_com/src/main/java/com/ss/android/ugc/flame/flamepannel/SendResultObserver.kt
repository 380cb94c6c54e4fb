/*
 * Reacts to each non-null send result: it marks the charge state as successful, publishes the
 * result on the data center, refreshes the widget's balances from userStats and logs
 * flame_gift_success with context values from the widget's data center. It then shows the result's
 * toast, handles any popup by its popUpType and shows the push if it is valid. Null results are
 * ignored.
 */
package com.ss.android.ugc.flame.flamepannel

import android.arch.lifecycle.Observer
import android.text.TextUtils

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.flame.flamepannel.dialog.PopupDialog
import com.ss.android.ugc.flame.util.FlameChargeState
import com.ss.android.ugc.flame.util.FlamePushToast
import com.ss.android.ugc.flameapi.pojo.FlameSendResult
import com.ss.android.ugc.flameapi.util.FlameConstants

/**
 * Keeps the widget so results can update its views and read its view model, data center, fragment
 * and toUserId. ChatTopicConsumer and SchemeCancelCallback reach the widget through this field.
 */
internal class SendResultObserver(val widget: SendFlamePannelWidiget) : Observer<FlameSendResult> {
    override fun onChanged(result: FlameSendResult?) {
        result?.let { info ->
            FlameChargeState.setChareActionSuc()
            widget.dataCenter.put(FlameConstants.FLAME_SEND_SUCCESS_INFO, info)
            // Balances update only when userStats is present, and hideRecharge stays at its
            // default of false here.
            info.userStats?.let { user -> widget.setFlameAndDiamondNum(user.flame, user.diomand) }
            // flame_cnt is the count selected when the result arrives. chat_topic_id is added only
            // when the data center has that key, and the use source defaults to "wallet".
            V3Utils.newEvent().put("flame_cnt", widget.pannelViewModel.selectFlameNum.value?.count)
                    .put("status", info.isFirstSend)
                    .put("user_id", widget.dataCenter.get("user_id", ""))
                    .put("enter_from",widget.dataCenter.get("enter_from", ""))
                    .put("superior_page_from", widget.dataCenter.get("superior_page_from", ""))
                    .putSource(widget.dataCenter.get("source", ""))
                    .put("list_type", widget.dataCenter.get(FlameConstants.FLAME_REGION_RANK_LIST_TYPE_KEY, ""))
                    .put("location", widget.dataCenter.get(FlameConstants.FLAME_SEND_REGION_KEY, ""))
                    .put("rank_num", widget.dataCenter.get(FlameConstants.FLAME_REGION_RANK_NUM_KEY, ""))
                    .put("video_id", widget.dataCenter.get("video_id", ""))
                    .put(FlameConstants.FLAME_USE_SOURCE_KEY, widget.dataCenter.get(FlameConstants.FLAME_USE_SOURCE_KEY, "wallet"))
                    .putif(widget.dataCenter.has("chat_topic_id"), ChatTopicConsumer(this))
                    .put("circle_id", widget.dataCenter.get("circle_id", ""))
                    .put("event_page", widget.dataCenter.get("event_page", ""))
                    .putModule("flame_board")
                    .put("item_type",widget.dataCenter.get("item_type", ""))
                    .submit("flame_gift_success")
            // The toast goes to the activity the monitor reports as current, not to the widget's
            // context.
            if (!TextUtils.isEmpty(info.toast)) {
                IESUIUtils.displayToast(
                        GraphProvider.combinationGraph().activityMonitor()
                                .currentActivity(), info.toast)
            }

            // Type 1 stores the popup and toUserId on the data center without showing anything.
            // Type 2 shows a two-button dialog whose cancel opens the popup url. Any other type
            // shows a plain dialog.
            info.popUp?.let { any ->
                when (any.popUpType) {
                    1 -> {
                        widget.dataCenter.put(FlameConstants.FLAME_POP_UP_STRUCT, any)
                        widget.dataCenter.put(FlameConstants.FLAME_USER_TRIGGER_COMMENT_UID, widget.toUserId)
                    }
                    2 -> {
                        PopupDialog.getInstance(any, arrayListOf(ResourceUtils.getString(R.string.jaq), ResourceUtils.getString(R.string.jal))).apply {
                            clickLis = SchemeCancelCallback(any, this@SendResultObserver)
                        }.show(widget.fragment.childFragmentManager, "shutdown")
                    }
                    else -> {
                        val popupDialog = PopupDialog.getInstance(any)
                        popupDialog.show(widget.fragment.childFragmentManager, "message")
                    }
                }
            }
            info.push?.let {
                // The push is shown only when isValid returns true.
                if (it.isValid()) {
                    FlamePushToast.showFlamePush(widget.context, info.push)
                }
            }
        }
    }
}
