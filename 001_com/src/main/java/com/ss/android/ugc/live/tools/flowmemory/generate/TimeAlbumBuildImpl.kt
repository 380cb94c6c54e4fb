/*
 * Builds "time albums" from the device's photos and caches them on disk. buildTimeAlbum is the
 * entry point. It opens two DiskCacheStore instances, decides from the last build time whether to
 * rebuild, and on a rebuild initialises the algorithm SDK, filters and analyses local images
 * through transform, dedups them by similarity cluster, sends the results to a grouping API and
 * converts the reply into FlowMemoryModel lists. Per-image analysis results are cached under the
 * media id in the "MediaProperty" store. Album lists are cached under "time_album_list" in the
 * "TimeAlbumInfo" store. Progress, active and early-end state are shared through
 * TimeAlbumConstants. Both stores must be opened with openCache before the pipeline runs, and
 * closeCache runs when the returned Observable terminates.
 */
package com.ss.android.ugc.live.tools.flowmemory.generate

import android.content.Context
import android.util.SparseArray
import com.ss.android.medialib.coexist.FileUtils2
import com.ss.android.ttve.model.VEAlgorithmResult
import com.ss.android.ugc.core.utils.JsonUtils
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.flowmemory.api.ITimeAlbumBuildApi
import com.ss.android.ugc.live.shortvideo.flowmemory.generate.ITimeAlbumBuild
import com.ss.android.ugc.live.shortvideo.flowmemory.model.MediaInfoModel
import com.ss.android.ugc.live.shortvideo.flowmemory.model.TimeAlbumConstants
import com.ss.android.ugc.live.shortvideo.flowmemory.model.TimeAlbumRequestModel
import com.ss.android.ugc.live.shortvideo.flowmemory.model.TimeAlbumResponseModel
import com.ss.android.ugc.live.shortvideo.model.FlowMemoryModel
import com.ss.android.ugc.live.shortvideo.model.FlowMemoryMusicModel
import com.ss.android.ugc.live.shortvideo.model.MediaModel
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys
import com.ss.android.ugc.live.shortvideo.sp.Properties
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.V3Utils
import com.ss.android.ugc.live.tools.album.util.MediaHelper
import com.ss.android.ugc.live.tools.flowmemory.jsoncache.DiskCacheStore
import com.ss.android.ugc.live.tools.utils.CameraEditMonitor
import com.ss.android.vesdk.VEAlgorithmUtils
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.min

/**
 * Keeps its cache stores in mutable fields that buildTimeAlbum opens and closeCache nulls, so
 * helpers that use `?.` on them quietly do nothing outside a build.
 */
class TimeAlbumBuildImpl @Inject constructor() : ITimeAlbumBuild {
    /**
     * Resolved on first use from the app graph and used for every progress and diagnostic log line
     * in this class.
     */
    val logService: ILogService by lazy {
        EnvUtils.graph().logService
    }

    /**
     * Holds per-image MediaInfoModel entries keyed by the media id string; transform writes it,
     * and analyzeImage and convertResponse read it.
     */
    @JvmField
    var mediaPropertyDiskCacheManager: DiskCacheStore? = null
    /**
     * Holds the album list under the single key "time_album_list".
     */
    private var timeAlbumInfoDiskCacheManager: DiskCacheStore? = null

    /**
     * Read once at construction and treated as a count of days by buildTimeAlbum's age check.
     */
    private val scanRate = ShortVideoSettingKeys.MEMORY_ALBUM_FREQUENCY_CONTROL.value

