/*
 * Dagger member injector that fills the antiSpam field of a KaraokeVideoCutActivity. injectMembers
 * asks the stored provider for an IAntiSpam on each call and assigns it through injectAntiSpam.
 */
package com.ss.android.ugc.live.shortvideo.album.view;

import com.ss.android.ugc.core.depend.antispam.IAntiSpam;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KaraokeVideoCutActivity_MembersInjector implements MembersInjector<KaraokeVideoCutActivity> {
    private final Provider<IAntiSpam> antiSpamProvider;

    public KaraokeVideoCutActivity_MembersInjector(Provider<IAntiSpam> provider) {
        this.antiSpamProvider = provider;
    }

    public static MembersInjector<KaraokeVideoCutActivity> create(Provider<IAntiSpam> provider) {
        return new KaraokeVideoCutActivity_MembersInjector(provider);
    }

    /**
     * Writes the field directly with the given instance and bypasses any provider, so it can be
     * used with an object already in hand.
     */
    public static void injectAntiSpam(KaraokeVideoCutActivity karaokeVideoCutActivity, IAntiSpam iAntiSpam) {
        karaokeVideoCutActivity.antiSpam = iAntiSpam;
    }

    @Override
    public void injectMembers(KaraokeVideoCutActivity karaokeVideoCutActivity) {
        injectAntiSpam(karaokeVideoCutActivity, this.antiSpamProvider.get());
    }
}
