/*
 * Wraps MusicApi calls as Observables of their payloads. Each method calls the API method of the
 * same name and casts the response's data field to the declared type. It runs the subscription on
 * the io scheduler and delivers results on the Android main thread.
 */
package com.ss.android.ugc.live.music.data;

import com.ss.android.ugc.core.model.media.DuetInfo;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.live.music.api.MusicApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MusicRepositoryImpl implements MusicRepository {

    private MusicApi api;

    public MusicRepositoryImpl(MusicApi api) {
        this.api = api;
    }

    @Override
    public Observable<Void>  cancelFavorite(long id) {
        // subscribeOn moves the request off the calling thread, whichever thread subscribe is
        // called from. observeOn lets subscribers update views or call LiveData.setValue directly.
        return api.cancelFavorite(id)
            .map(response -> (Void)response.data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Void> markFavorite(long id) {
        return api.markFavorite(id)
            .map(response -> (Void)response.data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Music> query(long id) {
        return api.query(id)
            .map(response -> (Music)response.data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DuetInfo> queryDuet(long music_id) {
        return api.queryDuet(music_id)
            .map(response -> (DuetInfo)response.data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
