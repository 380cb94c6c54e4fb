package com.ss.android.ugc.live.detail.jedicomment.viewmodel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.jedicomment.repo.CommentRepository;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;
import com.ss.android.ugc.live.detail.mycomment.CommentEventCenter;
import com.ss.android.ugc.live.notice.viewmodel.CommentDigEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds JediCommentItemViewModel objects from five providers. create and the
 * public constructor only store the providers. get pulls one value from each provider, in
 * constructor order, and passes them to newInstance, which calls the view model's constructor.
 * newInstance can also be used alone when the dependencies are already at hand.
 */
public final class JediCommentItemViewModelFactory implements Factory<JediCommentItemViewModel> {

    private final Provider<CommentRepository> repo;
    private final Provider<IUserCenter> userCenter;
    private final Provider<CommentMocService> commentActionMocService;
    private final Provider<CommentDigEventBus> notificationDataCenter;
    private final Provider<CommentEventCenter> myCommentDataCenter;

    /**
     * Parameters are positional: provider through provider5 map to repository, user center, moc
     * service, dig event bus and comment event center, in the same order that get and newInstance
     * use.
     */
    public JediCommentItemViewModelFactory(Provider<CommentRepository> provider,
        Provider<IUserCenter> provider2, Provider<CommentMocService> provider3,
        Provider<CommentDigEventBus> provider4, Provider<CommentEventCenter> provider5) {
        this.repo = provider;
        this.userCenter = provider2;
        this.commentActionMocService = provider3;
        this.notificationDataCenter = provider4;
        this.myCommentDataCenter = provider5;
    }

    @Override
    public JediCommentItemViewModel get() {
        // Each call queries all five providers again and returns a new view model. A provider that
        // throws stops construction before the view model exists.
        return newInstance(this.repo.get(), this.userCenter.get(), this.commentActionMocService.get(), this.notificationDataCenter.get(), this.myCommentDataCenter.get());
    }

    public static JediCommentItemViewModelFactory create(Provider<CommentRepository> provider,
        Provider<IUserCenter> provider2, Provider<CommentMocService> provider3,
        Provider<CommentDigEventBus> provider4, Provider<CommentEventCenter> provider5) {
        return new JediCommentItemViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static JediCommentItemViewModel newInstance(CommentRepository commentRepository,
        IUserCenter iUserCenter, CommentMocService commentMocService,
        CommentDigEventBus commentDigEventBus, CommentEventCenter commentEventCenter) {
        // Argument order must match the JediCommentItemViewModel constructor; the five types all
        // differ, so a swap fails to compile.
        return new JediCommentItemViewModel(commentRepository, iUserCenter, commentMocService, commentDigEventBus, commentEventCenter);
    }
}
