/*
 * Declares a named bridge method with two call forms. callASync reports through an
 * IBridgeCallback, and callSync returns a BridgeResponse. isASync is the flag for choosing between
 * them.
 */
package com.ss.android.ugc.core.bridge;

import org.json.JSONObject;

public interface IBridgeMethod {
    String getName();

    boolean isASync();

    boolean adaptOldVersion();

    void callASync(BridgeContext bridgeContext, JSONObject inputJson, IBridgeCallback callback);

    BridgeResponse callSync(BridgeContext bridgeContext, JSONObject inputJson);
}