    /**
     * Cold Observable: the SDK init runs on each subscription and emits a single true then
     * completes only when init returns 0; any non-zero code or thrown exception becomes onError,
     * so downstream flatMap never runs.
     */
    private fun initVE(): Observable<Boolean> {
        return Observable.create {
            try {
                val initResult = VEAlgorithmUtils.init(
                    VEAlgorithmUtils.PushRecheckDialogConfig(),
                    VEAlgorithmUtils.INIT_SMALL_MODEL or VEAlgorithmUtils.MOBILE_DETECT_FULL or VEAlgorithmUtils.MOBILE_DETECT_MODE_IMAGE_SLOW,
                    VEAlgorithmUtils.C1_MODEL_TYPE_MODEL_SMALL,
                    VEAlgorithmUtils.AFTER_EFFECT_MODEL_TYPE_1,
                    10,
                    VEAlgorithmUtils.SIMILARITY_MODEL_TYPE_1
                )
                // The C1 parameter is set only after a successful init.
                if (initResult == 0) {
                    VEAlgorithmUtils.setC1Param(
                        VEAlgorithmUtils.C1ParamType.USE_VIDEO_MODE,
                        0f
                    )
                    it.onNext(true)
                    it.onComplete()
                } else {
                    it.onError(Exception("init sdk failed: code = $initResult"))
                }
            } catch (e: Exception) {
                it.onError(Exception("init sdk failed: ${e.message}"))
            }
        }
    }

    /**
     * Closes and then nulls both stores, so later `?.` calls such as updateTimeAlbums and
     * getMediaInfo become no-ops until openCache runs again.
     */
    fun closeCache() {
        mediaPropertyDiskCacheManager?.close()
        timeAlbumInfoDiskCacheManager?.close()
        mediaPropertyDiskCacheManager = null
        timeAlbumInfoDiskCacheManager = null
    }

    /**
     * Replaces both fields with fresh stores without closing any existing ones; buildTimeAlbum
     * calls it again after deleteAll to start with empty stores.
     */
    private fun openCache() {
        mediaPropertyDiskCacheManager =
            DiskCacheStore(EnvUtils.context(), "MediaProperty")
        timeAlbumInfoDiskCacheManager =
            DiskCacheStore(EnvUtils.context(), "TimeAlbumInfo")
    }

    /**
     * When no build holds the album store open, a temporary store is opened, read and closed, and
     * the field is nulled again before checkIsExist runs, so any cache rewrite that check requests
     * does not happen on that path. A null or empty list gives null rather than an empty list.
     */
    override fun getTimeAlbum(): List<FlowMemoryModel>? {
        val cache = if (timeAlbumInfoDiskCacheManager == null) {
            timeAlbumInfoDiskCacheManager =
                DiskCacheStore(EnvUtils.context(), "TimeAlbumInfo")
            val albums = timeAlbumInfoDiskCacheManager?.getSerializable(
                "time_album_list"
            ) as ArrayList<FlowMemoryModel>?
            timeAlbumInfoDiskCacheManager?.close()
            timeAlbumInfoDiskCacheManager = null
            albums
        } else
            timeAlbumInfoDiskCacheManager?.getSerializable(
                "time_album_list"
            ) as ArrayList<FlowMemoryModel>?
        return if (cache.isNullOrEmpty()) null else checkIsExist(cache)
    }

    /**
     * Returns null both for a missing entry and when the property store is closed.
     */
    private fun getMediaInfo(id: String): MediaInfoModel? {
        return mediaPropertyDiskCacheManager?.getSerializable(id) as MediaInfoModel?
    }

    /**
     * Copies only the fields the grouping API needs; the file path and feature bytes stay local.
     */
    private fun convert2Request(mediaInfoModel: MediaInfoModel): TimeAlbumRequestModel {
        return TimeAlbumRequestModel(
            mediaInfoModel.id,
            mediaInfoModel.score,
            mediaInfoModel.location,
            mediaInfoModel.time,
            mediaInfoModel.hasFace,
            mediaInfoModel.tags
        )
    }

    /**
     * Replaces the whole list under one key and flushes at once; does nothing while the store is
     * null.
     */
    fun updateTimeAlbums(models: ArrayList<FlowMemoryModel>) {

        timeAlbumInfoDiskCacheManager?.apply {
            remove("time_album_list")
            put("time_album_list", models)
            flush()
        }

    }

