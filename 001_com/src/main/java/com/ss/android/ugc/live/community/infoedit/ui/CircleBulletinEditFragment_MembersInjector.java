/*
 * Fills the dependency fields of a CircleBulletinEditFragment from three providers that are held
 * from construction onward. Each injectMembers call asks every provider once. It hands the view
 * model factory and the block injector map to the shared fragment helper, then stores the media
 * repository itself. create is the static entry point that wraps the same three providers.
 */
package com.ss.android.ugc.live.community.infoedit.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class CircleBulletinEditFragment_MembersInjector implements MembersInjector<CircleBulletinEditFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<CommunityMediaRepository> dataCenter;

  public CircleBulletinEditFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<CommunityMediaRepository> dataCenter) {
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.dataCenter = dataCenter;
  }

  @Override
  public void injectMembers(CircleBulletinEditFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
    // The dataCenter provider fills the fragment's circleRepository field, so a search for either
    // name leads here.
    injectDataCenter(instance, dataCenter.get());
  }

  /**
   * Static, so it can be called without an injector instance; it writes the field as given, null
   * included.
   */
  public static void injectDataCenter(CircleBulletinEditFragment instance,
      CommunityMediaRepository dataCenter) {
    instance.circleRepository = dataCenter;
  }

  public static MembersInjector<CircleBulletinEditFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<CommunityMediaRepository> dataCenter) {
    return new CircleBulletinEditFragment_MembersInjector(viewModelFactory, blockInjectors, dataCenter);
  }
}
