/*
 * Builds a CommentRepository from twenty injected dependencies: two sets of Long values, fourteen
 * comment models and one fetcher, the two caches, and the user center. The constructor and
 * create() only store Providers, so nothing is resolved until get() is called. Each get() pulls
 * one value from every Provider in declaration order and passes them, in the same order, to
 * newInstance(), which calls the CommentRepository constructor directly. Because get() always
 * constructs a new repository, any sharing between repositories comes only from what the Providers
 * themselves return.
 */
package com.ss.android.ugc.live.detail.jedicomment.repo;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.jedicomment.factory.AuthKeyModel;
import com.ss.android.ugc.live.detail.jedicomment.factory.ClearCommentsModel;
import com.ss.android.ugc.live.detail.jedicomment.factory.CommentAcknowledgeModel;
import com.ss.android.ugc.live.detail.jedicomment.factory.CommentConvertModel;
import com.ss.android.ugc.live.detail.jedicomment.factory.CommentQueryModel;
import com.ss.android.ugc.live.detail.jedicomment.factory.DeleteCommentModel;
import com.ss.android.ugc.live.detail.jedicomment.factory.FlameCommentModel;
import com.ss.android.ugc.live.detail.jedicomment.factory.HotCommentModel;
import com.ss.android.ugc.live.detail.jedicomment.factory.HotGifCommentModel;
import com.ss.android.ugc.live.detail.jedicomment.factory.LikeCommentModel;
import com.ss.android.ugc.live.detail.jedicomment.factory.OriginRevealModel;
import com.ss.android.ugc.live.detail.jedicomment.factory.PublishCommentFetcher;
import com.ss.android.ugc.live.detail.jedicomment.factory.ReplyCommentModel;
import com.ss.android.ugc.live.detail.jedicomment.factory.SearchGifModel;
import com.ss.android.ugc.live.detail.jedicomment.factory.UpdateOriginRevealModel;

import dagger.internal.Factory;

import java.util.HashSet;

import javax.inject.Provider;

public final class JediCommentRepositoryFactory implements Factory<CommentRepository> {
    /**
     * This field and the next both supply a HashSet<Long>, so they are told apart only by
     * position. Every constructor, create() and newInstance() call must keep this one first, or
     * the repository receives the two sets swapped without any compile error.
     */
    private final Provider<HashSet<Long>> firstIdSetProvider;
    /**
     * Second HashSet<Long> dependency, passed to CommentRepository as its second argument,
     * directly after the set from firstIdSetProvider.
     */
    private final Provider<HashSet<Long>> secondIdSetProvider;
    /**
     * The models and the fetcher from here through hotCommentModelProvider each map to one
     * CommentRepository constructor argument at the same position, third through seventeenth.
     */
    private final Provider<CommentQueryModel> commentQueryModelProvider;
    private final Provider<LikeCommentModel> likeCommentModelProvider;
    private final Provider<FlameCommentModel> flameCommentModelProvider;
    private final Provider<DeleteCommentModel> deleteCommentModelProvider;
    private final Provider<ClearCommentsModel> clearCommentsModelProvider;
    private final Provider<CommentAcknowledgeModel> commentAcknowledgeModelProvider;
    private final Provider<UpdateOriginRevealModel> updateOriginRevealModelProvider;
    private final Provider<CommentConvertModel> commentConvertModelProvider;
    private final Provider<OriginRevealModel> originRevealModelProvider;
    private final Provider<HotGifCommentModel> hotGifCommentModelProvider;
    private final Provider<AuthKeyModel> authKeyModelProvider;
    private final Provider<PublishCommentFetcher> publishCommentFetcherProvider;
    private final Provider<ReplyCommentModel> replyCommentModelProvider;
    private final Provider<SearchGifModel> searchGifModelProvider;
    private final Provider<HotCommentModel> hotCommentModelProvider;
    /**
     * CommentCache and SingleCommentCache are the 18th and 19th arguments, and IUserCenter is the
     * 20th and last; keeping these positions is what lets get() and newInstance() line up without
     * named parameters.
     */
    private final Provider<CommentCache> commentCacheProvider;
    private final Provider<SingleCommentCache> singleCommentCacheProvider;
    private final Provider<IUserCenter> userCenterProvider;

