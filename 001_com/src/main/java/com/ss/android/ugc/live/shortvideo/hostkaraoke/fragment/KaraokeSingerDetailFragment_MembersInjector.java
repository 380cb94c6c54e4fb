/*
 * Fills the injectable fields of a KaraokeSingerDetailFragment from four Dagger providers. The
 * constructor and the static create factory only store the providers. injectMembers calls get on
 * each provider and passes the results to static setters. The view-model factory and the block
 * injector map use InjectableFragmentMembersInjector, while the image helper and the progress
 * dialog helper use the two setters declared here. Those setters are public and static so that
 * injectors of other fragments can reuse them.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class KaraokeSingerDetailFragment_MembersInjector implements MembersInjector<KaraokeSingerDetailFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
            blockInjectorsProvider;
    private final Provider<IFrescoHelper> frescoHelperProvider;
    private final Provider<ProgressDialogHelper> progressDialogHelperProvider;

    /**
     * Runs before the fragment reaches onCreateView, where initData needs frescoHelper to build
     * the adapter and the status callbacks need progressDialogHelper.
     */
    @Override
    public void injectMembers(KaraokeSingerDetailFragment instance) {
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        // The two fields are package-visible on the fragment, which is what lets these setters
        // assign them directly.
        injectFrescoHelper(instance, frescoHelperProvider.get());
        injectProgressDialogHelper(instance, progressDialogHelperProvider.get());

  }

  /**
   * Static factory taking the providers in the same order as the constructor, with the image
   * helper before the progress dialog helper.
   */
  public static MembersInjector<KaraokeSingerDetailFragment> create(
          Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
          Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                  blockInjectorsProvider, Provider<IFrescoHelper> frescoHelperProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider) {
        return new KaraokeSingerDetailFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider, frescoHelperProvider, progressDialogHelperProvider);
  }

  public KaraokeSingerDetailFragment_MembersInjector(
          Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
          Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                  blockInjectorsProvider, Provider<IFrescoHelper> frescoHelperProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.frescoHelperProvider = frescoHelperProvider;
    this.progressDialogHelperProvider = progressDialogHelperProvider;
  }

  /**
   * Writes the field directly with no null check, so a null value from the provider reaches the
   * fragment unchanged.
   */
  public static void injectFrescoHelper(KaraokeSingerDetailFragment instance, IFrescoHelper frescoHelper) {
    instance.frescoHelper = frescoHelper;
  }

  /**
   * Writes the field directly; the fragment calls methods on it without checking for null.
   */
  public static void injectProgressDialogHelper(KaraokeSingerDetailFragment instance, ProgressDialogHelper progressDialogHelper) {
    instance.progressDialogHelper = progressDialogHelper;
  }
}
