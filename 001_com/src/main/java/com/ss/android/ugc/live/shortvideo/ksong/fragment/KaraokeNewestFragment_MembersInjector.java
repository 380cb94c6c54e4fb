/*
 * Dagger members injector for KaraokeNewestFragment. The fresco helper field is declared on
 * KSongCommonListFragment, so it is set through that class's static injector. The progress dialog
 * helper is declared on this fragment and set here. Each provider is queried once per
 * injectMembers call.
 */
package com.ss.android.ugc.live.shortvideo.ksong.fragment;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KaraokeNewestFragment_MembersInjector implements MembersInjector<KaraokeNewestFragment> {
  private final Provider<IFrescoHelper> frescoHelperProvider;

  private final Provider<ProgressDialogHelper> progressDialogHelperProvider;

  public KaraokeNewestFragment_MembersInjector(Provider<IFrescoHelper> frescoHelperProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider) {  
      this.frescoHelperProvider = frescoHelperProvider;
      this.progressDialogHelperProvider = progressDialogHelperProvider;
  }

  public static MembersInjector<KaraokeNewestFragment> create(Provider<IFrescoHelper> frescoHelperProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider) {  
      return new KaraokeNewestFragment_MembersInjector(frescoHelperProvider, progressDialogHelperProvider);
  }

  @Override
  public void injectMembers(KaraokeNewestFragment instance) {
    // The superclass's static injector writes the inherited field, so this class needs no
    // fresco-specific setter of its own.
    KSongCommonListFragment_MembersInjector.injectFrescoHelper(instance, frescoHelperProvider.get());
    injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
  }

  /**
   * Direct field assignment, possible because the field is package-visible and this injector
   * shares the fragment's package.
   */
  public static void injectProgressDialogHelper(KaraokeNewestFragment instance, ProgressDialogHelper progressDialogHelper) {
    instance.progressDialogHelper = progressDialogHelper;
  }
}