    /**
     * Only records the Providers without calling them, so constructing the factory creates none of
     * the dependencies; they are obtained later, once per get(). Null Providers are not rejected
     * here and would fail only when get() dereferences them.
     */
    public JediCommentRepositoryFactory(Provider<HashSet<Long>> firstIdSetProvider, Provider<HashSet<Long>> secondIdSetProvider, Provider<CommentQueryModel> commentQueryModelProvider, Provider<LikeCommentModel> likeCommentModelProvider, Provider<FlameCommentModel> flameCommentModelProvider, Provider<DeleteCommentModel> deleteCommentModelProvider, Provider<ClearCommentsModel> clearCommentsModelProvider, Provider<CommentAcknowledgeModel> commentAcknowledgeModelProvider, Provider<UpdateOriginRevealModel> updateOriginRevealModelProvider, Provider<CommentConvertModel> commentConvertModelProvider, Provider<OriginRevealModel> originRevealModelProvider, Provider<HotGifCommentModel> hotGifCommentModelProvider, Provider<AuthKeyModel> authKeyModelProvider, Provider<PublishCommentFetcher> publishCommentFetcherProvider, Provider<ReplyCommentModel> replyCommentModelProvider, Provider<SearchGifModel> searchGifModelProvider, Provider<HotCommentModel> hotCommentModelProvider, Provider<CommentCache> commentCacheProvider, Provider<SingleCommentCache> singleCommentCacheProvider, Provider<IUserCenter> userCenterProvider) {
        this.firstIdSetProvider = firstIdSetProvider;
        this.secondIdSetProvider = secondIdSetProvider;
        this.commentQueryModelProvider = commentQueryModelProvider;
        this.likeCommentModelProvider = likeCommentModelProvider;
        this.flameCommentModelProvider = flameCommentModelProvider;
        this.deleteCommentModelProvider = deleteCommentModelProvider;
        this.clearCommentsModelProvider = clearCommentsModelProvider;
        this.commentAcknowledgeModelProvider = commentAcknowledgeModelProvider;
        this.updateOriginRevealModelProvider = updateOriginRevealModelProvider;
        this.commentConvertModelProvider = commentConvertModelProvider;
        this.originRevealModelProvider = originRevealModelProvider;
        this.hotGifCommentModelProvider = hotGifCommentModelProvider;
        this.authKeyModelProvider = authKeyModelProvider;
        this.publishCommentFetcherProvider = publishCommentFetcherProvider;
        this.replyCommentModelProvider = replyCommentModelProvider;
        this.searchGifModelProvider = searchGifModelProvider;
        this.hotCommentModelProvider = hotCommentModelProvider;
        this.commentCacheProvider = commentCacheProvider;
        this.singleCommentCacheProvider = singleCommentCacheProvider;
        this.userCenterProvider = userCenterProvider;
    }

