/*
 * Keeps an in-memory list of bridge methods and finds them by name. Both lookups first ask the web
 * service from the dependency graph to initBridge before reading the list.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.bridge.IBridgeMethod;
import com.ss.android.ugc.core.bridge.IBridgeMethodManager;
import com.ss.android.ugc.core.di.GraphProvider;

import java.util.ArrayList;
import java.util.List;

public class BridgeMethodRegistry implements IBridgeMethodManager {

    private List<IBridgeMethod> methods = new ArrayList<>();

    @Override
    public List<IBridgeMethod> getBridgeMethods() {
        // Returns the live list itself, not a copy, so callers see later additions.
        initBridges();
        return methods;
    }

    private void initBridges() {
        GraphProvider.combinationGraph()
                .provideIWebService()
                .initBridge();
    }

    @Override
    public void addBridge(IBridgeMethod bridgeMethod) {
        // There is no duplicate check: two methods with one name both stay, and getBridge returns
        // the earlier one.
        methods.add(bridgeMethod);
    }

    @Override
    public IBridgeMethod getBridge(String Method) {
        initBridges();
        if (!Lists.isEmpty(methods)) {
            for(IBridgeMethod method : methods){
                if(TextUtils.equals(method.getName(),Method)){
                    return method;
                }
            }
        }
        // Null when the list is empty or no name matches.
        return null;
    }
}
