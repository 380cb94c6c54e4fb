/*
 * Fills the dependency fields of a CircleAttributeEditFragment from three providers given to the
 * constructor. injectMembers reads each provider once per call and passes the view model factory
 * and the block injector map to the shared fragment helper. It then stores the media repository
 * itself. create is a static factory over the same constructor.
 */
package com.ss.android.ugc.live.community.infoedit.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class CommunityMembersInjector implements MembersInjector<CircleAttributeEditFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<CommunityMediaRepository> dataCenter;

  @Override
  public void injectMembers(CircleAttributeEditFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
    // Runs after the helper calls, so the fragment's own field is set last.
    injectDataCenter(instance, dataCenter.get());
  }

  public static void injectDataCenter(CircleAttributeEditFragment instance,
      CommunityMediaRepository dataCenter) {
    // Unlike the bulletin fragment, this target keeps the repository in a field named dataCenter.
    instance.dataCenter = dataCenter;
  }

  public static MembersInjector<CircleAttributeEditFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<CommunityMediaRepository> dataCenter) {
    // Every provider is stored as it is; nothing is resolved until injectMembers runs.
    return new CommunityMembersInjector(viewModelFactory, blockInjectors, dataCenter);
  }

  public CommunityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<CommunityMediaRepository> dataCenter) {
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.dataCenter = dataCenter;
  }
}
