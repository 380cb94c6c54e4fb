/*
 * Fills the injected dependencies of KSongSearchListFragment for Dagger. The fragment's component
 * supplies the seven providers through create or the constructor. The injectMembers method then
 * calls get on each provider once per injection and writes the results into the instance. The two
 * base-class dependencies are written first, through the shared InjectableFragment injector, and
 * then the five fields this fragment declares. The static inject methods write the fragment's
 * package-private fields directly, so those fields must not be made private.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * Its providers are held for the lifetime of the injector and reused for every fragment instance
 * it injects.
 */
public final class KSongSearchListFragment_MembersInjector implements MembersInjector<KSongSearchListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<ProgressDialogHelper> progressDialogHelperProvider;

  private final Provider<IFileOperation> fileOperationProvider;

  private final Provider<ILogService> logServiceProvider;

  private final Provider<IFrescoHelper> frescoHelperProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public KSongSearchListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<ProgressDialogHelper> progressDialogHelperProvider,
      Provider<IFileOperation> fileOperationProvider,
      Provider<ILogService> logServiceProvider,
      Provider<IFrescoHelper> frescoHelperProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.progressDialogHelperProvider = progressDialogHelperProvider;
    this.fileOperationProvider = fileOperationProvider;
    this.logServiceProvider = logServiceProvider;
    this.frescoHelperProvider = frescoHelperProvider;
    this.userCenterProvider = userCenterProvider;
  }

  /**
   * Static factory with the same argument order as the constructor. Callers must pass the
   * providers in exactly this order, because several share no type that would catch a swap.
   */
  public static MembersInjector<KSongSearchListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<ProgressDialogHelper> progressDialogHelperProvider,
      Provider<IFileOperation> fileOperationProvider,
      Provider<ILogService> logServiceProvider,
      Provider<IFrescoHelper> frescoHelperProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new KSongSearchListFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider, progressDialogHelperProvider, fileOperationProvider, logServiceProvider, frescoHelperProvider, userCenterProvider);
  }

  @Override
  public void injectMembers(KSongSearchListFragment instance) {
    // The view-model factory and the block injectors belong to the InjectableFragment base class
    // and are set through its injector before the subclass fields.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    // The instance set here is the one that showLoading, showLoadError and the result callbacks
    // later use to show and hide the loading dialog.
    injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    injectFileOperation(instance, fileOperationProvider.get());
    injectLogService(instance, logServiceProvider.get());
    injectFrescoHelper(instance, frescoHelperProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static void injectFileOperation(KSongSearchListFragment instance,
      IFileOperation fileOperation) {
    // Direct field assignment works only because the fragment's injected fields are
    // package-private and live in the same package.
    instance.fileOperation = fileOperation;
  }

  public static void injectFrescoHelper(KSongSearchListFragment instance,
      IFrescoHelper frescoHelper) {
    instance.frescoHelper = frescoHelper;
  }

  public static void injectLogService(KSongSearchListFragment instance, ILogService logService) {
    instance.logService = logService;
  }

  public static void injectProgressDialogHelper(KSongSearchListFragment instance,
      ProgressDialogHelper progressDialogHelper) {
    instance.progressDialogHelper = progressDialogHelper;
  }

  public static void injectUserCenter(KSongSearchListFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
