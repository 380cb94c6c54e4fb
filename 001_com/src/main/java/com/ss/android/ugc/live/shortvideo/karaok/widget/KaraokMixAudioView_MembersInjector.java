/*
 * Implements the injection framework's MembersInjector for KaraokMixAudioView. Each injectMembers
 * call takes a fresh value from the stored Provider and assigns it to the view's iFrescoHelper
 * field. The static injectIFrescoHelper lets that assignment be done directly with an
 * already-obtained instance.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KaraokMixAudioView_MembersInjector implements MembersInjector<KaraokMixAudioView> {
    private final Provider<IFrescoHelper> iFrescoHelperProvider;

    public KaraokMixAudioView_MembersInjector(Provider<IFrescoHelper> iFrescoHelperProvider) {
        this.iFrescoHelperProvider = iFrescoHelperProvider;
    }

    public static MembersInjector<KaraokMixAudioView> create(Provider<IFrescoHelper> iFrescoHelperProvider) {
        return new KaraokMixAudioView_MembersInjector(iFrescoHelperProvider);
    }

    @Override
    public void injectMembers(KaraokMixAudioView instance) {
        injectIFrescoHelper(instance, iFrescoHelperProvider.get());
    }

    public static void injectIFrescoHelper(KaraokMixAudioView instance,
            IFrescoHelper iFrescoHelper) {
        instance.iFrescoHelper = iFrescoHelper;
    }
}