    /**
     * Uses the builder's default config, so the size and aspect-ratio limits come entirely from
     * MediaFilterConfig's defaults.
     */
    private fun filterImage(images: List<MediaModel>): List<MediaModel> {
        val configBuilder = MediaFilterConfig.Builder()
        val mediaFilterConfig = configBuilder.build()
        return images.filter { checkImage(it, mediaFilterConfig) }
    }

    /**
     * MediaHelper.getImages and filterImage run eagerly when build is called, because
     * Observable.just takes an already computed value. Only the later stages run on subscription.
     */
    fun build(context: Context): Observable<List<FlowMemoryModel>> {
        val imageList = MediaHelper.getImages(context, 2000, 0)

        return Observable.just(filterImage(imageList))
            .map {
                logService.onALogEvent(
                    TAG,
                    "TimeAlbumBuild: filter local image size = ${it.size}"
                )
                // Analysis comes first so that dedup can use the feature bytes and tags produced
                // by transform.
                dedupImage(transform(it))
            }.flatMap {
                logService.onALogEvent(
                    TAG,
                    "TimeAlbumBuild: need to group num = ${it.size}"
                )
                // Reports the device's total image count next to the count that survived filtering
                // and dedup.
                V3Utils.newEvent(
                    V3Utils.TYPE.OTHER,
                    V3Utils.BELONG.VIDEO_TAKE,
                    ""
                ).put("local_num", "${MediaHelper.queryImagesCount(context)}")
                    .put("scan_num", "${it.size}")
                    .submit("time_album_photos_num")
                // Switches to the network stage; its result is also written to the album cache
                // there.
                groupTimeAlbum(it)
            }.map {
                // Drops albums whose image files vanished while the request was in flight.
                checkIsExist(it)
            }
    }

    private fun transformV2(imageList: List<MediaModel>): Observable<MutableList<MediaInfoModel>> {
        val resultModels = mutableListOf<MediaInfoModel>()
        var slowStartNum = 0L
        var fastStartNum = 0L
        // The slow scan runs while the album is inactive, the fast scan while it is active;
        // each one continues from where the other stopped.
        val slowAnalyze = Observable.interval(5L, TimeUnit.SECONDS)
            .takeUntil(Predicate<Long> {
                TimeAlbumConstants.isActive || it + slowStartNum >= imageList.size
            })
            .doOnNext {
                // Marks where the fast scan should resume. For example, with slowStartNum 3 and
                // tick 2, index 5 is analysed and fastStartNum becomes 6.
                fastStartNum = it + slowStartNum + 1L
                val model = analyzeImage(imageList, (it + slowStartNum).toInt())
                if (model != null) {
                    resultModels.add(model)
                }
            }
        val fastAnalyze = Observable.interval(0L, TimeUnit.SECONDS)
            .takeUntil(Predicate<Long> {
                !TimeAlbumConstants.isActive || it + fastStartNum >= imageList.size
            })
            .doOnNext {
                // Same hand-off in the other direction, so the slow scan resumes just after the
                // last index the fast scan analysed.
                slowStartNum = it + fastStartNum + 1L
                val model = analyzeImage(imageList, (it + fastStartNum).toInt())
                if (model != null) {
                    resultModels.add(model)
                }
            }
        return Observable.create<MutableList<MediaInfoModel>> {
            Observable.concat(slowAnalyze, fastAnalyze)
                .repeatUntil {
                    slowStartNum >= imageList.size || fastStartNum >= imageList.size
                }
                .doOnComplete {
                    mediaPropertyDiskCacheManager?.flush()
                    it.onNext(resultModels)
                    it.onComplete()
                }
        }
    }

