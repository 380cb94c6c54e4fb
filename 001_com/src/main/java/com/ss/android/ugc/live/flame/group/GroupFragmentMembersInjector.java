/*
 * Reads dependencies for a GroupChatFragment from four Dagger providers and writes them into the
 * fragment's fields. injectMembers resolves every provider at call time and hands the values to
 * the static inject helpers, which are plain field assignments. Dagger builds the injector through
 * create, and the fragment gets its members when injectMembers is called on it.
 */
package com.ss.android.ugc.live.flame.group;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class GroupFragmentMembersInjector implements MembersInjector<GroupChatFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<GroupSpaceFeedAdapter> adapterProvider;

  private final Provider<FeedViewModelFactory> factoryProvider;

  @Override
  public void injectMembers(GroupChatFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
    injectAdapter(instance, adapterProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static so other injectors or tests can set the field directly without a provider; the target
   * field must be visible from this package.
   */
  public static void injectAdapter(GroupChatFragment instance, GroupSpaceFeedAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectFactory(GroupChatFragment instance, FeedViewModelFactory factory) {
    instance.factory = factory;
  }

  /**
   * Dagger's entry point. It stores the providers only and resolves none of them until
   * injectMembers runs.
   */
  public static MembersInjector<GroupChatFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<GroupSpaceFeedAdapter> adapterProvider,
      Provider<FeedViewModelFactory> factoryProvider) {
    return new GroupFragmentMembersInjector(viewModelFactory, blockInjectors, adapterProvider, factoryProvider);
  }

  public GroupFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<GroupSpaceFeedAdapter> adapterProvider,
      Provider<FeedViewModelFactory> factoryProvider) {
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.adapterProvider = adapterProvider;
    this.factoryProvider = factoryProvider;
  }
}
