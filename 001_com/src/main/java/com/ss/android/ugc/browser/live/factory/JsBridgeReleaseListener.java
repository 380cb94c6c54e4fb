/*
 * Adapts the jsbridge2 release callback so that releasing a bridge host destroys the message
 * handler it was built with. Instances come only from the static create method.
 */
package com.ss.android.ugc.browser.live.factory;

import com.bytedance.ies.web.jsbridge2.ReleaseListener;
import com.ss.android.ugc.browser.live.jsbridge.JsMessageHandler;

final class JsBridgeReleaseListener implements ReleaseListener {
    private final JsMessageHandler jsBridge;

    private JsBridgeReleaseListener(JsMessageHandler jsMessageHandler) {
        jsBridge = jsMessageHandler;
    }

    static ReleaseListener create(JsMessageHandler jsMessageHandler) {
        return new JsBridgeReleaseListener(jsMessageHandler);
    }

    @Override
    public void onReleased() {
        jsBridge.onDestroy();
    }
}
