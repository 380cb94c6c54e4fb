/*
 * Runs blocking and unblocking of users and tells listeners about each change. A block or unblock
 * first goes through the repository's network call, then updates the user center and publishes a
 * (status, id) pair on a shared subject, where status 1 means blocked and 0 unblocked. The void
 * variants check connectivity, start the request themselves and hand any failure to
 * ApiErrorHelper. The Single variants return a chain that, after the network call, writes
 * block_status through the user updater. The updater's callback, BlockUpdateCallback, calls back
 * into notifyBlockResult, which publishes the change and completes the Single.
 */
package com.ss.android.ugc.user.block;

import android.arch.lifecycle.LiveData;
import android.util.Pair;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.block.UserBlockApi;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.paging.PagingListing;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class BlockServiceImpl implements BlockService {
    private IUserCenter userCenter;
    private IM im;
    private UserBlockRepository repository;
    /**
     * A PublishSubject replays nothing, so only subscribers present at the moment of an emission
     * see it. The pair's second element is an IM session id after a void block, but the user id as
     * text in the other three paths.
     */
    private PublishSubject<Pair<Integer, String>> blockStatusSubject = PublishSubject.create();

    @Override
    public Observable<Pair<Integer, String>> getBlockStatusChange() {
        // The subject itself is returned, so callers receive only changes emitted after they
        // subscribe.
        return blockStatusSubject;
    }

    @Override
    public PagingListing<User> getBlockList() {
        // Each call makes the repository build a new paging controller.
        return repository.getBlockList();
    }

    @Override
    public LiveData<Extra> getBlockListExtra() {
        // Every call returns the same LiveData, which the repository updates with each non-null
        // page it loads.
        return repository.getBlockListExtra();
    }

    @Override
    public void block(long userId) {
        // Without a network, a toast is shown and no request is sent or status emitted.
        if (!NetworkUtils.isNetworkAvailable(GraphProvider.combinationGraph().context())) {
            IESUIUtils.displayToast(GraphProvider.combinationGraph().context(), R.string.k0t);
            return;
        }

        // The subscription is not kept, so callers cannot cancel it, and the session id returned
        // by map only reaches an empty consumer.
        repository.block(userId)
                .map(resp -> {
                    // The session is looked up by the requested userId, while the status update
                    // below uses the id carried in the response.
                    String sessionId = im.getSingleChatSessionId(userId);
                    userCenter.updateUserBlockStatus(resp.getUserId(), 1);
                    // This emission runs inside map, on the main thread, because the repository
                    // delivers its result there.
                    blockStatusSubject.onNext(new Pair<>(1, sessionId));
                    return sessionId;
                })
                .subscribe(session -> {

                }, throwable -> ApiErrorHelper.handleException(GraphProvider.combinationGraph().context(), throwable));
    }

    @Override
    public void unBlock(long userId) {
        if (!NetworkUtils.isNetworkAvailable(GraphProvider.combinationGraph().context())) {
            IESUIUtils.displayToast(GraphProvider.combinationGraph().context(), R.string.k0t);
            return;
        }

        repository.unBlock(userId)
                .subscribe(resp -> {
                    long update = resp.getUserId();
                    userCenter.updateUserBlockStatus(update, 0);
                    // Here the pair carries the user id as text, not a session id as block does.
                    blockStatusSubject.onNext(new Pair<>(0, String.valueOf(update)));
                }, throwable -> ApiErrorHelper.handleException(GraphProvider.combinationGraph().context(), throwable));
    }

    /**
     * Wraps the callback-based user updater in a Single: the emitter goes to BlockUpdateCallback,
     * whose onSuccess completes it through notifyBlockResult.
     */
    private Single<IUser> updateBlockStatus(long userId, boolean alreadyBlocked) {
        return Single.create(it -> userCenter.getUserUpdater(userId)
                .update("block_status", alreadyBlocked ? 1 : 0)
                .applyUpdate(new BlockUpdateCallback(this ,alreadyBlocked, userId, it)));
    }

    @Override
    public Single<IUser> block(long userId, String secUserId) {
        // Only the numeric id reaches the repository and secUserId is not read. The Single is
        // cold, so nothing is sent until it is subscribed.
        return repository.block(userId)
                .flatMap(it -> updateBlockStatus(userId, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<IUser> unBlock(long userId, String secUserId) {
        return repository.unBlock(userId)
                .flatMap(it -> updateBlockStatus(userId, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The repository is built here and shares the same user center as this service.
     */
    public BlockServiceImpl(IM im, IUserCenter userCenter, UserBlockApi api) {
        this.im = im;
        this.userCenter = userCenter;
        this.repository = new UserBlockRepository(api, userCenter);
    }

    // Blocking a user also clears the follow status
    final void notifyBlockResult(boolean alreadyBlocked, long userId, SingleEmitter it, IUser user) {
        // For an unblock the follow status is written back unchanged.
        user.setFollowStatus(alreadyBlocked ? 0 : user.getFollowStatus());
        int blockStatus = alreadyBlocked ? 1 : 0;
        // The change is published before the emitter completes, so status subscribers see it
        // before the caller's onSuccess runs.
        blockStatusSubject.onNext(new Pair<>(blockStatus, String.valueOf(userId)));
        it.onSuccess(user);
    }
}
