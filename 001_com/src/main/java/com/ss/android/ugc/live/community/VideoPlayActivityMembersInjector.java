/*
 * Fills the dependency fields of a VideoPlayActivity under Dagger's MembersInjector contract. The
 * five providers are only stored at construction. injectMembers resolves them in order: the
 * Android injector, then the lazily wrapped view-model factory and block-injector map through
 * ActivityMembersInjector, then the player and Gson through this class's static setters. Of the
 * five, only the factory and the map are deferred with DoubleCheck.lazy; the others are fetched
 * with get() at the moment of injection.
 */
package com.ss.android.ugc.live.community;

import android.arch.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class VideoPlayActivityMembersInjector implements MembersInjector<VideoPlayActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;
    private final Provider<ListenableMediaPlayer> playerManager;
    private final Provider<Gson> gson;
    /**
     * Stores the providers without calling get(), so no dependency is created until injectMembers.
     */
    public VideoPlayActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<ListenableMediaPlayer> playerManager, Provider<Gson> gson) {
        this.androidInjector = androidInjector;
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.playerManager = playerManager;
        this.gson = gson;
    }

    /**
     * Same as the constructor, taking the five providers in identical order.
     */
    public static MembersInjector<VideoPlayActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<ListenableMediaPlayer> playerManager, Provider<Gson> gson) {
        return new VideoPlayActivityMembersInjector(androidInjector, viewModelFactory, blockInjectors, playerManager, gson);
    }

    @Override
    public void injectMembers(VideoPlayActivity instance) {
        ActivityMembersInjector.injectAndroidInjector(instance, this.androidInjector.get());
        // DoubleCheck.lazy calls viewModelFactory.get() on the first read only and caches that
        // result for the activity's later reads.
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(this.viewModelFactory));
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(this.blockInjectors));
        // The player and Gson are resolved eagerly here, after the three shared fields are set.
        injectPlayerManager(instance, this.playerManager.get());
        injectGson(instance, this.gson.get());
    }

    /**
     * Direct write to the activity's player field, with no null check; callable on its own outside
     * injectMembers.
     */
    public static void injectPlayerManager(VideoPlayActivity instance, ListenableMediaPlayer playerManager) {
        instance.player = playerManager;
    }

    /**
     * Direct write of the Gson instance into the activity's gson field.
     */
    public static void injectGson(VideoPlayActivity instance, Gson gson) {
        instance.gson = gson;
    }
}
