/*
 * Dagger members injector that fills every injectable field of the private feed fragment,
 * including fields declared in its parent classes. Each field has its own provider, given once at
 * construction. On injection, each provider is queried and its value is handed to the static
 * injector of the class that declares the field.
 */
package com.ss.android.ugc.live.profile.feed.privatefeed;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.feed.FeedFragmentMembersInjector;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.profile.feed.privatefeed.adapter.PrivateFeedAdapter;
import com.ss.android.ugc.live.profile.feed.ui.BaseProfileFeedFragmentMembersInjector;
import com.ss.android.ugc.live.profile.feed.vm.ProfileFeedViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class PrivateFeedFragment_MembersInjector implements MembersInjector<PrivateFeedFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<FeedViewModelFactory> feedFactoryProvider;

  /**
   * Supplies a PreloadCache for the parent feed fragment's bloodlustService field; the name is
   * kept as the parent injector uses it.
   */
  private final Provider<PreloadCache> bloodlustServiceProvider;

  private final Provider<ProfileFeedViewModelFactory> profileFeedViewModelFactoryProvider;

  private final Provider<PrivateFeedAdapter> feedAdapterProvider;

  /**
   * Injects in order from the most general parent class down to this fragment; each get() may
   * return a new or a scoped instance, depending on how the component binds that type.
   */
  @Override
  public void injectMembers(PrivateFeedFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    FeedFragmentMembersInjector.injectFactory(instance, feedFactoryProvider.get());
    FeedFragmentMembersInjector.injectBloodlustService(instance, bloodlustServiceProvider.get());
    BaseProfileFeedFragmentMembersInjector.injectProfileFeedViewModelFactory(instance, profileFeedViewModelFactoryProvider.get());
    injectFeedAdapter(instance, feedAdapterProvider.get());
  }

  /**
   * Sets the package-private field directly, which works because this class sits in the same
   * package as the fragment.
   */
  public static void injectFeedAdapter(PrivateFeedFragment instance, PrivateFeedAdapter feedAdapter) {
    instance.feedAdapter = feedAdapter;
  }

  public PrivateFeedFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<FeedViewModelFactory> feedFactoryProvider,
      Provider<PreloadCache> bloodlustServiceProvider,
      Provider<ProfileFeedViewModelFactory> profileFeedViewModelFactoryProvider,
      Provider<PrivateFeedAdapter> feedAdapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.feedFactoryProvider = feedFactoryProvider;
    this.bloodlustServiceProvider = bloodlustServiceProvider;
    this.profileFeedViewModelFactoryProvider = profileFeedViewModelFactoryProvider;
    this.feedAdapterProvider = feedAdapterProvider;
  }

  /**
   * Static factory that does the same thing as the constructor.
   */
  public static MembersInjector<PrivateFeedFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<FeedViewModelFactory> feedFactoryProvider,
      Provider<PreloadCache> bloodlustServiceProvider,
      Provider<ProfileFeedViewModelFactory> profileFeedViewModelFactoryProvider,
      Provider<PrivateFeedAdapter> feedAdapterProvider) {
    return new PrivateFeedFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider, feedFactoryProvider, bloodlustServiceProvider, profileFeedViewModelFactoryProvider, feedAdapterProvider);
  }
}
