/*
 * Fills a CollectionMusicFragment's injected fields from four providers: the view model factory
 * and block injector map through the shared InjectableFragmentMembersInjector helpers, then the
 * music adapter and user center directly. Each injectMembers call pulls a fresh get() from every
 * provider, so sharing depends on provider scope. The static setters assign package-private
 * fields, which requires this class to sit in the fragment's package.
 */
package com.ss.android.ugc.live.hashtag.collection;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.hashtag.collection.adapter.CollectionMusicAdapter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class CollectionMusicFragmentMembersInjector implements MembersInjector<CollectionMusicFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Maps each LightBlock subclass to a provider of its injector, passed on to the base fragment.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<CollectionMusicAdapter> adapter;

  private final Provider<IUserCenter> userCenter;

  public CollectionMusicFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<CollectionMusicAdapter> adapter, Provider<IUserCenter> userCenter) {
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.adapter = adapter;
    this.userCenter = userCenter;
  }

  /**
   * Base-class fields first, then this fragment's own, so everything is set before the view is
   * created.
   */
  @Override
  public void injectMembers(CollectionMusicFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
     InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
    injectMCollectionMusicAdapter(instance, adapter.get());
    injectMIUserCenter(instance, userCenter.get());
  }

  /**
   * Only stores the providers; they are first called during injectMembers.
   */
  public static MembersInjector<CollectionMusicFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<CollectionMusicAdapter> adapter, Provider<IUserCenter> userCenter) {
    return new CollectionMusicFragmentMembersInjector(viewModelFactory, blockInjectors, adapter, userCenter);
  }

  /**
   * Plain field assignment with no null check.
   */
  public static void injectMCollectionMusicAdapter(CollectionMusicFragment instance,
      CollectionMusicAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectMIUserCenter(CollectionMusicFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
