/*
 * Fills the four injected fields of KSongSearchListFragment from Dagger providers. The constructor
 * or create stores one provider per field. Each injectMembers call takes a value from every
 * provider and writes it into the matching package-private field through the static inject
 * methods.
 */
package com.ss.android.ugc.live.shortvideo.ksong;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KSongSearchListFragment_MembersInjector implements MembersInjector<KSongSearchListFragment> {
    /**
     * One provider per injected field, fixed at construction and never replaced.
     */
    private final Provider<ProgressDialogHelper> progressDialogHelperProvider;
    private final Provider<IFileOperation> fileOperationProvider;
    private final Provider<ILogService> logServiceProvider;
    private final Provider<IFrescoHelper> frescoHelperProvider;

    public KSongSearchListFragment_MembersInjector(Provider<ProgressDialogHelper> progressDialogHelperProvider,
                                                   Provider<IFileOperation> fileOperationProvider,
                                                   Provider<ILogService> logServiceProvider,
                                                   Provider<IFrescoHelper> frescoHelperProvider) {
        this.progressDialogHelperProvider = progressDialogHelperProvider;
        this.fileOperationProvider = fileOperationProvider;
        this.logServiceProvider = logServiceProvider;
        this.frescoHelperProvider = frescoHelperProvider;
    }

    /**
     * Calls get() on each provider once per call, in a fixed order: dialog helper, file operation,
     * log service, image helper. If one throws, the fields after it stay unset.
     */
    @Override
    public void injectMembers(KSongSearchListFragment instance) {
        injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
        injectFileOperation(instance, fileOperationProvider.get());
        injectLogService(instance, logServiceProvider.get());
        injectFrescoHelper(instance, frescoHelperProvider.get());
    }

    /**
     * Static factory that does the same as the constructor, with the providers in the same order.
     */
    public static MembersInjector<KSongSearchListFragment> create(Provider<ProgressDialogHelper> progressDialogHelperProvider,
                                                                  Provider<IFileOperation> fileOperationProvider,
                                                                  Provider<ILogService> logServiceProvider,
                                                                  Provider<IFrescoHelper> frescoHelperProvider) {
        return new KSongSearchListFragment_MembersInjector(progressDialogHelperProvider, fileOperationProvider, logServiceProvider, frescoHelperProvider);
    }

    /**
     * Each static setter assigns one field directly. This works because the fragment's fields are
     * package-private in this package, and no injector instance is needed to call it.
     */
    public static void injectProgressDialogHelper(KSongSearchListFragment instance,
                                                  ProgressDialogHelper progressDialogHelper) {
        instance.progressDialogHelper = progressDialogHelper;
    }

    public static void injectFileOperation(KSongSearchListFragment instance,
                                           IFileOperation fileOperation) {
        instance.fileOperation = fileOperation;
    }

    public static void injectLogService(KSongSearchListFragment instance,
                                        ILogService logService) {
        instance.logService = logService;
    }

    /**
     * Sets the image helper that initData passes to the list adapter.
     */
    public static void injectFrescoHelper(KSongSearchListFragment instance,
                                          IFrescoHelper frescoHelper) {
        instance.frescoHelper = frescoHelper;
    }
}
