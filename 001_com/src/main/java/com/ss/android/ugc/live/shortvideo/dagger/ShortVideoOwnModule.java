/*
 * A Dagger module that supplies the short-video feature's dependencies, mostly by handing out
 * services from the IShortVideoGraph passed to its constructor. Every provider except
 * provideKaraokFragment is @Singleton, so the component reuses one instance per type. The unscoped
 * karaoke provider builds a new fragment on each request. Five providers do not use the graph:
 * FFMpegManager and IDraftService come from getInstance() calls, WaterMarkHelper and the fragment
 * are created directly, and ProgressDialogHelper is built from the IUIService that
 * provideUIService yields. A provider that returns null fails in its factory's checkNotNull.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.medialib.coexist.FFMpegManager;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IAntiCheatService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ICommerceHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IConstants;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IDeviceService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IDownService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IDraftSnapshot;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveFragment;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILocationService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILoginHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IMediaStoreHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IPermission;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IPluginPopupCenter;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IPluginPostSynchronizer;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IPluginService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IShortVideoSettings;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IDraftService;
import com.ss.android.ugc.live.shortvideo.karaok.model.IKaraokFragment;
import com.ss.android.ugc.live.shortvideo.manager.DraftManager;
import com.ss.android.ugc.live.shortvideo.music.fragment.NewKaraokeMusicFragment;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.watermark.WaterMarkHelper;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ShortVideoOwnModule {
    /**
     * Set once by the constructor. If a null graph was passed, every provider that reads from it
     * throws NullPointerException.
     */
    private IShortVideoGraph shortVideoGraph;

    @Provides
    @Singleton
    IAntiCheatService provideAntiCheatService(){
        return shortVideoGraph.antiCheatService();
    }

    @Provides
    @Singleton
    ICommerceHelper provideCommerceHelper() {
        return shortVideoGraph.getCommerceHelper();
    }

    @Provides
    @Singleton
    IConstants provideConstants() {
        return shortVideoGraph.constants();
    }

    @Provides
    @Singleton
    IDeviceService provideDeviceService() {
        return shortVideoGraph.deviceService();
    }

    @Provides
    @Singleton
    IDownService provideDownService(){
        return shortVideoGraph.getDownService();
    }

    @Provides
    @Singleton
    IDraftSnapshot provideDraftSnapshot() {
        return shortVideoGraph.draftSnapshot();
    }

    @Provides
    @Singleton
    FFMpegManager provideFFMpegManager() {
        return FFMpegManager.getInstance();
    }

    @Provides
    @Singleton
    IFileOperation provideFileOperation() {
        return shortVideoGraph.fileOperation();
    }

    @Provides
    @Singleton
    IFrescoHelper provideFrescoHelper() {
        return shortVideoGraph.frescoHelper();
    }

    @Provides
    @Singleton
    IDraftService provideIDraftService(){
        // The draft service comes from DraftManager, not from the graph, so it does not change
        // with the IShortVideoGraph that is passed in.
        return DraftManager.getInstance();
    }

    @Provides
    @Singleton
    ILiveFragment provideLiveFragment() {
        return shortVideoGraph.liveFragment();
    }

    @Provides
    @Singleton
    ILiveMonitor provideLiveMonitor(){
        return shortVideoGraph.getLiveMonitor();
    }
    @Provides
    @Singleton
    ILiveStreamService provideLiveStreamService() {
        return shortVideoGraph.liveStreamService();
    }

    @Provides
    @Singleton
    ILocationService provideLocationService() {
        return shortVideoGraph.locationService();
    }

    @Provides
    @Singleton
    ILogService provideLogService() {
        return shortVideoGraph.logService();
    }

    @Provides
    @Singleton
    ILoginHelper provideLoginHelper(){
        return shortVideoGraph.getLoginHelper();
    }

    @Provides
    @Singleton
    IMediaStoreHelper provideMediaStoreHelper() {
        return shortVideoGraph.mediaStoreHelper();
    }

    @Provides
    @Singleton
    IPermission providePermission(){
        return shortVideoGraph.permission();
    }

    @Provides
    @Singleton
    IPluginService providePluginService() {
        return shortVideoGraph.getPluginService();
    }

    @Provides
    @Singleton
    IPluginPopupCenter providePopupCenter(){
        return shortVideoGraph.popupCenter();
    }

    @Provides
    @Singleton
    IShortVideoSettings provideShortVideoSettings() {
        return shortVideoGraph.shortVideoSettings();
    }

    @Provides
    @Singleton
    IPluginPostSynchronizer provideSyncService() {
        return shortVideoGraph.syncService();
    }

    @Provides
    @Singleton
    IUIService provideUIService() {
        return shortVideoGraph.uiService();
    }

    @Provides
    @Singleton
    WaterMarkHelper provideWaterMarkHelper() {
        // A WaterMarkHelper is created on the first request, and the @Singleton scope makes later
        // requests reuse it.
        return new WaterMarkHelper();
    }

    @Provides
    @Singleton
    ProgressDialogHelper provideProgressDialogHelper(IUIService iuiService) {
        return new ProgressDialogHelper(iuiService);
    }

    /**
     * This provider has no scope, so every injection gets its own fragment instance instead of a
     * shared one.
     */
    @Provides
    IKaraokFragment provideKaraokFragment() {
        return NewKaraokeMusicFragment.newInstance("", "video_take");
    }

    /**
     * The graph must be non-null before the component calls any provider that reads from it.
     */
    public ShortVideoOwnModule(IShortVideoGraph shortVideoGraph) {
        this.shortVideoGraph = shortVideoGraph;
    }
}
