/*
 * Handles appopen links by reading android_pkg_name, app_name, open_url and download_url from the
 * query. If the package is installed, it shows a dialog that opens open_url on confirm. If it is
 * not installed and a download URL is given, it shows a dialog that downloads through
 * AppDownloader2. Both dialogs report their show and each button click through the base class
 * event helpers.
 */
package com.ss.android.ugc.live.schema.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.route.UrlEventUtils;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.schema.SchemaHelper;

/**
 * Offers to open an installed app, or to download it when it is missing.
 */
public class AppOpenSchemeHandler extends AbstractSchemeHandler {


    @Override
    protected String getSchemeHost() {
        return "appopen";
    }

    @Override
    protected void handle(Context context, String url) {
        if(context == null){
            return;
        }
        Uri data = Uri.parse(url);
        final String android_pkg_name = UrlEventUtils.getQueryValue(data, "android_pkg_name");
        final String app_name = UrlEventUtils.getQueryValue(data, "app_name");
        final String open_url = UrlEventUtils.getQueryValue(data, "open_url");
        final String download_url = UrlEventUtils.getQueryValue(data, "download_url");

        // Without a package name nothing is shown, even if a download URL is present; a missing
        // app with no download_url also shows nothing.
        if (!TextUtils.isEmpty(android_pkg_name)) {
            if (AppUtils.isAppInstalled(android_pkg_name)) {
                String msg = ResourceUtils.getString(R.string.jer, app_name);
                new AlertDialog.Builder(context)
                        .setTitle(R.string.jqw)
                        .setMessage(msg)
                        .setNegativeButton(R.string.iv3, (dialog, which) -> onEventV3DialogClick(url, msg, "cancel"))
                        .setPositiveButton(R.string.jes, (dialog, which) -> {
                            // Installation is checked again on confirm because the app may have
                            // been removed while the dialog was open; the confirm event is logged
                            // either way.
                            if (AppUtils.isAppInstalled(android_pkg_name)) {
                                SchemaHelper.openScheme(context, open_url, null);
                            }
                            onEventV3DialogClick(url, msg, "confirm");
                        })
                        .show();
                // The show event is sent after show() with the same message text the click events
                // use, so every event carries one prompt value.
                onEventV3DialogShow(url, msg);
            } else if (!TextUtils.isEmpty(download_url)) {
                String msg = ResourceUtils.getString(R.string.j7u, app_name);
                new AlertDialog.Builder(context)
                        .setTitle(R.string.jqw)
                        .setMessage(msg)
                        .setNegativeButton(R.string.iv3, (dialog, which) -> onEventV3DialogClick(url, msg, "cancel"))
                        .setPositiveButton(R.string.j7v, (dialog, which) -> {
                            AppDownloader2.downloadTT(context, download_url, app_name);
                            onEventV3DialogClick(url, msg, "confirm");
                        })
                        .show();
                onEventV3DialogShow(url, msg);
            }
        }
    }
}
