/*
 * Dagger factory for the module's ChatReportViewModel binding. Each get takes a fresh
 * ChatMessageSender from the provider and asks the module for a new view model.
 */
package com.ss.android.chat.message.report;

import android.arch.lifecycle.ViewModel;

import com.ss.android.chat.message.ChatMessageSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatReportViewModelFactory implements Factory<ViewModel> {
    private final ChatReportModule module;
    private final Provider<ChatMessageSender> userProvider;

    @Override
    public ViewModel get() {
        return provideChatReportViewModel(module, userProvider.get());
    }

    public ChatReportViewModelFactory(ChatReportModule module, Provider<ChatMessageSender> userProvider) {
        this.module = module;
        this.userProvider = userProvider;
    }

    public static ChatReportViewModelFactory create(ChatReportModule module, Provider<ChatMessageSender> userProvider) {
        return new ChatReportViewModelFactory(module, userProvider);
    }

    public static ViewModel provideChatReportViewModel(ChatReportModule module, ChatMessageSender item) {
        return Preconditions.checkNotNull(module.provideChatReportViewModel(item), "Cannot return null from a non-@Nullable @Provides method");
    }
}
