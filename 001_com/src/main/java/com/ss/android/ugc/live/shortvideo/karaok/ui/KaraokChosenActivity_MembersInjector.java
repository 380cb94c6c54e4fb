/*
 * Dagger members injector for KaraokChosenActivity. It holds one Provider for each of six
 * dependencies: log service, live monitor, file operation, FFMpeg manager, progress dialog helper
 * and live stream service. injectMembers pulls a value from every provider and writes each one
 * straight into the matching package-visible field of the activity. Each write goes through a
 * static helper, and those helpers can also be called alone to set a single field.
 */
package com.ss.android.ugc.live.shortvideo.karaok.ui;

import com.ss.android.medialib.coexist.FFMpegManager;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KaraokChosenActivity_MembersInjector implements MembersInjector<KaraokChosenActivity> {
    private final Provider<ILogService> logServiceProvider;
    private final Provider<ILiveMonitor> liveMonitorProvider;
    private final Provider<IFileOperation> fileOperationProvider;
    private final Provider<FFMpegManager> ffMpegManagerProvider;
    private final Provider<ProgressDialogHelper> progressDialogHelperProvider;
    private final Provider<ILiveStreamService> liveStreamServiceProvider;

    /**
     * The providers are stored as given and are not queried until injectMembers runs. Constructor
     * order must match the parameter order used by create.
     */
    public KaraokChosenActivity_MembersInjector(Provider<ILogService> logServiceProvider, Provider<ILiveMonitor> liveMonitorProvider, Provider<IFileOperation> fileOperationProvider, Provider<FFMpegManager> ffMpegManagerProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider, Provider<ILiveStreamService> liveStreamServiceProvider) {
        this.logServiceProvider = logServiceProvider;
        this.liveMonitorProvider = liveMonitorProvider;
        this.fileOperationProvider = fileOperationProvider;
        this.ffMpegManagerProvider = ffMpegManagerProvider;
        this.progressDialogHelperProvider = progressDialogHelperProvider;
        this.liveStreamServiceProvider = liveStreamServiceProvider;
    }

    /**
     * Static factory that forwards the six providers in the same order to the constructor.
     */
    public static MembersInjector<KaraokChosenActivity> create(Provider<ILogService> logServiceProvider, Provider<ILiveMonitor> liveMonitorProvider, Provider<IFileOperation> fileOperationProvider, Provider<FFMpegManager> ffMpegManagerProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider, Provider<ILiveStreamService> liveStreamServiceProvider) {
        return new KaraokChosenActivity_MembersInjector(logServiceProvider, liveMonitorProvider, fileOperationProvider, ffMpegManagerProvider, progressDialogHelperProvider, liveStreamServiceProvider);
    }

    /**
     * Calls each provider's get once per injection. Whether repeated injections share instances
     * depends on the provider's scope.
     */
    @Override
    public void injectMembers(KaraokChosenActivity instance) {
        // The fields are written in a fixed order. Nothing here reads them between writes, so the
        // order does not change the result.
        injectLogService(instance, logServiceProvider.get());
        injectLiveMonitor(instance, liveMonitorProvider.get());
        injectFileOperation(instance, fileOperationProvider.get());
        injectFfMpegManager(instance, ffMpegManagerProvider.get());
        injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
        injectLiveStreamService(instance, liveStreamServiceProvider.get());
    }

    /**
     * Plain field assignment that accepts null or any instance without checks. The other static
     * inject helpers below work the same way.
     */
    public static void injectFfMpegManager(KaraokChosenActivity instance, FFMpegManager ffMpegManager) {
        instance.ffMpegManager = ffMpegManager;
    }

    public static void injectFileOperation(KaraokChosenActivity instance, IFileOperation fileOperation) {
        instance.fileOperation = fileOperation;
    }

    public static void injectLiveMonitor(KaraokChosenActivity instance, ILiveMonitor liveMonitor) {
        instance.liveMonitor = liveMonitor;
    }

    public static void injectLiveStreamService(KaraokChosenActivity instance, ILiveStreamService liveStreamService) {
        instance.liveStreamService = liveStreamService;
    }

    public static void injectLogService(KaraokChosenActivity instance, ILogService logService) {
        instance.logService = logService;
    }

    public static void injectProgressDialogHelper(KaraokChosenActivity instance, ProgressDialogHelper progressDialogHelper) {
        instance.progressDialogHelper = progressDialogHelper;
    }
}
