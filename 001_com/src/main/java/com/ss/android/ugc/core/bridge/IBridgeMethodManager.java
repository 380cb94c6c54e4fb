/*
 * Declares a registry of bridge methods: addBridge adds one, getBridge looks one up by a string,
 * and getBridgeMethods lists them.
 */
package com.ss.android.ugc.core.bridge;

import java.util.List;

public interface IBridgeMethodManager {
    List<IBridgeMethod> getBridgeMethods();

    void addBridge(IBridgeMethod bridgeMethod);

    IBridgeMethod getBridge(String Method);
}
