/*
 * Supplies default download UI. Notifications are built unchanged. Alert dialogs are made from a
 * DownloadAlertDialogInfo, with button clicks and cancel routed to the info's listener. Toasts go
 * through ToastHelper.
 */
package com.ss.android.downloadlib.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.ss.android.download.api.config.DownloadUiHandler;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DownloadAlertDialogInfo;

public class DownloadUiConfig implements DownloadUiHandler {

    @Override
    public Notification buildNotification(NotificationCompat.Builder notificationBuilder) {
        return notificationBuilder.build();
    }

    @Override
    public Dialog showAlertDialog(DownloadAlertDialogInfo info) {
        return createAlertDialog(info);
    }

    /**
     * Returns null for null info. The builder's show call already displays the dialog, so the
     * outside-touch, cancel-listener and icon settings apply to a dialog already on screen.
     */
    private static Dialog createAlertDialog(final DownloadAlertDialogInfo info) {
        if (info == null) {
            return null;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(info.mContext)
                .setTitle(info.mTitle)
                .setMessage(info.mMessage)
                .setPositiveButton(info.mPositiveBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each callback checks for a listener, so info without one still gives a
                        // working dialog whose buttons simply dismiss it.
                        if (info.mDialogStatusChangedListener != null) {
                            info.mDialogStatusChangedListener.onPositiveBtnClick(dialog);
                        }
                    }
                }).setNegativeButton(info.mNegativeBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (info.mDialogStatusChangedListener != null) {
                            info.mDialogStatusChangedListener.onNegativeBtnClick(dialog);
                        }
                    }
                }).show();

        // Cancel covers the back press and, when mCancelableOnTouchOutside is true, an outside
        // touch; button presses dismiss rather than cancel, so onCancel is not called for them.
        alertDialog.setCanceledOnTouchOutside(info.mCancelableOnTouchOutside);
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (info.mDialogStatusChangedListener != null) {
                    info.mDialogStatusChangedListener.onCancel(dialog);
                }
            }
        });

        if (info.mIcon != null) {
            alertDialog.setIcon(info.mIcon);
        }
        return alertDialog;
    }


    @Override
    public void showToastWithDuration(int type, Context context, DownloadModel downloadModel, String text, Drawable icon, int duration) {
        // Uses only context and text; type, model, icon and duration are ignored, and the toast is
        // always Toast.LENGTH_SHORT.
        ToastHelper.showToast(ToastHelper.makeToast(context, text, Toast.LENGTH_SHORT));
    }
}
