/*
 * Keeps named IJavaMethods and serves them two ways. Each is registered with an IESJsBridge built
 * on the same WebView, wrapped in a gate that checks the page URL first. dispatch serves the calls
 * a JsBridgeHost hands over, finding the name in the same map. Both paths share isPermitted and
 * reject and report to the host through onInvoked or onRejected. The chained setters only fill
 * sets and a handler that the gate reads at call time, so they may be called before or after
 * registration.
 */
package com.bytedance.ies.web.jsbridge2;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.ies.web.jsbridge.IESJsBridge;
import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;

import org.json.JSONObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The support bridge of a JsBridgeHost: holds the IJavaMethods by name and answers the calls the
 * host does not know as well as the older scheme calls (bridgeScheme://dispatch_message/). With
 * the host's permission check on, a method answers when it is public, or the page is on a safe
 * host or one the protected func handler calls safe; otherwise the page gets code -1.
 */
public class JsBridgeRegistry {

    /** Says whether a page may call the methods that are not public. */
    public interface ProtectedFuncHandler {
        boolean isSafeDomain(String url);
    }

    private final WebView webView;
    private final JsBridgeHost host;
    private final IESJsBridge schemeBridge;
    /**
     * Read only by dispatch; a second registration under the same name replaces the earlier method
     * here.
     */
    private final Map<String, IJavaMethod> methods = new HashMap<>();
    private final Set<String> publicFunc = new LinkedHashSet<>();
    /**
     * Only grows: setSafeHost adds to it and nothing removes an entry.
     */
    private final Set<String> safeHost = new LinkedHashSet<>();
    private ProtectedFuncHandler protectedFuncHandler;

    private JsBridgeRegistry(WebView webView, JsBridgeHost host) {
        this.webView = webView;
        this.host = host;
        // Built once here; the scheme, client and callback methods below all pass through to it.
        this.schemeBridge = IESJsBridge.create(webView);
    }

    public static JsBridgeRegistry from(WebView webView, JsBridgeHost host) {
        return new JsBridgeRegistry(webView, host);
    }

    public WebView getWebView() {
        return webView;
    }

    public JsBridgeRegistry setBridgeScheme(String scheme) {
        schemeBridge.setBridgeScheme(scheme);
        return this;
    }

    public JsBridgeRegistry setWebViewClient(WebViewClient client) {
        schemeBridge.setWebViewClient(client);
        return this;
    }

    public JsBridgeRegistry setWebChromeClient(WebChromeClient client) {
        schemeBridge.setWebChromeClient(client);
        return this;
    }

    public JsBridgeRegistry setProtectedFuncHandler(ProtectedFuncHandler handler) {
        this.protectedFuncHandler = handler;
        return this;
    }

    public JsBridgeRegistry setSafeHost(Collection<String> hosts) {
        if (hosts != null) {
            safeHost.addAll(hosts);
        }
        return this;
    }

    public JsBridgeRegistry setPublicFunc(Collection<String> funcs) {
        if (funcs != null) {
            publicFunc.addAll(funcs);
        }
        return this;
    }

    public JsBridgeRegistry registerJavaMethod(final String name, final IJavaMethod method) {
        if (TextUtils.isEmpty(name) || method == null) {
            return this;
        }
        methods.put(name, method);
        schemeBridge.registerJavaMethod(name, new IJavaMethod() {
            @Override
            public void call(JsMsg msg, JSONObject result) throws Exception {
                // The URL is read when the page calls, not when the method was registered, so a
                // page that has navigated is judged by its new address.
                String url = webView == null ? null : webView.getUrl();
                if (!isPermitted(url, name)) {
                    reject(url, name, result);
                    // Set so that the no-permission code and message written by reject are sent
                    // back, even though the method never ran.
                    msg.needCallback = true;
                    return;
                }
                if (host != null) {
                    host.onInvoked(url, name);
                }
                method.call(msg, result);
            }
        });
        return this;
    }

    public void invokeJsCallback(String callbackId, JSONObject params) {
        schemeBridge.invokeJsCallback(callbackId, params);
    }

    public void sendJsEvent(String event, JSONObject params) {
        schemeBridge.sendJsEvent(event, params);
    }

    /** Runs javascript:nameSpace('arg1', 'arg2', ...) in the page. */
    public void invokeJsMethod(String nameSpace, String... arguments) {
        if (webView == null || TextUtils.isEmpty(nameSpace)) {
            return;
        }
        // For nameSpace f and arguments a and b this builds javascript:f("a","b");
        // JSONObject.quote wraps each argument in double quotes and escapes it so it stays one
        // string literal.
        StringBuilder js = new StringBuilder("javascript:").append(nameSpace).append('(');
        if (arguments != null) {
            for (int i = 0; i < arguments.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                js.append(JSONObject.quote(arguments[i]));
            }
        }
        webView.loadUrl(js.append(')').toString());
    }

    /** A call the host passed on: runs the method registered under msg.func and answers. */
    void dispatch(JsMsg msg, String url) {
        // Checks run in this order: missing method, then permission, then the call, so an unknown
        // name gets CODE_NO_METHOD even from a page that would be refused.
        IJavaMethod method = methods.get(msg.func);
        JSONObject result = new JSONObject();
        if (method == null) {
            put(result, "code", JsBridgeException.CODE_NO_METHOD);
            put(result, "message", "no such method: " + msg.func);
            invokeJsCallback(msg.callback_id, result);
            return;
        }
        if (!isPermitted(url, msg.func)) {
            reject(url, msg.func, result);
            invokeJsCallback(msg.callback_id, result);
            return;
        }
        if (host != null) {
            host.onInvoked(url, msg.func);
        }
        try {
            method.call(msg, result);
        } catch (Exception e) {
            // A throwing method answers with code 0 and its message, which is the text null when
            // the message is null, and it always gets a callback.
            put(result, "code", 0);
            put(result, "message", String.valueOf(e.getMessage()));
            msg.needCallback = true;
        }
        // With needCallback still false nothing is sent here; a result with no code of its own is
        // sent as code 1.
        if (msg.needCallback) {
            if (!result.has("code")) {
                put(result, "code", 1);
            }
            invokeJsCallback(msg.callback_id, result);
        }
    }

    private boolean isPermitted(String url, String name) {
        // The first passing check wins: no host means no check at all, then the host's own rule,
        // then the public names, then safe hosts, then the handler.
        if (host == null || host.isPermitted(url, name) || publicFunc.contains(name)) {
            return true;
        }
        if (isSafeHost(url)) {
            return true;
        }
        return protectedFuncHandler != null && protectedFuncHandler.isSafeDomain(url);
    }

    private boolean isSafeHost(String url) {
        // A null URL, or one in which Uri.parse finds no host, is never on a safe host.
        String urlHost = url == null ? null : Uri.parse(url).getHost();
        if (urlHost == null) {
            return false;
        }
        for (String safe : safeHost) {
            // Matches the host itself or any subdomain: an entry b.c accepts b.c and a.b.c but not
            // ab.c, since the suffix must start with a dot.
            if (urlHost.equals(safe) || urlHost.endsWith("." + safe)) {
                return true;
            }
        }
        return false;
    }

    private void reject(String url, String name, JSONObject result) {
        if (host != null) {
            host.onRejected(url, name);
        }
        put(result, "code", JsBridgeException.CODE_NO_PERMISSION);
        put(result, "message", "no permission: " + name);
    }

    /**
     * A JSONException is dropped; every key used in this class is a fixed non-null string.
     */
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }
}
