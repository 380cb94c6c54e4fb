/*
 * Fills a ChatMessageActivity's injected fields from nine Providers. injectMembers first runs the
 * shared injectors for the android injector, the lazy view-model factory, the lazy block injectors
 * and IM, then sets the activity's own fields through the static inject methods, each of which
 * writes one field and can be called on its own. Both groups draw on the same providers, so the
 * view-model factory and IM are requested more than once per injection.
 */
package com.ss.android.chat.message;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.base.ChatActivityInjector;
import com.ss.android.chat.session.SessionService;
import com.ss.android.chat.session.group.GroupFlameRepository;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.nav.ShortcutEmojiStore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class ChatMessageActivityMembersInjector implements
        MembersInjector<ChatMessageActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    /**
     * Maps each LightBlock subclass to the provider of the MembersInjector for that block type.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

    private final Provider<IM> im;

    private final Provider<GroupFlameRepository> sessionGroupFlameRepository;

    private final Provider<BlockService> blockService;

    private final Provider<ImChatUserService> imChatUserService;

    private final Provider<SessionService> sessionRepository;

    private final Provider<ShortcutEmojiStore> shortcutEmojiManager;

    /**
     * Only stores the providers; values are fetched in injectMembers.
     */
    public ChatMessageActivityMembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactory,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
            Provider<IM> im,
            Provider<GroupFlameRepository> sessionGroupFlameRepository,
            Provider<BlockService> blockService,
            Provider<ImChatUserService> imChatUserService,
            Provider<SessionService> sessionRepository,
            Provider<ShortcutEmojiStore> shortcutEmojiManager) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactory = viewModelFactory;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.im = im;
        this.sessionGroupFlameRepository = sessionGroupFlameRepository;
        this.blockService = blockService;
        this.imChatUserService = imChatUserService;
        this.sessionRepository = sessionRepository;
        this.shortcutEmojiManager = shortcutEmojiManager;
    }

    /**
     * Static counterpart of the constructor that returns the injector typed as MembersInjector.
     */
    public static MembersInjector<ChatMessageActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactory,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
            Provider<IM> im,
            Provider<GroupFlameRepository> sessionGroupFlameRepository,
            Provider<BlockService> blockService,
            Provider<ImChatUserService> imChatUserService,
            Provider<SessionService> sessionRepository,
            Provider<ShortcutEmojiStore> shortcutEmojiManager) {
        return new ChatMessageActivityMembersInjector(
                androidInjectorProvider,
                viewModelFactory,
                blockInjectorsProvider,
                im,
                sessionGroupFlameRepository,
                blockService,
                imChatUserService,
                sessionRepository,
                shortcutEmojiManager);
    }

    @Override
    public void injectMembers(ChatMessageActivity instance) {
        // Runs first, so the activity's android injector is set before any other field.
        ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        // DoubleCheck.lazy wraps the provider in a Lazy that calls it once, on first use, and
        // returns the cached value afterwards; the activity's own viewModelFactory field below
        // gets an eager get() instead.
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
        // IM is requested here and again for this class's injectIm, as two separate get() calls on
        // the same provider.
        ChatActivityInjector.injectIm(instance, im.get());
        // From here on several values go to fields named differently from their providers: the
        // factory to viewModelFactory, the flame repository to groupManager, the chat user service
        // to conversationService and the session repository to sessionService.
        injectFactory(instance, viewModelFactory.get());
        injectSessionGroupFlameRepository(instance, sessionGroupFlameRepository.get());
        injectIm(instance, im.get());
        injectBlockService(instance, blockService.get());
        injectImChatUserService(instance, imChatUserService.get());
        injectSessionRepository(instance, sessionRepository.get());
        injectShortcutEmojiManager(instance, shortcutEmojiManager.get());
    }

    public static void injectBlockService(ChatMessageActivity instance, BlockService blockService) {
        // These setters are plain field writes, so the fields must be visible to this package, and
        // none of them checks for null.
        instance.blockService = blockService;
    }

    public static void injectFactory(ChatMessageActivity instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectIm(ChatMessageActivity instance, IM im) {
        instance.im = im;
    }

    public static void injectImChatUserService(ChatMessageActivity instance, ImChatUserService imChatUserService) {
        instance.conversationService = imChatUserService;
    }

    public static void injectSessionGroupFlameRepository(ChatMessageActivity instance, GroupFlameRepository sessionGroupFlameRepository) {
        instance.groupManager = sessionGroupFlameRepository;
    }

    public static void injectSessionRepository(ChatMessageActivity instance, SessionService sessionRepository) {
        instance.sessionService = sessionRepository;
    }

    public static void injectShortcutEmojiManager(ChatMessageActivity instance, ShortcutEmojiStore shortcutEmojiManager) {
        instance.shortcutEmojiManager = shortcutEmojiManager;
    }
}
