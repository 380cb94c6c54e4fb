/*
 * Fills a CircleCommentInputFragment with a view model factory, a LightBlock injector map and a
 * CommunityMediaRepository. Unlike the fragment injectors, this one routes the first two through
 * InjectableDialogMembersInjector's helpers, so the target type must be one those dialog helpers
 * accept. injectMembers reads each provider once per call, in constructor order, and stores a null
 * value without a check.
 */
package com.ss.android.ugc.live.community.fragments;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableDialogMembersInjector;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class CommunityFeedMembersInjector implements MembersInjector<CircleCommentInputFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  /**
   * Despite its name, this yields a CommunityMediaRepository, not a DataCenter.
   */
  private final Provider<CommunityMediaRepository> dataCenterProvider;

  public CommunityFeedMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<CommunityMediaRepository> dataCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.dataCenterProvider = dataCenterProvider;
  }

  public static MembersInjector<CircleCommentInputFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<CommunityMediaRepository> dataCenterProvider) {
    return new CommunityFeedMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, dataCenterProvider);
  }

  @Override
  public void injectMembers(CircleCommentInputFragment instance) {
    // The dialog helpers are applied before the repository field, matching the constructor order.
    InjectableDialogMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableDialogMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectDataCenter(instance, dataCenterProvider.get());
  }

  public static void injectDataCenter(CircleCommentInputFragment instance,
      CommunityMediaRepository dataCenter) {
    // The fragment's dataCenter field holds the repository; a static setter lets callers fill just
    // this field.
    instance.dataCenter = dataCenter;
  }
}
