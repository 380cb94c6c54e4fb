/*
 * Prepares the sticker and the music that a tool-play screen needs, and publishes results and
 * failures through LiveData fields for the screen to observe. Music is downloaded once per URL
 * into a file named by the URL's MD5 hash. It is written first under a .tmp name and renamed on
 * success through a weakly held listener. Stickers are found by id in the effect manager's channel
 * list, including the children of union stickers, and fetched when not yet downloaded.
 * downLoadStickerAndMusic zips the two streams into one ToolPlayData; on most sticker failure
 * paths the code emits a placeholder and reports a numeric ToolPlayException instead of signalling
 * an error, so the zip still produces a result.
 */
package com.ss.android.ugc.live.tools.toolplay

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.text.TextUtils

import com.bytedance.common.utility.DigestUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.socialbase.downloader.constants.EnqueueType
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.live.shortvideo.bridge.DownServiceConfig
import com.ss.android.ugc.live.shortvideo.bridge.provide.OnDownloadListener
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager
import com.ss.android.ugc.live.shortvideo.model.StickerBean
import com.ss.android.ugc.live.shortvideo.plugin.CusFetchEffectChannelListener
import com.ss.android.ugc.live.shortvideo.plugin.StickerUtils
import com.ss.android.ugc.live.shortvideo.provider.ToolFileIniter
import com.ss.android.ugc.live.shortvideo.rxutils.RxViewModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.music.model.CameraMusic

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class ToolPlayViewModel : RxViewModel() {

    val toolPlayInfoLiveData = MutableLiveData<ToolPlayData>()
    /**
     * Receives the error codes set below: 111 when no sticker matches, 222 when a list or effect
     * fetch fails, 333 when a music download fails, and 444 when the network is missing before an
     * effect fetch.
     */
    val toolPlayException = MutableLiveData<ToolPlayException>()
    /**
     * Holds only the first item returned by fetchPendant.
     */
    val toolPlayPendant = MutableLiveData<ToolPlayItem>()
    val musicPathLiveData = MutableLiveData<String>()
    /**
     * Set when the music has no play URL, or when the standalone download stream errors, for
     * example on the 15-second timeout.
     */
    val musicDownLoadError = MutableLiveData<Throwable>()
    /**
     * Whole-number percent computed in the downloader's progress callback in downMusic.
     */
    val musicDownProgress = MutableLiveData<Int>()


    /**
     * Maps the bridge's enqueue type onto the downloader library's enum; null or any other value
     * becomes ENQUEUE_NONE.
     */
    private fun convertEnqueueType(type: DownServiceConfig.EnqueueType?): com.ss.android.socialbase.downloader.constants.EnqueueType {
        return when (type) {
            DownServiceConfig.EnqueueType.ENQUEUE_HEAD -> EnqueueType.ENQUEUE_HEAD
            DownServiceConfig.EnqueueType.ENQUEUE_TAIL -> EnqueueType.ENQUEUE_TAIL
            else -> EnqueueType.ENQUEUE_NONE
        }
    }


    /**
     * Runs the download on the io scheduler and posts the path on the main thread. A failed
     * download emits an empty string rather than an error, so musicPathLiveData can receive "".
     */
    fun downLoadMusic(music: CameraMusic?) {
        register(getMusicDownloadObservable(music)
                .timeout(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    musicPathLiveData.value = it
                }, Consumer {
                    musicDownLoadError.value = it
                }))
    }


    /**
     * Builds a lazy stream of the local mp3 path; nothing is checked on disk or downloaded until
     * subscription, when downMusic runs.
     */
    fun getMusicDownloadObservable(music: CameraMusic?): Observable<String> {
        var fileName = ""
        var tmpMusicPath = ""
        var tmpFileName = ""
        var downUrl = ""
        // With no usable URL, the error is posted at once and an empty stream is returned, which
        // completes without a value.
        if (music == null || music.playUrl == null || music.playUrl.urlList.isNullOrEmpty()) {
            AlogSubmitter.submitAlog("MV", "NO PLAY URL")
            musicDownLoadError.value = Throwable()
            return Observable.empty()
        } else {
            // Only the first URL in the list is used; a null entry becomes an empty string.
            downUrl = music.getPlayUrl().urlList[0] ?: ""
            // Hashing the URL gives each track a stable name, so the same URL always maps to the
            // same pair: md5(u).mp3 and md5(u).tmp in musicDir. This lets a finished file be found
            // and reused.
            fileName = DigestUtils.md5Hex(downUrl) + ".mp3"
            tmpFileName = DigestUtils.md5Hex(downUrl) + ".tmp"
            fileName = ToolFileIniter.musicDir() + fileName
            tmpMusicPath = ToolFileIniter.musicDir() + tmpFileName
        }

        // Fixed copies that the create lambda below captures.
        val finalTmpMusicPath: String = tmpMusicPath
        val finalPath: String = fileName
        val finalUrl: String = downUrl
        val finalTmpFileName: String = tmpFileName

        return Observable.create<String> { emitter ->
            downMusic(emitter, finalTmpMusicPath, finalPath, finalUrl, finalTmpFileName)
        }
    }

    companion object {
        /**
         * Adapts the downloader's callbacks to the Rx emitter. It holds the view model weakly so a
         * pending download does not keep it alive, and every callback is dropped once the view
         * model is gone.
         */
        private class MusicDownloadListener(viewModel: ToolPlayViewModel,
                                            private val tmpPath: String,
                                            private val resPath: String,
                                            private val emitter: ObservableEmitter<String>) : OnDownloadListener {

            private val viewModelRef: WeakReference<ToolPlayViewModel> = WeakReference(viewModel)

            override fun onDownloadStart(url: String) {

            }

            override fun onDownloadSuccess(url: String) {
                val viewModel = viewModelRef.get()
                if (viewModel != null) {
                    // Renames before emitting so subscribers only receive the path of a completed
                    // file.
                    EnvUtils.fileOperation().renameFile(tmpPath, resPath)
                    emitter.onNext(resPath)
                    emitter.onComplete()
                }
            }

            override fun onDownloadProgress(url: String, percent: Int) {
                val viewModel = viewModelRef.get()
                if (viewModel != null) {
                    viewModel.musicDownProgress.value = percent
                }
            }

            /**
             * A failure still emits an empty path and completes instead of signalling an error, so
             * a zip with this stream still yields a result. The cause is published as code 333
             * with the exception text.
             */
            override fun onDownloadFailed(url: String, e: Exception?, isCache: Boolean) {
                val viewModel = viewModelRef.get()
                if (viewModel != null) {
                    val toolPlayException = ToolPlayException()
                    toolPlayException.errorCode = 333
                    toolPlayException.errorDesc = e?.toString()
                    viewModel.toolPlayException.value = toolPlayException
                    emitter.onNext("")
                    emitter.onComplete()
                }
            }

        }
    }

    /**
     * Fetches pendants off the main thread. Only the first item is published, an empty or null
     * list leaves the LiveData unchanged, and errors are dropped.
     */
    fun fetchPendant(position: String,
                     hashTagId: String) {
        register(EnvUtils.graph()
                .liveStreamService
                .createApi(ToolPendantApi::class.java)
                .fetchToolPendant(position, hashTagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if (it.data != null && it.data.size > 0) {
                        toolPlayPendant.value = it.data[0]
                    }
                }, Consumer {

                }))
    }

    /**
     * Packs the three results into a new ToolPlayData; an empty path stands for no downloaded
     * music.
     */
    fun getToolPlayInfo(bean: StickerBean?, path: String, music: CameraMusic?): ToolPlayData {
        val data = ToolPlayData()
        data.cameraMusic = music
        data.stickerBean = bean
        data.musicPath = path
        return data
    }

    /**
     * Resolves a sticker by effect id and makes sure it is downloaded, optionally alongside the
     * music, then publishes a single ToolPlayData.
     */
    fun downLoadStickerAndMusic(music: CameraMusic?, effectId: String?, context: Context) {
        // The sticker stream emits either the found StickerBean or, after recording an error code,
        // an empty StickerBean placeholder. The 15-second timeout bounds the whole lookup.
        val stickerObservable = Observable.create<StickerBean> { emitter ->
            val effectManager = ShortVideoEffectManager.inst().effectManager
            if (effectManager == null) {
                val toolPlayException = ToolPlayException()
                toolPlayException.errorCode = 444
                toolPlayException.value = toolPlayException
                emitter.onNext(StickerBean())
                emitter.onComplete()
                return@create
            }
            var stickerBean: StickerBean? = null
            var effect: Effect? = null
            // Without network, the lookup goes to the cached effect list in the else branch.
            if (NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext())) {
                effectManager.fetchEffectList("", false, object : CusFetchEffectChannelListener() {
                    override fun onFail(result: ExceptionResult) {
                        val toolPlayException = ToolPlayException()
                        toolPlayException.errorCode = 222
                        this@ToolPlayViewModel.toolPlayException.value = toolPlayException
                        emitter.onNext(StickerBean())
                        emitter.onComplete()
                    }

                    override fun onSuccess(response: EffectChannelResponse?) {
                        val effectList = response?.allCategoryEffects
                        // Match the id against each effect, and against the children of union stickers
                        if (effectList != null) {
                            // A top-level match that is itself a union sticker selects its first
                            // child. For a non-matching union, each child is compared: id "b"
                            // against children [a, b] sets selectedChildPos to 1 and effect to b.
                            // The inner break leaves only the child loop, so the outer scan
                            // continues after a child match.
                            loop@ for (tmpEffect in effectList) {
                                if (TextUtils.equals(effectId, tmpEffect.effectId)) {
                                    stickerBean = StickerUtils.convertStickerBean(tmpEffect)
                                    if (StickerUtils.checkIsUnionSticker(stickerBean)) {
                                        stickerBean?.selectedChildPos = 0
                                        effect = tmpEffect.childEffects?.get(0)
                                    }
                                    break@loop
                                } else if (StickerUtils.checkIsUnionSticker(StickerUtils.convertStickerBean(tmpEffect))) {
                                    val effectFormUnion = tmpEffect.childEffects
                                    // Empty or null child lists are skipped without comparing.
                                    if (CollectionUtils.isEmpty(effectFormUnion)) {
                                        continue@loop
                                    }
                                    if (effectFormUnion == null) {
                                        continue@loop
                                    }
                                    for (i in 0 until effectFormUnion.size) {
                                        val childEffect = effectFormUnion[i]
                                        if (TextUtils.equals(effectId, childEffect.effectId)) {
                                            stickerBean = StickerUtils.convertStickerBean(tmpEffect)
                                            stickerBean?.selectedChildPos = i
                                            effect = childEffect
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        // No match anywhere is reported as code 111 with a placeholder bean.
                        if (stickerBean == null) {
                            val toolPlayException = ToolPlayException()
                            toolPlayException.errorCode = 111
                            this@ToolPlayViewModel.toolPlayException.value = toolPlayException
                            emitter.onNext(StickerBean())
                            emitter.onComplete()
                        } else if (effectManager.isEffectDownloaded(effect
                                        ?: StickerUtils.convertEffect(stickerBean))) {
                            // When the effect is already downloaded, the bean is emitted without a
                            // fetch.
                            emitter.onNext(stickerBean!!)
                        } else {
                            // The network is checked again before fetching the effect; without it,
                            // code 444 is reported.
                            if (NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext())) {
                                effectManager.fetchEffect(effect
                                        ?: StickerUtils.convertEffect(stickerBean), object : IFetchEffectListener {
                                    override fun onSuccess(effect: Effect) {
                                        emitter.onNext(stickerBean!!)
                                        emitter.onComplete()
                                    }

                                    override fun onStart(effect: Effect) {

                                    }

                                    // A failed effect fetch reports 222, the same code as a failed
                                    // list fetch, and still emits a placeholder.
                                    override fun onFail(effect: Effect?, e: ExceptionResult) {
                                        val toolPlayException = ToolPlayException()
                                        toolPlayException.errorCode = 222
                                        this@ToolPlayViewModel.toolPlayException.value = toolPlayException
                                        emitter.onNext(StickerBean())
                                        emitter.onComplete()
                                    }
                                })
                            } else {
                                val toolPlayException = ToolPlayException()
                                toolPlayException.errorCode = 444
                                this@ToolPlayViewModel.toolPlayException.value = toolPlayException
                                emitter.onNext(StickerBean())
                                emitter.onComplete()
                            }

                        }
                    }
                }.report(true))
            } else {
                effectManager.fetchEffectListFromCache("", object : CusFetchEffectChannelListener() {
                    override fun onFail(result: ExceptionResult) {}

                    override fun onSuccess(response: EffectChannelResponse?) {}
                }.report(false))
            }
        }.timeout(15, TimeUnit.SECONDS)

        // Without music, only the sticker stream runs and the result carries an empty path.
        if (music == null) {
            register(
                    stickerObservable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer {
                                toolPlayInfoLiveData.value = getToolPlayInfo(it, "", null)
                            }))
        } else {
            val musicObservable = getMusicDownloadObservable(music)
            // With music but no effect id, only the music stream runs and the result has a null
            // bean.
            if (effectId.isNullOrEmpty()) {
                register(
                        musicObservable
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer {
                                    toolPlayInfoLiveData.value = getToolPlayInfo(null, it, music)
                                }, Consumer {
                                    toolPlayException.value = it as ToolPlayException
                                }))
            } else {
                // With both, zip pairs the sticker with the path, so a result appears only after
                // both are ready. A music stream that completes empty ends the zip without a
                // result.
                register(
                        Observable.zip<StickerBean, String, ToolPlayData>(stickerObservable, musicObservable, BiFunction { bean, path ->
                            getToolPlayInfo(bean, path, music)
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer {
                                    toolPlayInfoLiveData.value = it
                                })
                )
            }
        }


    }

    /**
     * Synchronized on the view model, so the exists check and the start of a download do not
     * interleave across threads.
     */
    @Synchronized
    fun downMusic(emitter: ObservableEmitter<String>,
                  tmpPath: String,
                  resPath: String,
                  url: String,
                  tmpName: String) {

        // A finished file from an earlier download is emitted without any network access.
        if (EnvUtils.fileOperation().checkFileExists(resPath)) {
            emitter.onNext(resPath)
            emitter.onComplete()
        } else {
            AlogSubmitter.submitAlog("DOWNLOAD", "download music: $url")
            // Clears leftover partial data under the temp name before the new download writes
            // there.
            EnvUtils.fileOperation().removeFile(tmpPath)
            val listener = MusicDownloadListener(this, tmpPath, resPath, emitter)
            // The download targets the temp name inside the music directory; ENQUEUE_HEAD is
            // converted to the library's head type below.
            val config = DownServiceConfig.Builder(url,
                    ToolFileIniter.musicDir(),
                    tmpName)
                    .enqueueType(DownServiceConfig.EnqueueType.ENQUEUE_HEAD).build()
            Downloader.with(EnvUtils.context()).url(config.url)
                    .savePath(config.savePath)
                    .retryCount(config.retryCount)
                    .name(config.name)
                    .showNotification(config.showNotification)
                    .enqueueType(convertEnqueueType(config.enqueueType))
                    .mainThreadListener(object : AbsDownloadListener() {
                        override fun onProgress(entity: DownloadInfo) {
                            // Skips progress while the total size is zero or unknown, which avoids
                            // dividing by zero. Multiplying before dividing keeps whole percents:
                            // 512 of 2048 bytes gives 51200 / 2048 = 25.
                            if (entity.totalBytes > 0) {
                                val progress = (entity.curBytes * 100 / entity.totalBytes).toInt()
                                listener.onDownloadProgress(config.url, progress)
                            }
                        }

                        // Success and failure both go through the listener, so the rename and the
                        // emitter calls stay in one place.
                        override fun onSuccessed(entity: DownloadInfo?) {
                            listener.onDownloadSuccess(config.url)

                        }

                        override fun onFailed(entity: DownloadInfo?, e: BaseException?) {
                            listener.onDownloadFailed(config.url, e, false)
                        }
                    })
                    .download()
        }
    }


}
