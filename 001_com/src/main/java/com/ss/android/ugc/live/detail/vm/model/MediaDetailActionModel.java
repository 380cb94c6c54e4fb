/*
 * Turns media-detail API calls into RxJava streams that make the request on the io scheduler and
 * deliver results on the Android main thread. queryDetail and the six digg, bury, share and play
 * actions ask the boot service to yield its io work when subscribed and to awaken it when the
 * stream ends. Action results are unwrapped from their Response and stamped with the media id and
 * a numeric action type.
 */
package com.ss.android.ugc.live.detail.vm.model;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.DetailAction;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.detail.api.MediaDetailApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MediaDetailActionModel {
    /**
     * Names are paired by position with channelIds, and the trailing null entry is a real key
     * because HashMap accepts a null key.
     */
    private static final String[] channelNames = new String[]{"video","moment","other_profile","city","my_profile","message","search_result","return_page","music_track","hashtag_aggregation", "push", "recommend", "music_video", null};
    private static final long[] channelIds = new long[]{
        10000L, // 0 video
        10018L, // 1 moment
        10001L, // 2 other_profile
        10006L, // 3 city
        10004L, // 4 my_profile
        10005L, // 5 message
        10008L, // 6 search_result
        10009L, // 7 return_page
        10015L, // 8 music_track
        10023L, // 9 hashtag_aggregation
        10024L, // 10 push
        10020L, // 11 recommend

        10025L, // 12 music_video
        10100L, // 13 null
    };
    /**
     * Built once at class load; for example, a digg from "music_track" looks up 10015L.
     */
    private static final HashMap<String, Long> channelIdMap;

    static {
        channelIdMap = new HashMap<>();

        // A length mismatch aborts class initialization, so every later use of this class fails
        // instead of silently dropping unpaired names or ids.
        if (channelNames.length != channelIds.length) {
            throw new IllegalArgumentException("channel_list do not equals enter_from_list");
        }

        for (int i = 0; i < channelNames.length; i++){
            channelIdMap.put(channelNames[i], channelIds[i]);
        }
    }

    private MediaDetailApi api;

    public MediaDetailActionModel(MediaDetailApi api) {
        this.api = api;
    }

    public Observable<Response<Media>> queryDetail(final long id, final String itemType) {
        // Starting from just(1) defers the yield call to subscription time, so merely building the
        // stream does not pause the boot service's io work.
        return Observable.just(1)
                .flatMap(ignored -> {
                    Graph.combinationGraph().provideBootService().yieldIoTask();
                    return api.getMediaDetail(id, itemType)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnTerminate(() -> Graph.combinationGraph().provideBootService().awakeIoTask());
                });

    }

    public Observable<DetailAction> play(final long id, final String enterFrom, Long categoryId,
                                         Long logPd) {
        return this.performAction(api.play(id, enterFrom, categoryId, logPd), id, 6);
    }

    public Observable<DetailAction> digg(final long id, final String enterFrom, String enterFromList) {
        Long channelId = channelIdMap.get(enterFromList);
        // Names missing from the table fall back to 10001L, the same id the table gives
        // other_profile; a null name matches the table's null entry instead and yields 10100L.
        if (channelId == null) {
            channelId = 10001L;
        }

        return this.performAction(api.digg(id, enterFrom, enterFromList, channelId), id, 1);
    }

    public Observable<DetailAction> bury(final long id, final String enterFrom) {
        return this.performAction(api.bury(id, enterFrom), id, 2);
    }

    public Observable<DetailAction> share(final long id, final String enterFrom) {
        return this.performAction(api.share(id, enterFrom), id, 7);
    }

    public Observable<DetailAction> unbury(final long id, final String enterFrom) {
        return this.performAction(api.unbury(id, enterFrom), id, 12);
    }

    public Observable<DetailAction> undigg(final long id, final String enterFrom,
                                           String enterFromList) {
        return this.performAction(api.undigg(id, enterFrom, enterFromList), id, 11);
    }

    public Observable<Object> deleteMedia(final long id) {
        // The same id is passed for both API parameters. Only the response's data field is
        // emitted, and this call makes no boot-service yield or awake call.
        return api.deleteMedia(id, id).map((response) -> {
            return response.data;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<Object>> setPrivate(final long id) {
        return this.api.setPrivate(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * actionType is the caller's fixed code and is written onto the returned DetailAction; for
     * example, digg passes 1 and play passes 6.
     */
    private Observable<DetailAction> performAction(Observable<Response<DetailAction>> action, final long id, final int actionType) {
        return Observable.just(1)
                .flatMap(ignored -> {
                    Graph.combinationGraph().provideBootService().yieldIoTask();
                    return action.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map((res) -> {
                                return res.data;
                            })
                            .doOnNext((action1) -> {
                                action1.setId(id);
                                action1.setActionType(actionType);
                            })
                            .doOnTerminate(() -> Graph.combinationGraph().provideBootService().awakeIoTask());
                });
    }
}
