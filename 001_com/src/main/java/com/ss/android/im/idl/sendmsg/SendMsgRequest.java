/*
 * Sends one chat message to the server. The constructor keeps the message, and request() turns it
 * into JSON with fastjson and posts it as the single form field "message", parsing the reply into
 * a SendMsgResponse.
 */
package com.ss.android.im.idl.sendmsg;

import com.alibaba.fastjson.JSON;
import com.bytedance.ies.api.ApiClient;
import com.ss.android.http.legacy.params.NameValuePair;
import com.ss.android.im.idl.base.Request;
import com.ss.android.im.message.ChatMessage;
import com.ss.android.im.util.ImUtils;

public class SendMsgRequest extends Request<SendMsgResponse> {

    private static final ApiClient.ResponseParser<SendMsgResponse> parser = new ApiClient.JsonResponseParser<>(SendMsgResponse.class);

    public static final String URL = "https://app.example/app/ichat/msgs/";
    /**
     * Kept so the error handler can mark this same local message as failed.
     */
    private final ChatMessage sendMessage;

    public ChatMessage getSendMessage() {
        return sendMessage;
    }

    public SendMsgRequest(ChatMessage message) {
        sendMessage = message;
    }

    @Override
    public SendMsgResponse request() throws Exception {
        return ApiClient.executePost(URL,
                ImUtils.genSingleList(new NameValuePair("message", JSON.toJSONString(sendMessage))),
                parser);
    }

    @Override
    public String getName() {
        return "SendMsgRequest";
    }
}
