/*
 * Dagger members injector that fills a FollowListFragment's fields from six providers.
 * injectMembers first hands the shared fragment dependencies, the ViewModel factory and the map of
 * LightBlock member injectors, to InjectableFragmentMembersInjector. It then sets the fragment's
 * own fields through this class's static setters. Each setter is a plain field assignment, so the
 * static form does the same write without building an injector. create and the constructor only
 * store the providers, so nothing is fetched until injectMembers runs.
 */
package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.notice.viewmodel.FollowListViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class FollowListFragmentMembersInjector implements MembersInjector<FollowListFragment> {
	/**
	 * Providers are held rather than values; each injectMembers call invokes get() once per
	 * provider, and whether that yields a fresh or a shared object is up to its binding.
	 */
	private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
	private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
	private final Provider<FollowListViewModelFactory> followListViewModelFactoryProvider;
	private final Provider<IUserCenter> userCenterProvider;
	private final Provider<NotificationFollowListAdapter> userFollowAdapterProvider;
	private final Provider<IVcdGrant> vcdGrantProvider;

	@Override
	public void injectMembers(FollowListFragment instance) {
		// Base-class fields are set before the subclass fields, and the get() calls run top to
		// bottom, so a provider that throws leaves every field after it unset.
		InjectableFragmentMembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
		InjectableFragmentMembersInjector.injectBlockInjectors(instance, this.blockInjectorsProvider.get());
		injectFollowListViewModelFactory(instance, this.followListViewModelFactoryProvider.get());
		injectUserCenter(instance, this.userCenterProvider.get());
		injectUserFollowAdapter(instance, this.userFollowAdapterProvider.get());
		injectVcdGrant(instance, this.vcdGrantProvider.get());
	}

	public static void injectFollowListViewModelFactory(FollowListFragment instance, FollowListViewModelFactory followListViewModelFactory) {
		instance.viewModelFactory = followListViewModelFactory;
	}

	public static void injectUserCenter(FollowListFragment instance, IUserCenter userCenter) {
		instance.userCenter = userCenter;
	}

	public static void injectUserFollowAdapter(FollowListFragment instance, NotificationFollowListAdapter userFollowAdapter) {
		// The injected NotificationFollowListAdapter is stored in the field named adapter.
		instance.adapter = userFollowAdapter;
	}

	public static void injectVcdGrant(FollowListFragment instance, IVcdGrant vcdGrant) {
		instance.vcdGrant = vcdGrant;
	}

	public FollowListFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<FollowListViewModelFactory> followListViewModelFactoryProvider, Provider<IUserCenter> userCenterProvider, Provider<NotificationFollowListAdapter> userFollowAdapterProvider, Provider<IVcdGrant> vcdGrantProvider) {
		this.viewModelFactoryProvider = viewModelFactoryProvider;
		this.blockInjectorsProvider = blockInjectorsProvider;
		this.followListViewModelFactoryProvider = followListViewModelFactoryProvider;
		this.userCenterProvider = userCenterProvider;
		this.userFollowAdapterProvider = userFollowAdapterProvider;
		this.vcdGrantProvider = vcdGrantProvider;
	}

	/**
	 * Static factory equivalent to the constructor, taking the providers in the same order.
	 */
	public static MembersInjector<FollowListFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<FollowListViewModelFactory> followListViewModelFactoryProvider, Provider<IUserCenter> userCenterProvider, Provider<NotificationFollowListAdapter> userFollowAdapterProvider, Provider<IVcdGrant> vcdGrantProvider) {
		return new FollowListFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, followListViewModelFactoryProvider, userCenterProvider, userFollowAdapterProvider, vcdGrantProvider);
	}
}
