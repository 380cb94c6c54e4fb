/*
 * Host-side web services: update check, JS bridge calls, bridge and offline setup, and a
 * cold-start flag set by markHasColdStart and read by isColdStart. It also covers offline path
 * lookup, opening a web page and building web dialog fragments.
 */
package com.ss.android.ugc.core.web;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.core.dialog.AppDialogFragment;

import org.json.JSONObject;

public interface WebHostService {
    void checkUpdate();
    void callJSBridge(String jsBridgeName, Activity activity, JsMsg msg, JSONObject resMsg)
            throws Exception;
    void initBridge();
    void initOffline(Application app);
    void markHasColdStart();
    boolean isColdStart();
    com.bytedance.ies.geckoclient.g getGeckoClient();
    String getOfflinePath(String path);
    void goWeb(Context context, String path, String title);
    AppDialogFragment createWebDialogFragment(String url);
    AppDialogFragment createWebDialogFragment(String url, String title);
    /**
     * The dialog overloads range from a URL alone to full control of margins, size, gravity, enter
     * and exit animations, and background colour and drawable.
     */
    AppDialogFragment    createWebDialogFragment(String url, int leftMargin, int rightMargin, int topMargin,
                                                 int bottomMargin, int width, int height, int gravity, int animInId,
                                                 int animOutId, int backgroundColor, String backgroundDrawable);
    AppDialogFragment createWebDialogFragment(String url, int width, int height, int gravity, int animationId, String title);
}
