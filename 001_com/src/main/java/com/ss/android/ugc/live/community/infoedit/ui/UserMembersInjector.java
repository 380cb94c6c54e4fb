/*
 * Fills the dependency fields of a MemberNicknameEditFragment from three providers supplied at
 * construction. Each injectMembers call resolves every provider again and lets the shared fragment
 * helper set the view model factory and the block injector map. It then writes the media
 * repository into the fragment.
 */
package com.ss.android.ugc.live.community.infoedit.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class UserMembersInjector implements MembersInjector<MemberNicknameEditFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<CommunityMediaRepository> dataCenter;

  @Override
  public void injectMembers(MemberNicknameEditFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
    // Each get() may yield a new object per call, depending on how the provider is bound.
    injectDataCenter(instance, dataCenter.get());
  }

  public static void injectDataCenter(MemberNicknameEditFragment instance,
      CommunityMediaRepository dataCenter) {
    // The field is written without a null check, so a null from the provider is stored as it is.
    instance.dataCenter = dataCenter;
  }

  /**
   * Static factory that returns the same injector type as the public constructor.
   */
  public static MembersInjector<MemberNicknameEditFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<CommunityMediaRepository> dataCenter) {
    return new UserMembersInjector(viewModelFactory, blockInjectors, dataCenter);
  }

  public UserMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<CommunityMediaRepository> dataCenter) {
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.dataCenter = dataCenter;
  }
}
