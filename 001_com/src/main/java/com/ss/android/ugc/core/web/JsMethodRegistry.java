/*
 * Registry of factories that add JS bridge methods. Each factory's create gets the bridge host,
 * its registry and a weak reference, so the Context is not held alive by it.
 */
package com.ss.android.ugc.core.web;

import android.content.Context;

import com.bytedance.ies.web.jsbridge2.JsBridgeHost;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;

import java.lang.ref.WeakReference;
import java.util.List;

public interface JsMethodRegistry {
    void addJsMethodFactory(JsMethodFactory factory);
    boolean containMethod(String methodName);
    void removeMethod(String methodName);
    List<JsMethodFactory> getJsMethodFactoryList();

    public interface JsMethodFactory {
        void create(JsBridgeHost host, JsBridgeRegistry registry, WeakReference<Context> contextRef);
    }
}
