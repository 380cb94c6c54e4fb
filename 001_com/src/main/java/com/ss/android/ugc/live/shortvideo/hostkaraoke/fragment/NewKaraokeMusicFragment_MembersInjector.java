/*
 * Fills the injectable fields of a NewKaraokeMusicFragment from five Dagger providers. The
 * constructor and the static create factory only keep the providers, and their values are fetched
 * one by one each time injectMembers runs. The view-model factory and the block injector map are
 * set through InjectableFragmentMembersInjector. The live stream service, the progress dialog
 * helper and the user center are set through the static setters below. Those setters assign
 * package-visible fields of the fragment directly.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class NewKaraokeMusicFragment_MembersInjector implements MembersInjector<NewKaraokeMusicFragment> {
    /**
     * Holds the provider for the view-model factory, which the shared fragment injector assigns.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
            blockInjectorsProvider;
    /**
     * Holds the providers for the three fields set by this class; they are read only in
     * injectMembers.
     */
    private final Provider<ILiveStreamService> liveStreamServiceProvider;
    private final Provider<ProgressDialogHelper> progressDialogHelperProvider;
    private final Provider<IUserCenter> userCenterProvider;

    /**
     * Resolves every provider on each call, in declaration order, so the first provider that
     * throws stops injection and leaves the remaining fields unset.
     */
    @Override
    public void injectMembers(NewKaraokeMusicFragment instance) {
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        injectLiveStreamService(instance, liveStreamServiceProvider.get());
        injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
        injectUserCenter(instance, userCenterProvider.get());

  }

  /**
   * Static factory; the argument order must match the constructor, since both pass the providers
   * by position.
   */
  public static MembersInjector<NewKaraokeMusicFragment> create(
          Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
          Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                  blockInjectorsProvider, Provider<ILiveStreamService> liveStreamServiceProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider, Provider<IUserCenter> userCenterProvider) {
        return new NewKaraokeMusicFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider, liveStreamServiceProvider, progressDialogHelperProvider, userCenterProvider);
  }

  /**
   * Stores the providers without calling them, so building the injector does not construct any
   * dependency.
   */
  public NewKaraokeMusicFragment_MembersInjector(
          Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
          Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                  blockInjectorsProvider, Provider<ILiveStreamService> liveStreamServiceProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider, Provider<IUserCenter> userCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.liveStreamServiceProvider = liveStreamServiceProvider;
    this.progressDialogHelperProvider = progressDialogHelperProvider;
    this.userCenterProvider = userCenterProvider;
  }

  /**
   * Public and static so that other injectors can set this field on a NewKaraokeMusicFragment
   * without an instance of this class.
   */
  public static void injectLiveStreamService(NewKaraokeMusicFragment instance, ILiveStreamService liveStreamService) {
    instance.liveStreamService = liveStreamService;
  }

  /**
   * Assigns the value as given, including null.
   */
  public static void injectProgressDialogHelper(NewKaraokeMusicFragment instance, ProgressDialogHelper progressDialogHelper) {
    instance.progressDialogHelper = progressDialogHelper;
  }

  /**
   * Assigns the user center used by the fragment; the value is taken from the provider at
   * injection time.
   */
  public static void injectUserCenter(NewKaraokeMusicFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
