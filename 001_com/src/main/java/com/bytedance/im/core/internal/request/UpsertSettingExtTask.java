/*
 * Writes extension key/values into a conversation's setting info on the server and stores the
 * setting info the server sends back. upsertSettingExt builds the request from the cached
 * conversation and passes the conversation id as the only param. For an OP_SUCCEED reply with
 * setting_info, handleResponse converts it on a TaskExecutor task, sets it on the conversation
 * loaded from ConversationDao and saves it through ConversationSettingInfoDao; the callback then
 * refreshes ConversationCache and reports the conversation. done runs once on every path after the
 * outcome is reported.
 */
package com.bytedance.im.core.internal.request;

import com.bytedance.im.core.internal.db.ConversationDao;
import com.bytedance.im.core.internal.db.ConversationSettingInfoDao;
import com.bytedance.im.core.internal.queue.RequestCallback;
import com.bytedance.im.core.internal.queue.RequestItem;
import com.bytedance.im.core.internal.task.Task;
import com.bytedance.im.core.internal.task.TaskCallback;
import com.bytedance.im.core.internal.task.TaskExecutor;
import com.bytedance.im.core.internal.utils.ConvertUtils;
import com.bytedance.im.core.model.ConversationCache;
import com.bytedance.im.core.api.callback.IMCallback;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.monitor.MonitorUtils;
import com.bytedance.im.core.proto.ConversationOperationStatus;
import com.bytedance.im.core.proto.ConversationSettingInfo;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.RequestBody;
import com.bytedance.im.core.proto.UpsertConversationSettingExtInfoRequestBody;

import java.util.Map;

final class UpsertSettingExtTask extends ViewInflaters<Conversation> {

    UpsertSettingExtTask() {
        super(IMCMD.UPSERT_CONVERSATION_SETTING_EXT_INFO.getValue());
    }

    UpsertSettingExtTask(IMCallback<Conversation> callback) {
        super(IMCMD.UPSERT_CONVERSATION_SETTING_EXT_INFO.getValue(), callback);
    }

    @Override
    protected boolean isResponseValid(final RequestItem result) {
        // Requires status OP_SUCCEED and a non-null setting_info; a different status goes to
        // callbackError even if the request itself succeeded.
        return result.getResponse().body != null && result.getResponse().body.upsert_conversation_setting_ext_info_body != null
                && result.getResponse().body.upsert_conversation_setting_ext_info_body.status != null
                && result.getResponse().body.upsert_conversation_setting_ext_info_body.status == ConversationOperationStatus.OP_SUCCEED.getValue()
                && result.getResponse().body.upsert_conversation_setting_ext_info_body.setting_info != null;
    }

    @Override
    protected void handleResponse(final RequestItem result, final Runnable done) {
        // Param 0 is the conversation id supplied by upsertSettingExt.
        final String conversationId = (String) result.getParams()[0];
        if (result.isSuccess() && isResponseValid(result)) {
            final ConversationSettingInfo settingInfo = result.getResponse().body.upsert_conversation_setting_ext_info_body.setting_info;
            TaskExecutor.execute(new Task<Conversation>() {
                @Override
                public Conversation onRun() {
                    Conversation conversation = ConversationDao.inst().getConversation(conversationId);
                    com.bytedance.im.core.model.ConversationSettingInfo s = ConvertUtils.convert(null, settingInfo);
                    // The converted setting info is stored regardless of whether the conversation
                    // exists in the database; only the value handed to the callback depends on the
                    // lookup.
                    if (conversation != null)
                        conversation.setSettingInfo(s);
                    ConversationSettingInfoDao.inst().insertOrUpdate(s);
                    return conversation;
                }
            }, new TaskCallback<Conversation>() {
                @Override
                public void onCallback(Conversation conversation) {
                    if (conversation != null) {
                        // The cached conversation is replaced by the one now holding the new
                        // setting info.
                        ConversationCache.inst().onUpdateConversation(conversation);
                        callbackResult(conversation);
                        MonitorUtils.wrapMonitor(result, true).putParam("conversation_id", conversationId).monitor();
                    } else {
                        // With no conversation in the database the caller gets error -1015,
                        // although the setting row was already written.
                        callbackError(RequestItem.buildError(-1015));
                    }
                    done.run();
                }
            });
        } else {
            // Here the error callback and done run before the monitor event, the reverse of the
            // success path.
            callbackError(result);
            done.run();
            MonitorUtils.wrapMonitor(result, false).putParam("conversation_id", conversationId).monitor();
        }
    }

    public long upsertSettingExt(String conversationId, Map<String, String> ext, RequestCallback callback) {
        // A null map returns -1 without sending or calling callback; an empty map is still sent.
        if (ext == null) {
            return -1;
        } else {
            // Precondition: the conversation must be in ConversationCache, because its fields are
            // read without a lookup fallback.
            Conversation conversation = ConversationCache.inst().getConversation(conversationId);
            UpsertConversationSettingExtInfoRequestBody body = new UpsertConversationSettingExtInfoRequestBody
                    .Builder()
                    .conversation_id(conversationId)
                    .conversation_short_id(conversation.getConversationShortId())
                    .conversation_type(conversation.getConversationType())
                    .ext(ext)
                    .build();
            RequestBody requestBody = new RequestBody.Builder()
                    .upsert_conversation_setting_ext_info_body(body)
                    .build();
            // Sent on the conversation's inbox type with the id as param 0; returns the value from
            // sendRequest.
            return sendRequest(conversation.getInboxType(), requestBody, callback, conversationId);
        }
    }

}
