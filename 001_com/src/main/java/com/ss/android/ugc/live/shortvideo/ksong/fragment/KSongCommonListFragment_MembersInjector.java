/*
 * Sets the injectable IFrescoHelper field of a KSongCommonListFragment from a Provider; the
 * subclass injectors reuse its static injectFrescoHelper to set the inherited field.
 */
package com.ss.android.ugc.live.shortvideo.ksong.fragment;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KSongCommonListFragment_MembersInjector implements MembersInjector<KSongCommonListFragment> {
  private final Provider<IFrescoHelper> frescoHelperProvider;

  public KSongCommonListFragment_MembersInjector(
      Provider<IFrescoHelper> frescoHelperProvider) {
    this.frescoHelperProvider = frescoHelperProvider;
  }

  public static MembersInjector<KSongCommonListFragment> create(
      Provider<IFrescoHelper> frescoHelperProvider) {
    return new KSongCommonListFragment_MembersInjector(frescoHelperProvider);
  }

  @Override
  public void injectMembers(KSongCommonListFragment instance) {
    // Calls Provider.get on every injection, so the provider decides whether instances are shared.
    injectFrescoHelper(instance, frescoHelperProvider.get());
  }

  public static void injectFrescoHelper(KSongCommonListFragment instance,
      IFrescoHelper frescoHelper) {
    // Writes the package-private field directly, which is why this class sits in the same package
    // as the fragment.
    instance.frescoHelper = frescoHelper;
  }
}
