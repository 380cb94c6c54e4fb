/*
 * Dependency injector for KaraokeClassifyActivity. It holds one Provider per injected field, and
 * on each injectMembers call it pulls a value from each provider and assigns it straight to the
 * activity's fields. Direct assignment is why those @Inject fields are package-private rather than
 * private.
 */
package com.ss.android.ugc.live.shortvideo.music.activity;

import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Instances are immutable once built. Both providers are fixed in the constructor.
 */
public final class KaraokeClassifyActivity_MembersInjector implements MembersInjector<KaraokeClassifyActivity> {
  private final Provider<ILiveStreamService> liveStreamServiceProvider;

  private final Provider<ProgressDialogHelper> progressDialogHelperProvider;

  public KaraokeClassifyActivity_MembersInjector(
      Provider<ILiveStreamService> liveStreamServiceProvider,
      Provider<ProgressDialogHelper> progressDialogHelperProvider) {
    this.liveStreamServiceProvider = liveStreamServiceProvider;
    this.progressDialogHelperProvider = progressDialogHelperProvider;
  }

  /**
   * Static factory that is equivalent to the constructor and returns the injector typed as
   * MembersInjector.
   */
  public static MembersInjector<KaraokeClassifyActivity> create(
      Provider<ILiveStreamService> liveStreamServiceProvider,
      Provider<ProgressDialogHelper> progressDialogHelperProvider) {
    return new KaraokeClassifyActivity_MembersInjector(liveStreamServiceProvider, progressDialogHelperProvider);
  }

  @Override
  public void injectMembers(KaraokeClassifyActivity instance) {
    injectLiveStreamService(instance, liveStreamServiceProvider.get());
    injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
  }

  /**
   * Static setter, so a single field can be assigned without building an injector.
   */
  public static void injectLiveStreamService(
      KaraokeClassifyActivity instance, ILiveStreamService liveStreamService) {
    instance.liveStreamService = liveStreamService;
  }

  public static void injectProgressDialogHelper(
      KaraokeClassifyActivity instance, ProgressDialogHelper progressDialogHelper) {
    instance.progressDialogHelper = progressDialogHelper;
  }
}
