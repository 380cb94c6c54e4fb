/*
 * Handles a bridge call that opens another installed app only after the user confirms in a dialog.
 * It reads the package name, app name, launch class, page URL and two tracking fields from the
 * message params. If the package is not installed it answers code 0 at once; otherwise it shows a
 * confirm dialog and logs a "show" event. The cancel and confirm buttons log their own click
 * events against the page URL, and the confirm button also calls the inherited launchApp and
 * writes its result into the response.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers;

import android.content.Context;
import android.content.DialogInterface;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.route.UrlEventUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StringMapCreator;

import java.util.Map;

import org.json.JSONObject;

public class AppLaunchConfirmMethod extends AppLauncher implements IJavaMethod {
    public AppLaunchConfirmMethod(Context context) {
        super(context);
    }

    @Override
    public void call(JsMsg jsMsg, final JSONObject response) throws Exception {
        JSONObject requestJson = jsMsg.params;

        // When params are absent every field stays null; when params exist, optString gives an
        // empty string for a missing key rather than null.
        final String packageName = requestJson != null ? requestJson.optString("pkg_name") : null;
        final String appName = requestJson != null ? requestJson.optString("app_name") : null;
        final String pkgClass = requestJson != null ? requestJson.optString("pkg_class") : null;
        final String webUrl = requestJson != null ? requestJson.optString("web_url") : null;

        final String account_type = requestJson != null ? requestJson.optString("account_type") : null;
        final String source = requestJson != null ? requestJson.optString("source") : null;

        // 未安装app， 返回0
        if (!ToolUtils.isInstalledApp(context, packageName)) {
            response.put("code", 0);
            return;
        }

        // alert提示框
        final String message = ResourceUtils.getString(R.string.jer, appName);
        // The dialog is built on the context passed to the constructor, so that context must be
        // able to host a window; call returns right after show, before any button is pressed.
        new AlertDialog.Builder(context).setTitle(R.string.j63).setMessage(message)
                .setNegativeButton(R.string.iv3, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 上报监控事件
                        Map<String, String> params = StringMapCreator.with("prompt", message)
                                .append("event_type", "click").append("action_type", "cancel")
                                .append("account_type", account_type).append("source", source).append("event_module", "popup").create();
                        UrlEventUtils.onEventV3(webUrl, params);
                    }
                }).setPositiveButton(R.string.jes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // 点击确定直接打开app
                try {
                    // launchApp comes from AppLauncher; true maps to code 1 and false to code 0,
                    // and any exception it throws is swallowed so the confirm event below is still
                    // reported.
                    boolean success = launchApp(packageName, pkgClass);
                    response.put("code", success ? 1 : 0);
                } catch (Exception e) {
                }

                // 上报监控事件
                Map<String, String> params = StringMapCreator.with("prompt", message)
                        .append("event_type", "click").append("action_type", "confirm")
                        .append("account_type", account_type).append("source", source).append("event_module", "popup").create();
                UrlEventUtils.onEventV3(webUrl, params);
            }
        }).show();

        // 上报监控事件
        Map<String, String> params = StringMapCreator.with("prompt", message)
                .append("event_type", "show")
                .append("account_type", account_type).append("source", source).append("event_module", "popup").create();
        // The show event carries no action_type, which is what tells it apart from the cancel and
        // confirm click events.
        UrlEventUtils.onEventV3(webUrl, params);
    }
}
