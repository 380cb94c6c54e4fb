/*
 * Backs singer search. It runs paged singer queries against KaraokeSingerService and keeps a
 * recent-search history of at most 20 keywords in the KSONG_SINGER_SEARCH_WORDS preference.
 * mKeyWords is the in-memory copy shared by every history method. loadHistoryWords fills it from
 * the preference, addHistoryWords and removeHistoryWords edit it and write it back, and
 * removeAllHistoryWords empties both. Preference work runs on the io scheduler, and results reach
 * the view through four LiveData streams.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.KSongSearchWords;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.Singer;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.service.KaraokeSingerService;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class KaraokeSingerSearchViewModel extends BaseKaraokeViewModel {
    private MutableLiveData<Response<List<Singer>>> mSingerListLiveData = new MutableLiveData<>();
    /**
     * Holds the search id from the latest query response.
     */
    private MutableLiveData<String> mSearchIdLiveData = new MutableLiveData<>();
    private MutableLiveData<List<String>> mSingerHistoryLiveData = new MutableLiveData<>();
    /**
     * Receives only the keyword that removeHistoryWords took out. The history LiveData is not
     * reposted for a single removal.
     */
    private MutableLiveData<String> mRemovedKeyLiveData = new MutableLiveData<>();

    private KaraokeSingerService mApi = GraphProvider.binding(NetworkComponent.class).retrofit().create(KaraokeSingerService.class);

    /**
     * Newest keyword first, because addHistoryWords inserts at index 0. loadHistoryWords may
     * replace this with the list read from the preference.
     */
    private List<String> mKeyWords = new ArrayList<>();

    public LiveData<String> getRemovedKeyLiveData() {
        return mRemovedKeyLiveData;
    }

    public LiveData<String> getSearchIdLiveData() {
        return mSearchIdLiveData;
    }

    public LiveData<List<String>> getSingerHistoryLiveData() {
        return mSingerHistoryLiveData;
    }

    public LiveData<Response<List<Singer>>> getSingerListLiveData() {
        return mSingerListLiveData;
    }


    /**
     * Cuts the list to its first 20 entries, removing from the end so earlier indices do not
     * shift. With 23 entries it removes indices 22, 21 and 20. Lists of 20 or fewer are left
     * alone.
     */
    private void ensureMaxSize() {
        if (mKeyWords.size() > 20) {
            for (int i = mKeyWords.size() - 1; i >= 20; i--) {
                mKeyWords.remove(i);
            }
        }
    }

    public void loadHistoryWords() {
        register(Single.create((SingleEmitter<KSongSearchWords> emitter) -> {
            // The preference read happens inside the Single, so it runs on the io scheduler chosen
            // below.
            emitter.onSuccess(PreferenceKeys.KSONG_SINGER_SEARCH_WORDS.getValue());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        kSongSearchWords -> {
                            if (kSongSearchWords != null&&!CollectionUtils.isEmpty(kSongSearchWords.getSearchWords())) {
                                // The stored list becomes mKeyWords itself, so later edits act on
                                // it directly. It is trimmed in case the stored history holds more
                                // than 20 entries.
                                mKeyWords = kSongSearchWords.getSearchWords();
                                ensureMaxSize();
                                mSingerHistoryLiveData.postValue(mKeyWords);
                            } else {
                                // A missing or empty history and any read error all post a fresh
                                // empty list, so observers get a non-null list on every path.
                                mSingerHistoryLiveData.postValue(new ArrayList<>());
                            }
                        },
                        throwable -> mSingerHistoryLiveData.postValue(new ArrayList<>())
                )
        );
    }

    public void removeAllHistoryWords() {
        register(Single.create((SingleEmitter<Boolean> emitter) -> {
            // Writing an empty KSongSearchWords clears the stored history. The in-memory list is
            // cleared only after the write completes, on the main thread.
            PreferenceKeys.KSONG_SINGER_SEARCH_WORDS.setValue(new KSongSearchWords());
            emitter.onSuccess(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ok -> {
                            mKeyWords.clear();
                            mSingerHistoryLiveData.postValue(mKeyWords);
                        }
                )
        );
    }

    public void addHistoryWords(String key) {
        register(Single.create((SingleEmitter<List<String>> emitter) -> {
            // An empty history starts a new list holding just the key. Otherwise remove(key) drops
            // the first equal entry, and the key is then put at index 0, so repeating a search
            // moves it to the front: [a, b, c] plus b gives [b, a, c].
            if (CollectionUtils.isEmpty(mKeyWords)) {
                mKeyWords = new ArrayList<>();
                mKeyWords.add(key);
            } else {
                mKeyWords.remove(key);
                mKeyWords.add(0,key);
            }
            // Trimming before the write keeps the stored history at 20 entries or fewer. Adding a
            // new key to a full list drops the oldest one.
            ensureMaxSize();
            PreferenceKeys.KSONG_SINGER_SEARCH_WORDS.setValue(new KSongSearchWords(mKeyWords));
            // The same list object that was just stored is emitted and then posted as the history.
            emitter.onSuccess(mKeyWords);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        words -> mSingerHistoryLiveData.postValue(words)
                )
        );

    }


    public void removeHistoryWords(String key) {
        register(Single.create(
                (SingleEmitter<String> emitter) -> {
                    // With an empty history the emitter never signals, so nothing is posted. A key
                    // that is not in the list still causes a write-back and is posted as removed.
                    if (!CollectionUtils.isEmpty(mKeyWords)) {
                        mKeyWords.remove(key);
                        PreferenceKeys.KSONG_SINGER_SEARCH_WORDS.setValue(new KSongSearchWords(mKeyWords));
                        emitter.onSuccess(key);
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        s -> mRemovedKeyLiveData.postValue(s)
                )
        );
    }

    public void query(int loadType, int page, int count, String key, String extra) {
        // Posts the start status for loadType 1 or 4 before the request is made.
        onLoadStart(loadType);
        register(mApi.searchSinger(page, count, key, extra)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response != null) {
                                // The search id is posted for any non-null response, including one
                                // with no singers, before the result is classified as empty or
                                // not.
                                mSearchIdLiveData.postValue(response.extra.searchId);
                            }
                            if (response == null||CollectionUtils.isEmpty(response.data)) {
                                onLoadEmpty(loadType);
                            } else {
                                // The whole Response is posted, and success is reported only when
                                // it holds at least one singer.
                                mSingerListLiveData.postValue(response);
                                onLoadSuccess(loadType);
                            }
                        },
                        throwable -> onLoadError(loadType)
                )
        );
    }
}
