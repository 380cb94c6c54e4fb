package com.ss.android.downloadlib.addownload;

import android.content.Context;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;

/**
 * 广告下载控制接口
 */
public interface AdDownloadController {
    /**
     * 取消下载
     * @param userCancel 是否是用户取消的
     */
    void cancelDownload(boolean userCancel);

    /**
     * 获取广告 ID
     */
    long getDownloadAdId();

    /**
     * 设置下载 model
     * @param model 下载 model
     */
    AdDownloadController setDownloadModel(DownloadModel model);

    /**
     * 根据 link mode 进行下载处理
     * @param id 下载对应的 id
     * @param linkMode 处理模式
     */
    void handleDownload(long id, int linkMode);

    /**
     * 设置事件 config
     * @param config 下载 config
     */
    AdDownloadController setDownloadEventConfig(DownloadEventConfig config);

    /**
     * 设置控制逻辑
     * @param config 控制配置
     */
    AdDownloadController setDownloadController(DownloadController config);

    /**
     * 设置相关 context
     * @param context 上下文
     */
    AdDownloadController setContext(Context context);

    /**
     * 添加下载状态监听
     * @param type 监听的类型
     * @param listener 监听器
     */
    AdDownloadController addStatusChangeListener(int type, DownloadStatusChangeListener listener);

    /**
     * 当前是否已经启动下载
     */
    boolean isDownloadStarted();

    /**
     * 是否支持无弹窗下载
     */
    boolean isSupportSilentDownload();

    /**
     * 获取上一次工作的时间
     */
    long getLastWorkTime();

    /**
     * 当前controller 是否被绑定
     */
    boolean isBind();

    /**
     * 绑定当前controller
     */
    void onBind();

    /**
     * 解绑当前controller
     */
    boolean onUnbind(int reason);

    /**
     * 重置处理信息
     */
    void resetHandlerInfo();
}
