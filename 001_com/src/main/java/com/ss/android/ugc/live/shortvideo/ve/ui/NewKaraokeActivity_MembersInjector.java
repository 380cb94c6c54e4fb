/*
 * Fills eight dependency fields of a NewKaraokeActivity using Dagger's MembersInjector contract.
 * The constructor, or the create factory, stores one Provider per dependency. injectMembers then
 * calls get() on each Provider in turn and passes the value to a matching static inject method,
 * which writes straight into the activity's field. The static inject methods need no injector
 * instance and can set a single field on their own. Because the fields are assigned directly, they
 * must be visible from this package.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import com.ss.android.ugc.core.depend.host.IHeadSetService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewKaraokeActivity_MembersInjector implements MembersInjector<NewKaraokeActivity> {
    /**
     * Providers rather than values are stored, so each injectMembers call asks them again for a
     * value.
     */
    private final Provider<IFileOperation> fileOperationProvider;
    private final Provider<IFrescoHelper> frescoHelperProvider;
    private final Provider<IHeadSetService> headSetServiceProvider;
    private final Provider<ILiveMonitor> liveMonitorProvider;
    private final Provider<ILiveStreamService> liveStreamServiceProvider;
    private final Provider<ILogService> logServiceProvider;
    private final Provider<ProgressDialogHelper> progressDialogHelperProvider;
    private final Provider<IUIService> uiServiceProvider;

    /**
     * Arguments are taken in the order file operation, log, live stream, monitor, UI, headset,
     * Fresco helper, progress dialog; the fields are declared alphabetically, so the two orders
     * differ.
     */
    public NewKaraokeActivity_MembersInjector(Provider<IFileOperation> fileOperationProvider, Provider<ILogService> logServiceProvider, Provider<ILiveStreamService> liveStreamServiceProvider, Provider<ILiveMonitor> liveMonitorProvider, Provider<IUIService> uiServiceProvider, Provider<IHeadSetService> headSetServiceProvider, Provider<IFrescoHelper> frescoHelperProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider) {
        this.fileOperationProvider = fileOperationProvider;
        this.logServiceProvider = logServiceProvider;
        this.liveStreamServiceProvider = liveStreamServiceProvider;
        this.liveMonitorProvider = liveMonitorProvider;
        this.uiServiceProvider = uiServiceProvider;
        this.headSetServiceProvider = headSetServiceProvider;
        this.frescoHelperProvider = frescoHelperProvider;
        this.progressDialogHelperProvider = progressDialogHelperProvider;
    }

    /**
     * Only wraps the constructor with the same argument order; each call returns a new injector
     * sharing the given Providers.
     */
    public static MembersInjector<NewKaraokeActivity> create(Provider<IFileOperation> fileOperationProvider, Provider<ILogService> logServiceProvider, Provider<ILiveStreamService> liveStreamServiceProvider, Provider<ILiveMonitor> liveMonitorProvider, Provider<IUIService> uiServiceProvider, Provider<IHeadSetService> headSetServiceProvider, Provider<IFrescoHelper> frescoHelperProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider) {
        return new NewKaraokeActivity_MembersInjector(fileOperationProvider, logServiceProvider, liveStreamServiceProvider, liveMonitorProvider, uiServiceProvider, headSetServiceProvider, frescoHelperProvider, progressDialogHelperProvider);
    }

    @Override
    public void injectMembers(NewKaraokeActivity newKaraokeActivity) {
        // Provider reads happen in this fixed order, one get() per dependency per call; if a get()
        // throws, the fields assigned before it stay set and the remaining ones keep their old
        // values.
        injectFileOperation(newKaraokeActivity, this.fileOperationProvider.get());
        injectLogService(newKaraokeActivity, this.logServiceProvider.get());
        injectLiveStreamService(newKaraokeActivity, this.liveStreamServiceProvider.get());
        injectLiveMonitor(newKaraokeActivity, this.liveMonitorProvider.get());
        injectUiService(newKaraokeActivity, this.uiServiceProvider.get());
        injectHeadSetService(newKaraokeActivity, this.headSetServiceProvider.get());
        injectFrescoHelper(newKaraokeActivity, this.frescoHelperProvider.get());
        // Calling injectMembers again on the same activity overwrites all eight fields with fresh
        // Provider results.
        injectProgressDialogHelper(newKaraokeActivity, this.progressDialogHelperProvider.get());
    }

    /**
     * Direct assignment with no null check: whatever value is passed, null included, replaces the
     * field.
     */
    public static void injectFileOperation(NewKaraokeActivity newKaraokeActivity, IFileOperation iFileOperation) {
        newKaraokeActivity.fileOperation = iFileOperation;
    }

    public static void injectLogService(NewKaraokeActivity newKaraokeActivity, ILogService iLogService) {
        newKaraokeActivity.logService = iLogService;
    }

    /**
     * Same direct write as the other inject methods, usable alone to set just this field.
     */
    public static void injectLiveStreamService(NewKaraokeActivity newKaraokeActivity, ILiveStreamService iLiveStreamService) {
        newKaraokeActivity.liveStreamService = iLiveStreamService;
    }

    public static void injectLiveMonitor(NewKaraokeActivity newKaraokeActivity, ILiveMonitor iLiveMonitor) {
        newKaraokeActivity.liveMonitor = iLiveMonitor;
    }

    public static void injectUiService(NewKaraokeActivity newKaraokeActivity, IUIService iUIService) {
        newKaraokeActivity.uiService = iUIService;
    }

    /**
     * The headset service is the one dependency this injector fills that the audio-mode editor
     * injector lacks.
     */
    public static void injectHeadSetService(NewKaraokeActivity newKaraokeActivity, IHeadSetService iHeadSetService) {
        newKaraokeActivity.headSetService = iHeadSetService;
    }

    public static void injectFrescoHelper(NewKaraokeActivity newKaraokeActivity, IFrescoHelper iFrescoHelper) {
        newKaraokeActivity.frescoHelper = iFrescoHelper;
    }

    /**
     * This is the last field set by injectMembers, so it gets a value only after the other seven
     * Providers returned without throwing.
     */
    public static void injectProgressDialogHelper(NewKaraokeActivity newKaraokeActivity, ProgressDialogHelper progressDialogHelper) {
        newKaraokeActivity.progressDialogHelper = progressDialogHelper;
    }
}
