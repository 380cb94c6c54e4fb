/*
 * Dagger MembersInjector for KSongHistoryFragment. It holds six providers and fills the fragment
 * in three layers: first the base InjectableFragment members through the shared helper, then the
 * two inherited KSongCommonListFragment fields through that class's injector's static setters, and
 * last its own live stream service and user center. Reusing the parent injector's setters keeps a
 * single place that writes the inherited fields.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class KSongHistoryFragment_MembersInjector implements MembersInjector<KSongHistoryFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
            blockInjectorsProvider;
    private final Provider<ProgressDialogHelper> progressDialogHelperProvider;
    private final Provider<IFrescoHelper> frescoHelperProvider;
    private final Provider<ILiveStreamService> liveStreamServiceProvider;
    private final Provider<IUserCenter> userCenterProvider;

    /**
     * All six values are fetched on every call. The fragment reads userCenter and
     * liveStreamService in loadFirstData, which runs from onCreateView, so both must be set by
     * then.
     */
    @Override
    public void injectMembers(KSongHistoryFragment instance) {
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        // The inherited progress dialog and Fresco helper fields are filled here as well, because
        // this injector calls the parent's static setters rather than running the parent injector.
        KSongCommonListFragment_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
        KSongCommonListFragment_MembersInjector.injectFrescoHelper(instance, frescoHelperProvider.get());
        injectLiveStreamService(instance, liveStreamServiceProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
    }

    public static void injectLiveStreamService(
            KSongHistoryFragment instance, ILiveStreamService liveStreamService) {
        instance.liveStreamService = liveStreamService;
    }

    public static void injectUserCenter(KSongHistoryFragment instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * Only stores the providers. The constructor and create take them in the same order, and that
     * order must match the fields they feed.
     */
    public KSongHistoryFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                    blockInjectorsProvider,
            Provider<ProgressDialogHelper> progressDialogHelperProvider,
            Provider<IFrescoHelper> frescoHelperProvider,
            Provider<ILiveStreamService> liveStreamServiceProvider,
            Provider<IUserCenter> userCenterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.progressDialogHelperProvider = progressDialogHelperProvider;
        this.frescoHelperProvider = frescoHelperProvider;
        this.liveStreamServiceProvider = liveStreamServiceProvider;
        this.userCenterProvider = userCenterProvider;
    }

    /**
     * Static factory that forwards all six providers to the constructor unchanged.
     */
    public static MembersInjector<KSongHistoryFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                    blockInjectorsProvider,
            Provider<ProgressDialogHelper> progressDialogHelperProvider,
            Provider<IFrescoHelper> frescoHelperProvider,
            Provider<ILiveStreamService> liveStreamServiceProvider,
            Provider<IUserCenter> userCenterProvider) {
        return new KSongHistoryFragment_MembersInjector(
                viewModelFactoryProvider,
                blockInjectorsProvider,
                progressDialogHelperProvider,
                frescoHelperProvider,
                liveStreamServiceProvider,
                userCenterProvider);
    }
}
