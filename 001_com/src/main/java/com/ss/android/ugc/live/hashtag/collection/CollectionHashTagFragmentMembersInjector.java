/*
 * Fills a CollectionHashTagFragment's injected fields from four providers. injectMembers first
 * sets the two base-class fields (view model factory and block injector map) through
 * InjectableFragmentMembersInjector, then sets the adapter and user center directly. Each
 * injection calls get() on every provider again, so whether instances are shared depends on how
 * those providers are scoped. The static setters write the fragment's package-private fields,
 * which only works because this class is in the same package.
 */
package com.ss.android.ugc.live.hashtag.collection;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.hashtag.collection.adapter.CollectionHashTagAdapter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class CollectionHashTagFragmentMembersInjector implements MembersInjector<CollectionHashTagFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Maps each LightBlock subclass to a provider of its injector, handed to the fragment's base
   * class.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<CollectionHashTagAdapter> adapter;

  private final Provider<IUserCenter> userCenter;

  public CollectionHashTagFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<CollectionHashTagAdapter> adapter, Provider<IUserCenter> userCenter) {
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.adapter = adapter;
    this.userCenter = userCenter;
  }

  /**
   * Base-class fields are set before the fragment's own, so all four are ready once this returns.
   */
  @Override
  public void injectMembers(CollectionHashTagFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
     InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
    injectMCollectionTagAdapter(instance, adapter.get());
    injectMIUserCenter(instance, userCenter.get());
  }

  /**
   * Wraps the four providers; no provider is called until injectMembers runs.
   */
  public static MembersInjector<CollectionHashTagFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<CollectionHashTagAdapter> adapter, Provider<IUserCenter> userCenter) {
    return new CollectionHashTagFragmentMembersInjector(viewModelFactory, blockInjectors, adapter, userCenter);
  }

  /**
   * Assigns directly with no null check, so a provider returning null leaves the fragment's
   * adapter null.
   */
  public static void injectMCollectionTagAdapter(CollectionHashTagFragment instance,
      CollectionHashTagAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectMIUserCenter(CollectionHashTagFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