    /**
     * Each call resolves all twenty Providers, left to right in the argument list, and returns a
     * brand-new CommentRepository. An exception from any Provider aborts construction after the
     * Providers earlier in the list have already been invoked. The same ordering rule as the
     * fields applies to the two HashSet<Long> values: first set, then second set.
     */
    @Override
    public CommentRepository get() {
        return newInstance(this.firstIdSetProvider.get(), this.secondIdSetProvider.get(), this.commentQueryModelProvider.get(), this.likeCommentModelProvider.get(), this.flameCommentModelProvider.get(), this.deleteCommentModelProvider.get(), this.clearCommentsModelProvider.get(), this.commentAcknowledgeModelProvider.get(), this.updateOriginRevealModelProvider.get(), this.commentConvertModelProvider.get(), this.originRevealModelProvider.get(), this.hotGifCommentModelProvider.get(), this.authKeyModelProvider.get(), this.publishCommentFetcherProvider.get(), this.replyCommentModelProvider.get(), this.searchGifModelProvider.get(), this.hotCommentModelProvider.get(), this.commentCacheProvider.get(), this.singleCommentCacheProvider.get(), this.userCenterProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; callers wiring this factory must pass the
     * Providers in exactly the order in which the fields are declared.
     */
    public static JediCommentRepositoryFactory create(Provider<HashSet<Long>> firstIdSetProvider, Provider<HashSet<Long>> secondIdSetProvider, Provider<CommentQueryModel> commentQueryModelProvider, Provider<LikeCommentModel> likeCommentModelProvider, Provider<FlameCommentModel> flameCommentModelProvider, Provider<DeleteCommentModel> deleteCommentModelProvider, Provider<ClearCommentsModel> clearCommentsModelProvider, Provider<CommentAcknowledgeModel> commentAcknowledgeModelProvider, Provider<UpdateOriginRevealModel> updateOriginRevealModelProvider, Provider<CommentConvertModel> commentConvertModelProvider, Provider<OriginRevealModel> originRevealModelProvider, Provider<HotGifCommentModel> hotGifCommentModelProvider, Provider<AuthKeyModel> authKeyModelProvider, Provider<PublishCommentFetcher> publishCommentFetcherProvider, Provider<ReplyCommentModel> replyCommentModelProvider, Provider<SearchGifModel> searchGifModelProvider, Provider<HotCommentModel> hotCommentModelProvider, Provider<CommentCache> commentCacheProvider, Provider<SingleCommentCache> singleCommentCacheProvider, Provider<IUserCenter> userCenterProvider) {
        return new JediCommentRepositoryFactory(firstIdSetProvider, secondIdSetProvider, commentQueryModelProvider, likeCommentModelProvider, flameCommentModelProvider, deleteCommentModelProvider, clearCommentsModelProvider, commentAcknowledgeModelProvider, updateOriginRevealModelProvider, commentConvertModelProvider, originRevealModelProvider, hotGifCommentModelProvider, authKeyModelProvider, publishCommentFetcherProvider, replyCommentModelProvider, searchGifModelProvider, hotCommentModelProvider, commentCacheProvider, singleCommentCacheProvider, userCenterProvider);
    }

    /**
     * Builds a repository directly from ready values and bypasses the Providers, so it can be used
     * where the dependencies are already at hand. Arguments are forwarded unchanged and in the
     * same order to the CommentRepository constructor; none is checked here, so what happens with
     * a null argument is decided by that constructor.
     */
    public static CommentRepository newInstance(HashSet<Long> firstIdSet, HashSet<Long> secondIdSet, CommentQueryModel commentQueryModel, LikeCommentModel likeCommentModel, FlameCommentModel flameCommentModel, DeleteCommentModel deleteCommentModel, ClearCommentsModel clearCommentsModel, CommentAcknowledgeModel commentAcknowledgeModel, UpdateOriginRevealModel updateOriginRevealModel, CommentConvertModel commentConvertModel, OriginRevealModel originRevealModel, HotGifCommentModel hotGifCommentModel, AuthKeyModel authKeyModel, PublishCommentFetcher publishCommentFetcher, ReplyCommentModel replyCommentModel, SearchGifModel searchGifModel, HotCommentModel hotCommentModel, CommentCache commentCache, SingleCommentCache singleCommentCache, IUserCenter userCenter) {
        return new CommentRepository(firstIdSet, secondIdSet, commentQueryModel, likeCommentModel, flameCommentModel, deleteCommentModel, clearCommentsModel, commentAcknowledgeModel, updateOriginRevealModel, commentConvertModel, originRevealModel, hotGifCommentModel, authKeyModel, publishCommentFetcher, replyCommentModel, searchGifModel, hotCommentModel, commentCache, singleCommentCache, userCenter);
    }
}
