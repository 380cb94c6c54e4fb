/*
 * Satisfies the plugin download manager contract without performing any downloads. The constructor
 * ignores its context, and the listener, download, patch, pause and resume calls all return
 * immediately. The queries report nothing.
 */
package com.ss.android.ugc.live.plugin.download;

import android.content.Context;

import com.ss.android.ugc.core.depend.plugin.IPluginDownloadManager;
import com.ss.android.ugc.core.model.model.PluginDownloadInfo;
import com.ss.android.ugc.core.model.model.PluginInfo;

import java.util.List;

import javax.inject.Inject;

public class PluginDownloadManager implements IPluginDownloadManager {

    @Inject
    public PluginDownloadManager(Context applicationContext) {
    }

    @Override
    public void addListener(DownloadListener l) {
    }

    @Override
    public void download(PluginInfo pluginInfo, String downloadUrl) {
    }

    @Override
    public void patch(PluginInfo pluginInfo, String downloadUrl) {
    }

    @Override
    public PluginDownloadInfo getDownloadInfo(String packageName) {
        // No download info is tracked, so every package name gets null, and callers must handle a
        // null result.
        return null;
    }

    @Override
    public List<PluginDownloadInfo> getCurrentDownloadTask() {
        // Returns null, not an empty list, when asked for the current tasks.
        return null;
    }

    @Override
    public boolean retry(String packageName) {
        // Both retry variants return false for any package, meaning no retry was started.
        return false;
    }

    @Override
    public boolean retryAndSwitchNetwork(String packageName, boolean useAllNetwork) {
        return false;
    }

    @Override
    public void highPriorityDownload(String packageName) {
    }

    @Override
    public void pauseRunningTasks() {

    }

    @Override
    public void pauseRunningWIFITasks() {

    }

    @Override
    public void pauseTask(String packageName) {

    }

    @Override
    public void removeListener(DownloadListener l) {
    }

    @Override
    public void resumeNetPausedTasks() {

    }

    @Override
    public void resumeNetPaused3GTasks() {

    }

    @Override
    public void resumeTask(String packageName) {

    }
}
