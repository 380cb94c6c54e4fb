/*
 * Base for bridge methods. It declares them async with no old-version adaptation, and both call
 * paths fail with "not supported" plus the method name, so subclasses override only the path they
 * use.
 */
package com.ss.android.ugc.core.bridge;

import org.json.JSONObject;

public abstract class BridgeMethodAdapter implements IBridgeMethod {
    @Override
    public boolean isASync() {
        return true;
    }

    @Override
    public boolean adaptOldVersion() {
        return false;
    }

    @Override
    public void callASync(BridgeContext bridgeContext, JSONObject inputJson, IBridgeCallback callback) {
        callback.onFailed("not supported: " + getName());
    }

    @Override
    public BridgeResponse callSync(BridgeContext bridgeContext, JSONObject inputJson) {
        return BridgeResponse.fail("not supported: " + getName());
    }
}
