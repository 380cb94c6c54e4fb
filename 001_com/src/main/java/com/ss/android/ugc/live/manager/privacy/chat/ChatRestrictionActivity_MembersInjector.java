/*
 * Injects a ChatRestrictionActivity: three base-activity members are set through
 * ActivityMembersInjector, then the activity's own viewModelFactory field is filled. The view
 * model factory provider thus serves two fields, one lazily and one eagerly.
 */
package com.ss.android.ugc.live.manager.privacy.chat;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class  ChatRestrictionActivity_MembersInjector  implements MembersInjector<ChatRestrictionActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    /**
     * Supplies the map from LightBlock classes to their member injectors, handed on lazily.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

    /**
     * Parameter order differs from the field order: androidInjector first, then viewModelFactory,
     * then blockInjectors; the constructor follows the same order.
     */
    public static MembersInjector<ChatRestrictionActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
        return new ChatRestrictionActivity_MembersInjector( androidInjectorProvider,  viewModelFactoryProvider,  blockInjectorsProvider);
    }

    public static void injectFactory(ChatRestrictionActivity instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

    @Override
    public void injectMembers(ChatRestrictionActivity instance) {
        ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        // DoubleCheck.lazy defers the first get until the value is asked for and then keeps
        // returning that same value.
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
        // Calls the factory provider directly, so the activity's field is filled now; whether it
        // equals the lazy value above depends on the provider's binding.
        injectFactory(instance, viewModelFactoryProvider.get());
    }

    public ChatRestrictionActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,  Provider<ViewModelProvider.Factory> viewModelFactoryProvider,  Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
    }

}
