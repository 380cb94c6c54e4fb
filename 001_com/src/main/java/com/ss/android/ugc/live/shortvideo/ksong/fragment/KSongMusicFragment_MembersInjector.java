/*
 * Fills a KSongMusicFragment's three dependency fields from Dagger providers. The constructor, or
 * create, stores one Provider per field. injectMembers then takes a value from each provider and
 * hands it to the matching static inject method, which writes the field directly. Each static
 * method can also be called on its own to set one field without a provider.
 */
package com.ss.android.ugc.live.shortvideo.ksong.fragment;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KSongMusicFragment_MembersInjector implements MembersInjector<KSongMusicFragment> {
    private final Provider<ProgressDialogHelper> progressDialogHelperProvider;
    private final Provider<IFrescoHelper> iFrescoHelperProvider;
    private final Provider<ILiveStreamService> iLiveStreamServiceProvider;

    @Override
    public void injectMembers(KSongMusicFragment instance) {
        // Fields are set in the order progress dialog helper, Fresco helper, live stream service.
        // Each get() runs once per injectMembers call, so whether instances are shared depends on
        // the provider's own scoping.
        injectProgressDialogHelper(instance, this.progressDialogHelperProvider.get());
        injectIFrescoHelper(instance, this.iFrescoHelperProvider.get());
        injectILiveStreamService(instance, this.iLiveStreamServiceProvider.get());
    }

    /**
     * Static factory that does the same as calling the public constructor with the three
     * providers.
     */
    public static MembersInjector<KSongMusicFragment> create(Provider<ProgressDialogHelper> progressDialogHelperProvider, Provider<IFrescoHelper> iFrescoHelperProvider, Provider<ILiveStreamService> iLiveStreamServiceProvider) {
        return new KSongMusicFragment_MembersInjector(progressDialogHelperProvider, iFrescoHelperProvider, iLiveStreamServiceProvider);
    }

    public static void injectIFrescoHelper(KSongMusicFragment instance, IFrescoHelper iFrescoHelper) {
        instance.iFrescoHelper = iFrescoHelper;
    }

    public static void injectILiveStreamService(KSongMusicFragment instance, ILiveStreamService iLiveStreamService) {
        instance.iLiveStreamService = iLiveStreamService;
    }

    public KSongMusicFragment_MembersInjector(Provider<ProgressDialogHelper> progressDialogHelperProvider, Provider<IFrescoHelper> iFrescoHelperProvider, Provider<ILiveStreamService> iLiveStreamServiceProvider) {
        this.progressDialogHelperProvider = progressDialogHelperProvider;
        this.iFrescoHelperProvider = iFrescoHelperProvider;
        this.iLiveStreamServiceProvider = iLiveStreamServiceProvider;
    }

    public static void injectProgressDialogHelper(KSongMusicFragment instance, ProgressDialogHelper progressDialogHelper) {
        instance.progressDialogHelper = progressDialogHelper;
    }
}
