/*
 * Loads music lists, single songs and beat data for the music screens, and hands every result to
 * the UI through the LiveData fields. Each request gets its service from EnvUtils.graph(), runs
 * its network call, local scan or file work on the io scheduler, and switches to the main thread
 * before writing a value. fetchMusicDatas is the entry point for list and info loads and picks one
 * loader per MusicDataType. Recommendations, beat downloads, default beat generation and favorite
 * toggles have their own public methods. The hot, favorite and search loaders all write the single
 * hasMore flag, so it reflects whichever of them answered last.
 */
package com.ss.android.ugc.live.tools.music.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.model.BeatsMusic;
import com.ss.android.ugc.live.shortvideo.rxutils.RxViewModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.edit.view.music.MusicService;
import com.ss.android.ugc.live.tools.flowmemory.music.download.MusicAlgDownloader;
import com.ss.android.ugc.live.tools.hashtag.api.ExceptionWrapper;
import com.ss.android.ugc.live.tools.music.constants.MusicDataType;
import com.ss.android.ugc.live.tools.music.listener.MusicCollectListener;
import com.ss.android.ugc.live.tools.music.util.LocalMusicScanner;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;
import com.ss.android.ugc.live.tools.music.model.CameraMusicTabItem;
import com.ss.android.ugc.live.tools.music.model.MusicActionResponse;
import com.ss.android.ugc.live.tools.music.model.MusicQuery;
import com.ss.android.ugc.live.tools.music.net.CameraMusicService;
import com.ss.android.vesdk.AudioFileUtils;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MusicMainViewModel extends RxViewModel {
    /**
     * Pages of songs for one hot tab, written by fetchHotMusicList.
     */
    private MutableLiveData<List<CameraMusic>> tabMusicListData = new MutableLiveData<>();
    /**
     * Pages of the user's favorite songs, written by fetchFavoriteMusicList.
     */
    private MutableLiveData<List<CameraMusic>> favoritesMusicListData =
            new MutableLiveData<>();
    /**
     * Songs found on the device, written by loadLocalMusicList.
     */
    private MutableLiveData<List<CameraMusic>> localMusicListData =
            new MutableLiveData<>();
    /**
     * Pages of search results, written by fetchSearchMusicList.
     */
    private MutableLiveData<List<CameraMusic>> searchMusicListData =
            new MutableLiveData<>();
    /**
     * Single song returned for a TYPE_MUSIC_INFO request.
     */
    private MutableLiveData<CameraMusic> musicLiveData = new MutableLiveData<>();
    /**
     * Song whose beat download has ended, published by executeDataGetAlgorithmMusicInfo whether or
     * not the download succeeded.
     */
    public MutableLiveData<CameraMusic> musicAlgorithmLiveData = new MutableLiveData<>();
    /**
     * Download progress for the current beat download, reset to 0 when each download starts.
     */
    public MutableLiveData<Integer> musicAlgorithmProgressLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CameraMusicTabItem>> musicHotTabsLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CameraMusic>> recommendMusicData = new MutableLiveData<>();
    private MutableLiveData<CameraMusic> stickerMusicData = new MutableLiveData<>();
    /**
     * Set to true once executeDataGetDefaultAlgorithmMusicInfo has written its beat file.
     */
    private MutableLiveData<Boolean> defaultMusicAlgorithmResult = new MutableLiveData<>();

    private MutableLiveData<Integer> collectResponseCode = new MutableLiveData<>();
    private MutableLiveData<Integer> unCollectResponseCode = new MutableLiveData<>();
    /**
     * Shared by the hot, favorite and search loaders, so it only describes the list type requested
     * most recently.
     */
    private MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    /**
     * Written only by the favorites loader when its request fails.
     */
    private MutableLiveData<ExceptionWrapper> error = new MutableLiveData<>();
    private ILogService logService;
    /**
     * Holds only the latest TYPE_MUSIC_INFO request. A newer request overwrites it, so cancelFetch
     * can no longer reach the earlier one.
     */
    private Disposable musicInfoDisposable;

    {
        // Runs on every construction, before any constructor body, so logService is set before any
        // method can use it.
        logService = EnvUtils.graph().getLogService();
    }

    public LiveData<Integer> getCollectResponseCode() {
        return collectResponseCode;
    }

    public MutableLiveData<Boolean> getDefaultMusicAlgorithmResult() {
        return defaultMusicAlgorithmResult;
    }

    public MutableLiveData<ExceptionWrapper> getError() {
        return error;
    }

    public MutableLiveData<List<CameraMusic>> getFavoritesMusicListData() {
        return favoritesMusicListData;
    }

    public MutableLiveData<Boolean> getHasMore() {
        return hasMore;
    }

    public MutableLiveData<List<CameraMusic>> getLocalMusicListData() {
        return localMusicListData;
    }

    public MutableLiveData<CameraMusic> getMusicAlgorithmLiveData() {
        return musicAlgorithmLiveData;
    }

    public MutableLiveData<Integer> getMusicAlgorithmProgressLiveData() {
        return musicAlgorithmProgressLiveData;
    }

    public LiveData<List<CameraMusicTabItem>> getMusicHotTabsLiveData() {
        return musicHotTabsLiveData;
    }

    public MutableLiveData<CameraMusic> getMusicLiveData() {
        return musicLiveData;
    }

    public MutableLiveData<List<CameraMusic>> getRecommendMusicData() {
        return recommendMusicData;
    }

    public MutableLiveData<List<CameraMusic>> getSearchMusicListData() {
        return searchMusicListData;
    }

    public MutableLiveData<CameraMusic> getStickerMusicData() {
        return stickerMusicData;
    }

    public MutableLiveData<List<CameraMusic>> getTabMusicListData() {
        return tabMusicListData;
    }

    public LiveData<Integer> getUnCollectResponseCode() {
        return unCollectResponseCode;
    }

    /**
     * Stops only the most recent music info request; all other loads keep running. Does nothing if
     * no such request was started or it has already ended.
     */
    public void cancelFetch(){
        if (musicInfoDisposable != null && !musicInfoDisposable.isDisposed()){
            musicInfoDisposable.dispose();
        }
    }

    /**
     * Scans device storage off the main thread and publishes the list once. Scan errors go to
     * NoOpLocalMusicConsumer, so the previous list stays in place.
     */
    private Disposable loadLocalMusicList() {
        return Observable.create(new ObservableOnSubscribe<List<CameraMusic>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<CameraMusic>> emitter)
                    throws Exception {
                emitter.onNext(LocalMusicScanner.scanLocalMusicList(EnvUtils.context()));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CameraMusic>>() {
            @Override
            public void accept(List<CameraMusic> list) throws Exception {
                // setValue is allowed here because observeOn moved delivery to the main thread.
                localMusicListData.setValue(list);
            }
        }, NoOpLocalMusicConsumer.INSTANCE);
    }

    /**
     * These setters swap in a new LiveData object. Observers attached to the old object stop
     * getting updates, so callers must observe again after replacing a field.
     */
    public void setDefaultMusicAlgorithmResult(MutableLiveData<Boolean> defaultMusicAlgorithmResult) {
        this.defaultMusicAlgorithmResult = defaultMusicAlgorithmResult;
    }

    public void setFavoritesMusicListData(MutableLiveData<List<CameraMusic>> favoritesMusicListData) {
        this.favoritesMusicListData = favoritesMusicListData;
    }

    public void setLocalMusicListData(MutableLiveData<List<CameraMusic>> localMusicListData) {
        this.localMusicListData = localMusicListData;
    }

    public void setMusicAlgorithmLiveData(MutableLiveData<CameraMusic> musicAlgorithmLiveData) {
        this.musicAlgorithmLiveData = musicAlgorithmLiveData;
    }

    public void setRecommendMusicData(MutableLiveData<List<CameraMusic>> recommendMusicData) {
        this.recommendMusicData = recommendMusicData;
    }

    public void setSearchMusicListData(MutableLiveData<List<CameraMusic>> searchMusicListData) {
        this.searchMusicListData = searchMusicListData;
    }

    public void setTabMusicListData(MutableLiveData<List<CameraMusic>> tabMusicListData) {
        this.tabMusicListData = tabMusicListData;
    }

    /**
     * Uses MusicService rather than CameraMusicService. A failed request is dropped by
     * NoOpRecommendConsumer, so recommendMusicData keeps its last value.
     */
    public void fetchRecommendMusicList(String videoId) {
        // postValue still defers delivery to a later main-loop pass, even though this already runs
        // on the main thread.
        Disposable disposable = EnvUtils.graph().getLiveStreamService().createApi(MusicService.class).fetchRecommendMusicList(videoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> recommendMusicData.postValue(response.data), NoOpRecommendConsumer.INSTANCE);
        register(disposable);
    }

    /**
     * The song must have a play URL list with at least one entry, and only the first URL is
     * downloaded. No disposable is kept, so nothing here can cancel the download.
     */
    public void executeDataGetAlgorithmMusicInfo(CameraMusic cameraMusic) {
        BeatsMusic beatsMusic = cameraMusic.getBeatsMusic();
        // A missing BeatsMusic is replaced by an empty one attached to the song, which gives the
        // downloader a target. The gap is logged as an error.
        if (beatsMusic == null) {
            beatsMusic = new BeatsMusic();
            cameraMusic.setBeatsMusic(beatsMusic);
            logService.onALogErrorEvent("CameraFlowMemory", "server not set beats music");
        }
        MusicAlgDownloader downloader = new MusicAlgDownloader();
        // Resetting first keeps observers from showing the previous song's progress.
        musicAlgorithmProgressLiveData.setValue(0);
        downloader.setMusicAlgFileDownloadListener(new MusicAlgDownloader.MusicAlgFileDownloadListener() {
            @Override
            public void onProgress(int progress) {
                // LiveData.setValue throws off the main thread, so both listener callbacks must
                // arrive on the main thread.
                musicAlgorithmProgressLiveData.setValue(progress);
            }

            @Override
            public void onFinish(BeatsMusic beatsMusic, boolean success) {
                // The success flag is not passed on. Observers get the same song either way and
                // must inspect its BeatsMusic themselves.
                musicAlgorithmLiveData.setValue(cameraMusic);
            }
        }).startDownloadFile(EnvUtils.graph().getLiveStreamService().getApplicationContext(), cameraMusic.getPlayUrl().getUrlList().get(0), beatsMusic);
    }

    /**
     * The query is not used, because the tab list takes no parameters. Errors are dropped by
     * NoOpHotTabsConsumer.
     */
    private Disposable fetchHotMusicTabs(CameraMusicService cameraMusicService, MusicQuery musicQuery) {
        return cameraMusicService.getHotMusicTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> musicHotTabsLiveData.postValue(response.data), NoOpHotTabsConsumer.INSTANCE);
    }

    private Disposable fetchHotMusicList(CameraMusicService cameraMusicService, MusicQuery musicQuery) {
        // Requests 16 songs starting at the query's offset, for example offset 0 for the first
        // page and then 16 for the next.
        return cameraMusicService.getMusicListById(musicQuery.getId(), musicQuery.getOffset(), 16)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    tabMusicListData.postValue(response.data);
                    // hasMore is set right away while the list is posted, so hasMore observers
                    // hear about a page before the list observers receive it.
                    hasMore.setValue(response.extra.hasMore);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // IllegalArgumentException is left out of the quality stat; any other
                        // error is reported with a flag telling whether it was a network failure.
                        if (!(throwable instanceof IllegalArgumentException)) {
                            UserStat.onEventEndWithError(HotsoonUserScene.Camera.API, "Display", QualityStatReporter.isNetWorkError(throwable), "");
                        }
                    }
                });
    }

    private Disposable fetchFavoriteMusicList(CameraMusicService cameraMusicService, MusicQuery musicQuery) {
        return cameraMusicService.getFavoriteMusicList(musicQuery.getOffset(), 16)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    favoritesMusicListData.postValue(response.data);
                    hasMore.setValue(response.extra.hasMore);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only this loader reports failures to the UI, by wrapping the throwable
                        // with code 111.
                        error.setValue(new ExceptionWrapper(throwable, 111));
                    }
                });
    }

    private Disposable fetchSearchMusicList(CameraMusicService cameraMusicService, final MusicQuery musicQuery) {
        // Sends the search key, offset and type with the same page size of 16 as the other list
        // loaders.
        return cameraMusicService.getSearchMusicList(musicQuery.getSearchKey(), musicQuery.getOffset(), musicQuery.getType(), 16)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    searchMusicListData.postValue(response.data);
                    hasMore.setValue(response.extra.hasMore);
                }, NoOpSearchConsumer.INSTANCE);
    }

    /**
     * Calls the same endpoint as fetchStickerMusicInfo. The two differ only in the LiveData they
     * write and in fetchMusicDatas keeping this disposable for cancelFetch.
     */
    private Disposable fetchMusicInfo(CameraMusicService cameraMusicService, MusicQuery musicQuery) {
        return cameraMusicService.queryMusicInfo(Long.valueOf(musicQuery.getMusicId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> musicLiveData.setValue(response.data), NoOpMusicInfoConsumer.INSTANCE);
    }

    /**
     * Result goes to stickerMusicData. Errors are dropped by NoOpStickerConsumer.
     */
    private Disposable fetchStickerMusicInfo(CameraMusicService cameraMusicService, MusicQuery musicQuery) {
        return cameraMusicService.queryMusicInfo(Long.valueOf(musicQuery.getMusicId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> stickerMusicData.setValue(response.data), NoOpStickerConsumer.INSTANCE);
    }

    /**
     * Creates the beat file and fills it from the music file on the io scheduler, then flags
     * completion on the main thread. The caller owns the returned disposable, because it is not
     * registered.
     */
    public Disposable executeDataGetDefaultAlgorithmMusicInfo(String musicPath, String beatPath) {
        return Single.just(true).map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean aBoolean) throws Exception {
                // The file is created before the algorithm writes its output to beatPath.
                EnvUtils.fileOperation().createFile(beatPath, true);
                AudioFileUtils.getMusicDefaultAlgorithm(musicPath, beatPath);
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // The value is always true. If the map step throws, this consumer is never called
                // and the flag stays unchanged.
                defaultMusicAlgorithmResult.setValue(true);
            }
        });
    }

    public void fetchMusicDatas(MusicDataType musicDataType, MusicQuery musicQuery) {
        // A new service instance is created on every call and shared by the loader chosen below.
        CameraMusicService cameraMusicService = EnvUtils.graph().getLiveStreamService().createApi(CameraMusicService.class);
        switch (musicDataType) {
            case TYPE_HOT:
                register(fetchHotMusicList(cameraMusicService, musicQuery));
                break;
            case TYPE_FAVORITE:
                register(fetchFavoriteMusicList(cameraMusicService, musicQuery));
                break;
            case TYPE_TAB:
                register(fetchHotMusicTabs(cameraMusicService, musicQuery));
                break;
            case TYPE_LOCAL:
                register(loadLocalMusicList());
                break;
            case TYPE_SEARCH:
                register(fetchSearchMusicList(cameraMusicService, musicQuery));
                break;
            case TYPE_MUSIC_INFO:
                // Only this case keeps its disposable, and it keeps it before registering so
                // cancelFetch can dispose it later.
                musicInfoDisposable = fetchMusicInfo(cameraMusicService, musicQuery);
                register(musicInfoDisposable);
                break;
            case TYPE_STICKER_MUSIC_INFO:
                register(fetchStickerMusicInfo(cameraMusicService, musicQuery));
                break;
            // Any other data type starts nothing.
            default:
                break;
        }
    }

    /**
     * Sets or clears a favorite and reports the server status code to the listener. The caller
     * owns the returned disposable, and failures are dropped by NoOpFavoriteConsumer.
     */
    public Disposable executeDataSetFavorite(String musicId, final boolean isCollect, final MusicCollectListener musicCollectListener) {
        CameraMusicService cameraMusicService = EnvUtils.graph().getLiveStreamService().createApi(CameraMusicService.class);
        // isCollect picks between the set and unset endpoints; both return a MusicActionResponse.
        return (isCollect ? cameraMusicService.setMusicFavorite(musicId) : cameraMusicService.unSetMusicFavorite(musicId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MusicActionResponse>() {
            @Override
            public void accept(MusicActionResponse musicActionResponse) throws Exception {
                // The listener may be null, in which case the response is dropped. Otherwise the
                // status code is passed on unchanged to the callback that matches isCollect.
                if (isCollect) {
                    if (musicCollectListener != null) {
                        musicCollectListener.onCollectMusicFinish(musicActionResponse.statusCode);
                    }
                } else {
                    if (musicCollectListener != null) {
                        musicCollectListener.onUnCollectMusicFinish(musicActionResponse.statusCode);
                    }
                }
            }
        }, NoOpFavoriteConsumer.INSTANCE);
    }
}
