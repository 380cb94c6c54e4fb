/*
 * Exposes local media scans as LiveData: folder lists, videos and, on the deprecated path, image
 * pages. Each scan builds an Observable that queries the media store on an IO thread and passes
 * its disposable to register. The folder and image scans post their results from the background
 * thread through postValue, while the video scan switches to the main thread and sets value
 * directly. The folder and image scans have empty error consumers, so a failure is swallowed and
 * observers receive nothing.
 */
package com.ss.android.ugc.live.tools.newalbum.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.ss.android.ugc.live.shortvideo.model.FolderInfo
import com.ss.android.ugc.live.shortvideo.model.LocalImage
import com.ss.android.ugc.live.shortvideo.model.MediaModel
import com.ss.android.ugc.live.shortvideo.rxutils.RxViewModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.album.util.MediaScanner
import com.ss.android.ugc.live.tools.album.util.MediaStoreHelper2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class LocalAlbumViewModel : RxViewModel() {
    /**
     * 加载的本地图片列表
     */
    @Deprecated("使用Paging加载")
    val localImgLiveData: MutableLiveData<List<LocalImage>> = MutableLiveData()

    /**
     * 加载的本地文件夹列表
     */
    val localFolderLiveData: NextLiveData<List<FolderInfo>> = NextLiveData()

    val localVideoLiveData = NextLiveData<List<MediaModel>>()

    /**
     * 媒体文件数量
     */
    val mediaNumLiveData: NextLiveData<Int> = NextLiveData()

    /**
     * 文件夹变更
     */
    val folderChangeLiveData: NextLiveData<String> = NextLiveData()

    /**
     * 扫描本地文件夹列表
     */
    fun scanLocalFolder() {
        val flowable = io.reactivex.Observable.create<List<FolderInfo>> {
            it.onNext(MediaStoreHelper2.getFolderInfo(EnvUtils.context()))
            it.onComplete()
        }.subscribeOn(Schedulers.io())
        register(flowable.subscribe(FunctionConsumer<List<FolderInfo>> {
            // postValue is needed because no observeOn is applied, so this runs on the IO thread.
            localFolderLiveData.postValue(it)
        }, Consumer { }))
    }

    fun scanLocalVideo() {
        val disposable = io.reactivex.Observable.create<ArrayList<MediaModel>> {
            it.onNext(MediaScanner.getVideos(EnvUtils.context()))
            it.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ArrayList<MediaModel>> {
                    localVideoLiveData.value = it
                })
        register(disposable)
    }

    /**
     * 通过livedata的方式扫描图片列表
     */
    @Deprecated("使用Paging加载")
    fun scanLocalImg(context: Context, folderId: String, limit: Int, offsetBase: Int) {
        val observable = io.reactivex.Observable.create<List<LocalImage>> {
            // offsetBase is passed straight through, so callers must advance it themselves between
            // pages, unlike ImagePageLoader.
            it.onNext(MediaStoreHelper2.getLocalImages(context, folderId, limit, offsetBase))
            it.onComplete()
        }.subscribeOn(Schedulers.io())
        register(observable.subscribe(FunctionConsumer<List<LocalImage>> {
            localImgLiveData.postValue(it)
        }, Consumer { }))
    }
}
