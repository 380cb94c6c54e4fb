/*
 * Dagger members injector for KaraokeRerecordLrcCutActivity that handles a single dependency, a
 * ProgressDialogHelper. create and the constructor only store the Provider. injectMembers fetches
 * a helper from it on each call and assigns it through the static injectProgressDialogHelper,
 * which can also set the package-visible field directly.
 */
package com.ss.android.ugc.live.shortvideo.karaok.ui;

import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KaraokeRerecordLrcCutActivity_MembersInjector implements MembersInjector<KaraokeRerecordLrcCutActivity> {
    private final Provider<ProgressDialogHelper> progressDialogHelperProvider;

    public KaraokeRerecordLrcCutActivity_MembersInjector(Provider<ProgressDialogHelper> progressDialogHelperProvider) {
        this.progressDialogHelperProvider = progressDialogHelperProvider;
    }

    public static MembersInjector<KaraokeRerecordLrcCutActivity> create(Provider<ProgressDialogHelper> progressDialogHelperProvider) {
        return new KaraokeRerecordLrcCutActivity_MembersInjector(progressDialogHelperProvider);
    }

    @Override
    public void injectMembers(KaraokeRerecordLrcCutActivity instance) {
        // The provider is queried at injection time rather than at construction, so each
        // injectMembers call gets whatever the provider returns then.
        injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    }

    public static void injectProgressDialogHelper(KaraokeRerecordLrcCutActivity instance, ProgressDialogHelper progressDialogHelper) {
        instance.progressDialogHelper = progressDialogHelper;
    }
}
