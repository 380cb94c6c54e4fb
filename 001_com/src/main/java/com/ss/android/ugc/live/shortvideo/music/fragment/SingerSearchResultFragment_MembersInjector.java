/*
 * Dagger members injector for SingerSearchResultFragment. create builds one from two providers,
 * and injectMembers asks each provider for a value and writes it into the fragment's
 * package-visible fields. The static inject methods perform the same assignment without an
 * injector instance.
 */
package com.ss.android.ugc.live.shortvideo.music.fragment;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingerSearchResultFragment_MembersInjector implements MembersInjector<SingerSearchResultFragment> {

    private final Provider<IFrescoHelper> frescoHelperProvider;
    private final Provider<ProgressDialogHelper> progressDialogHelperProvider;

    @Override
    public void injectMembers(SingerSearchResultFragment instance) {
        injectFrescoHelper(instance, frescoHelperProvider.get());
        injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    }

    public static void injectFrescoHelper(SingerSearchResultFragment instance, IFrescoHelper frescoHelper) {
        instance.frescoHelper = frescoHelper;
    }

    public static void injectProgressDialogHelper(SingerSearchResultFragment instance, ProgressDialogHelper progressDialogHelper) {
        instance.progressDialogHelper = progressDialogHelper;
    }

    public SingerSearchResultFragment_MembersInjector(
            Provider<IFrescoHelper> frescoHelperProvider,
            Provider<ProgressDialogHelper> progressDialogHelperProvider) {
        this.frescoHelperProvider = frescoHelperProvider;
        this.progressDialogHelperProvider = progressDialogHelperProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<SingerSearchResultFragment> create(
            Provider<IFrescoHelper> frescoHelperProvider,
            Provider<ProgressDialogHelper> progressDialogHelperProvider) {
        return new SingerSearchResultFragment_MembersInjector(
                frescoHelperProvider, progressDialogHelperProvider);
    }

}
