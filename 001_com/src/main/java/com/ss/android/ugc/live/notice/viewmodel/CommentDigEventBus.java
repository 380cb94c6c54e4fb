/*
 * Relays comment dig events through a PublishSubject, so each subscriber sees only comments with
 * its id; subscribers get only events published after they subscribe, with nothing replayed.
 */
package com.ss.android.ugc.live.notice.viewmodel;

import com.ss.android.ugc.core.model.media.ItemComment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class CommentDigEventBus {
    private PublishSubject<ItemComment> digSubject;

    public CommentDigEventBus() {
        digSubject = PublishSubject.create();
    }

    public void publishDigEvent(ItemComment commentInfo) {
        digSubject.onNext(commentInfo);
    }

    public Observable<ItemComment> subscribeDigObservable(long commentId) {
        return digSubject.filter(itemComment -> itemComment.getId() == commentId);
    }
}
