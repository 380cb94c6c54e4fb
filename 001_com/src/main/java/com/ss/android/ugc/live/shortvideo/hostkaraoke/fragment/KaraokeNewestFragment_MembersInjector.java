/*
 * Fills the injectable fields of a KaraokeNewestFragment from four Dagger providers. The
 * constructor and the static create factory only store the providers, and nothing is resolved
 * until injectMembers runs. That method calls get on each provider once per call and hands each
 * value to a static setter. The view-model factory and the block injector map go through
 * InjectableFragmentMembersInjector. The progress dialog helper and the image helper go through
 * KSongCommonListFragment_MembersInjector, so this class declares no setters of its own.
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

public final class KaraokeNewestFragment_MembersInjector implements MembersInjector<KaraokeNewestFragment> {
    /**
     * Each field is read only inside injectMembers, so the providers may be bound lazily and
     * resolve their values late.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
            blockInjectorsProvider;
    private final Provider<ProgressDialogHelper> progressDialogHelperProvider;
    private final Provider<IFrescoHelper> frescoHelperProvider;

    /**
     * A fragment injected twice gets whatever each provider returns on the second call; whether
     * that is the same object depends on the provider, not on this class.
     */
    @Override
    public void injectMembers(KaraokeNewestFragment instance) {
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        // These two fields are written through KSongCommonListFragment_MembersInjector's setters,
        // so changing those setters' names or parameter types breaks this call.
        KSongCommonListFragment_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
        KSongCommonListFragment_MembersInjector.injectFrescoHelper(instance, frescoHelperProvider.get());

  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<KaraokeNewestFragment> create(
          Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
          Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                  blockInjectorsProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider, Provider<IFrescoHelper> frescoHelperProvider) {
        return new KaraokeNewestFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider, progressDialogHelperProvider, frescoHelperProvider);
  }

  public KaraokeNewestFragment_MembersInjector(
          Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
          Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                  blockInjectorsProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider, Provider<IFrescoHelper> frescoHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.progressDialogHelperProvider = progressDialogHelperProvider;
    this.frescoHelperProvider = frescoHelperProvider;
  }
}
