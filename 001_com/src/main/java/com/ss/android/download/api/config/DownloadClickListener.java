package com.ss.android.download.api.config;

import android.content.Context;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;

/**
 * Implemented by the caller to handle clicks, download starts and app opening. Each call gets the
 * context, model and controller of the item involved.
 */
public interface DownloadClickListener {

    /**
     * 点击时回调此方法
     * @param context  context
     * @param model  下载Model
     * @param controller  下载控制器
     * @param eventConfig   事件配置
     */
    void onItemClick(Context context, DownloadModel model, DownloadController controller, DownloadEventConfig eventConfig);

    /**
     * 开始时回调此方法
     * @param context context
     * @param model  下载Model
     * @param controller 下载控制器
     */
    void onItemStart(Context context, DownloadModel model, DownloadController controller);

    /**
     * 打开应用
     */
    void onOpenApp(Context context,DownloadModel model,DownloadController controller,DownloadEventConfig eventConfig, String openUrl);

}
