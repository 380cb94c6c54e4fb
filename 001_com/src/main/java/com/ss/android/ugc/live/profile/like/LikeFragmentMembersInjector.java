/*
 * Fills a LikeFragment's injected fields from Dagger providers. injectMembers calls get() on each
 * of its seven providers once per injection and writes the results in ancestor-first order. It
 * sets the view-model factory and block injectors first, then the feed factory and
 * bloodlustService, then the profile feed view-model factory. This class's adapter and user center
 * come last. The static inject methods assign fields directly, so those fields must stay visible
 * to this package.
 */
package com.ss.android.ugc.live.profile.like;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.feed.FeedFragmentMembersInjector;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.profile.feed.ui.BaseProfileFeedFragmentMembersInjector;
import com.ss.android.ugc.live.profile.feed.vm.ProfileFeedViewModelFactory;
import com.ss.android.ugc.live.profile.like.adapter.LikeVideoAdapter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class LikeFragmentMembersInjector implements MembersInjector<LikeFragment> {
	private final Provider<ViewModelProvider.Factory> viewModelFactory;

	private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

	private final Provider<FeedViewModelFactory> feedFactory;

	private final Provider<PreloadCache> bloodlustService;

	private final Provider<ProfileFeedViewModelFactory> profileFeedViewModelFactory;

	private final Provider<LikeVideoAdapter> likeFeedAdapter;

	private final Provider<IUserCenter> userCenter;

	/**
	 * Keeps the providers unresolved; nothing is fetched until injectMembers runs, so each
	 * injection gets whatever instance its binding yields at that time.
	 */
	public LikeFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedViewModelFactory> feedFactory, Provider<PreloadCache> bloodlustService, Provider<ProfileFeedViewModelFactory> profileFeedViewModelFactory, Provider<LikeVideoAdapter> likeFeedAdapter, Provider<IUserCenter> userCenter) {
		this.viewModelFactory = viewModelFactory;
		this.blockInjectors = blockInjectors;
		this.feedFactory = feedFactory;
		this.bloodlustService = bloodlustService;
		this.profileFeedViewModelFactory = profileFeedViewModelFactory;
		this.likeFeedAdapter = likeFeedAdapter;
		this.userCenter = userCenter;
	}

	@Override
	public void injectMembers(LikeFragment instance) {
		InjectableFragmentMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());
		InjectableFragmentMembersInjector.injectBlockInjectors(instance, this.blockInjectors.get());
		FeedFragmentMembersInjector.injectFactory(instance, this.feedFactory.get());
		FeedFragmentMembersInjector.injectBloodlustService(instance, this.bloodlustService.get());
		BaseProfileFeedFragmentMembersInjector.injectProfileFeedViewModelFactory(instance, this.profileFeedViewModelFactory.get());
		injectLikeFeedAdapter(instance, this.likeFeedAdapter.get());
		injectUserCenter(instance, this.userCenter.get());
	}

	/**
	 * Callable without an injector instance; it only assigns the field.
	 */
	public static void injectLikeFeedAdapter(LikeFragment instance, LikeVideoAdapter likeFeedAdapter) {
		instance.feedAdapter = likeFeedAdapter;
	}

	public static void injectUserCenter(LikeFragment instance, IUserCenter userCenter) {
		instance.userCenter = userCenter;
	}

	/**
	 * Equivalent to the constructor, taking the providers in the same order.
	 */
	public static MembersInjector<LikeFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedViewModelFactory> feedFactory, Provider<PreloadCache> bloodlustService, Provider<ProfileFeedViewModelFactory> profileFeedViewModelFactory, Provider<LikeVideoAdapter> likeFeedAdapter, Provider<IUserCenter> userCenter) {
		return new LikeFragmentMembersInjector(viewModelFactory, blockInjectors, feedFactory, bloodlustService, profileFeedViewModelFactory, likeFeedAdapter, userCenter);
	}
}
