/*
 * Fetches one page of songs for a singer and publishes the whole response envelope, not just the
 * list. Status goes through the base onLoad helpers, so the codes depend on the caller's loadType:
 * 1 gives 1001 to 1004, 4 gives 1005 to 1008, and other values post no status.
 */
package com.ss.android.ugc.live.shortvideo.music.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.music.model.KaraokeResponse;
import com.ss.android.ugc.live.shortvideo.music.network.KaraokeSingerService;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class KaraokeSingerDetailViewModel extends BaseKaraokeViewModel {

    private MutableLiveData<KaraokeResponse<List<Music>>> mMusicListLiveData = new MutableLiveData<>();
    private KaraokeSingerService mApi;

    public KaraokeSingerDetailViewModel() {
        mApi = EnvUtils.graph().getLiveStreamService().createApi(KaraokeSingerService.class);
    }

    public MutableLiveData<KaraokeResponse<List<Music>>> getMusicListLiveData() {
        return mMusicListLiveData;
    }

    /**
     * page, type and singerId go to the service unchanged. For example, loadType 4 with an empty
     * page posts 1005 and then 1008, and the music LiveData keeps its previous value.
     */
    public void fetchMusicListBySinger(int loadType, int page, int type, long singerId) {
        onLoadStart(loadType);
        register(mApi.getMusicListBySinger(page, type, singerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(musics -> {
                    if (musics == null || CollectionUtils.isEmpty(musics.getData())) {
                        onLoadEmpty(loadType);
                        return;
                    }
                    // The envelope is posted before the success code, and an error posts only the
                    // error code for this loadType.
                    mMusicListLiveData.postValue(musics);
                    onLoadSuccess(loadType);
                }, throwable -> {
                    onLoadError(loadType);
                }));
    }
}
