/*
 * Dagger factory for the chat ViewModel map entry. It keeps four providers and, on each get(),
 * resolves the sender, session service, session list operations and account verifier in that
 * order. It then hands them to ChatMessageModule.provideChatMessageViewModel, which constructs a
 * new ChatMessageViewModule. A null result fails with a NullPointerException via
 * Preconditions.checkNotNull.
 */
package com.ss.android.chat.message.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.chat.message.ChatMessageSender;
import com.ss.android.chat.session.SessionListOperations;
import com.ss.android.chat.session.SessionService;
import com.ss.android.ugc.core.account.AccountVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatMessageViewModelFactory implements Factory<ViewModel> {
    /**
     * Providers are stored, not resolved, so dependencies are fetched only when get() runs.
     */
    private final Provider<ChatMessageSender> repositoryProvider;
    private final Provider<SessionService> sessionProvider;
    private final Provider<SessionListOperations> localSessionProvider;
    private final Provider<AccountVerifier> trackingProvider;

    /**
     * Only forwards to the constructor.
     */
    public static ChatMessageViewModelFactory create(Provider<ChatMessageSender> repositoryProvider,
                                                     Provider<SessionService> sessionProvider,
                                                     Provider<SessionListOperations> localSessionProvider,
                                                     Provider<AccountVerifier> trackingProvider) {
        return new ChatMessageViewModelFactory(repositoryProvider, sessionProvider, localSessionProvider, trackingProvider);
    }

    public ChatMessageViewModelFactory(Provider<ChatMessageSender> repositoryProvider,
                                       Provider<SessionService> sessionProvider,
                                       Provider<SessionListOperations> localSessionProvider,
                                       Provider<AccountVerifier> trackingProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.localSessionProvider = localSessionProvider;
        this.trackingProvider = trackingProvider;
    }

    /**
     * Every call builds a fresh ViewModel, and that ViewModel subscribes to the sender and session
     * streams in its own constructor.
     */
    @Override
    public ViewModel get() {
        return provideChatMessageViewModel(repositoryProvider.get(), sessionProvider.get(), localSessionProvider.get(), trackingProvider.get());
    }

    /**
     * Static entry that applies the same non-null check when the four dependencies are already at
     * hand.
     */
    public static ViewModel provideChatMessageViewModel(ChatMessageSender repo, SessionService sessionRepo, SessionListOperations localRepo, AccountVerifier trackService) {
        return Preconditions.checkNotNull(
                ChatMessageModule.provideChatMessageViewModel(repo, sessionRepo, localRepo, trackService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
