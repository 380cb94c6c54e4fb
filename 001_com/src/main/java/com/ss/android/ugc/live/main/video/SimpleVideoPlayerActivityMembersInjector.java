/*
 * Dagger MembersInjector for SimpleVideoPlayerActivity. It holds one Provider per dependency.
 * injectMembers fills the Android injector, view-model factory and block-injector map through
 * ActivityMembersInjector, then sets playerManager directly. create and the public constructor
 * build the same object.
 */
package com.ss.android.ugc.live.main.video;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class SimpleVideoPlayerActivityMembersInjector implements MembersInjector<SimpleVideoPlayerActivity> {
	private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
	private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
	private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
	/**
	 * Resolved with get() on every injectMembers call.
	 */
	private final Provider<ListenableMediaPlayer> playerManagerProvider;

	  public static MembersInjector<SimpleVideoPlayerActivity> create(
	                  Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
	                  Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
	                  Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
	                  Provider<ListenableMediaPlayer> playerManagerProvider) {
	    return new SimpleVideoPlayerActivityMembersInjector(
	        androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, playerManagerProvider);
	  }

	  @Override
	  public  void injectMembers(SimpleVideoPlayerActivity instance) {
	    // Resolved now, unlike the two lazy values below.
	    ActivityMembersInjector.injectAndroidInjector(instance,  androidInjectorProvider.get());
	    // DoubleCheck.lazy defers the provider call until the activity first asks for the factory,
	    // then caches the result; the map on the next line is handled the same way.
	    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy( viewModelFactoryProvider));
	    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy( blockInjectorsProvider));
	    // Runs after the three ActivityMembersInjector calls.
	    injectPlayerManager(instance,  playerManagerProvider.get());
	  }

	  /**
	   * Public static, so it can be called without an injector instance; it assigns the field
	   * directly and stores a null playerManager as is.
	   */
	  public static void injectPlayerManager(
	      SimpleVideoPlayerActivity instance, ListenableMediaPlayer playerManager) {
	    instance. playerManager = playerManager;
	  }

	  /**
	   * Only stores the providers; nothing is resolved until injectMembers runs.
	   */
	  public SimpleVideoPlayerActivityMembersInjector(
	      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
	      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
	      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
	      Provider<ListenableMediaPlayer> playerManagerProvider) {
	    this.androidInjectorProvider = androidInjectorProvider;
	    this.viewModelFactoryProvider = viewModelFactoryProvider;
	    this.blockInjectorsProvider = blockInjectorsProvider;
	    this.playerManagerProvider = playerManagerProvider;
	  }
}
