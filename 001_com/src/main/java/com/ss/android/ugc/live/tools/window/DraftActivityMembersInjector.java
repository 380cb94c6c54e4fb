/*
 * Dagger members injector for DraftActivity. Each injectMembers call takes one anti-spam instance
 * from the wrapped provider and passes it to injectAntiSpam, which writes the activity's field
 * directly.
 */
package com.ss.android.ugc.live.tools.window;

import com.ss.android.ugc.core.depend.antispam.IAntiSpam;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DraftActivityMembersInjector implements MembersInjector<DraftActivity> {
    private final Provider<IAntiSpam> antiSpamProvider;

    public DraftActivityMembersInjector(Provider<IAntiSpam> antiSpamProvider) {
        this.antiSpamProvider = antiSpamProvider;
    }

    public static MembersInjector<DraftActivity> create(Provider<IAntiSpam> antiSpamProvider) {
        return new DraftActivityMembersInjector(antiSpamProvider);
    }

    @Override
    public void injectMembers(DraftActivity instance) {
        injectAntiSpam(instance, antiSpamProvider.get());
    }

    /**
     * Direct field write, so DraftActivity.antiSpam must stay non-private and visible within this
     * package.
     */
    public static void injectAntiSpam(DraftActivity instance, IAntiSpam antiSpam) {
        instance.antiSpam = antiSpam;
    }
}
