/*
 * Bridge method for copying text to the clipboard. For type "live_room" it builds a wrapped share
 * link from the url_extra values and asks the short-URL service to shorten it. It then copies the
 * description followed by the short link, or by the unshortened link on error, and shows a toast;
 * in that path call returns without writing result. For any other type it copies the content
 * string directly and reports code 1, or code 0 when there is no context.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.common.utility.android.ClipboardCompat;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.ClipboardUtils;
import com.ss.dependency.graph.CombinationGraph;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class CopyTextMethod implements IJavaMethod {
    private Context context;
    private WebView webView;

    public CopyTextMethod(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @Override
    public void call(JsMsg msg, JSONObject result) throws Exception {
        String textToCopy = null;
        if (msg.params != null) {
            textToCopy = msg.params.optString("content");
        }
        // Copied into a final local so the asynchronous callbacks below can capture it.
        final String contentDesc = textToCopy;
        if ("live_room".equals(msg.params != null ? msg.params.optString("type") : null)) {
            final String wrapShareUrl = GraphProvider.combinationGraph().provideIHostApp().getWrapShareUrl(this.context, "copy_link", collectParams(msg.params != null ? msg.params.optJSONObject("url_extra") : null));
            // The subscription callbacks run after call has returned; both end in showCopyToast
            // and differ only in which URL is appended.
            GraphProvider.binding(CombinationGraph.class).provideIShortUrlService().getShortUrl(wrapShareUrl).subscribe(
                    shortUrl -> showCopyToast(this.context, shortUrl, contentDesc),
                    throwable -> showCopyToast(this.context, wrapShareUrl, contentDesc));
            return;
        }
        int code = 0;
        if (this.context != null) {
            ClipboardCompat.setText(this.context, "", textToCopy);
            code = 1;
            if (!(this.webView == null || TextUtils.isEmpty(textToCopy))) {
                // Non-empty copied text is also stored as a WebView tag under R.id.gl1.
                this.webView.setTag(R.id.gl1, textToCopy);
            }
        }
        result.put("code", code);
    }

    private void showCopyToast(Context context, String shareUrl, String content) {
        try {
            String shareContent;
            // A null or empty description is replaced by the R.string.j3z resource before the URL
            // is appended; any failure while copying or toasting is swallowed.
            if (content == null || content.isEmpty()) {
                shareContent = context.getString(R.string.j3z);
            } else {
                shareContent = content;
            }
            ClipboardUtils.setPrimaryText(shareContent + shareUrl);
            IESUIUtils.displayToast(context, R.string.im0);
        } catch (Exception e) {
        }
    }

    /**
     * Flattens only top-level primitive and string values into strings, dropping nested objects,
     * arrays and JSON null; for example {"a":1,"b":{}} becomes {a="1"}. A null input gives an
     * empty map.
     */
    private Map<String, String> collectParams(JSONObject jsonObject) throws Exception {
        Map<String, String> params = new HashMap<>();
        if (jsonObject != null) {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);
                if ((value instanceof Boolean) || (value instanceof Byte) || (value instanceof Character) || (value instanceof Double) || (value instanceof Float) || (value instanceof Integer) || (value instanceof Long) || (value instanceof Short) || (value instanceof String)) {
                    params.put(key, String.valueOf(value));
                }
            }
        }
        return params;
    }
}
