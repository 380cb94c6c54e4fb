/*
 * Builds and shows two-button dialogs with the uikit AlertDialog builder and forwards button
 * clicks to the optional listener interfaces below. Title and message are set only when they are
 * non-empty, and a null listener is simply skipped. showDefaultSystemDialog uses fixed string
 * resources for its buttons, while showSelfSystemDialog takes the labels from the caller and
 * swallows failures when showing.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.ss.android.ugc.boom.R;

/**
 * 弹窗接口回调
 */
public class SystemDialogUtil {

    private SystemDialogUtil() {
    }

    /**
     * 系统默认弹窗
     *
     * @param context             Context
     * @param title               标题
     * @param msg                 内容
     * @param negativeBtnListener 取消点击事件
     * @param positiveListener    确定点击事件
     */
    public static void showDefaultSystemDialog(Context context, String title, String msg,
                                               OnNegativeBtnClickListener negativeBtnListener, final OnPositiveBtnClickListener positiveListener) {
            // The button labels come from the R.string.kik and R.string.kls resources; only
            // showSelfSystemDialog takes caller text.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            if (!TextUtils.isEmpty(title)) {
                alertDialog.setTitle(title);
            }

            if (!TextUtils.isEmpty(msg)) {
                alertDialog.setMessage(msg);
            }
            // A negative click runs the listener first and then dismisses the dialog explicitly.
            alertDialog.setNegativeButton(context.getString(R.string.kik), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (negativeBtnListener != null) {
                        negativeBtnListener.onNegativeBtnClick();
                    }
                    dialog.dismiss();
                }
            });
            // The positive handler does not call dismiss itself.
            alertDialog.setPositiveButton(context.getString(R.string.kls), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (positiveListener != null) {
                        positiveListener.onPositiveBtnClick();
                    }
                }
            });
            // Unlike in showSelfSystemDialog, show() is not wrapped here, so an exception from it
            // reaches the caller.
            alertDialog.create().show();
    }

    /**
     * 系统默认弹窗(可自定义按钮文本内容)
     *
     * @param context             Context
     * @param title               标题
     * @param msg                 内容
     * @param positiveBtnString   确定点击文本内容
     * @param negativeBtnString   取消点击文本内容
     * @param negativeBtnListener 取消点击事件
     * @param positiveListener    确定点击事件
     */
    public static void showSelfSystemDialog(Context context, String title, String msg, String positiveBtnString, String negativeBtnString,
                                            OnNegativeBtnClickListener negativeBtnListener, final OnPositiveBtnClickListener positiveListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            alertDialog.setTitle(title);
        }

        if (!TextUtils.isEmpty(msg)) {
            alertDialog.setMessage(msg);
        }
        // The caller's label strings are handed to the builder unchanged, with no empty check.
        alertDialog.setNegativeButton(negativeBtnString, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (negativeBtnListener != null) {
                    negativeBtnListener.onNegativeBtnClick();
                }
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton(positiveBtnString, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (positiveListener != null) {
                    positiveListener.onPositiveBtnClick();
                }
            }
        });
        // Any exception from create or show is swallowed, so the dialog may not appear and the
        // caller gets no signal.
        try{
            alertDialog.create().show();
        }catch (Exception ex){
            // do nothing
        }
    }


    /**
     * Invoked on a negative click, before the dialog is dismissed.
     */
    public interface OnNegativeBtnClickListener {
        void onNegativeBtnClick();
    }

    /**
     * Invoked on a positive click; the dialog is not dismissed by this code.
     */
    public interface OnPositiveBtnClickListener {
        void onPositiveBtnClick();
    }
}
