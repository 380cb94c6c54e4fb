/*
 * Finishes a settings update. On success, the local session with the request's id is looked up,
 * the request's settings are copied onto it, and it goes to the session model along with the
 * caller's callback. If that lookup fails, the server's returned session is passed on instead. A
 * request error goes straight to the caller's callback.
 */
package com.ss.android.im.idl.sessionsetting;

import com.ss.android.im.ImManager;
import com.ss.android.im.client.callback.RequestCallback;
import com.ss.android.im.idl.base.IResponseHandler;
import com.ss.android.im.message.ChatSession;
import com.ss.android.im.util.ImUtils;
import com.ss.android.im.util.Logger2;

public class SessionSettingsResponseHandler
        implements IResponseHandler<SessionSettingsRequest, SessionSettingsResponse> {
    private static final String TAG = "SessionSettingsResponseHandler";

    @Override
    public boolean onRequestResponse(final SessionSettingsRequest request,
                                     final SessionSettingsResponse response) {
        Logger2.v(TAG+"::onRequestResponse::");
        ImManager.inst().getSessionModel().querySessionById(request.getSessionId(), new RequestCallback<ChatSession>() {
            // On this path the server's session is not used; the local one changes only for keys
            // that resetSession handles.
            @Override public void onSuccess(ChatSession data) {
                //设置成功后根据本地的session更新设置项
                request.getSettings().resetSession(data);
                //更新session
                ImManager.inst().getSessionModel().receivedSessionSettings(data, request.getCallback());
            }

            @Override public void onError(int code, Exception e) {
                //无法获取本地session时，以服务器返回的session回调外面
                ImManager.inst().getSessionModel().receivedSessionSettings(response.getData().getSession(), request.getCallback());
            }
        });
        return true;
    }

    @Override
    public boolean onRequestError(SessionSettingsRequest request, int errCode,
            Exception exception) {
        Logger2.e(TAG+"::onRequestError::"+errCode);
        // Nothing in the model is updated on failure; only the caller's callback gets the code and
        // the exception.
        ImUtils.getSafeCallback(request.getCallback()).onError(errCode,exception);
        return false;
    }
}
