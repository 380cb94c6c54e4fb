/*
 * Acts as an in-memory event hub that lets separate screens share like, share, comment-count,
 * delete, comment-dig and hashtag updates, plus the media being shown. Producers push into a
 * subject obtained from a getter, and consumers subscribe through a subscribe method that filters
 * that same subject down to one id. The behavior subjects replay their latest event to each new
 * subscriber, while the two publish subjects deliver only events sent after subscribing. Media
 * details are fetched separately through the injected detail API.
 */
package com.ss.android.ugc.live.detail.poi.videomodel;

import android.arch.lifecycle.MutableLiveData;
import android.util.Pair;

import com.ss.android.ugc.core.model.media.DetailAction;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.detail.api.MediaDetailApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class PoiDetailDataCenter {

    /**
     * Behavior subjects hold their last event, so a screen that subscribes late still sees the
     * most recent like, count, delete, dig or share.
     */
    private BehaviorSubject<DetailAction> likeSubject = BehaviorSubject.create();
    private BehaviorSubject<Pair<Long, Integer>> commentNumberSubject = BehaviorSubject.create();
    private BehaviorSubject<Media> deleteSubject = BehaviorSubject.create();
    private BehaviorSubject<ItemComment> digSubject = BehaviorSubject.create();
    private BehaviorSubject<DetailAction> shareSubject = BehaviorSubject.create();
    private MutableLiveData<Media> currentMedia = new MutableLiveData<>();
    /**
     * Publish subjects keep no last value, so hashtag cover and bulletin changes reach only
     * subscribers that are already listening.
     */
    private PublishSubject<Pair<Long, String>> hashtagCoverSubject = PublishSubject.create();
    private PublishSubject<Pair<Long, String>> hashtagBulletinSubject =
            PublishSubject.create();
    private MediaDetailApi api;

    public PoiDetailDataCenter(MediaDetailApi api) {
        this.api = api;
    }

    public BehaviorSubject<Pair<Long, Integer>> getCommentNumberObservable() {
        return commentNumberSubject;
    }

    public MutableLiveData<Media> getCurrentMedia() {
        return currentMedia;
    }

    public BehaviorSubject<Media> getDeleteObservable() {
        return deleteSubject;
    }

    public BehaviorSubject<ItemComment> getDigObservable() {
        return digSubject;
    }

    public PublishSubject<Pair<Long, String>> getHashtagBulletinObservable() {
        return hashtagBulletinSubject;
    }

    public PublishSubject<Pair<Long, String>> getHashtagCoverObservable() {
        return hashtagCoverSubject;
    }

    public BehaviorSubject<DetailAction> getLikeObservable() {
        return likeSubject;
    }

    public BehaviorSubject<DetailAction> getShareObservable() {
        return shareSubject;
    }

    /**
     * setValue must be called on the main thread, as LiveData requires.
     */
    public void setCurrentMedia(Media media) {
        currentMedia.setValue(media);
    }

    /**
     * The Long in each pair is unboxed for a numeric comparison; for example, events (5, "a") then
     * (6, "b") reach a subscriber for id 5 only as (5, "a").
     */
    public Observable<Pair<Long, String>> subscribeBulletinObservable(long id) {
        return hashtagBulletinSubject.filter(new Predicate<Pair<Long, String>>() {
            @Override
            public boolean test(Pair<Long, String> pair) {
                return pair.first == id;
            }
        });
    }

    public Observable<Pair<Long, String>> subscribeCoverObservable(long id) {
        return hashtagCoverSubject.filter(new Predicate<Pair<Long, String>>() {
            @Override
            public boolean test(Pair<Long, String> pair) {
                return pair.first == id;
            }
        });
    }

    /**
     * Matches on the deleted media's own id; because the subject replays, a new subscriber
     * immediately gets the last deletion if its id matches.
     */
    public Observable<Media> subscribeDelete(long id) {
        return deleteSubject.filter(new Predicate<Media>() {
            @Override
            public boolean test(Media media) {
                return media.getId() == id;
            }
        });
    }

    public Observable<ItemComment> subscribeDigObservable(long id) {
        return digSubject.filter(new Predicate<ItemComment>() {
            @Override
            public boolean test(ItemComment comment) {
                return comment.getId() == id;
            }
        });
    }

    /**
     * Like and share events are matched on the action's id; if the last like was for media 7,
     * subscribeLike(7) emits it at once and subscribeLike(8) waits for a later matching event.
     */
    public Observable<DetailAction> subscribeLike(long id) {
        return likeSubject.filter(new Predicate<DetailAction>() {
            @Override
            public boolean test(DetailAction action) {
                return id == action.getId();
            }
        });
    }

    public Observable<DetailAction> subscribeShare(long id) {
        return shareSubject.filter(new Predicate<DetailAction>() {
            @Override
            public boolean test(DetailAction action) {
                return id == action.getId();
            }
        });
    }

    /**
     * Maps each detail response to its data payload, passing null as the API's second argument.
     */
    public Observable<Media> getMediaById(long mediaId) {
        return api.getMediaDetail(mediaId, null)
                .map(response-> response.data)
                .observeOn(AndroidSchedulers.mainThread());//切回主线程
    }

    /**
     * Keeps only count pairs whose first element equals the item id, then emits just the second
     * element; pair (12, 40) reaches subscribeComment(12) as 40.
     */
    public Observable<Integer> subscribeComment(long itemId) {
        return commentNumberSubject.filter(new Predicate<Pair<Long, Integer>>() {
            @Override
            public boolean test(Pair<Long, Integer> pair) {
                return itemId == pair.first;
            }
        }).map(new Function<Pair<Long, Integer>, Integer>() {
            @Override
            public Integer apply(Pair<Long, Integer> pair) {
                return pair.second;
            }
        });
    }
}
