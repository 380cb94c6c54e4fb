/*
 * Base for tasks whose replies are handled per inbox type: a successful response with a body has
 * its inbox_type and body forwarded to the subclass's handleInboxResponse, and anything else is
 * dropped.
 */
package com.bytedance.im.core.internal.request;

import com.bytedance.im.core.internal.queue.RequestItem;
import com.bytedance.im.core.proto.Response;
import com.bytedance.im.core.proto.ResponseBody;

abstract class InboxResponseTask extends ViewInflaters {

    InboxResponseTask(int cmd) {
        super(cmd);
    }

    @Override
    protected boolean isResponseValid(RequestItem result) {
        return result.isSuccess() && result.getResponse() != null;
    }

    @Override
    protected void handleResponse(RequestItem result, final Runnable done) {
        if (result.isSuccess() && result.getResponse().body != null) {
            Response response = result.getResponse();
            handleInboxResponse(response.inbox_type, response.body);
        }
    }

    /**
     * Called only with a non-null body from a successful response.
     */
    protected abstract void handleInboxResponse(int inboxType, ResponseBody body);
}
