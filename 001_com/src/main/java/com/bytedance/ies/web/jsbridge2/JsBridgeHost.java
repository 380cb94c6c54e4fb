/*
 * Connects one WebView's page to native methods. build() exposes a JsInterface under jsObjectName,
 * whose call() posts each JSON message to the main thread, where dispatch parses it and routes it
 * either to a registered stateful method or to the support bridge. Each answer is written back as
 * a callback message by sendToPage, which always evaluates script on the main thread. Permission
 * is checked per call against public method names and safe hosts, and only while both this
 * bridge's flag and the process-wide configurator are set. release() cuts the page off, terminates
 * running calls and drops queued work, after which nothing is dispatched or sent.
 */
package com.bytedance.ies.web.jsbridge2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bytedance.ies.web.jsbridge.JsMsg;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The bridge of one WebView. The page calls jsObjectName.call(message) with a JSON message
 * ({__msg_type, __callback_id, func, params, JSSDK}); a method registered here under func answers,
 * any other func goes to the support bridge (JsBridgeRegistry). Answers and events go back through
 * jsObjectName._handleMessageFromToutiao({__msg_type, __callback_id or __event_id, __params}).
 * With the permission check on (process-wide and for this bridge), public methods answer on every
 * page and all others only on safe hosts.
 */
public class JsBridgeHost {
    private static final String TAG = "JsBridgeHost";

    /**
     * Shared by all bridges in the process and told about every rejection, whichever bridge
     * rejected it.
     */
    static final PermissionListenerHolder permissionListenerHolder = new PermissionListenerHolder();
    /**
     * Process-wide: a non-null value is what isPermissionCheckEnabled reports as enabled, for
     * every bridge.
     */
    private static volatile IBridgePermissionConfigurator permissionConfigurator;

    private final WebView webView;
    /**
     * True only for bridges built by createWith(WebView); only they add the JS interface in
     * build() and remove it again in release().
     */
    private final boolean injected;
    private final Context context;
    private final String jsObjectName;
    private final Set<String> safeHosts;
    private final Set<String> publicMethods;
    private final boolean debug;
    private final DataConverter dataConverter;
    private final MethodInvocationListener invocationListener;
    private final boolean permissionCheck;
    private final ReleaseListener releaseListener;
    /**
     * Maps a name to the provider that build a fresh method instance for each call.
     */
    private final Map<String, StatefulMethod.Provider> statefulMethods = new HashMap<>();
    /**
     * Calls started but not yet answered, so that release() can terminate them.
     */
    private final Set<StatefulMethod<?, ?>> runningMethods = new LinkedHashSet<>();
    /**
     * All dispatching and page sends go through this handler, so removing its callbacks on release
     * also drops the queued calls and answers.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private JsBridgeRegistry supportBridge;
    private boolean released;

    private JsBridgeHost(Builder builder) {
        this.webView = builder.webView;
        this.injected = builder.injected;
        this.context = builder.context;
        this.jsObjectName = builder.jsObjectName;
        this.safeHosts = builder.safeHosts;
        this.publicMethods = builder.publicMethods;
        this.debug = builder.debug;
        this.dataConverter = builder.dataConverter;
        this.invocationListener = builder.invocationListener;
        this.permissionCheck = builder.permissionCheck;
        this.releaseListener = builder.releaseListener;
        ResponseJson.setDebugMode(builder.shouldFlattenData);
    }

    /**
     * Builds an injected bridge, which takes over the page's calls under jsObjectName.
     */
    public static Builder createWith(WebView webView) {
        return new Builder(webView, true);
    }

    /** A bridge on the same WebView as host that does not take over the page's calls. */
    public static Builder createWith(JsBridgeHost host) {
        return new Builder(host.webView, false);
    }

    public static boolean isPermissionCheckEnabled() {
        return permissionConfigurator != null;
    }