    /**
     * Sends the whole list as one JSON string in a single request, subscribed on the io scheduler.
     */
    fun groupTimeAlbum(list: List<MediaInfoModel>): Observable<ArrayList<FlowMemoryModel>> {
        val models = list.map {
            convert2Request(it)
        }
        return EnvUtils.graph().liveStreamService.createApi(ITimeAlbumBuildApi::class.java)
            .buildTimeAlbum(JsonUtils.toJSONString(models))
            .subscribeOn(Schedulers.io())
            .map {
                // The response data is cast straight to a list of TimeAlbumResponseModel.
                val result = it.data as java.util.ArrayList<TimeAlbumResponseModel>
                logService.onALogEvent(
                    TAG,
                    "TimeAlbumBuild: group result num = ${result.size}"
                )
                V3Utils.newEvent(
                    V3Utils.TYPE.OTHER,
                    V3Utils.BELONG.VIDEO_TAKE,
                    ""
                ).put("album_num", "${result.size}")
                    .put("scan_num", "${models.size}")
                    .submit("time_album_albums_num")
                // Conversion needs the property store open, since image ids are resolved to paths
                // there.
                result.mapTo(ArrayList()) { response ->
                    convertResponse(response)
                }
            }.doOnNext {
                // An empty result is not written, so an earlier cached album list survives a run
                // that groups nothing.
                if (it.isNotEmpty())
                    updateTimeAlbums(it)
            }
    }

    /**
     * Turns the SDK category items into tag strings. For example, satisfied tags [person, group,
     * others] give [person, group], and because two tags remain, "group" is removed, leaving
     * [person]. With the fake setting on, "group" is appended again, giving [person, group]. Null
     * input gives an empty list.
     */
    private fun filterTags(tags: Array<VEAlgorithmResult.C1CategoryItem>?): List<String> {

        val enableFake = ShortVideoSettingKeys.ENBALE_TIME_ALBUM_TAG_FAKE.value
        return tags?.filter {
            it.isSatisfied && it.tag != "others"
        }?.map {
            it.tag
        }?.let {
            // "group" is only dropped when there are at least two tags
            if (it.size >= 2)
                it.filter { tag -> tag != "group" }
            else
                it
        }?.let {
            if (enableFake)
                it.plus("group")
            else
                it
        } ?: emptyList()
    }

    /**
     * Sets generating and resets progress immediately on call, not on subscribe, and opens the
     * stores at the same point.
     */
    override fun buildTimeAlbum(context: Context): Observable<List<FlowMemoryModel>> {
        TimeAlbumConstants.generating = true
        TimeAlbumConstants.buildProgress = 0f
        logService.onALogEvent(
            TAG,
            "TimeAlbumBuild: build start"
        )
        openCache()


        // diff==true 代表有清除缓存配置
        val diff = ShortVideoSettingKeys.CLEAR_TIME_ALBUM_CACHE.value
        // When the clear setting is on, both stores are wiped and reopened so the run starts with
        // no cached analysis or albums.
        if (diff) {
            mediaPropertyDiskCacheManager?.deleteAll()
            timeAlbumInfoDiskCacheManager?.deleteAll()
            openCache()
        }
        var build = true
        // The rebuild window is scanRate days in milliseconds. For example, scanRate 1 gives
        // 86,400,000 ms, so a build finished 10 hours ago causes a cache return instead of a
        // rebuild.
        if (System.currentTimeMillis() - Properties.LAST_GEN_TIME_ALBUM_TIME.value < scanRate * 24L * 3600 * 1000) {
            logService.onALogEvent(
                TAG,
                "TimeAlbumBuild: less than one day"
            )
            build = false
        } else {
            logService.onALogEvent(
                TAG,
                "TimeAlbumBuild: more than one day"
            )
        }
        // Read now, while the album store is open; it is only used on the no-rebuild branch.
        val cache =
            timeAlbumInfoDiskCacheManager?.getSerializable("time_album_list")
                    as ArrayList<FlowMemoryModel>?
        val result = if (build) {
            // 调用方法初始化VE
            initVE().flatMap {
                logService.onALogEvent(
                    TAG,
                    "TimeAlbumBuild: init sdk success"
                )
                // Runs the whole filter, analyse, dedup and group pipeline only after init has
                // emitted true.
                build(context)
            }.doOnError {
                logService.onALogEvent(
                    TAG,
                    "TimeAlbumBuild: build error :${it.message}"
                )
            }.doOnTerminate {
                // Releases the SDK on either completion or error of the build chain; this stage is
                // absent on the cached path.
                VEAlgorithmUtils.release()
            }
        } else {
            // 返回缓存
            logService.onALogEvent(
                TAG,
                "TimeAlbumBuild: time album has exist"
            )
            Observable.just(checkIsExist(cache))
        }

        // Final bookkeeping for both branches: progress goes to 100, generating is cleared and
        // both stores are closed, which ends the window in which cache writes take effect.
        return result.doOnTerminate {
            TimeAlbumConstants.buildProgress = 100f
            TimeAlbumConstants.generating = false
            closeCache()
            logService.onALogEvent(
                TAG,
                "TimeAlbumBuild: build finish"
            )
        }
    }

