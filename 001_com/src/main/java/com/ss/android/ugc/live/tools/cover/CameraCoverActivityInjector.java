/*
 * Dagger members injector for CameraCoverActivity. It holds one Provider per dependency (log
 * service, UI service, live monitor, live stream service, Fresco helper and progress dialog
 * helper) and, on injectMembers, pulls a value from each and writes it into the matching
 * m-prefixed field of the activity. The static create method builds an injector from the six
 * providers, and the static inject methods set one field each, so callers can fill single fields
 * without an injector. No field is read here; the activity only sees the values after
 * injectMembers has run.
 */
package com.ss.android.ugc.live.tools.cover;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraCoverActivityInjector implements MembersInjector<CameraCoverActivity> {
    /**
     * Providers are stored, not values, so each injection asks them afresh.
     */
    private final Provider<ILogService> logService;
    private final Provider<IUIService> uiService;
    private final Provider<ILiveMonitor> liveMonitor;
    private final Provider<ILiveStreamService> liveStreamService;
    private final Provider<IFrescoHelper> frescoHelper;
    private final Provider<ProgressDialogHelper> progressDialogHelper;

    @Override
    public void injectMembers(CameraCoverActivity instance) {
        // A provider that returns null leaves the field null, since nothing here checks the value.
        injectLogService(instance, logService.get());
        injectUiService(instance, uiService.get());
        injectLiveMonitor(instance, liveMonitor.get());
        injectLiveStreamService(instance, liveStreamService.get());
        injectFrescoHelper(instance, frescoHelper.get());
        injectProgressDialogHelper(instance, progressDialogHelper.get());
    }

    /**
     * Argument order must match the field order used by create.
     */
    public CameraCoverActivityInjector(
            Provider<ILogService> logService, Provider<IUIService> uiService, Provider<ILiveMonitor> liveMonitor, Provider<ILiveStreamService> liveStreamService, Provider<IFrescoHelper> frescoHelper, Provider<ProgressDialogHelper> progressDialogHelper) {
        this.logService = logService;
        this.uiService = uiService;
        this.liveMonitor = liveMonitor;
        this.liveStreamService = liveStreamService;
        this.frescoHelper = frescoHelper;
        this.progressDialogHelper = progressDialogHelper;
    }

    /**
     * Passes the providers through unchanged in the same order as the constructor.
     */
    public static MembersInjector<CameraCoverActivity> create(
            Provider<ILogService> logService, Provider<IUIService> uiService, Provider<ILiveMonitor> liveMonitor, Provider<ILiveStreamService> liveStreamService, Provider<IFrescoHelper> frescoHelper, Provider<ProgressDialogHelper> progressDialogHelper) {
        return new CameraCoverActivityInjector(logService, uiService, liveMonitor, liveStreamService, frescoHelper, progressDialogHelper);
    }

    /**
     * Each static injector below overwrites a single field and touches nothing else on the
     * activity.
     */
    public static void injectLogService(CameraCoverActivity instance, ILogService logService) {
        instance.mLogService = logService;
    }

    public static void injectUiService(CameraCoverActivity instance, IUIService uiService) {
        instance.mUiService = uiService;
    }

    public static void injectLiveMonitor(CameraCoverActivity instance, ILiveMonitor liveMonitor) {
        instance.mLiveMonitor = liveMonitor;
    }

    public static void injectLiveStreamService(CameraCoverActivity instance, ILiveStreamService liveStreamService) {
        instance.mLiveStreamService = liveStreamService;
    }

    public static void injectFrescoHelper(CameraCoverActivity instance, IFrescoHelper frescoHelper) {
        instance.mFrescoHelper = frescoHelper;
    }

    public static void injectProgressDialogHelper(CameraCoverActivity instance, ProgressDialogHelper progressDialogHelper) {
        instance.mProgressDialogHelper = progressDialogHelper;
    }
}
