/*
 * Handles ttopen links with one of three outcomes chosen from the query. An installed package gets
 * a dialog that opens android_open_schema; a missing package with a wap_url opens that page
 * directly; otherwise a non-empty android_url gets a download dialog. Message strings are
 * formatted with app_name using the global context's resources, and the dialog's show and button
 * clicks are logged through the base class helpers.
 */
package com.ss.android.ugc.live.schema.handler;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.route.UrlEventUtils;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.live.schema.SchemaHelper;

/**
 * Opens an installed app through its schema, else its wap page, else offers a download.
 */
public class TtOpenSchemeHandler extends AbstractSchemeHandler {

    @Override
    protected String getSchemeHost() {
        return "ttopen";
    }

    @Override
    protected void handle(final Context context, String url) {
        Uri data = Uri.parse(url);
        final String android_pkg_name = UrlEventUtils.getQueryValue(data, "android_pkg_name");
        final String app_name = UrlEventUtils.getQueryValue(data, "app_name");
        final String android_open_schema = UrlEventUtils.getQueryValue(data, "android_open_schema");
        final String wap_url = UrlEventUtils.getQueryValue(data, "wap_url");

        UrlEventUtils.getQueryValue(data, "account_type");


        // A null context or an empty package name returns with no dialog and no event.
        if (context == null || TextUtils.isEmpty(android_pkg_name)) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        String msg;

        if (AppUtils.isAppInstalled(android_pkg_name)) {
            msg = GlobalContext.getContext().getResources().getString(R.string.jer, app_name);
            final String msgFinal = msg;
            builder.setMessage(msg)
                    .setTitle(R.string.jqw)
                    .setNegativeButton(R.string.iv3, (dialog, which) -> onEventV3DialogClick(url, msgFinal, "cancel"))
                    .setPositiveButton(R.string.jes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Installation is checked again on confirm, and the confirm event is
                            // logged only when the schema is actually opened.
                            if (AppUtils.isAppInstalled(android_pkg_name)) {
                                SchemaHelper.openScheme(context, android_open_schema, null);
                                onEventV3DialogClick(url, msgFinal, "confirm");
                            }
                        }
                    });
        } else {
            // The wap page takes precedence over a download and opens without a dialog, so no show
            // or click event is logged on this path.
            if(!TextUtils.isEmpty(wap_url)){
                SchemaHelper.openScheme(context, wap_url, null);
                return;
            }

            final String downloadUrl = UrlEventUtils.getQueryValue(data, "android_url");
            // Without android_url there is nothing to offer, so the method returns before the
            // dialog is built or shown.
            if (TextUtils.isEmpty(downloadUrl)) {
                return;
            }
            msg = GlobalContext.getContext().getResources().getString(R.string.j7u, app_name);
            final String msgFinal = msg;
            builder.setMessage(msg)
                    .setTitle(R.string.jqw)
                    .setNegativeButton(R.string.iv3, (dialog, which) -> onEventV3DialogClick(url, msgFinal, "cancel"));
            builder.setPositiveButton(R.string.j7v, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppDownloader2.downloadTT(context, downloadUrl, app_name);
                    onEventV3DialogClick(url, msgFinal, "confirm");
                }
            });
        }
        // Both branches that reach this point have set msg, so the show event carries the same
        // prompt as the click events.
        builder.create().show();
        onEventV3DialogShow(url, msg);
    }
}
