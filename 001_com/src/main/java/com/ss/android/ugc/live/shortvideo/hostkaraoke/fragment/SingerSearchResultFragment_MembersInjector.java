/*
 * Dagger members injector that fills the fragment's injected fields from five providers.
 * injectMembers first sets the view model factory and the block injectors through
 * InjectableFragmentMembersInjector, then the fragment's own Fresco helper, progress dialog helper
 * and user center. The fragment's fields are assigned directly by the static inject methods, so
 * they must stay non-private and be reachable from this package.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class SingerSearchResultFragment_MembersInjector implements MembersInjector<SingerSearchResultFragment>
{
    /**
     * Only stores the providers; none of them is called until injectMembers runs.
     */
    public SingerSearchResultFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<IFrescoHelper> frescoHelperProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider, Provider<IUserCenter> userCenterProvider) {this.viewModelFactoryProvider = viewModelFactoryProvider;
      this.blockInjectorsProvider = blockInjectorsProvider;
      this.frescoHelperProvider = frescoHelperProvider;
      this.progressDialogHelperProvider = progressDialogHelperProvider;
      this.userCenterProvider = userCenterProvider;
    }

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

    private final Provider<IFrescoHelper> frescoHelperProvider;

    private final Provider<ProgressDialogHelper> progressDialogHelperProvider;

    private final Provider<IUserCenter> userCenterProvider;

    @Override
    public void injectMembers(SingerSearchResultFragment instance) {
      // Base-class members are set before the fragment's own fields. Each step calls get on its
      // provider, so whether the fragment receives a shared or a new object depends on how that
      // provider is scoped.
      InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
      injectFrescoHelper(instance, frescoHelperProvider.get());
      injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
      injectUserCenter(instance, userCenterProvider.get());
    }

    /**
     * Builds an injector around the given providers, the same as calling the constructor.
     */
    public static MembersInjector<SingerSearchResultFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<IFrescoHelper> frescoHelperProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider, Provider<IUserCenter> userCenterProvider) {
      return new SingerSearchResultFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider, frescoHelperProvider, progressDialogHelperProvider, userCenterProvider);
    }

    /**
     * Public and static so that this one field can be set without a full injector.
     */
    public static void injectFrescoHelper(SingerSearchResultFragment instance, IFrescoHelper frescoHelper) {
      instance.frescoHelper = frescoHelper;
    }

    public static void injectProgressDialogHelper(SingerSearchResultFragment instance, ProgressDialogHelper progressDialogHelper) {
      instance.progressDialogHelper = progressDialogHelper;
    }

    public static void injectUserCenter(SingerSearchResultFragment instance, IUserCenter userCenter) {
      instance.userCenter = userCenter;
    }
}
