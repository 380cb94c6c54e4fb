/*
 * Fetches one page of songs for a singer from KaraokeSingerService and publishes the whole
 * response. The caller picks the status codes through loadType. The base helpers turn loadType 1
 * or 4 into distinct codes; other values leave the status stream silent.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.vm;

import android.arch.lifecycle.MutableLiveData;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.service.KaraokeSingerService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class KaraokeSingerDetailViewModel extends BaseKaraokeViewModel {
    private MutableLiveData<Response<List<Music>>> mMusicListLiveData = new MutableLiveData<>();
    private KaraokeSingerService mApi = GraphProvider.binding(NetworkComponent.class).retrofit().create(KaraokeSingerService.class);

    /**
     * The getter returns the mutable type, so callers can also set values on this LiveData.
     */
    public MutableLiveData<Response<List<Music>>> getMusicListLiveData() {
        return mMusicListLiveData;
    }

    /**
     * page, count and singerId go straight to the service, and the caller tracks paging.
     * onLoadStart runs before the request, so the start status is posted ahead of the result
     * status.
     */
    public void fetchMusicListBySinger(int loadType,int page,int count,long singerId){
        onLoadStart(loadType);
        register(mApi.getMusicListBySinger(page, count, singerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response == null ||CollectionUtils.isEmpty(response.data)){
                                onLoadEmpty(loadType);
                            }else {
                                // The full Response wrapper is posted rather than only its data
                                // list. A null or empty page posts only the empty status and
                                // leaves this LiveData unchanged.
                                mMusicListLiveData.postValue(response);
                                onLoadSuccess(loadType);
                            }
                        },
                        throwable -> {
                            onLoadError(loadType);
                        }
                )
        );
    }
}
