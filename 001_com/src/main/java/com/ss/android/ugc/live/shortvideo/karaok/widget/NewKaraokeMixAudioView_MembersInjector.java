/*
 * Dagger members-injector for NewKaraokeMixAudioView that assigns its package-visible
 * iFrescoHelper field. It draws the value from a Provider on each injectMembers call, and the
 * static injectIFrescoHelper lets callers set the field directly.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewKaraokeMixAudioView_MembersInjector implements MembersInjector<NewKaraokeMixAudioView> {
    private final Provider<IFrescoHelper> iFrescoHelperProvider;

    public NewKaraokeMixAudioView_MembersInjector(Provider<IFrescoHelper> iFrescoHelperProvider) {
        this.iFrescoHelperProvider = iFrescoHelperProvider;
    }

    public static MembersInjector<NewKaraokeMixAudioView> create(Provider<IFrescoHelper> iFrescoHelperProvider) {
        return new NewKaraokeMixAudioView_MembersInjector(iFrescoHelperProvider);
    }

    @Override
    public void injectMembers(NewKaraokeMixAudioView instance) {
        // Calls get() on every injection, so the provider's scoping decides whether views share
        // one helper.
        injectIFrescoHelper(instance, this.iFrescoHelperProvider.get());
    }

    public static void injectIFrescoHelper(NewKaraokeMixAudioView instance, IFrescoHelper iFrescoHelper) {
        instance.iFrescoHelper = iFrescoHelper;
    }
}
