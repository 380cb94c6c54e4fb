/*
 * An immutable result of a bridge call: a code, a JSON data object and an error message. The
 * success and fail factories fill in the fields a caller leaves out.
 */
package com.ss.android.ugc.core.bridge;

import org.json.JSONObject;

public class BridgeResponse {
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_FAIL = 0;

    private final int code;
    private final JSONObject data;
    private final String errorMsg;

    /**
     * The constructor takes any code and accepts null data; only the two factories ensure data is
     * non-null.
     */
    public BridgeResponse(int code, JSONObject data, String errorMsg) {
        this.code = code;
        this.data = data;
        this.errorMsg = errorMsg;
    }

    /**
     * A null data argument becomes a new empty JSONObject, so getData() on a success never returns
     * null. The message is left empty.
     */
    public static BridgeResponse success(JSONObject data) {
        return new BridgeResponse(CODE_SUCCESS, data == null ? new JSONObject() : data, "");
    }

    /**
     * A failure always carries a fresh empty data object, so readers can call getData() without a
     * null check.
     */
    public static BridgeResponse fail(String errorMsg) {
        return new BridgeResponse(CODE_FAIL, new JSONObject(), errorMsg);
    }

    public int getCode() {
        return code;
    }

    public JSONObject getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