    /**
     * Maps server ids back to local file paths through the property store. An id with no cached
     * entry becomes an empty string, in both the image list and the cover.
     */
    fun convertResponse(timeAlbumResponseModel: TimeAlbumResponseModel): FlowMemoryModel {
        val images = timeAlbumResponseModel.imageIds.map {
            getMediaInfo(it)?.urlPath ?: ""
        }
        val musicModel = FlowMemoryMusicModel().apply {
            musicId = timeAlbumResponseModel.musicId
        }
        return FlowMemoryModel().apply {
            id = timeAlbumResponseModel.id
            name = timeAlbumResponseModel.name
            coverUri = getMediaInfo(timeAlbumResponseModel.coverId)?.urlPath ?: ""
            time = timeAlbumResponseModel.time
            minNum = timeAlbumResponseModel.minNum
            imgs = images
            collectionId = timeAlbumResponseModel.collectionId
            this.musicModel = musicModel
        }
    }

    /**
     * Mutates each item's imgs in place, removing paths whose files are gone. It keeps only albums
     * that still have strictly more images than minNum, then repairs missing covers. The cache is
     * rewritten only if something changed. A null input gives an empty list.
     */
    fun checkIsExist(data: ArrayList<FlowMemoryModel>?): List<FlowMemoryModel> {
        return if (data == null) emptyList()
        else {
            //确保缓存中所有资源都存在
            var needUpdate = false
            var filterList = ArrayList<FlowMemoryModel>()
            data.forEach { item ->
                val iterator = item.imgs.iterator()
                while (iterator.hasNext()) {
                    val uri = iterator.next()
                    if (!FileUtils2.checkFileExists(uri)) {
                        logService.onALogEvent(
                            TAG,
                            "TimeAlbumBuild: " + uri + " is not exist"
                        )
                        iterator.remove()
                        needUpdate = true
                    }
                }

                // Strictly greater: an album with minNum 3 and exactly 3 surviving images is
                // dropped.
                if ( item.imgs.size > item.minNum) {
                    filterList.add(item)
                } else {
                    logService.onALogEvent(
                        TAG,
                        "TimeAlbumBuild: " + item.id + " can not use: filter imgs < minnum"
                    )
                    needUpdate = true
                }
            }
            // Covers are checked only for albums that survived the count filter.
            filterList.forEach { item ->
                if (!FileUtils2.checkFileExists(item.coverUri)) {
                    logService.onALogEvent(
                        TAG,
                        "TimeAlbumBuild: cover is not exist"
                    )
                    // Falls back to the first remaining image, or null if the list is empty.
                    item.coverUri = item.imgs.getOrNull(0)
                    needUpdate = true
                }
            }
            // Writes the filtered list back so the next read does not repeat the same removals;
            // this only takes effect while the album store is open.
            if (needUpdate) {
                logService.onALogEvent(
                    TAG,
                    "TimeAlbumBuild: update time album cache"
                )
                updateTimeAlbums(filterList)
            }
            filterList
        }
    }

