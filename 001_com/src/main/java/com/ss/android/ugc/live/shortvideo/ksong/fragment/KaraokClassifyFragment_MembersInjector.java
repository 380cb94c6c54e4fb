/*
 * Dagger members injector for KaraokClassifyFragment. It keeps one Provider for each @Inject field
 * of the fragment. injectMembers takes a value from each provider once per call and assigns it
 * straight to the matching field. The static per-field methods do the same assignment one field at
 * a time, so other code can set a single dependency.
 */
package com.ss.android.ugc.live.shortvideo.ksong.fragment;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KaraokClassifyFragment_MembersInjector implements MembersInjector<KaraokClassifyFragment> {
  private final Provider<IFrescoHelper> frescoHelperProvider;

  private final Provider<ILiveStreamService> liveStreamServiceProvider;

  private final Provider<ProgressDialogHelper> progressDialogHelperProvider;

  /**
   * The providers are stored as given and only queried when injectMembers runs, not here.
   */
  public KaraokClassifyFragment_MembersInjector(Provider<IFrescoHelper> frescoHelperProvider, Provider<ILiveStreamService> liveStreamServiceProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider) {  
      this.frescoHelperProvider = frescoHelperProvider;
      this.liveStreamServiceProvider = liveStreamServiceProvider;
      this.progressDialogHelperProvider = progressDialogHelperProvider;
  }

  public static MembersInjector<KaraokClassifyFragment> create(Provider<IFrescoHelper> frescoHelperProvider, Provider<ILiveStreamService> liveStreamServiceProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider) {  
      return new KaraokClassifyFragment_MembersInjector(frescoHelperProvider, liveStreamServiceProvider, progressDialogHelperProvider);
  }

  @Override
  public void injectMembers(KaraokClassifyFragment instance) {
    // The fields are filled in the order fresco helper, live stream service, progress dialog
    // helper. Each provider's get() is called exactly once per injection.
    injectFrescoHelper(instance, frescoHelperProvider.get());
    injectLiveStreamService(instance, liveStreamServiceProvider.get());
    injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
  }

  public static void injectFrescoHelper(KaraokClassifyFragment instance, IFrescoHelper frescoHelper) {
    instance.frescoHelper = frescoHelper;
  }

  public static void injectLiveStreamService(KaraokClassifyFragment instance, ILiveStreamService liveStreamService) {
    instance.liveStreamService = liveStreamService;
  }

  public static void injectProgressDialogHelper(KaraokClassifyFragment instance, ProgressDialogHelper progressDialogHelper) {
    instance.progressDialogHelper = progressDialogHelper;
  }
}
