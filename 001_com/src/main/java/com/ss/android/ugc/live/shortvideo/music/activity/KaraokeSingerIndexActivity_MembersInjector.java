/*
 * Dagger members injector that fills the progressDialogHelper field of a
 * KaraokeSingerIndexActivity. create wraps a provider in a new injector. injectMembers takes one
 * instance from that provider on each call and passes it to the static injectProgressDialogHelper,
 * which assigns the field directly.
 */
package com.ss.android.ugc.live.shortvideo.music.activity;

import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KaraokeSingerIndexActivity_MembersInjector implements MembersInjector<KaraokeSingerIndexActivity> {
    private final Provider<ProgressDialogHelper> progressDialogHelperProvider;

    public KaraokeSingerIndexActivity_MembersInjector(Provider<ProgressDialogHelper> provider) {
        this.progressDialogHelperProvider = provider;
    }

    public static MembersInjector<KaraokeSingerIndexActivity> create(Provider<ProgressDialogHelper> provider) {
        return new KaraokeSingerIndexActivity_MembersInjector(provider);
    }

    @Override
    public void injectMembers(KaraokeSingerIndexActivity karaokeSingerIndexActivity) {
        // get() runs on every injection, so whether instances are shared depends on the provider's
        // scope.
        injectProgressDialogHelper(karaokeSingerIndexActivity, this.progressDialogHelperProvider.get());
    }

    public static void injectProgressDialogHelper(KaraokeSingerIndexActivity karaokeSingerIndexActivity, ProgressDialogHelper progressDialogHelper) {
        karaokeSingerIndexActivity.progressDialogHelper = progressDialogHelper;
    }
}
