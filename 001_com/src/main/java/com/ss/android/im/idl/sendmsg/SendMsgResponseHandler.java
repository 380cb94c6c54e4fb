/*
 * Passes the outcome of a SendMsgRequest to the message model. On success the model gets the
 * server's copy of the message; on error the locally kept message is marked failed and the
 * caller's callback gets the error.
 */
package com.ss.android.im.idl.sendmsg;

import com.ss.android.im.ImManager;
import com.ss.android.im.idl.base.IResponseHandler;
import com.ss.android.im.message.ChatMessage;
import com.ss.android.im.util.ImUtils;
import com.ss.android.im.util.Logger2;

public class SendMsgResponseHandler implements IResponseHandler<SendMsgRequest, SendMsgResponse> {

    private static final String TAG = "SendMsgResponseHandler";

    @Override
    public boolean onRequestResponse(SendMsgRequest request,
            SendMsgResponse response) {
        Logger2.v(TAG + "::onRequestResponse: ");
        // The server's copy, not the request's local message, is what the model stores.
        ChatMessage realMsg = response.getData().getMessage();
        ImManager.inst().getMessageModel()
                .updateAfterSendSuccess(realMsg, request.getCallback());
        return true;
    }

    @Override
    public boolean onRequestError(SendMsgRequest request, int errCode,
            Exception exception) {
        Logger2.e(TAG+"::onRequestError: "+errCode);
        //失败后状态设为发送失败
        ChatMessage failedMsg = request.getSendMessage();
        // No callback goes to the model here, so the caller is told only once, on the next line.
        ImManager.inst().getMessageModel()
                .updateAfterSendFailed(failedMsg, null);
        ImUtils.getSafeCallback(request.getCallback()).onError(errCode,exception);
        return false;
    }
}
