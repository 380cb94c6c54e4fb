/*
 * Receives a bridge result as either a JSON object or a JSON array, or receives a failure message.
 */
package com.ss.android.ugc.core.bridge;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IBridgeCallback {
    void onSuccess(JSONObject response);

    /**
     * Because of this overload, a literal onSuccess(null) call does not compile until it is cast
     * to one of the two types.
     */
    void onSuccess(JSONArray response);

    void onFailed(String errorMsg);
}