    /**
     * 图像去重
     */
    fun dedupImage(list: List<MediaInfoModel>): List<MediaInfoModel> {
        // Returns an empty list unchanged, without the progress update that other paths make.
        if (list.isEmpty()) return list

        // 过滤黑名单categroy
        val filterList = list.filter {
            // Items tagged "cartoon" are excluded before clustering and are absent from every
            // result, including the fallback.
            !it.tags.contains("cartoon")
        }
        // 获取features
        val features =
            filterList.map {
                it.featureByte
            }
        return try {
            // 开始去重
            CameraEditMonitor.getInstance().start("time_album_similarity_time_duration")
            // Feature order matches filterList order, so clusterIDs[i] refers to filterList[i].
            val similarityResult = VEAlgorithmUtils.startSimilarity(features.toTypedArray())
            CameraEditMonitor.getInstance().end("time_album_similarity_time_duration")
            similarityResult?.run {
                if (errorCode == 0 && clusterIDs != null) {
                    // If the SDK result is unusable (non-zero error, null ids, or a length
                    // mismatch), the run block yields null and the elvis operator returns
                    // filterList undeduped; an exception does the same.
                    if (filterList.size == clusterIDs.size) {
                        // 特征相同 对应索引，id相同
                        val filterImageList = java.util.ArrayList<MediaInfoModel>()
                        val map = SparseArray<MediaInfoModel>()
                        for (i in clusterIDs.indices) {
                            val clusterId: Int = clusterIDs[i]
                            // Keeps the highest score per cluster, and the first item wins a tie.
                            // For example, ids [0,1,0] with scores 0.5, 0.7 and 0.9 keep index 2
                            // for cluster 0 and index 1 for cluster 1.
                            if (map.get(clusterId) == null || map.get(clusterId).score < filterList[i].score) {
                                map.put(clusterId, filterList[i])
                            }
                        }
                        // SparseArray iterates by ascending key, so the output is ordered by
                        // cluster id, not by the input order.
                        for (i in 0 until map.size()) {
                            filterImageList.add(map.valueAt(i))
                        }
                        filterImageList
                    } else null
                } else null
            }
        } catch (e: Exception) {
            null
        } finally {
            // Runs on every path except empty input, marking the end of the analysis share of
            // progress (transform covers 0 to 80).
            TimeAlbumConstants.buildProgress = 90f
        } ?: (filterList as MutableList<MediaInfoModel>)

    }

    /**
     * Analyses images one by one, reusing cached results. While the album is active on the first
     * pass, only the first MEMORY_ALBUM_PRELOAD_COUNT images are processed and the partial list is
     * returned. isEndEarly then stays true, so the next call scans everything. Only a full pass
     * resets isEndEarly and records the build time.
     */
    fun transform(imageList: List<MediaModel>): List<MediaInfoModel> {
        val list = mutableListOf<MediaInfoModel>()
        logService.onALogEvent(
            TAG,
            "TimeAlbumBuild: transform start time = ${System.currentTimeMillis()}"
        )

        // For example, 200 images with a preload count of 50 give 50; 30 images give 30.
        val preImageNum =
            min(imageList.size, ShortVideoSettingKeys.MEMORY_ALBUM_PRELOAD_COUNT.value)


        for (i in imageList.indices) {
            val model = imageList[i]
            try {
                // Progress scales over the full list when inactive or resuming, and over the
                // preload count when active.
                if (!TimeAlbumConstants.isActive || TimeAlbumConstants.isEndEarly) {
                    TimeAlbumConstants.buildProgress = (i.toFloat() / imageList.size) * 80f
                } else if (i >= preImageNum) {
                    mediaPropertyDiskCacheManager?.flush()
                    logService.onALogEvent(
                        TAG,
                        "TimeAlbumBuild: pre transform end time = ${System.currentTimeMillis()}"
                    )
                    // The early return skips the timestamp update, so the next buildTimeAlbum is
                    // not held back by the day check.
                    TimeAlbumConstants.isEndEarly = true
                    return list
                }
                else {
                    TimeAlbumConstants.buildProgress =
                        (i.toFloat() / preImageNum) * 80f
                }


                // 缓存策略
                val cache = mediaPropertyDiskCacheManager?.getSerializable(model.id.toString()) as MediaInfoModel?
                if (cache != null) {
                    // A cache hit skips the SDK call entirely, which makes reruns after an early
                    // end cheap.
                    list.add(cache)
                    continue
                }



                // Images whose analysis returns null or a non-zero error code are skipped, and
                // exceptions for one image are swallowed, so the list can be shorter than the
                // input.
                val result = VEAlgorithmUtils.start(model.filePath, true)
                if (result != null && result.errorCode == 0) {
                    val filterList = filterTags(result.categoryItems)
                    // 处理结果
                    val mediaInfo = MediaInfoModel(
                        model.id.toString(),
                        result.score,
                        MediaInfoModel.LocationStruct(
                            model.location.first.toDouble(), model.location.second.toDouble()
                        ),
                        model.date,
                        result.faceCount != 0,
                        filterList,
                        model.filePath,
                        result.featureByte
                    )
                    // Entries are buffered and flushed on the early return or after the loop.
                    mediaPropertyDiskCacheManager?.apply {
                        put(model.id.toString(), mediaInfo)
                    }
                    list.add(mediaInfo)
                }
            } catch (e: Exception) {
                // 忽略
            }
        }
        mediaPropertyDiskCacheManager?.apply {
            flush()
        }
        logService.onALogEvent(
            TAG,
            "TimeAlbumBuild: transform end time = ${System.currentTimeMillis()}"
        )
        // Clears the resume flag so the next first pass applies the preload limit again.
        TimeAlbumConstants.isEndEarly = false
        // This timestamp is what buildTimeAlbum compares against scanRate days.
        Properties.LAST_GEN_TIME_ALBUM_TIME.value = System.currentTimeMillis()
        return list
    }

