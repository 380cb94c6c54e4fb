/*
 * Routes request results and errors to a handler chosen by the request's exact runtime class, and
 * falls back to a default handler that only logs. A static table maps six request types to their
 * response handlers. The singleton returned by inst() consults this table on every call. If a
 * request type has no registered handler, or its handler returns false, the call goes to the
 * default handler.
 */
package com.ss.android.im.idl;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.ss.android.im.idl.base.IResponseHandler;
import com.ss.android.im.idl.base.Request;
import com.ss.android.im.idl.base.Response;
import com.ss.android.im.idl.createsession.CreatePeerSessionRequest;
import com.ss.android.im.idl.createsession.CreatePeerSessionResponseHandler;
import com.ss.android.im.idl.getmsg.GetMsgRequest;
import com.ss.android.im.idl.getmsg.GetMsgResponseHandler;
import com.ss.android.im.idl.getsessions.GetSessionRequest;
import com.ss.android.im.idl.getsessions.GetSessionResponseHandler;
import com.ss.android.im.idl.markread.MarkReadRequest;
import com.ss.android.im.idl.markread.MarkReadResponseHandler;
import com.ss.android.im.idl.sendmsg.SendMsgRequest;
import com.ss.android.im.idl.sendmsg.SendMsgResponseHandler;
import com.ss.android.im.idl.sessionsetting.SessionSettingsRequest;
import com.ss.android.im.idl.sessionsetting.SessionSettingsResponseHandler;
import com.ss.android.im.util.Logger2;

import java.util.HashMap;
import java.util.Map;

public class ResponseHandlerManager implements IResponseHandler{

    private static final String TAG = "ResponseHandlerManager";

    /**
     * Lookup uses getClass(), so a subclass of a registered request type finds no entry and goes
     * to the default handler.
     */
    public static final Map<Class<? extends Request>, IResponseHandler> sHandlerMap = new HashMap<Class<? extends Request>, IResponseHandler>();

    /**
     * Both methods return true, so the default always counts as having handled the call.
     */
    public IResponseHandler defaultHandler = new IResponseHandler() {
        @Override
        public boolean onRequestResponse(Request request, Response response) {
            Logger2.v(TAG + "::defaultHandler::onRequestResponse: ");
            return true;
        }

        @Override
        public boolean onRequestError(Request request, int errorCode, Exception error) {
            // A null error is logged with only the code, which keeps the branches below from
            // dereferencing it.
            if(error == null){
                Logger2.e(TAG + "::onRequestError error : error is null, errorCode : " + errorCode);
            } else {
                // Server exceptions are logged with their alert and prompt fields. Any other
                // exception is logged with its code and also has its stack trace printed.
                if (error instanceof ApiServerException) {
                    ApiServerException e = (ApiServerException) error;
                    Logger2.e(TAG + "::defaultHandler::onRequestError\n" + String.format("errorCode=%s, errorMsg=%s, alert=%s, prompt=%s",
                            e.getErrorMsg(), e.getErrorMsg(), e.getAlert(), e.getPrompt()));
                } else {
                    Logger2.e(TAG + "::defaultHandler::onRequestError\n" + "errorCode : " + errorCode + ", error:" + error);
                    error.printStackTrace();
                }
            }
            return true;
        }
    };

    static {
        // Runs once during class initialization, so the table is filled before inst() can hand out
        // the instance.
        sHandlerMap.put(CreatePeerSessionRequest.class, new CreatePeerSessionResponseHandler());
        sHandlerMap.put(GetSessionRequest.class, new GetSessionResponseHandler());
        sHandlerMap.put(GetMsgRequest.class, new GetMsgResponseHandler());
        sHandlerMap.put(MarkReadRequest.class, new MarkReadResponseHandler());
        sHandlerMap.put(SendMsgRequest.class, new SendMsgResponseHandler());
        sHandlerMap.put(SessionSettingsRequest.class, new SessionSettingsResponseHandler());

    }

    public static final class Single {
        public static final ResponseHandlerManager single = new ResponseHandlerManager();
    }

    /**
     * Returned as IResponseHandler, so callers see only the two dispatch methods.
     */
    public static IResponseHandler inst() {
        return Single.single;
    }


    @Override
    public boolean onRequestResponse(Request request, Response response) {
        IResponseHandler l = sHandlerMap.get(request.getClass());
        boolean isHandle = false;
        if (l != null) {
            isHandle = l.onRequestResponse(request, response);
        }
        // The default also runs when a registered handler returns false, which lets a handler
        // decline a response after inspecting it.
        if (!isHandle) {
            defaultHandler.onRequestResponse(request, response);
        }
        // Returns true on every path, so callers cannot tell whether a specific handler took the
        // call.
        return true;
    }

    @Override
    public boolean onRequestError(Request request, int errorCode, Exception error) {
        IResponseHandler l = sHandlerMap.get(request.getClass());
        boolean isHandle = false;
        if (l != null) {
            isHandle = l.onRequestError(request, errorCode, error);
        }
        // Same fallback rule as for responses: a false return, or no registered handler, sends the
        // error to the default logger.
        if (!isHandle) {
            defaultHandler.onRequestError(request, errorCode, error);
        }
        return true;
    }
}
