/*
 * Registers the web bridge method verifyZhimaCredit. It is backed by a new ZhimaVerifyJsMethod,
 * which receives the page's context reference and the registry it later uses to answer JavaScript
 * callbacks.
 */
package com.ss.android.ies.userverify.ui.zhima.jsbridge;

import android.content.Context;

import com.bytedance.ies.web.jsbridge2.JsBridgeHost;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.ss.android.ugc.core.web.JsMethodRegistry.JsMethodFactory;

import java.lang.ref.WeakReference;

public class ZhimaJsModuleProvider implements JsMethodFactory {

    @Override
    public void create(JsBridgeHost jsBridgeHost, JsBridgeRegistry jsBridgeRegistry, WeakReference<Context> weakReference) {
        jsBridgeRegistry.registerJavaMethod("verifyZhimaCredit", new ZhimaVerifyJsMethod(weakReference, jsBridgeRegistry));
    }
}