    /**
     * Rejects images below the minimum width or height, or whose width/height or height/width
     * ratio exceeds the limit. For example, 4000x1000 has a width/height ratio of 4.0 and fails if
     * widthHeight is below 4.
     */
    private fun checkImage(
        image: MediaModel,
        mediaFilterConfig: MediaFilterConfig
    ): Boolean {
        // Both dimensions must meet their minimum.
        if (image.width < mediaFilterConfig.width || image.height < mediaFilterConfig.height
        ) return false
        if (image.width.toFloat() / image.height > mediaFilterConfig.widthHeight) return false
        if (image.height.toFloat() / image.width > mediaFilterConfig.heightWidth) return false
        return true
    }


    /**
     * 图片级别分析
     * @param imageList
     * @param index
     */
    fun analyzeImage(imageList: List<MediaModel>, index: Int): MediaInfoModel? {
        // An out-of-range index returns null instead of throwing.
        if (index < 0 || index > imageList.size - 1) return null

        val model = imageList[index]
        try {
            // 缓存策略
            mediaPropertyDiskCacheManager?.apply {
                // Returns a cached result when the store is open; unlike transform, a fresh result
                // is not written back here.
                val cache = getSerializable(model.id.toString()) as MediaInfoModel?
                if (cache != null) {
                    return cache
                }
            }
            CameraEditMonitor.getInstance().start("time_album_one_time_duration")
            // Timed per image with the monitor; any exception, including from the cache read,
            // yields null.
            val result = VEAlgorithmUtils.start(model.filePath)
            CameraEditMonitor.getInstance().end("time_album_one_time_duration")
            if (result != null && result.errorCode == 0) {
                val filterList = filterTags(result.categoryItems)
                // 处理结果
                val mediaInfo = MediaInfoModel(
                    model.id.toString(),
                    result.score,
                    MediaInfoModel.LocationStruct(
                        model.location.first.toDouble(), model.location.second.toDouble()
                    ),
                    model.date,
                    result.faceCount != 0,
                    filterList,
                    model.filePath,
                    result.featureByte
                )
                return mediaInfo
            }

        } catch (e: Exception) {
            // 忽略
            return null
        }
        return null
    }

    /**
     * TAG is the log tag for every onALogEvent call in this class.
     */
    companion object {

        private const val TAG = "CameraFlowMemory"
    }


}
