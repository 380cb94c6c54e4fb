/*
 * Dagger factory for the ChatMessageSender binding: get() resolves an ImageUploader from its
 * provider on every call and passes it to the module method. Preconditions.checkNotNull turns a
 * null from the module into a NullPointerException carrying the given message.
 */
package com.ss.android.chat.message.di;

import com.ss.android.chat.message.ChatMessageSender;
import com.ss.android.chat.message.image.upload.ImageUploader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatMessageRepositoryFactory implements Factory<ChatMessageSender> {
    private final Provider<ImageUploader> repositoryProvider;

    @Override
    public ChatMessageSender get() {
        return provideChatMessageRepository(repositoryProvider.get());
    }

    public ChatMessageRepositoryFactory(Provider<ImageUploader> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ChatMessageRepositoryFactory create(Provider<ImageUploader> repositoryProvider) {
        return new ChatMessageRepositoryFactory(repositoryProvider);
    }

    /**
     * Static, so the same null check applies when a caller already holds an uploader.
     */
    public static ChatMessageSender provideChatMessageRepository(ImageUploader repository) {
        return Preconditions.checkNotNull(
                ChatMessageModule.provideChatMessageRepository(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