    /**
     * The callback runs synchronously after the configurator is stored; passing null turns the
     * check off for all bridges again.
     */
    public static void enablePermissionCheck(IBridgePermissionConfigurator configurator, Runnable onEnabled) {
        permissionConfigurator = configurator;
        if (onEnabled != null) {
            onEnabled.run();
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Receives every call whose func has no registered stateful method, without this bridge's
     * permission check.
     */
    public void enableSupportBridge(JsBridgeRegistry registry) {
        this.supportBridge = registry;
    }

    /**
     * An empty name or a null provider is ignored, and registering an existing name replaces its
     * provider.
     */
    public JsBridgeHost registerStatefulMethod(String name, StatefulMethod.Provider provider) {
        if (!TextUtils.isEmpty(name) && provider != null) {
            statefulMethods.put(name, provider);
        }
        return this;
    }

    /**
     * An empty event name sends nothing, and __params is left out when params is null.
     */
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
        sendToPage(message.toString());
    }

    /** Stops the page's calls, terminates the calls still running and tells the release listener. */
    public void release() {
        // The released flag makes a second release() do nothing.
        if (released) {
            return;
        }
        released = true;
        if (injected && webView != null) {
            // Removed first, so that no new calls reach the bridge while it shuts down.
            webView.removeJavascriptInterface(jsObjectName);
        }
        statefulMethods.clear();
        for (StatefulMethod<?, ?> method : runningMethods) {
            method.terminate();
        }
        runningMethods.clear();
        // Null removes every queued callback and message, including dispatches and sends posted
        // before release.
        mainHandler.removeCallbacksAndMessages(null);
        if (releaseListener != null) {
            releaseListener.onReleased();
        }
    }

    /**
     * Permitted when this bridge's check is off, the process-wide check is off, or the method is
     * public; otherwise only the url's host decides.
     */
    boolean isPermitted(String url, String methodName) {
        if (!permissionCheck || !isPermissionCheckEnabled() || publicMethods.contains(methodName)) {
            return true;
        }
        return isSafeHost(url);
    }

    /**
     * Matches a safe host exactly or as a dot-separated suffix: with the safe host site.org, the
     * hosts site.org and m.site.org match, but mysite.org does not. A null url, or a url without a
     * host, is never safe.
     */
    boolean isSafeHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String safeHost : safeHosts) {
            if (host.equals(safeHost) || host.endsWith("." + safeHost)) {
                return true;
            }
        }
        return false;
    }

    void onRejected(String url, String methodName) {
        if (invocationListener != null) {
            // The listener is given CODE_NO_PERMISSION (-1) along with the url and method.
            invocationListener.onRejected(url, methodName, JsBridgeException.CODE_NO_PERMISSION);
        }
        permissionListenerHolder.notifyRejected(url, methodName);
    }

    void onInvoked(String url, String methodName) {
        if (invocationListener != null) {
            invocationListener.onInvoked(url, methodName);
        }
    }

    /**
     * A message that is not JSON, or has no func, is dropped without any answer. The provider is
     * looked up before the permission check, so unknown names are routed or answered with
     * CODE_NO_METHOD (-2) without being checked here. A method instance is created only for
     * permitted calls.
     */
    private void dispatch(String raw) {
        if (released || webView == null) {
            return;
        }
        if (debug) {
            Log.d(TAG, "call " + raw);
        }
        JSONObject item;
        try {
            item = new JSONObject(raw);
        } catch (Exception e) {
            return;
        }
        final JsMsg msg = new JsMsg();
        msg.type = item.optString("__msg_type", null);
        msg.callback_id = item.optString("__callback_id", null);
        msg.func = item.optString("func", null);
        msg.params = item.optJSONObject("params");
        msg.version = item.optInt("JSSDK");
        if (TextUtils.isEmpty(msg.func)) {
            return;
        }
        // The url is the page loaded when the call is dispatched, and that url is what the
        // permission check judges.
        String url = webView.getUrl();
        StatefulMethod.Provider provider = statefulMethods.get(msg.func);
        if (provider == null) {
            if (supportBridge != null) {
                supportBridge.dispatch(msg, url);
            } else {
                sendCallback(msg.callback_id, ResponseJson.errorJson(
                        new JsBridgeException(JsBridgeException.CODE_NO_METHOD, msg.func)));
            }
            return;
        }
        if (!isPermitted(url, msg.func)) {
            onRejected(url, msg.func);
            sendCallback(msg.callback_id, ResponseJson.errorJson(
                    new JsBridgeException(JsBridgeException.CODE_NO_PERMISSION, msg.func)));
            return;
        }
        onInvoked(url, msg.func);
        final StatefulMethod<?, ?> method = provider.provideMethod();
        Object params;
        try {
            // A call without params gets "{}"; if conversion fails, the error is answered and the
            // method never runs or enters runningMethods.
            params = toParams(method, msg.params == null ? "{}" : msg.params.toString());
        } catch (Exception e) {
            sendCallback(msg.callback_id, ResponseJson.errorJson(e));
            return;
        }
        // Added before call(), so a release() during the call still terminates it; each callback
        // removes it again.
        runningMethods.add(method);
        method.call(params, new StatefulMethod.Callback() {
            @Override
            public void onResult(Object result) {
                runningMethods.remove(method);
                sendCallback(msg.callback_id, ResponseJson.successJson(toRawData(result)));
            }

            @Override
            public void onFailure(Throwable throwable) {
                runningMethods.remove(method);
                sendCallback(msg.callback_id, ResponseJson.errorJson(throwable));
            }
        });
    }

    /** Converts the raw params to the method's parameter type (its first type argument). */
    private Object toParams(StatefulMethod<?, ?> method, String raw) throws Exception {
        // JSONObject is used when the type is unknown, is JSONObject itself, or no converter is
        // set; String gets the raw text unchanged, and any other type goes to the converter. A
        // method declared as StatefulMethod<JSONObject, JSONObject> receives a JSONObject.
        Type type = paramType(method.getClass());
        if (type == null || type == JSONObject.class || dataConverter == null) {
            return new JSONObject(raw);
        }
        if (type == String.class) {
            return raw;
        }
        return dataConverter.fromRawData(raw, type);
    }

    /**
     * Walks up the superclasses until one directly parameterizes StatefulMethod, then returns its
     * first type argument; it returns null when there is none.
     */
    private static Type paramType(Class<?> clazz) {
        while (clazz != null && clazz != Object.class) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == StatefulMethod.class) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * A null result becomes an empty string. JSONObject results, or any result when no converter
     * is set, use toString().
     */
    private String toRawData(Object result) {
        if (result == null) {
            return "";
        }
        if (result instanceof JSONObject || dataConverter == null) {
            return result.toString();
        }
        return dataConverter.toRawData(result);
    }

    private void sendCallback(String callbackId, String response) {
        // Without a callback id the page expects no answer, so none is sent.
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        // The id is quoted as a JSON string, while the response is inserted as-is, so it must
        // already be JSON text.
        sendToPage("{\"__msg_type\":\"callback\",\"__callback_id\":" + JSONObject.quote(callbackId)
                + ",\"__params\":" + response + "}");
    }

    private void sendToPage(final String message) {
        if (released || webView == null) {
            return;
        }
        // Messages arriving after release are dropped, and the script calls the page-side handler
        // under the same object name.
        final String js = jsObjectName + "._handleMessageFromToutiao(" + message + ")";
        if (debug) {
            Log.d(TAG, "send " + js);
        }
        Runnable send = new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript exists from KITKAT (API 19) on; older versions run the script
                // as a javascript: url.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(js, null);
                } else {
                    webView.loadUrl("javascript:" + js);
                }
            }
        };
        // WebView must be used on the main thread, so sends from other threads are posted to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            send.run();
        } else {
            mainHandler.post(send);
        }
    }

    /**
     * JSONObject.put declares JSONException; a failing put is ignored and the key is simply left
     * out.
     */
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }

    /** What the page sees as jsObjectName; calls arrive on a binder thread and run on the main one. */
    private final class JsInterface {
        @JavascriptInterface
        public void call(final String message) {
            // Posting through mainHandler is what lets release() discard calls that were queued
            // but not yet dispatched.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(message);
                }
            });
        }
    }

    public static class Builder {
        private final WebView webView;
        private final boolean injected;
        private Context context;
        /**
         * The name the page sees unless setJsObjectName is given a non-empty one.
         */
        private String jsObjectName = "ToutiaoJSBridge";
        /**
         * Hosts and public method names accumulate over repeated add calls.
         */
        private final Set<String> safeHosts = new LinkedHashSet<>();
        private final Set<String> publicMethods = new LinkedHashSet<>();
        private boolean debug;
        private boolean shouldFlattenData;
        private DataConverter dataConverter;
        private MethodInvocationListener invocationListener;
        /**
         * Off by default, so a bridge checks no permission unless this is enabled and a
         * configurator is set.
         */
        private boolean permissionCheck;
        private ReleaseListener releaseListener;

        private Builder(WebView webView, boolean injected) {
            this.webView = webView;
            this.injected = injected;
        }

        public Builder setJsObjectName(String name) {
            if (!TextUtils.isEmpty(name)) {
                this.jsObjectName = name;
            }
            return this;
        }

        public Builder addSafeHost(Collection<String> hosts) {
            if (hosts != null) {
                safeHosts.addAll(hosts);
            }
            return this;
        }

        public Builder addPublicMethod(Collection<String> names) {
            if (names != null) {
                publicMethods.addAll(names);
            }
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setShouldFlattenData(boolean shouldFlattenData) {
            this.shouldFlattenData = shouldFlattenData;
            return this;
        }

        public Builder setDataConverter(DataConverter dataConverter) {
            this.dataConverter = dataConverter;
            return this;
        }

        public Builder setMethodInvocationListener(MethodInvocationListener listener) {
            this.invocationListener = listener;
            return this;
        }

        public Builder enablePermissionCheck(boolean enable) {
            this.permissionCheck = enable;
            return this;
        }

        public Builder setReleaseListener(ReleaseListener listener) {
            this.releaseListener = listener;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        public JsBridgeHost build() {
            JsBridgeHost host = new JsBridgeHost(this);
            // Non-injected bridges share the WebView without adding an interface, so they leave
            // the page's existing object in place.
            if (injected && webView != null) {
                webView.addJavascriptInterface(host.new JsInterface(), jsObjectName);
            }
            return host;
        }
    }
}
