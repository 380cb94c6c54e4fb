/*
 * Dagger members injector for the chat recorder activity. create wraps a provider, and each
 * injectMembers call takes one anti-spam instance from that provider and passes it to
 * injectAntiSpam, which assigns the activity's field directly.
 */
package com.ss.android.ugc.live.tools.window;

import com.ss.android.ugc.core.depend.antispam.IAntiSpam;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatRecorderActivityMembersInjector implements MembersInjector<ChatRecorderActivity> {
    private final Provider<IAntiSpam> antiSpamProvider;

    public ChatRecorderActivityMembersInjector(Provider<IAntiSpam> antiSpamProvider) {
        this.antiSpamProvider = antiSpamProvider;
    }

    public static MembersInjector<ChatRecorderActivity> create(Provider<IAntiSpam> antiSpamProvider) {
        return new ChatRecorderActivityMembersInjector(antiSpamProvider);
    }

    @Override
    public void injectMembers(ChatRecorderActivity instance) {
        injectAntiSpam(instance, antiSpamProvider.get());
    }

    /**
     * Static so that generated component code can set the field without building an injector; the
     * field must stay non-private and reachable from this package.
     */
    public static void injectAntiSpam(ChatRecorderActivity instance, IAntiSpam antiSpam) {
        instance.antiSpam = antiSpam;
    }
}
