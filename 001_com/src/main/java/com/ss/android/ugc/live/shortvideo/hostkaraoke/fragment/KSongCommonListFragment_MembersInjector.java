/*
 * Dagger MembersInjector for KSongCommonListFragment. injectMembers first fills the two base
 * InjectableFragment members through the shared helper, then sets the progress dialog helper and
 * Fresco helper through this class's own static setters. Those setters assign the package-private
 * @Inject fields directly, so the fields cannot be private and this class must stay in the
 * fragment's package. Subclass injectors in the same package call the same setters to fill the
 * inherited fields.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class KSongCommonListFragment_MembersInjector
        implements MembersInjector<KSongCommonListFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
            blockInjectorsProvider;
    private final Provider<ProgressDialogHelper> progressDialogHelperProvider;
    private final Provider<IFrescoHelper> frescoHelperProvider;

    /**
     * Each provider's get() is called once per injected instance, in declaration order.
     */
    @Override
    public void injectMembers(KSongCommonListFragment instance) {
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
        injectFrescoHelper(instance, frescoHelperProvider.get());
    }

    /**
     * Public and static, so subclass injectors can set this inherited field without creating an
     * injector for the base class.
     */
    public static void injectProgressDialogHelper(
            KSongCommonListFragment instance, ProgressDialogHelper progressDialogHelper) {
        instance.progressDialogHelper = progressDialogHelper;
    }

    public static void injectFrescoHelper(KSongCommonListFragment instance, IFrescoHelper frescoHelper) {
        instance.frescoHelper = frescoHelper;
    }

    /**
     * Static factory that passes the arguments straight to the constructor in the same order.
     */
    public static MembersInjector<KSongCommonListFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                    blockInjectorsProvider,
            Provider<ProgressDialogHelper> progressDialogHelperProvider,
            Provider<IFrescoHelper> frescoHelperProvider) {
        return new KSongCommonListFragment_MembersInjector(
                viewModelFactoryProvider,
                blockInjectorsProvider,
                progressDialogHelperProvider,
                frescoHelperProvider);
    }

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs.
     */
    public KSongCommonListFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                    blockInjectorsProvider,
            Provider<ProgressDialogHelper> progressDialogHelperProvider,
            Provider<IFrescoHelper> frescoHelperProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.progressDialogHelperProvider = progressDialogHelperProvider;
        this.frescoHelperProvider = frescoHelperProvider;
    }
}
