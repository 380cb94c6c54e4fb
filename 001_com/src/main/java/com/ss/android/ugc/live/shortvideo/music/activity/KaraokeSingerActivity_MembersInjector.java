/*
 * Dagger members injector for KaraokeSingerActivity. create wraps a ProgressDialogHelper provider.
 * injectMembers takes one instance from that provider on each call and stores it through the
 * static injectProgressDialogHelper. That method writes the activity's package-visible field
 * directly, so it can also be called with an instance that is already built.
 */
package com.ss.android.ugc.live.shortvideo.music.activity;

import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KaraokeSingerActivity_MembersInjector
    implements MembersInjector<KaraokeSingerActivity> {
  private final Provider<ProgressDialogHelper> progressDialogHelperProvider;

  public KaraokeSingerActivity_MembersInjector(Provider<ProgressDialogHelper> progressDialogHelperProvider) {
    this.progressDialogHelperProvider = progressDialogHelperProvider;
  }

  public static MembersInjector<KaraokeSingerActivity> create(Provider<ProgressDialogHelper> progressDialogHelperProvider) {
    return new KaraokeSingerActivity_MembersInjector(progressDialogHelperProvider);
  }

  @Override
  public void injectMembers(KaraokeSingerActivity instance) {
    // get is called on every injection, so whether activities share a helper depends on the
    // provider's scope.
    injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
  }

  public static void injectProgressDialogHelper(KaraokeSingerActivity instance,
      ProgressDialogHelper progressDialogHelper) {
    instance.progressDialogHelper = progressDialogHelper;
  }
}
