/*
 * Supplies the ShortcutEmojiStore by calling the matching method on the held
 * ShortcutEmojiPanelModule each time get() runs. It throws NullPointerException if that method
 * returns null.
 */
package com.ss.android.ugc.live.detail.comment.factory;

import com.ss.android.ugc.core.nav.ShortcutEmojiStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmojiPanelListManagerFactory implements Factory<ShortcutEmojiStore> {
    private final ShortcutEmojiPanelModule emojiPanelModule;

    public EmojiPanelListManagerFactory(ShortcutEmojiPanelModule emojiPanelModule) {
        this.emojiPanelModule = emojiPanelModule;
    }

    @Override
    public ShortcutEmojiStore get() {
        return provideShortcutEmojiPanelListManager$livestream_i18nVigoRelease(this.emojiPanelModule);
    }

    public static EmojiPanelListManagerFactory create(ShortcutEmojiPanelModule emojiPanelModule) {
        return new EmojiPanelListManagerFactory(emojiPanelModule);
    }

    /**
     * The $-suffixed name must match the module's method exactly, because this static call binds
     * to it by name. Renaming one side requires renaming the other.
     */
    public static ShortcutEmojiStore provideShortcutEmojiPanelListManager$livestream_i18nVigoRelease(ShortcutEmojiPanelModule emojiPanelModule) {
        return Preconditions.checkNotNull(emojiPanelModule.provideShortcutEmojiPanelListManager$livestream_i18nVigoRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
