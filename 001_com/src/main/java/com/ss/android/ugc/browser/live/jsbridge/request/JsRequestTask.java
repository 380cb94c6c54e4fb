/*
 * Carries out an HTTP request on behalf of a web page and hands the JSON outcome back to the
 * page's callback. execute reads url, method, params and data from the message, then commits a
 * background task. A main-looper Handler delivers that task's result to
 * JsBridgeRegistry.invokeJsCallback. Query params are appended to the URL for both GET and POST,
 * and POST also sends data as form pairs. Each attempt produces code 1 with the parsed body under
 * raw, or code 0 with an empty raw on failure.
 */
package com.ss.android.ugc.browser.live.jsbridge.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.core.di.GraphProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsRequestTask {
    public static final String TAG = JsRequestTask.class.getSimpleName();
    private JsBridgeRegistry bridge;
    private JSONObject data;
    private String method;
    private JsMsg msg;
    private JSONObject params;
    private String url;
    private JSONObject jsonData;
    private CallbackHandler callbackHandler;
    private String callbackId;
    /**
     * Wraps requestToBackEnd so the task manager can run it off the calling thread; postTask does
     * the same for the POST path.
     */
    private Callable<JSONObject> backEndTask = new Callable<JSONObject>() {
        @Override
        public JSONObject call() throws Exception {
            return JsRequestTask.this.requestToBackEnd();
        }
    };
    private Callable<JSONObject> postTask = new Callable<JSONObject>() {
        @Override
        public JSONObject call() throws Exception {
            return JsRequestTask.this.requestAndPostData();
        }
    };

    /**
     * Being a static nested class, it holds no reference to the outer task; dispatch overwrites
     * mCallbackId when the handler is reused.
     */
    static class CallbackHandler extends Handler {
        private JsBridgeRegistry bridge;
        public String mCallbackId;

        @Override
        public void handleMessage(Message msg) {
            // A null obj is delivered as a null payload, and exceptions from the cast or the
            // callback are swallowed.
            if (msg.what == 25 || msg.what == 32) {
                JSONObject jsonObject = null;
                try {
                    if (msg.obj != null) {
                        jsonObject = (JSONObject) msg.obj;
                    }
                    if (this.bridge != null) {
                        this.bridge.invokeJsCallback(this.mCallbackId, jsonObject);
                    }
                } catch (Exception e) {
                }
            }
        }

        private CallbackHandler(Looper looper, JsBridgeRegistry bridge, String callbackId) {
            super(looper);
            this.bridge = bridge;
            this.mCallbackId = callbackId;
        }
    }

    public void execute() {
        dispatch(this.msg, this.jsonData);
    }

    /**
     * Without a callback id nothing is requested and null is returned. The URL with params
     * appended is stored back into url before the request.
     */
    public JSONObject requestToBackEnd() {
        JSONObject jsonObject = null;
        if (this.callbackId != null && !StringUtils.isEmpty(this.callbackId)) {
            this.url = appendParams(this.url, this.params);
            try {
                String response = NetworkUtils.executeGet(0, GraphProvider.combinationGraph().apiHook().filterRequestUrl(this.url));
                jsonObject = new JSONObject();
                // A body that is not valid JSON still leaves code 1 but no raw entry, because
                // putResultRaw swallows the parse exception after setting code.
                putResultRaw(jsonObject, response);
            } catch (Exception e) {
                // Network or URL-filter failures become code 0 with an empty raw object.
                jsonObject = new JSONObject();
                putResultCode(jsonObject, 0);
            }
        }
        return jsonObject;
    }

    public JSONObject requestAndPostData() {
        JSONObject jsonObject = null;
        if (this.callbackId != null && !StringUtils.isEmpty(this.callbackId)) {
            this.url = appendParams(this.url, this.params);
            List<BasicNameValuePair> postParams = new ArrayList<>();
            if (this.data != null) {
                Iterator<String> it = this.data.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // Each data value is sent as its string form; for example, {"n":2} posts the
                    // pair n="2".
                    postParams.add(new BasicNameValuePair(key, this.data.optString(key, "")));
                }
            }
            try {
                String response = NetworkUtils.executePost(0, GraphProvider.combinationGraph().apiHook().filterRequestUrl(this.url), postParams);
                jsonObject = new JSONObject();
                putResultRaw(jsonObject, response);
            } catch (Exception e) {
                jsonObject = new JSONObject();
                putResultCode(jsonObject, 0);
            }
        }
        return jsonObject;
    }

    private void parseMessage(JsMsg msg) {
        // msg.params is dereferenced without a check; url defaults to an empty string and method
        // to get when absent.
        this.callbackId = msg.callback_id;
        JSONObject jsonParams = msg.params;
        this.url = jsonParams.optString("url", "");
        this.method = jsonParams.optString("method", "get");
        // params and data stay null when their keys are missing, which appendParams and the POST
        // loop treat as nothing to add.
        this.params = jsonParams.optJSONObject("params");
        this.data = jsonParams.optJSONObject("data");
    }

    private void putResultRaw(JSONObject result, String resp) {
        if (result == null) {
            result = new JSONObject();
        }
        try {
            result.put("code", 1);
            if (!TextUtils.isEmpty(resp)) {
                result.put("raw", new JSONObject(resp));
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Failure responses carry an empty raw object alongside the code.
     */
    private void putResultCode(JSONObject result, int code) {
        try {
            result.put("code", code);
            result.put("raw", new JSONObject());
        } catch (JSONException e) {
        }
    }

    /**
     * Null params return the URL unchanged; otherwise each top-level key is added as a query
     * parameter through UrlBuilder, so {"a":1} adds a=1.
     */
    private String appendParams(String url, JSONObject params) {
        if (params != null) {
            UrlBuilder builder = new UrlBuilder(url);
            Iterator<String> it = params.keys();
            while (it.hasNext()) {
                String key = it.next();
                builder.addParam(key, params.optString(key, ""));
            }
            url = builder.build();
        }
        return url;
    }

    private void dispatch(JsMsg msg, JSONObject params) {
        parseMessage(msg);
        // The handler is created on first dispatch and bound to the main looper, so the callback
        // runs on the UI thread. Later dispatches keep the original bridge and only refresh the
        // callback id.
        if (this.callbackHandler == null) {
            this.callbackHandler = new CallbackHandler(Looper.getMainLooper(), this.bridge, this.callbackId);
        } else {
            this.callbackHandler.mCallbackId = this.callbackId;
        }
        // 25 tags GET results and 32 tags POST results for the handler
        if ("get".equals(this.method.toLowerCase())) {
            TaskManager.inst().commit(this.callbackHandler, this.backEndTask, 25);
        } else if ("post".equals(this.method.toLowerCase())) {
            TaskManager.inst().commit(this.callbackHandler, this.postTask, 32);
        }
    }

    /**
     * Nothing is parsed or sent until execute is called.
     */
    public JsRequestTask(JsMsg msg, JSONObject data, JsBridgeRegistry bridge) {
        this.msg = msg;
        this.jsonData = data;
        this.bridge = bridge;
    }
}
