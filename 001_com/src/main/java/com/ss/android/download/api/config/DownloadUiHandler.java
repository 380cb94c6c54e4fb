package com.ss.android.download.api.config;

import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;

import com.ss.android.download.api.constant.BaseConstants;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DownloadAlertDialogInfo;

/**
 * 下载相关的UI处理，交由集成方实现
 */
public interface DownloadUiHandler {

    /**
     * Receives a prefilled builder and returns the Notification to use.
     */
    Notification buildNotification(NotificationCompat.Builder defaultBuildParams);

    /**
     * Returns the Dialog, so the caller can keep a reference to it.
     */
    Dialog showAlertDialog(DownloadAlertDialogInfo alertDialogInfo);

    /**
     * 展示Toast的回调接口
     *
     * @param scene             使用场景
     * @param context           上下文环境
     * @param downloadModel     下载Model
     * @param toastMessage      待展示的文案
     * @param icon              待展示的图标，集成方可根据实际状态决定是否使用
     * @param maskScreenTouches 遮罩屏幕Touch事件
     */
    void showToastWithDuration(@BaseConstants.ToastScene int scene, Context context, DownloadModel downloadModel, String toastMessage, Drawable icon, int maskScreenTouches);

}
