/*
 * Asks the server, for each requested inbox type, whether messages exist beyond the locally stored
 * cursor, and reports which inbox types still need fetching. check builds one entry per inbox type
 * with its cursor from ResetTracker, sends them all in a single request, and passes the original
 * array as the only request param. handleResponse reads that same array back, overwrites each
 * inbox type the server reports as having no more messages with -1, and hands the array to
 * callbackResult. A failed request or a missing or empty response list ends in callbackError
 * instead.
 */
package com.bytedance.im.core.internal.request;

import com.bytedance.im.core.api.callback.IMCallback;
import com.bytedance.im.core.internal.queue.RequestItem;
import com.bytedance.im.core.internal.utils.ResetTracker;
import com.bytedance.im.core.proto.CheckMessagePerUserRequestBody;
import com.bytedance.im.core.proto.CheckMessagesPerUserResponseBody;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.InboxMessagesPerUser;
import com.bytedance.im.core.proto.InboxMessagesPerUserResponseBody;
import com.bytedance.im.core.proto.RequestBody;

import java.util.ArrayList;
import java.util.List;

final class CheckMessagesTask extends ViewInflaters {

    @Override
    protected boolean isCheckable() {
        return true;
    }

    CheckMessagesTask(IMCallback<int[]> callback) {
        super(IMCMD.CHECK_MESSAGES_BY_USER.getValue(), callback);
    }

    @Override
    protected boolean isResponseValid(final RequestItem result) {
        // Only the presence of the check body is tested here; its message list is checked in
        // handleResponse.
        return result.getResponse().body != null && result.getResponse().body.check_messages_per_user_body != null;
    }

    public void check(int[] inboxTypes) {
        // A null or empty array sends nothing and triggers no callback at all.
        if (inboxTypes == null || inboxTypes.length == 0) {
            return;
        }
        List<InboxMessagesPerUser> messages = new ArrayList<>();
        for (int inboxType : inboxTypes) {
            InboxMessagesPerUser message = new InboxMessagesPerUser
                    .Builder()
                    .inbox_type(inboxType)
                    .cursor(ResetTracker.get().getCursor(inboxType))
                    .build();
            messages.add(message);
        }
        CheckMessagePerUserRequestBody body = new CheckMessagePerUserRequestBody
                .Builder()
                .checks(messages)
                .build();
        RequestBody requestBody = new RequestBody
                .Builder()
                .check_messages_per_user_body(body)
                .build();
        // One request carries every inbox type, so the inbox type argument is fixed at 0; the
        // array goes in as param 0 for handleResponse to read back.
        sendRequest(0, requestBody, null, new Object[] {inboxTypes});
    }

    @Override
    protected void handleResponse(final RequestItem result, final Runnable done) {
        boolean success = result.isSuccess() && isResponseValid(result);
        // This is the caller's own array object, so the result is written into the array
        // originally passed to check.
        final int[] inboxTypes = (int[]) result.getParams()[0];
        if (success) {
            CheckMessagesPerUserResponseBody body = result.getResponse().body.check_messages_per_user_body;
            if (body == null) {
                callbackError(result);
                return;
            }
            List<InboxMessagesPerUserResponseBody> responses = body.messages;
            // An empty response list is treated as an error, not as "nothing left to fetch".
            if (responses == null || responses.isEmpty()) {
                callbackError(result);
                return;
            }
            if (inboxTypes == null || inboxTypes.length == 0) {
                callbackError(result);
                return;
            }
            for (InboxMessagesPerUserResponseBody response : responses) {
                if (response != null) {
                    Integer inboxType = response.inbox_type;
                    Boolean has_more = response.has_more;
                    if (inboxType != null && has_more != null) {
                        for (int i = 0; i < inboxTypes.length; i++) {
                            // Example: request [1, 2], server reports inbox 1 has_more=false and
                            // inbox 2 has_more=true, result is [-1, 2]. Entries with a null
                            // inbox_type or has_more are skipped, types missing from the response
                            // keep their value, and a repeated type has every matching slot
                            // replaced.
                            if (inboxTypes[i] == inboxType && !has_more) {
                                inboxTypes[i] = -1;
                            }
                        }
                    }
                }
            }
            callbackResult(inboxTypes);
        } else {
            callbackError(result);
        }
    }
}
