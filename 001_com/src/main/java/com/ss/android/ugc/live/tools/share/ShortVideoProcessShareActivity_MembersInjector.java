/*
 * Fills a ShortVideoProcessShareActivity's five service fields from Dagger providers. The
 * component builds the injector through create, then injectMembers pulls one instance from each
 * provider and assigns it through the matching static inject method. The static setters can also
 * be called alone, so one field can be set without any provider. Fields are written directly, so
 * they must be visible to this package, and injectMembers must run before the activity uses any of
 * the services.
 */
package com.ss.android.ugc.live.tools.share;

import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortVideoProcessShareActivity_MembersInjector implements MembersInjector<ShortVideoProcessShareActivity> {
    /**
     * The providers themselves are kept, not their values, so get runs on every injectMembers
     * call; whether that gives a new or a shared instance depends on each provider's binding.
     */
    private final Provider<ILogService> logServiceProvider;
    private final Provider<IFileOperation> fileOperationProvider;
    private final Provider<ILiveStreamService> liveStreamServiceProvider;
    private final Provider<IAntiSpam> antiSpamProvider;
    private final Provider<IUIService> uiServiceProvider;

    public ShortVideoProcessShareActivity_MembersInjector(Provider<ILogService> logServiceProvider, Provider<IFileOperation> fileOperationProvider, Provider<ILiveStreamService> liveStreamServiceProvider, Provider<IAntiSpam> antiSpamProvider, Provider<IUIService> uiServiceProvider) {
        this.logServiceProvider = logServiceProvider;
        this.fileOperationProvider = fileOperationProvider;
        this.liveStreamServiceProvider = liveStreamServiceProvider;
        this.antiSpamProvider = antiSpamProvider;
        this.uiServiceProvider = uiServiceProvider;
    }

    /**
     * Factory used by the generated component; it does the same as the constructor.
     */
    public static MembersInjector<ShortVideoProcessShareActivity> create(Provider<ILogService> logServiceProvider, Provider<IFileOperation> fileOperationProvider, Provider<ILiveStreamService> liveStreamServiceProvider, Provider<IAntiSpam> antiSpamProvider, Provider<IUIService> uiServiceProvider) {
        return new ShortVideoProcessShareActivity_MembersInjector(logServiceProvider, fileOperationProvider, liveStreamServiceProvider, antiSpamProvider, uiServiceProvider);
    }

    /**
     * Assigns in a fixed order: log, file operation, live stream, anti-spam, UI. Each get happens
     * just before its assignment, so a provider that throws leaves the later fields unset.
     */
    public void injectMembers(ShortVideoProcessShareActivity instance) {
        injectLogService(instance, logServiceProvider.get());
        injectFileOperation(instance, fileOperationProvider.get());
        injectLiveStreamService(instance, liveStreamServiceProvider.get());
        injectAntiSpam(instance, antiSpamProvider.get());
        injectUiService(instance, uiServiceProvider.get());
    }

    public static void injectLogService(ShortVideoProcessShareActivity instance, ILogService logService) {
        instance.logService = logService;
    }

    public static void injectFileOperation(ShortVideoProcessShareActivity instance, IFileOperation fileOperation) {
        instance.fileOperation = fileOperation;
    }

    public static void injectLiveStreamService(ShortVideoProcessShareActivity instance, ILiveStreamService liveStreamService) {
        instance.liveStreamService = liveStreamService;
    }

    public static void injectAntiSpam(ShortVideoProcessShareActivity instance, IAntiSpam antiSpam) {
        instance.antiSpam = antiSpam;
    }

    public static void injectUiService(ShortVideoProcessShareActivity instance, IUIService uiService) {
        instance.uiService = uiService;
    }
}
