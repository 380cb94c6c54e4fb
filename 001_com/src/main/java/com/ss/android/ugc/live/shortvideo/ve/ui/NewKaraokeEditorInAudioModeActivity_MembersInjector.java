/*
 * Fills seven dependency fields of a NewKaraokeEditorInAudioModeActivity using Dagger's
 * MembersInjector contract. The constructor, reached directly or via create, keeps one Provider
 * per dependency. injectMembers calls get() on each Provider once and passes the value to a static
 * inject method that assigns the matching activity field. The set matches the NewKaraokeActivity
 * injector except that it has no headset service. Because the fields are written directly, they
 * must be visible from this package.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewKaraokeEditorInAudioModeActivity_MembersInjector implements MembersInjector<NewKaraokeEditorInAudioModeActivity> {
    /**
     * Each Provider is kept for the injector's lifetime and queried anew on every injectMembers
     * call.
     */
    private final Provider<IFileOperation> fileOperationProvider;
    private final Provider<IFrescoHelper> frescoHelperProvider;
    private final Provider<ILiveMonitor> liveMonitorProvider;
    private final Provider<ILiveStreamService> liveStreamServiceProvider;
    private final Provider<ILogService> logServiceProvider;
    private final Provider<ProgressDialogHelper> progressDialogHelperProvider;
    private final Provider<IUIService> uiServiceProvider;

    /**
     * Parameter order runs file operation, log, live stream, monitor, UI, Fresco helper, progress
     * dialog, unlike the alphabetical field list.
     */
    public NewKaraokeEditorInAudioModeActivity_MembersInjector(Provider<IFileOperation> fileOperationProvider, Provider<ILogService> logServiceProvider, Provider<ILiveStreamService> liveStreamServiceProvider, Provider<ILiveMonitor> liveMonitorProvider, Provider<IUIService> uiServiceProvider, Provider<IFrescoHelper> frescoHelperProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider) {
        this.fileOperationProvider = fileOperationProvider;
        this.logServiceProvider = logServiceProvider;
        this.liveStreamServiceProvider = liveStreamServiceProvider;
        this.liveMonitorProvider = liveMonitorProvider;
        this.uiServiceProvider = uiServiceProvider;
        this.frescoHelperProvider = frescoHelperProvider;
        this.progressDialogHelperProvider = progressDialogHelperProvider;
    }

    /**
     * Static factory that only forwards to the constructor in the same order, returning a new
     * injector each time.
     */
    public static MembersInjector<NewKaraokeEditorInAudioModeActivity> create(Provider<IFileOperation> fileOperationProvider, Provider<ILogService> logServiceProvider, Provider<ILiveStreamService> liveStreamServiceProvider, Provider<ILiveMonitor> liveMonitorProvider, Provider<IUIService> uiServiceProvider, Provider<IFrescoHelper> frescoHelperProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider) {
        return new NewKaraokeEditorInAudioModeActivity_MembersInjector(fileOperationProvider, logServiceProvider, liveStreamServiceProvider, liveMonitorProvider, uiServiceProvider, frescoHelperProvider, progressDialogHelperProvider);
    }

    @Override
    public void injectMembers(NewKaraokeEditorInAudioModeActivity newKaraokeEditorInAudioModeActivity) {
        // Assignments run in this fixed order; an exception from any get() aborts the rest, so
        // earlier fields are already replaced and later ones keep their previous values.
        injectFileOperation(newKaraokeEditorInAudioModeActivity, this.fileOperationProvider.get());
        injectLogService(newKaraokeEditorInAudioModeActivity, this.logServiceProvider.get());
        injectLiveStreamService(newKaraokeEditorInAudioModeActivity, this.liveStreamServiceProvider.get());
        injectLiveMonitor(newKaraokeEditorInAudioModeActivity, this.liveMonitorProvider.get());
        injectUiService(newKaraokeEditorInAudioModeActivity, this.uiServiceProvider.get());
        injectFrescoHelper(newKaraokeEditorInAudioModeActivity, this.frescoHelperProvider.get());
        // Repeating injectMembers on one activity replaces all seven fields with whatever the
        // Providers return at that time.
        injectProgressDialogHelper(newKaraokeEditorInAudioModeActivity, this.progressDialogHelperProvider.get());
    }

    /**
     * Direct field write with no null check; the argument replaces the field as given.
     */
    public static void injectFileOperation(NewKaraokeEditorInAudioModeActivity newKaraokeEditorInAudioModeActivity, IFileOperation iFileOperation) {
        newKaraokeEditorInAudioModeActivity.fileOperation = iFileOperation;
    }

    public static void injectLogService(NewKaraokeEditorInAudioModeActivity newKaraokeEditorInAudioModeActivity, ILogService iLogService) {
        newKaraokeEditorInAudioModeActivity.logService = iLogService;
    }

    public static void injectLiveStreamService(NewKaraokeEditorInAudioModeActivity newKaraokeEditorInAudioModeActivity, ILiveStreamService iLiveStreamService) {
        newKaraokeEditorInAudioModeActivity.liveStreamService = iLiveStreamService;
    }

    public static void injectLiveMonitor(NewKaraokeEditorInAudioModeActivity newKaraokeEditorInAudioModeActivity, ILiveMonitor iLiveMonitor) {
        newKaraokeEditorInAudioModeActivity.liveMonitor = iLiveMonitor;
    }

    /**
     * Like the other inject methods, this can be called without an injector instance to set just
     * this one field.
     */
    public static void injectUiService(NewKaraokeEditorInAudioModeActivity newKaraokeEditorInAudioModeActivity, IUIService iUIService) {
        newKaraokeEditorInAudioModeActivity.uiService = iUIService;
    }

    public static void injectFrescoHelper(NewKaraokeEditorInAudioModeActivity newKaraokeEditorInAudioModeActivity, IFrescoHelper iFrescoHelper) {
        newKaraokeEditorInAudioModeActivity.frescoHelper = iFrescoHelper;
    }

    /**
     * This field is set last by injectMembers, so it gets a new value only after the six earlier
     * Providers succeeded.
     */
    public static void injectProgressDialogHelper(NewKaraokeEditorInAudioModeActivity newKaraokeEditorInAudioModeActivity, ProgressDialogHelper progressDialogHelper) {
        newKaraokeEditorInAudioModeActivity.progressDialogHelper = progressDialogHelper;
    }
}
