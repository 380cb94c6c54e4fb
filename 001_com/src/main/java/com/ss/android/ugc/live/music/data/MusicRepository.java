/*
 * Data-layer contract for music with the same four calls by id as MusicApi, but emitting unwrapped
 * values instead of Response wrappers.
 */
package com.ss.android.ugc.live.music.data;

import com.ss.android.ugc.core.model.media.DuetInfo;
import com.ss.android.ugc.core.model.music.Music;

import io.reactivex.Observable;

public interface MusicRepository {
    Observable<Void> cancelFavorite(long id);

    Observable<Void> markFavorite(long id);

    Observable<Music> query(long id);

    Observable<DuetInfo> queryDuet(long musicId);
}
