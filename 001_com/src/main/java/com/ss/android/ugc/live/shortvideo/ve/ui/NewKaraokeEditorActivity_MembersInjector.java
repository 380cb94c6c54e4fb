/*
 * Fills four dependency fields of a NewKaraokeEditorActivity through Dagger's MembersInjector
 * contract. The constructor, reached directly or via create, keeps one Provider per dependency.
 * injectMembers reads each Provider once per call and writes the value through a static inject
 * method that assigns the activity field directly.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewKaraokeEditorActivity_MembersInjector implements MembersInjector<NewKaraokeEditorActivity> {
    /**
     * Providers are held instead of values, so every injectMembers call fetches again.
     */
    private final Provider<IFileOperation> fileOperationProvider;
    private final Provider<ILiveMonitor> liveMonitorProvider;
    private final Provider<ILiveStreamService> liveStreamServiceProvider;
    private final Provider<ILogService> logServiceProvider;

    /**
     * Parameter order is file operation, log, live stream, monitor, which differs from the
     * alphabetical field declarations.
     */
    public NewKaraokeEditorActivity_MembersInjector(Provider<IFileOperation> fileOperationProvider, Provider<ILogService> logServiceProvider, Provider<ILiveStreamService> liveStreamServiceProvider, Provider<ILiveMonitor> liveMonitorProvider) {
        this.fileOperationProvider = fileOperationProvider;
        this.logServiceProvider = logServiceProvider;
        this.liveStreamServiceProvider = liveStreamServiceProvider;
        this.liveMonitorProvider = liveMonitorProvider;
    }

    public static MembersInjector<NewKaraokeEditorActivity> create(Provider<IFileOperation> fileOperationProvider, Provider<ILogService> logServiceProvider, Provider<ILiveStreamService> liveStreamServiceProvider, Provider<ILiveMonitor> liveMonitorProvider) {
        return new NewKaraokeEditorActivity_MembersInjector(fileOperationProvider, logServiceProvider, liveStreamServiceProvider, liveMonitorProvider);
    }

    @Override
    public void injectMembers(NewKaraokeEditorActivity newKaraokeEditorActivity) {
        // Fields are filled in this order; a Provider that throws stops the run, leaving earlier
        // fields set and later ones unchanged.
        injectFileOperation(newKaraokeEditorActivity, this.fileOperationProvider.get());
        injectLogService(newKaraokeEditorActivity, this.logServiceProvider.get());
        injectLiveStreamService(newKaraokeEditorActivity, this.liveStreamServiceProvider.get());
        injectLiveMonitor(newKaraokeEditorActivity, this.liveMonitorProvider.get());
    }

    /**
     * Plain assignment with no check, so a null argument is stored as given.
     */
    public static void injectFileOperation(NewKaraokeEditorActivity newKaraokeEditorActivity, IFileOperation iFileOperation) {
        newKaraokeEditorActivity.fileOperation = iFileOperation;
    }

    /**
     * This and the other inject methods follow the same direct-write pattern and can be called
     * without an injector instance.
     */
    public static void injectLogService(NewKaraokeEditorActivity newKaraokeEditorActivity, ILogService iLogService) {
        newKaraokeEditorActivity.logService = iLogService;
    }

    public static void injectLiveStreamService(NewKaraokeEditorActivity newKaraokeEditorActivity, ILiveStreamService iLiveStreamService) {
        newKaraokeEditorActivity.liveStreamService = iLiveStreamService;
    }

    public static void injectLiveMonitor(NewKaraokeEditorActivity newKaraokeEditorActivity, ILiveMonitor iLiveMonitor) {
        newKaraokeEditorActivity.liveMonitor = iLiveMonitor;
    }
}
