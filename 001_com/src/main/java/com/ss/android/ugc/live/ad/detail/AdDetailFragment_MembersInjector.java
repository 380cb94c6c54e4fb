/*
 * Fills an AdDetailFragment's injected fields from one Provider per dependency. injectMembers
 * first hands the view-model factory and the block-injector map to
 * InjectableFragmentMembersInjector for the base-class fields. It then sets the four fields that
 * AdDetailFragment declares through the static inject methods. Each provider's get() is called
 * once per injection. The fields are assigned directly, which only works because they are
 * non-private and in this package.
 */
package com.ss.android.ugc.live.ad.detail;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.vm.DetailListViewModelFactory;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class AdDetailFragment_MembersInjector implements MembersInjector<AdDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Maps each block class to a provider of that block's injector and is passed to the fragment
   * whole.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<FeedDataManager> feedDataManagerProvider;

  private final Provider<MocVideoTracker> detailMocServiceProvider;

  private final Provider<DetailListViewModelFactory> detailViewModelFactoryProvider;

  private final Provider<PrimaryFeedFragment> detailConfigProvider;

  public AdDetailFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<FeedDataManager> feedDataManagerProvider, Provider<MocVideoTracker> detailMocServiceProvider, Provider<DetailListViewModelFactory> detailViewModelFactoryProvider, Provider<PrimaryFeedFragment> detailConfigProvider) {  
    this.viewModelFactoryProvider = viewModelFactoryProvider;  
    this.blockInjectorsProvider = blockInjectorsProvider;  
    this.feedDataManagerProvider = feedDataManagerProvider;  
    this.detailMocServiceProvider = detailMocServiceProvider;  
    this.detailViewModelFactoryProvider = detailViewModelFactoryProvider;  
    this.detailConfigProvider = detailConfigProvider;  
  }

  /**
   * Takes the same parameters in the same order as the constructor and returns a new injector each
   * time.
   */
  public static MembersInjector<AdDetailFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<FeedDataManager> feedDataManagerProvider, Provider<MocVideoTracker> detailMocServiceProvider, Provider<DetailListViewModelFactory> detailViewModelFactoryProvider, Provider<PrimaryFeedFragment> detailConfigProvider) {  
      return new AdDetailFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider, feedDataManagerProvider, detailMocServiceProvider, detailViewModelFactoryProvider, detailConfigProvider);
  }

  @Override
  public void injectMembers(AdDetailFragment instance) {  
    // The base-class members are set first, so they are already present when the fragment's own
    // fields are written.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectFeedDataManager(instance, feedDataManagerProvider.get());
    injectDetailMocService(instance, detailMocServiceProvider.get());
    injectDetailViewModelFactory(instance, detailViewModelFactoryProvider.get());
    injectDetailConfig(instance, detailConfigProvider.get());
  }

  /**
   * Assigns the value exactly as given, with no null check, so a null from the provider leaves the
   * field null. onSetAsPrimaryFragment guards detailMocService against that case.
   */
  public static void injectFeedDataManager(AdDetailFragment instance, FeedDataManager feedDataManager) {  
    instance.feedDataManager = feedDataManager;  
  }

  public static void injectDetailMocService(AdDetailFragment instance, MocVideoTracker detailMocService) {  
    instance.detailMocService = detailMocService;  
  }

  public static void injectDetailViewModelFactory(AdDetailFragment instance, DetailListViewModelFactory detailViewModelFactory) {  
    instance.detailViewModelFactory = detailViewModelFactory;  
  }

  public static void injectDetailConfig(AdDetailFragment instance, PrimaryFeedFragment detailConfig) {  
    instance.detailConfig = detailConfig;  
  }
}
