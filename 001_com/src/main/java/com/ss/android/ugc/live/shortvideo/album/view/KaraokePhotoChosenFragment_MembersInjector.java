/*
 * Supplies KaraokePhotoChosenFragment's injected iFrescoHelper field from a Provider. Each
 * injectMembers call fetches a value from the provider and writes it through the static
 * injectIFrescoHelper, which can also be called directly with a ready instance. The field is
 * package-private, so this class has to stay in the same package.
 */
package com.ss.android.ugc.live.shortvideo.album.view;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KaraokePhotoChosenFragment_MembersInjector implements MembersInjector<KaraokePhotoChosenFragment> {
    private final Provider<IFrescoHelper> iFrescoHelperProvider;

    public KaraokePhotoChosenFragment_MembersInjector(Provider<IFrescoHelper> iFrescoHelperProvider) {
        this.iFrescoHelperProvider = iFrescoHelperProvider;
    }

    public static MembersInjector<KaraokePhotoChosenFragment> create(Provider<IFrescoHelper> iFrescoHelperProvider) {
        return new KaraokePhotoChosenFragment_MembersInjector(iFrescoHelperProvider);
    }

    @Override
    public void injectMembers(KaraokePhotoChosenFragment instance) {
        injectIFrescoHelper(instance, this.iFrescoHelperProvider.get());
    }

    public static void injectIFrescoHelper(KaraokePhotoChosenFragment instance, IFrescoHelper iFrescoHelper) {
        instance.iFrescoHelper = iFrescoHelper;
    }
}
