/*
 * Downloads and patches plugins, with each task looked up by package name. Listeners added here
 * hear of every change as a PluginDownloadInfo. Tasks can be retried, moved to high priority,
 * paused and resumed, either one package at a time or in groups by network kind.
 */
package com.ss.android.ugc.core.depend.plugin;

import com.ss.android.ugc.core.model.model.PluginDownloadInfo;
import com.ss.android.ugc.core.model.model.PluginInfo;

import java.util.List;

public interface IPluginDownloadManager {
    void addListener(DownloadListener listener);

    void removeListener(DownloadListener listener);

    void download(PluginInfo pluginInfo, String downloadUrl);

    void patch(PluginInfo pluginInfo, String downloadUrl);

    PluginDownloadInfo getDownloadInfo(String packageName);

    List<PluginDownloadInfo> getCurrentDownloadTask();

    boolean retry(String packageName);

    boolean retryAndSwitchNetwork(String packageName, boolean useAllNetwork);

    void highPriorityDownload(String packageName);

    void pauseRunningTasks();

    void pauseRunningWIFITasks();

    void pauseTask(String packageName);

    void resumeNetPausedTasks();

    void resumeNetPaused3GTasks();

    void resumeTask(String packageName);

    /**
     * Registered through addListener; receives the changed info of a task.
     */
    interface DownloadListener {
        void onDownloadChanged(PluginDownloadInfo info);
    }
}
