/*
 * Changes one member's alias or role in a conversation on the server, then stores the participant
 * the server returns. changeAlias and changeRole read the conversation from ConversationCache to
 * fill in short id, type and inbox type, and pass the conversation id as the only param.
 * handleResponse reads that id back; on a valid reply it converts the participant to a Member on a
 * TaskExecutor task and writes it through MemberDao, then in the task callback updates
 * ConversationCache, records a monitor event and reports the member. done runs on every path after
 * the result or error has been delivered.
 */
package com.bytedance.im.core.internal.request;

import com.bytedance.im.core.api.callback.IMCallback;
import com.bytedance.im.core.internal.db.MemberDao;
import com.bytedance.im.core.internal.queue.RequestCallback;
import com.bytedance.im.core.internal.queue.RequestItem;
import com.bytedance.im.core.internal.task.Task;
import com.bytedance.im.core.internal.task.TaskCallback;
import com.bytedance.im.core.internal.task.TaskExecutor;
import com.bytedance.im.core.internal.utils.ConvertUtils;
import com.bytedance.im.core.model.ConversationCache;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.Member;
import com.bytedance.im.core.monitor.MonitorUtils;
import com.bytedance.im.core.proto.ConversationOperationStatus;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.Participant;
import com.bytedance.im.core.proto.RequestBody;
import com.bytedance.im.core.proto.UpdateConversationParticipantRequestBody;

import java.util.Collections;
import java.util.Map;

final class UpdateParticipantTask extends ViewInflaters<Member> {

    UpdateParticipantTask() {
        super(IMCMD.UPDATE_CONVERSATION_PARTICIPANT.getValue());
    }

    UpdateParticipantTask(IMCallback<Member> callback) {
        super(IMCMD.UPDATE_CONVERSATION_PARTICIPANT.getValue(), callback);
    }

    @Override
    protected boolean isResponseValid(final RequestItem result) {
        // Valid only when status equals OP_SUCCEED and a participant is present, so a server
        // refusal with another status takes the error path even though the transport succeeded.
        return result.getResponse().body != null && result.getResponse().body.update_conversation_participant_body != null
                && result.getResponse().body.update_conversation_participant_body.status != null
                && result.getResponse().body.update_conversation_participant_body.status == ConversationOperationStatus.OP_SUCCEED.getValue()
                && result.getResponse().body.update_conversation_participant_body.participant != null;
    }

    @Override
    protected void handleResponse(final RequestItem result, final Runnable done) {
        // Param 0 is the conversation id passed to sendRequest by changeAlias or changeRole.
        final String conversationId = (String) result.getParams()[0];
        if (result.isSuccess() && isResponseValid(result)) {
            final Participant participant = result.getResponse().body.update_conversation_participant_body.participant;
            TaskExecutor.execute(new Task<Member>() {
                @Override
                public Member onRun() {
                    Member member = ConvertUtils.convert(conversationId, participant);
                    Conversation conversation = ConversationCache.inst().getConversation(conversationId);
                    // An uncached conversation passes type -1 to the DAO; the DAO's boolean
                    // decides whether the callback receives the member or null.
                    boolean result = MemberDao.inst().insertOrUpdateMember(conversationId, conversation == null ? -1 : conversation.getConversationType(), Collections.singletonList(member));
                    return result ? member : null;
                }
            }, new TaskCallback<Member>() {
                @Override
                public void onCallback(Member member) {
                    if (member != null) {
                        // Cache and monitor are updated only after the database write succeeded,
                        // on the callback side of the task.
                        ConversationCache.inst().onUpdateMembers(Collections.singletonList(member));
                        MonitorUtils.wrapMonitor(result, true).putParam("conversation_id", conversationId).monitor();
                        callbackResult(member);
                    } else {
                        // A failed local write is reported as error -3001 rather than the server's
                        // result, even though the server accepted the change.
                        callbackError(RequestItem.buildError(-3001));
                    }
                    // done waits for the asynchronous write and callback, so whatever follows this
                    // request runs only after the member is stored.
                    done.run();
                }
            });
        } else {
            // The failure is monitored with the conversation id before the error is reported.
            MonitorUtils.wrapMonitor(result , false).putParam("conversation_id",conversationId).monitor();
            callbackError(result);
            done.run();
        }
    }

    public long changeAlias(String conversationId, long userId, String aliasName, Map<String, String> bizExt, RequestCallback callback) {
        // Precondition: the conversation must be in ConversationCache, because its short id, type
        // and inbox type are read directly from the returned object.
        Conversation conversation = ConversationCache.inst().getConversation(conversationId);
        UpdateConversationParticipantRequestBody.Builder builder = new UpdateConversationParticipantRequestBody
                .Builder()
                .conversation_id(conversationId)
                .conversation_short_id(conversation.getConversationShortId())
                .conversation_type(conversation.getConversationType())
                .user_id(userId)
                .alias(aliasName)
                .is_alias_set(true);
        // bizExt is optional; null leaves the field out of the request.
        if (bizExt != null)  {
            builder.biz_ext(bizExt);
        }
        UpdateConversationParticipantRequestBody body = builder.build();
        RequestBody requestBody = new RequestBody
                .Builder()
                .update_conversation_participant_body(body)
                .build();
        // The request is routed by the conversation's inbox type and the id rides along as param
        // 0; the return value is whatever sendRequest returns.
        return sendRequest(conversation.getInboxType(), requestBody, callback, conversationId);
    }

    /**
     * Same flow as changeAlias, but sets role and leaves is_alias_set and alias unset.
     */
    public long changeRole(String conversationId, long userId, int role, Map<String, String> bizExt, RequestCallback callback) {
        Conversation conversation = ConversationCache.inst().getConversation(conversationId);
        UpdateConversationParticipantRequestBody.Builder builder = new UpdateConversationParticipantRequestBody
                .Builder()
                .conversation_id(conversationId)
                .conversation_short_id(conversation.getConversationShortId())
                .conversation_type(conversation.getConversationType())
                .user_id(userId)
                .role(role);
        if (bizExt != null)  {
            builder.biz_ext(bizExt);
        }
        UpdateConversationParticipantRequestBody body = builder.build();
        RequestBody requestBody = new RequestBody
                .Builder()
                .update_conversation_participant_body(body)
                .build();
        return sendRequest(conversation.getInboxType(), requestBody, callback, conversationId);
    }
}
