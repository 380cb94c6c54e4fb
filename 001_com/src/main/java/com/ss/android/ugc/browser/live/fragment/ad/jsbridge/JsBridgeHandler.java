package com.ss.android.ugc.browser.live.fragment.ad.jsbridge;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The form card page's bridge calls: getPageData answers the card's data, closeCardDialog and
 * cardClick report the card's action (0 close, 1 click), cardStatus whether the page shows
 * (1) or failed (0), and messageTip shows the page's message as a toast.
 */
public class JsBridgeHandler implements IJavaMethod {

    public interface JsBridgeListener {
        JsonObject getPageData();

        void onAction(int status);

        void onCarsStatus(int status);
    }

    private static final int ACTION_CLOSE = 0;
    private static final int ACTION_CLICK = 1;

    private final WeakReference<Context> contextRef;
    private final WeakReference<JsBridgeListener> listenerRef;

    /** The registry is the page's bridge that these methods are registered on; answers go through msg. */
    public JsBridgeHandler(Context context, JsBridgeRegistry registry, JsBridgeListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void call(JsMsg msg, JSONObject result) throws Exception {
        JsBridgeListener listener = listenerRef.get();
        if (msg == null || listener == null) {
            return;
        }
        JSONObject params = msg.params;
        if ("getPageData".equals(msg.func)) {
            JsonObject pageData = listener.getPageData();
            if (pageData != null) {
                result.put("card_data", new JSONObject(pageData.toString()));
            }
            result.put("code", 1);
        } else if ("closeCardDialog".equals(msg.func)) {
            listener.onAction(ACTION_CLOSE);
            result.put("code", 1);
        } else if ("cardClick".equals(msg.func)) {
            listener.onAction(ACTION_CLICK);
            result.put("code", 1);
        } else if ("cardStatus".equals(msg.func)) {
            listener.onCarsStatus(params != null ? params.optInt("status", 2) : 2);
            result.put("code", 1);
        } else if ("messageTip".equals(msg.func)) {
            String message = params != null ? params.optString("message") : null;
            Context context = contextRef.get();
            if (context != null && !TextUtils.isEmpty(message)) {
                UIUtils.displayToast(context, message);
                result.put("code", 1);
            } else {
                result.put("code", 0);
            }
        }
    }
}
