/*
 * Backs singer search: it runs paged singer queries and keeps a recent-search history stored in a
 * Properties entry. The in-memory list mKeyWords is the working copy. loadHistoryWords replaces it
 * from storage, while the add, remove and clear methods change it and write it back before
 * posting. Storage reads and writes, and the list edits inside add and remove, run on the io
 * scheduler, and results are delivered on the main thread. Query results, the search id, the
 * history and single removals each go to their own LiveData.
 */
package com.ss.android.ugc.live.shortvideo.music.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.ksong.bean.KSongSearchWords;
import com.ss.android.ugc.live.shortvideo.music.model.KaraokeResponse;
import com.ss.android.ugc.live.shortvideo.music.model.Singer;
import com.ss.android.ugc.live.shortvideo.music.network.KaraokeSingerService;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class KaraokeSingerSearchViewModel extends BaseKaraokeViewModel {

    private MutableLiveData<KaraokeResponse<List<Singer>>> mSingerListLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mSearchIdLiveData = new MutableLiveData<>();
    private MutableLiveData<List<String>> mSingerHistoryLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mRemovedKeyLiveData = new MutableLiveData<>();
    private KaraokeSingerService mApi;
    /**
     * Newest first and capped at 20 entries by ensureMaxSize. It is replaced by the list from
     * storage when history is loaded.
     */
    private List<String> mKeyWords = new ArrayList<>();

    public KaraokeSingerSearchViewModel() {
        mApi = EnvUtils.graph().getLiveStreamService().createApi(KaraokeSingerService.class);
    }

    public LiveData<String> getRemovedKeyLiveData() {
        return mRemovedKeyLiveData;
    }

    public LiveData<String> getSearchIdLiveData() {
        return mSearchIdLiveData;
    }

    public LiveData<List<String>> getSingerHistoryLiveData() {
        return mSingerHistoryLiveData;
    }

    public LiveData<KaraokeResponse<List<Singer>>> getSingerListLiveData() {
        return mSingerListLiveData;
    }

    /**
     * Removes from the tail down to index 20 so no elements shift during the loop. For example, 23
     * entries drops indices 22, 21 and 20 and keeps the first 20.
     */
    private void ensureMaxSize() {
        if (mKeyWords.size() > 20) {
            for (int i = mKeyWords.size() - 1; i >= 20; i--) {
                mKeyWords.remove(i);
            }
        }
    }

    public void loadHistoryWords() {
        register(Single.create((SingleOnSubscribe<KSongSearchWords>) emitter -> emitter.onSuccess(
                (KSongSearchWords) Properties.KSONG_SINGER_SEARCH_WORDS.getValue()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleWords -> {
                    if (singleWords == null || CollectionUtils.isEmpty(singleWords.getSearchWords())) {
                        // An absent or empty stored history posts a fresh empty list but leaves
                        // mKeyWords as it was.
                        mSingerHistoryLiveData.postValue(new ArrayList<>());
                        return;
                    }
                    // The stored list becomes the working copy and is trimmed before it is shown.
                    // The trim is not written back to storage here.
                    mKeyWords = singleWords.getSearchWords();
                    ensureMaxSize();
                    mSingerHistoryLiveData.postValue(mKeyWords);
                }, throwable -> mSingerHistoryLiveData.postValue(new ArrayList<>())));
    }

    public void removeAllHistoryWords() {
        register(Single.create((SingleOnSubscribe<Boolean>) emitter -> {
            // Storage is reset to an empty KSongSearchWords first, and the in-memory list is
            // cleared only afterwards, on the main thread.
            Properties.KSONG_SINGER_SEARCH_WORDS.setValue(new KSongSearchWords());
            emitter.onSuccess(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    mKeyWords.clear();
                    mSingerHistoryLiveData.postValue(mKeyWords);
                }));
    }

    public void addHistoryWords(String key) {
        register(Single.create((SingleOnSubscribe<List<String>>) emitter -> {
            // An empty history gets a new list holding just the key. Otherwise the first existing
            // copy of the key is removed and the key is reinserted at the front, so a repeated
            // search moves up instead of duplicating: [a, b, c] plus b gives [b, a, c].
            if (CollectionUtils.isEmpty(mKeyWords)) {
                mKeyWords = new ArrayList<>();
                mKeyWords.add(key);
            } else {
                mKeyWords.remove(key);
                mKeyWords.add(0, key);
            }
            // Trimming happens before saving, so this path never writes more than 20 entries to
            // storage.
            ensureMaxSize();
            Properties.KSONG_SINGER_SEARCH_WORDS.setValue(new KSongSearchWords(mKeyWords));
            emitter.onSuccess(mKeyWords);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keyWords -> mSingerHistoryLiveData.postValue(keyWords)));
    }

    public void removeHistoryWords(String key) {
        register(Single.create((SingleOnSubscribe<String>) emitter -> {
            // With an empty history the emitter never signals, so the Single never completes and
            // nothing is posted to the removed-key LiveData.
            if (!CollectionUtils.isEmpty(mKeyWords)) {
                mKeyWords.remove(key);
                Properties.KSONG_SINGER_SEARCH_WORDS.setValue(new KSongSearchWords(mKeyWords));
                // The key is reported as removed even when it was not in the list.
                emitter.onSuccess(key);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(k -> mRemovedKeyLiveData.postValue(k)));
    }

    /**
     * loadType only selects the status codes. page, type, name and query go to the service
     * unchanged.
     */
    public void query(int loadType, int page, int type, String name, String query) {
        onLoadStart(loadType);
        register(mApi.searchSinger(page, type, name, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The search id is posted for any non-null response, including one whose data
                    // is empty, before the empty or success status is decided.
                    if (response != null) {
                        mSearchIdLiveData.postValue(response.getExtra().getSearchId());
                    }
                    if (response == null || CollectionUtils.isEmpty(response.getData())) {
                        onLoadEmpty(loadType);
                        return;
                    }
                    // The whole envelope is published, then the success code for this loadType,
                    // and any error posts only the error code.
                    mSingerListLiveData.postValue(response);
                    onLoadSuccess(loadType);
                }, throwable -> onLoadError(loadType)));
    }
}
