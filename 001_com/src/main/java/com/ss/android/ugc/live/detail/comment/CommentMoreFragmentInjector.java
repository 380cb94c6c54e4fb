/*
 * Dagger members injector that fills six dependency fields of a CommentMoreFragment. The
 * constructor, or create, stores one Provider per dependency. injectMembers then calls get on each
 * provider and passes the result to a static inject method that assigns one field directly. The
 * public static setters also let a caller set a single field alone. Several setter names do not
 * match their fields: injectFactory writes viewModelFactory, injectCommentActionMocService writes
 * mocService, injectNotificationDataCenter writes digEventPublisher, injectShortcutEmojiManager
 * writes emojiService and injectVigoUpdateHelper writes dialogHelper.
 */
package com.ss.android.ugc.live.detail.comment;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.nav.ShortcutEmojiStore;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;
import com.ss.android.ugc.live.notice.viewmodel.CommentDigEventBus;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentMoreFragmentInjector implements MembersInjector<CommentMoreFragment> {
    private final Provider<CommentDigEventBus> notificationDataCenterProvider;
    private final Provider<CommentMocService> commentActionMocServiceProvider;
    private final Provider<ShortcutEmojiStore> shortcutEmojiManagerProvider;
    private final Provider<ViewModelProvider.Factory> factoryProvider;
    private final Provider<VigoUpdateHelper> vigoUpdateHelperProvider;
    private final Provider<IUserCenter> userCenterProvider;

    /**
     * The setters write fragment fields directly, so those fields must stay visible to this
     * package; making one private or renaming it breaks this injector.
     */
    public static void injectUserCenter(CommentMoreFragment commentMoreFragment, IUserCenter iUserCenter) {
        commentMoreFragment.userCenter = iUserCenter;
    }

    public static void injectFactory(CommentMoreFragment commentMoreFragment, ViewModelProvider.Factory factory) {
        commentMoreFragment.viewModelFactory = factory;
    }

    public static void injectCommentActionMocService(CommentMoreFragment commentMoreFragment, CommentMocService commentMocService) {
        commentMoreFragment.mocService = commentMocService;
    }

    public static void injectNotificationDataCenter(CommentMoreFragment commentMoreFragment, CommentDigEventBus commentDigEventBus) {
        commentMoreFragment.digEventPublisher = commentDigEventBus;
    }

    public static void injectShortcutEmojiManager(CommentMoreFragment commentMoreFragment, ShortcutEmojiStore shortcutEmojiStore) {
        commentMoreFragment.emojiService = shortcutEmojiStore;
    }

    public static void injectVigoUpdateHelper(CommentMoreFragment commentMoreFragment, VigoUpdateHelper vigoUpdateHelper) {
        commentMoreFragment.dialogHelper = vigoUpdateHelper;
    }

    /**
     * Each provider has a distinct type argument, so passing two arguments in the wrong order
     * fails to compile. Keep create's argument order in step with this constructor.
     */
    public CommentMoreFragmentInjector(Provider<IUserCenter> userCenterProvider, Provider<ViewModelProvider.Factory> factoryProvider, Provider<CommentMocService> commentActionMocServiceProvider, Provider<CommentDigEventBus> notificationDataCenterProvider, Provider<ShortcutEmojiStore> shortcutEmojiManagerProvider, Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
        this.userCenterProvider = userCenterProvider;
        this.factoryProvider = factoryProvider;
        this.commentActionMocServiceProvider = commentActionMocServiceProvider;
        this.notificationDataCenterProvider = notificationDataCenterProvider;
        this.shortcutEmojiManagerProvider = shortcutEmojiManagerProvider;
        this.vigoUpdateHelperProvider = vigoUpdateHelperProvider;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(CommentMoreFragment instance) {
        injectUserCenter(instance, this.userCenterProvider.get());
        injectFactory(instance, this.factoryProvider.get());
        injectCommentActionMocService(instance, this.commentActionMocServiceProvider.get());
        injectNotificationDataCenter(instance, this.notificationDataCenterProvider.get());
        injectShortcutEmojiManager(instance, this.shortcutEmojiManagerProvider.get());
        injectVigoUpdateHelper(instance, this.vigoUpdateHelperProvider.get());
    }

    /**
     * Builds the same injector as the constructor but returns it typed as MembersInjector, so
     * callers do not depend on this class.
     */
    public static MembersInjector<CommentMoreFragment> create(Provider<IUserCenter> userCenterProvider, Provider<ViewModelProvider.Factory> factoryProvider, Provider<CommentMocService> commentActionMocServiceProvider, Provider<CommentDigEventBus> notificationDataCenterProvider, Provider<ShortcutEmojiStore> shortcutEmojiManagerProvider, Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
        return new CommentMoreFragmentInjector(userCenterProvider, factoryProvider, commentActionMocServiceProvider, notificationDataCenterProvider, shortcutEmojiManagerProvider, vigoUpdateHelperProvider);
    }
}
