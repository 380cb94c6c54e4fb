/*
 * Forwards plugin install results to an IPluginReadyCallBack and to a VideoRecordEntrance. A
 * successful install notifies the callback first and then starts the entrance's plugin asset
 * check. A cancel only notifies the callback. A null callback is skipped, but the entrance is
 * always used on success.
 */
package com.ss.android.ugc.live.shortvideo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.core.depend.plugin.PluginInstaller;

public class VideoRecordEntrancePluginListener implements PluginInstaller.InstallListener {
    final VideoRecordEntrance entrance;
    final VideoRecordEntrance.IPluginReadyCallBack pluginReadyCallBack;
    public static ChangeQuickRedirect changeQuickRedirect;

    VideoRecordEntrancePluginListener(VideoRecordEntrance entrance, VideoRecordEntrance.IPluginReadyCallBack cb) {
        this.entrance = entrance;
        pluginReadyCallBack = cb;
    }

    @Override
    public void onSuccess(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 16604, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 16604, new Class[]{String.class}, Void.TYPE);
            return;
        }
        //检测assets资源
        if (pluginReadyCallBack != null)
            pluginReadyCallBack.onPluginInstallSuccess();
        // Runs even when pluginReadyCallBack is null, so the entrance passed in must not be null.
        entrance.checkPluginAssets();
    }

    @Override
    public void onCancel(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 16605, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 16605, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // A cancel does not reach the entrance, so no asset check or write task starts.
        if (pluginReadyCallBack != null)
            pluginReadyCallBack.onPluginDialogCancel();
    }
}
