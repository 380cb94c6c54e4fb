// Stand-in for the ies web JS bridge (not served by any registry).
package com.bytedance.ies.web.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The page queues calls and opens SCHEME://dispatch_message/; the bridge then asks for the queue
 * (ToutiaoJSBridge._fetchQueue()), which answers through SCHEME://private/setresult/SCENE_FETCHQUEUE&BASE64.
 * Each message runs the Java method registered under its func; public functions and those of a
 * registered name answer, and results go back through ToutiaoJSBridge._handleMessageFromToutiao.
 */
public class IESJsBridge {
    private static final String JS_BRIDGE = "javascript:ToutiaoJSBridge";
    private static final String SCENE_FETCHQUEUE = "SCENE_FETCHQUEUE";

    private final WebView webView;
    private final Map<String, IJavaMethod> javaMethods = new HashMap<>();
    private final List<String> publicFunc = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IESWebViewClient bridgeClient;
    private String bridgeScheme = "bytedance";

    private IESJsBridge(WebView webView) {
        this.webView = webView;
        this.bridgeClient = new IESWebViewClient();
        this.bridgeClient.setJsBridge(this);
        if (webView != null) {
            webView.setWebViewClient(bridgeClient);
        }
    }

    public static IESJsBridge create(WebView webView) {
        return new IESJsBridge(webView);
    }

    public IESJsBridge setBridgeScheme(String scheme) {
        if (!TextUtils.isEmpty(scheme)) {
            this.bridgeScheme = scheme;
        }
        return this;
    }

    public IESJsBridge setWebViewClient(WebViewClient client) {
        if (client instanceof IESWebViewClient) {
            ((IESWebViewClient) client).setJsBridge(this);
            if (webView != null) {
                webView.setWebViewClient(client);
            }
        } else {
            bridgeClient.setDelegate(client);
        }
        return this;
    }

    public IESJsBridge setWebChromeClient(WebChromeClient client) {
        if (webView != null) {
            webView.setWebChromeClient(client);
        }
        return this;
    }

    public IESJsBridge setPublicFunc(List<String> funcs) {
        if (funcs != null) {
            publicFunc.addAll(funcs);
        }
        return this;
    }

    public IESJsBridge registerJavaMethod(String name, IJavaMethod method) {
        if (!TextUtils.isEmpty(name) && method != null) {
            javaMethods.put(name, method);
        }
        return this;
    }

    public void unregisterJavaMethod(String name) {
        javaMethods.remove(name);
    }

    public WebView getWebView() {
        return webView;
    }

    /** Handles a bridge-scheme URL from the page; false for any other URL. */
    public boolean invokeJavaMethod(String url) {
        return handleUrl(url);
    }

    boolean handleUrl(String url) {
        if (url == null) {
            return false;
        }
        String prefix = bridgeScheme + "://";
        if (!url.startsWith(prefix)) {
            return false;
        }
        String dispatch = prefix + "dispatch_message/";
        String setResult = prefix + "private/setresult/";
        if (url.startsWith(dispatch)) {
            loadJs(JS_BRIDGE + "._fetchQueue()");
        } else if (url.startsWith(setResult)) {
            String rest = url.substring(setResult.length());
            int amp = rest.indexOf('&');
            if (amp > 0 && SCENE_FETCHQUEUE.equals(rest.substring(0, amp))) {
                handleQueue(rest.substring(amp + 1));
            }
        }
        return true;
    }

    private void handleQueue(String packed) {
        JSONArray queue;
        try {
            queue = new JSONArray(new String(Base64.decode(packed, Base64.NO_WRAP), "UTF-8"));
        } catch (Exception e) {
            return;
        }
        for (int i = 0; i < queue.length(); i++) {
            JSONObject item = queue.optJSONObject(i);
            if (item == null) {
                continue;
            }
            JsMsg msg = new JsMsg();
            msg.type = item.optString("__msg_type", null);
            msg.callback_id = item.optString("__callback_id", null);
            msg.func = item.optString("func", null);
            msg.params = item.optJSONObject("params");
            msg.version = item.optInt("JSSDK");
            if (!TextUtils.isEmpty(msg.type) && !TextUtils.isEmpty(msg.func)) {
                dispatch(msg);
            }
        }
    }

    private void dispatch(JsMsg msg) {
        IJavaMethod method = javaMethods.get(msg.func);
        JSONObject result = new JSONObject();
        if (method == null) {
            put(result, "code", -1);
            put(result, "message", "no such method: " + msg.func);
            invokeJsCallback(msg.callback_id, result);
            return;
        }
        try {
            method.call(msg, result);
        } catch (Exception e) {
            put(result, "code", 0);
            put(result, "message", String.valueOf(e.getMessage()));
            msg.needCallback = true;
        }
        if (msg.needCallback) {
            if (!result.has("code")) {
                put(result, "code", 1);
            }
            invokeJsCallback(msg.callback_id, result);
        }
    }

    public void invokeJsCallback(String callbackId, JSONObject params) {
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        JSONObject message = new JSONObject();
        put(message, "__msg_type", "callback");
        put(message, "__callback_id", callbackId);
        if (params != null) {
            put(message, "__params", params);
        }
        sendToPage(message);
    }

    public void sendJsEvent(String event, JSONObject params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        JSONObject message = new JSONObject();
        put(message, "__msg_type", "event");
        put(message, "__event_id", event);
        if (params != null) {
            put(message, "__params", params);
        }
        sendToPage(message);
    }

    public boolean isPublicFunc(String func) {
        return publicFunc.contains(func);
    }

    private void sendToPage(JSONObject message) {
        loadJs(JS_BRIDGE + "._handleMessageFromToutiao(" + message + ")");
    }

    private void loadJs(final String js) {
        if (webView == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(js);
        } else {
            handler.post(() -> webView.loadUrl(js));
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }

    public void onDestroy() {
        javaMethods.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
