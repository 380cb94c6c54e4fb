/*
 * Receives screenshot notifications on the thread of this handler's Looper and forwards them to
 * the web page. A message with what 3 and a non-empty String in obj fires the "H5_snapShot" JS
 * event. Any other message is ignored.
 */
package com.ss.android.ugc.browser.live.screenshot;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.ies.web.jsbridge2.JsBridgeHost;

public class ScreenshotHandler extends Handler {
    private Context context;
    private JsBridgeHost jsBridge;

    public ScreenshotHandler(Context context, JsBridgeHost jsBridgeHost) {
        this.context = context;
        this.jsBridge = jsBridgeHost;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // A screenshot was detected; its file path is carried in msg.obj
            case 3:
                if ((msg.obj instanceof String) && !TextUtils.isEmpty((CharSequence)msg.obj)) {
                    // Only the fact that a screenshot happened is forwarded. The file path in
                    // msg.obj is checked for emptiness, but it is not passed on, and the event
                    // carries null parameters.
                    this.jsBridge.sendJsEvent("H5_snapShot",null);
                }
        }
    }
}
