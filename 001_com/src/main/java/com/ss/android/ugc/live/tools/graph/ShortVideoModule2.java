/*
 * Dagger module that exposes services taken from an IShortVideoGraph, given once through the
 * constructor, plus a few objects it builds itself. Methods marked @Singleton yield one instance
 * per component, while karaokFragment is unscoped and returns a fresh fragment on each request.
 * progressDialogHelper depends on the uiService binding from this same module.
 */
package com.ss.android.ugc.live.tools.graph;

import com.ss.android.medialib.coexist.FFMpegManager;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveFragment;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;
import com.ss.android.ugc.live.shortvideo.karaok.model.IKaraokFragment;
import com.ss.android.ugc.live.shortvideo.music.fragment.NewKaraokeMusicFragment;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.watermark.WaterMarkHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ShortVideoModule2 {
    /**
     * Source of the bridge services. It must be non-null before any graph-backed method runs,
     * since each of those methods calls it directly.
     */
    private IShortVideoGraph graph;

    public ShortVideoModule2(IShortVideoGraph graph){
        this.graph = graph;
    }

    @Provides
    @Singleton
    IFileOperation fileOperation() {
        return graph.fileOperation();
    }

    @Provides
    @Singleton
    IFrescoHelper frescoHelper() {
        return graph.frescoHelper();
    }

    @Provides
    @Singleton
    ILiveFragment liveFragment() {
        return graph.liveFragment();
    }

    @Provides
    @Singleton
    ILiveMonitor liveMonitor() {
        return graph.getLiveMonitor();
    }

    @Provides
    @Singleton
    ILiveStreamService liveStreamService() {
        return graph.liveStreamService();
    }

    @Provides
    @Singleton
    ILogService logService() {
        return graph.logService();
    }

    @Provides
    @Singleton
    IUIService uiService() {
        return graph.uiService();
    }

    /**
     * Dagger resolves the parameter from uiService() above, so the helper wraps the same singleton
     * IUIService.
     */
    @Provides
    @Singleton
    ProgressDialogHelper progressDialogHelper(IUIService uiService){
        return new ProgressDialogHelper(uiService);
    }

    @Provides
    @Singleton
    FFMpegManager ffmpegManager(){
        // Scoping caches whatever getInstance() returns on the first request, for the component's
        // lifetime.
        return FFMpegManager.getInstance();
    }

    @Provides
    @Singleton
    WaterMarkHelper waterMarkHelper(){
        return new WaterMarkHelper();
    }

    /**
     * Unscoped: every injection builds a new fragment, with an empty first argument and the label
     * video_take.
     */
    @Provides
    IKaraokFragment karaokFragment() {
        return NewKaraokeMusicFragment.newInstance("", "video_take");
    }

}
