/*
 * Exposes music and duet query results as LiveData. queryMusic and queryDuet subscribe to the
 * repository and write a success into musicData or duetData and any failure into errorData. Each
 * subscription is handed to register.
 */
package com.ss.android.ugc.live.music.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.model.media.DuetInfo;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.music.data.MusicRepository;

public class MusicViewModel extends RxViewModel {

    private MusicRepository repository;

    private MutableLiveData<Music> musicData = new MutableLiveData<>();
    private MutableLiveData<DuetInfo> duetData = new MutableLiveData<>();
    /**
     * Both queries share this field, so an observer of error() cannot tell from the value alone
     * which request failed.
     */
    private MutableLiveData<Throwable> errorData = new MutableLiveData<>();

    public LiveData<DuetInfo> duet() {
        return duetData;
    }

    public LiveData<Throwable> error() {
        return errorData;
    }

    public LiveData<Music> music() {
        return musicData;
    }

    public MusicViewModel(MusicRepository repository) {
        this.repository = repository;
    }

    public void queryDuet(long music_id) {
        // setValue is only legal on the main thread, so the repository's Observable must deliver
        // its results there.
        register(repository.queryDuet(music_id)
            .subscribe(item -> duetData.setValue(item), error -> errorData.setValue(error)));
    }

    public void queryMusic(long id) {
        register(repository.query(id)
            .subscribe(music -> musicData.setValue(music), error -> errorData.setValue(error)));
    }
}
