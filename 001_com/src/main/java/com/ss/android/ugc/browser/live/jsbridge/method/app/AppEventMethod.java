/*
 * Dispatches named events from web pages to native collaborators. call checks the message, then
 * handleEvent switches on the "name" string and forwards the event to the commerce service, the
 * task repository, the lottery egg listener or the reverify service. Each collaborator comes
 * through the constructor and any of them may be null, in which case its events are dropped
 * without error. Unknown or missing names fall to the default branch and do nothing, and no branch
 * writes to the response object.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.core.aurora.AuroraRepository;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.depend.web.IReverfyAccountService;
import com.ss.android.ugc.core.utils.V3Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppEventMethod implements IJavaMethod {

    ICommerceService commerceService;
    private AuroraRepository taskService;
    private LotteryEggListener eggListener;
    private IReverfyAccountService reverifyService;

    private void handleEvent(JSONObject params) {
        switch (params.optString("name")) {
            case "set_enterprise_function":
                if (commerceService != null) {
                    commerceService.updateEnterpriseFunctionStatus(true);
                }
                break;
            case "coins_hongbao_webview_success":
                if (taskService != null) {
                    taskService.setWebviewShowSuccess(true);
                    // The popup-loaded analytics event is only sent when the task repository
                    // exists, and only after the success flag has been set on it.
                    V3Utils.newEvent().submit("pm_draw_activelottery_popup_loaded");
                }
                break;
            case "finish_detail_task":
                if (taskService != null) {
                    taskService.finishCurrentTask();
                }
                break;
            case "detail_task_dialog_close":
                if (taskService != null) {
                    V3Utils.newEvent().submit("pm_draw_popup_close");
                    // optLong yields 0 when task_id is absent or not numeric, so startNextTask
                    // then receives 0 rather than failing.
                    long taskId = params.optLong("task_id");
                    taskService.startNextTask(taskId);
                }
                break;
            case "lottery_egg_action":
                if (eggListener != null) {
                    eggListener.onLotteryEggAction();
                }
                break;
            case "dual_verify":
                if (reverifyService != null) {
                    // A missing or non-object payload, or a payload without "ticket", leaves the
                    // ticket unset; the JSONException from getString is swallowed.
                    JSONObject payloadObj = params.optJSONObject("payload");
                    if (payloadObj != null) {
                        try {
                            String ticket = payloadObj.getString("ticket");
                            reverifyService.setTicket(ticket);
                        } catch (JSONException e) {

                        }
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void call(JsMsg jsMsg, JSONObject jsonObject) throws Exception {
        // Messages without params are ignored instead of throwing, so handleEvent can assume a
        // non-null object.
        if (jsMsg == null || jsMsg.params == null) {
            return;
        }
        handleEvent(jsMsg.params);
    }

    /**
     * The parameter order (commerce, task, reverify, egg) differs from the field order, so callers
     * must follow this signature and not the field list.
     */
    public AppEventMethod(ICommerceService commerceService, AuroraRepository taskService, IReverfyAccountService reverifyService, LotteryEggListener eggListener) {
        this.commerceService = commerceService;
        this.taskService = taskService;
        this.eggListener = eggListener;
        this.reverifyService = reverifyService;
    }

    /**
     * Implemented by the host to react when a page reports a lottery egg action; it receives no
     * data from the message.
     */
    public interface LotteryEggListener {
        void onLotteryEggAction();
    }

}
