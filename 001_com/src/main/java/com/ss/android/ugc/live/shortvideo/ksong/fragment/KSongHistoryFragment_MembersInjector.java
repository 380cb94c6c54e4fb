/*
 * Fills the two injectable fields of a KSongHistoryFragment from providers: the inherited
 * IFrescoHelper, through the base fragment's injector, and the fragment's own
 * ProgressDialogHelper. Both must be set before the fragment's onCreate calls super.onCreate,
 * since the base class reads the dialog helper there.
 */
package com.ss.android.ugc.live.shortvideo.ksong.fragment;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KSongHistoryFragment_MembersInjector implements MembersInjector<KSongHistoryFragment> {
  private final Provider<IFrescoHelper> frescoHelperProvider;

  private final Provider<ProgressDialogHelper> progressDialogHelperProvider;

  public KSongHistoryFragment_MembersInjector(Provider<IFrescoHelper> frescoHelperProvider,
      Provider<ProgressDialogHelper> progressDialogHelperProvider) {
    this.frescoHelperProvider = frescoHelperProvider;
    this.progressDialogHelperProvider = progressDialogHelperProvider;
  }

  public static MembersInjector<KSongHistoryFragment> create(
      Provider<IFrescoHelper> frescoHelperProvider,
      Provider<ProgressDialogHelper> progressDialogHelperProvider) {
    return new KSongHistoryFragment_MembersInjector(frescoHelperProvider,
        progressDialogHelperProvider);
  }

  @Override
  public void injectMembers(KSongHistoryFragment instance) {
    // Delegates to the base injector so the inherited field is set in one place.
    KSongCommonListFragment_MembersInjector.injectFrescoHelper(instance,
        frescoHelperProvider.get());
    // The provider is queried on each injection; this sets the subclass's own shadowing field, not
    // the base one.
    injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
  }

  public static void injectProgressDialogHelper(KSongHistoryFragment instance,
      ProgressDialogHelper progressDialogHelper) {
    // The field is package-private, so this injector must stay in the fragment's package.
    instance.progressDialogHelper = progressDialogHelper;
  }
}
