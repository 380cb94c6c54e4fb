/*
 * Base for ApiThread tasks that adds static helpers for reading JSON API replies: a success check
 * on the message field and a lenient boolean reader used for has_more.
 */
package com.ss.android.ugc.core.thread;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.util.thread.ApiThread;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonApiThread extends ApiThread {

    protected JsonApiThread() {
        this((String) null, ApiThread.Priority.NORMAL);
    }

    public static boolean optBoolean(JSONObject jsonObject, String str, boolean z) {
        if (jsonObject == null || jsonObject.isNull(str)) {
            return z;
        }
        // Numbers decide first: 1 or more is true and 0 is false. Anything else, such as "true" or
        // -3, goes to optBoolean, which gives the default for -3.
        int optInt = jsonObject.optInt(str, -1);
        if (optInt >= 1) {
            return true;
        }
        if (optInt == 0) {
            return false;
        }
        return jsonObject.optBoolean(str, z);
    }

    protected JsonApiThread(String str, ApiThread.Priority priority) {
        super(str, priority);
    }

    public static boolean isApiSuccess(JSONObject jsonObject) throws JSONException {
        return jsonObject != null && "success".equals(jsonObject.optString("message"));
    }

    /**
     * true selects low priority and false selects normal priority; no name is passed.
     */
    protected JsonApiThread(boolean z) {
        this((String) null, z ? ApiThread.Priority.LOW : ApiThread.Priority.NORMAL);
    }

    /**
     * Empty text, or text that is not a JSON object, gives false.
     */
    public static boolean isApiSuccess(String str) {
        if (!StringUtils.isEmpty(str)) {
            try {
                return isApiSuccess(new JSONObject(str));
            } catch (JSONException e) {
            }
        }
        return false;
    }

    public static boolean getHasMore(JSONObject jsonObject, boolean z) {
        return optBoolean(jsonObject, "has_more", z);
    }
}
