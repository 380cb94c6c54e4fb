/*
 * Implements the pic-text post service by delegating stored-post queries to PicTextPostRepository
 * and new posts to PicTextPostManager, and it republishes the manager's post status stream through
 * its own subject. The constructor builds a component and injects both fields before doing
 * anything else, so every method relies on that injection having succeeded. Queries without an
 * explicit uid read the current user id at call time.
 */
package com.ss.android.ugc.circle.post.pictext;

import com.ss.android.ugc.circle.component.DaggerCirclePicTextComponent;
import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostManager;
import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostRepository;
import com.ss.android.ugc.core.depend.circle.ICirclePicTextPostService;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.circle.PicTextPostData;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

public class PicTextPostServiceImpl implements ICirclePicTextPostService {

    @Inject PicTextPostManager postQueue;
    @Inject PicTextPostRepository repository;
    /**
     * A PublishSubject only delivers statuses emitted after a subscriber joins; earlier statuses
     * are not replayed.
     */
    private final PublishSubject<PicTextPostData> postSubject = PublishSubject.create();

    @Override public Observable<PicTextPostData> getPostObserver() {
        return postSubject;
    }

    @Override public Observable<List<PicTextPostData>> getUnPostPicText() {
        return repository.getUnPostPicText(
            GraphProvider.combinationGraph().provideIUserCenter().currentUserId());
    }

    public PicTextPostServiceImpl() {
        DaggerCirclePicTextComponent.builder().build().inject(this);
        // This must follow inject(this), because postQueue is null until then; errors from the
        // status stream go to the empty handler and end that subscription without reaching
        // postSubject.
        postQueue.getPostStatus().subscribe(postData -> postSubject.onNext(postData), e -> {
        });
    }

    @Override public Observable delete(PicTextPostData data) {
        return repository.delete(data);
    }

    @Override public Observable<List<PicTextPostData>> getUnPostPicTextByUid(long uid) {
        return repository.getUnPostPicText(uid);
    }

    @Override public Observable<Object> insertUnPostPicTextAgain(List<PicTextPostData> data) {
        return repository.insert(data);
    }

    /**
     * Only enqueues the post; this method returns nothing that reports the result.
     */
    @Override public void postPicText(PicTextPostData data) {
        postQueue.enqueuePostPicText(data);
    }

    @Override public Observable<List<PicTextPostData>> getUnPostPicTextFilterCircle(long circleId) {
        return repository.getUnPostPicTextFilterCircle(
            GraphProvider.combinationGraph().provideIUserCenter().currentUserId(), circleId);
    }

    @Override
    public Observable<List<PicTextPostData>> getUnPostPicTextFilterDebate(long debateId) {
        return repository.getUnPostPicTextFilterDebate(
            GraphProvider.combinationGraph().provideIUserCenter().currentUserId(), debateId);
    }
}
