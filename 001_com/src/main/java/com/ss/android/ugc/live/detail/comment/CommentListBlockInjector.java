/*
 * Dagger members injector that fills five dependency fields of a CommentListBlock. The
 * constructor, or create, stores one Provider per dependency. injectMembers then calls get on each
 * provider and passes the result to a static inject method that assigns one field directly. The
 * static methods are public, so a caller can set a single field without building a full injector.
 * The method names do not match the target fields: injectHotCommentTaskGuide writes
 * hotCommentStatusUpdater, injectNotificationDataCenter writes digEventViewModel and
 * injectCommentActionMocService writes guestMocService.
 */
package com.ss.android.ugc.live.detail.comment;

import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.nav.PushRecheckDialogConfig;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;
import com.ss.android.ugc.live.notice.viewmodel.CommentDigEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentListBlockInjector implements MembersInjector<CommentListBlock> {
    private final Provider<CommentDigEventBus> notificationDataCenterProvider;
    private final Provider<CommentMocService> commentActionMocServiceProvider;
    private final Provider<IFollowServiceCreateFactory> followServiceCreateFactoryProvider;
    private final Provider<PushRecheckDialogConfig> hotCommentTaskGuideProvider;
    private final Provider<IUserCenter> userCenterProvider;

    /**
     * Each setter writes the target field directly, so those CommentListBlock fields must stay
     * visible to this package; making one private or renaming it breaks this class.
     */
    public static void injectUserCenter(CommentListBlock commentListBlock, IUserCenter iUserCenter) {
        commentListBlock.userCenter = iUserCenter;
    }

    public static void injectCommentActionMocService(CommentListBlock commentListBlock, CommentMocService commentMocService) {
        commentListBlock.guestMocService = commentMocService;
    }

    public static void injectNotificationDataCenter(CommentListBlock commentListBlock, CommentDigEventBus commentDigEventBus) {
        commentListBlock.digEventViewModel = commentDigEventBus;
    }

    public static void injectHotCommentTaskGuide(CommentListBlock commentListBlock, PushRecheckDialogConfig pushRecheckDialogConfig) {
        commentListBlock.hotCommentStatusUpdater = pushRecheckDialogConfig;
    }

    public static void injectFollowServiceCreateFactory(CommentListBlock commentListBlock, IFollowServiceCreateFactory iFollowServiceCreateFactory) {
        commentListBlock.followServiceFactory = iFollowServiceCreateFactory;
    }

    /**
     * Every provider has a distinct type argument, so passing two arguments in the wrong order
     * fails to compile instead of injecting the wrong object.
     */
    public CommentListBlockInjector(Provider<IUserCenter> userCenterProvider, Provider<CommentMocService> commentActionMocServiceProvider, Provider<CommentDigEventBus> notificationDataCenterProvider, Provider<PushRecheckDialogConfig> hotCommentTaskGuideProvider, Provider<IFollowServiceCreateFactory> followServiceCreateFactoryProvider) {
        this.userCenterProvider = userCenterProvider;
        this.commentActionMocServiceProvider = commentActionMocServiceProvider;
        this.notificationDataCenterProvider = notificationDataCenterProvider;
        this.hotCommentTaskGuideProvider = hotCommentTaskGuideProvider;
        this.followServiceCreateFactoryProvider = followServiceCreateFactoryProvider;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(CommentListBlock instance) {
        injectUserCenter(instance, this.userCenterProvider.get());
        injectCommentActionMocService(instance, this.commentActionMocServiceProvider.get());
        injectNotificationDataCenter(instance, this.notificationDataCenterProvider.get());
        injectHotCommentTaskGuide(instance, this.hotCommentTaskGuideProvider.get());
        injectFollowServiceCreateFactory(instance, this.followServiceCreateFactoryProvider.get());
    }

    /**
     * Builds the same injector as the constructor but returns it typed as MembersInjector, so
     * callers do not depend on this class.
     */
    public static MembersInjector<CommentListBlock> create(Provider<IUserCenter> userCenterProvider, Provider<CommentMocService> commentActionMocServiceProvider, Provider<CommentDigEventBus> notificationDataCenterProvider, Provider<PushRecheckDialogConfig> hotCommentTaskGuideProvider, Provider<IFollowServiceCreateFactory> followServiceCreateFactoryProvider) {
        return new CommentListBlockInjector(userCenterProvider, commentActionMocServiceProvider, notificationDataCenterProvider, hotCommentTaskGuideProvider, followServiceCreateFactoryProvider);
    }
}
