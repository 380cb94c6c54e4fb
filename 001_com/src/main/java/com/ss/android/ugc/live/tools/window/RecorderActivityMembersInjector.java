/*
 * Dagger members injector for the recorder activity. create wraps a provider, and each
 * injectMembers call takes one anti-spam instance from it and passes it to injectAntiSpam.
 */
package com.ss.android.ugc.live.tools.window;

import com.ss.android.ugc.core.depend.antispam.IAntiSpam;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecorderActivityMembersInjector implements MembersInjector<RecorderActivity> {
    private final Provider<IAntiSpam> antiSpamProvider;

    public RecorderActivityMembersInjector(Provider<IAntiSpam> antiSpamProvider) {
        this.antiSpamProvider = antiSpamProvider;
    }

    public static MembersInjector<RecorderActivity> create(Provider<IAntiSpam> antiSpamProvider) {
        return new RecorderActivityMembersInjector(antiSpamProvider);
    }

    @Override
    public void injectMembers(RecorderActivity instance) {
        injectAntiSpam(instance, antiSpamProvider.get());
    }

    /**
     * Static so component code can set the field without an injector instance;
     * RecorderActivity.antiSpam must stay non-private and visible within this package.
     */
    public static void injectAntiSpam(RecorderActivity instance, IAntiSpam antiSpam) {
        instance.antiSpam = antiSpam;
    }
}
