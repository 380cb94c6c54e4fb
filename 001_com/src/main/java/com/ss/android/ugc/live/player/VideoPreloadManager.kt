/*
 * Adapts the video engine's static data loader to the VideoPreloader interface. Callers pass video
 * uris, every engine call uses a key hashed from the uri, and a concurrent map records each key's
 * uri so engine callbacks can report back by uri. init writes the cache directory, size and
 * network options from the cache setting, then installs a listener that forwards speed and
 * download progress to the registered observers. start launches the loader. Most public methods
 * synchronize on the instance, so option writes and task calls do not interleave.
 */
package com.ss.android.ugc.live.player

import android.content.Context
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.collection.MaxSizeLinkedHashMap
import com.ss.android.common.applog.AppLog
import com.ss.android.ugc.core.player.PlayItem
import com.ss.android.ugc.core.player.VideoPreloader
import com.ss.android.ugc.core.utils.NoNullRepeatList
import com.ss.ttvideoengine.DataLoaderHelper
import com.ss.ttvideoengine.DataLoaderListener
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.utils.DataLoaderCDNLog
import org.json.JSONObject
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min

class VideoPreloadManager(val context: Context) : VideoPreloader {

    /**
     * Iterated by the onNotify and onTaskProgress callbacks installed in init; add and remove run
     * under the instance lock.
     */
    @JvmField
    val observers = NoNullRepeatList<VideoPreloader.NetworkStatusListener>()
    private val preloadErrors = MaxSizeLinkedHashMap<String, String>(8, 8)

    /**
     * Reverse lookup from engine key to uri, filled as a side effect of every uriToKey call,
     * including cancel and cache queries; toVideoUri reads it without taking the lock.
     */
    private val uriMap = ConcurrentHashMap<String, String>()

    @Synchronized
    override fun cancelAll() {
        TTVideoEngine.cancelAllPreloadTasks()
    }

    @Synchronized
    override fun start() {
        try {
            // Exceptions from starting the loader are discarded, so callers get no failure signal.
            TTVideoEngine.startDataLoader(context)
        } catch (e: Exception) {
        }
    }

    // The engine is keyed by the uri's hash; the uri is remembered for the reverse lookup.
    private fun uriToKey(uri: String): String =
        uri.hashCode().toString().apply { uriMap[this] = uri }

    @Synchronized
    override fun addNetworkStatusObserver(observer: VideoPreloader.NetworkStatusListener) {
        observers.add(observer)
    }

    @Synchronized
    override fun removeNetworkStatusObserver(observer: VideoPreloader.NetworkStatusListener) {
        observers.remove(observer)
    }

    @Synchronized
    override fun cancelPreload(uri: String) {
        TTVideoEngine.cancelPreloadTask(uriToKey(uri))
    }

    @Synchronized
    override fun clearCache(uri: String?) {
        // A null uri reaches the engine as a null key rather than being hashed.
        TTVideoEngine.removeCacheFile(uri?.let(::uriToKey))
    }

    @Synchronized
    override fun getPreloadError(uri: String?): String = preloadErrors[uri] ?: ""

    @Synchronized
    override fun getPreloadLength(uri: String?): Long =
        TTVideoEngine.getCacheFileSize(uri?.let(::uriToKey))

    override fun getPreloadVideoFileWhileComplete(uri: String?): String? {
        val info = TTVideoEngine.getCacheInfo(uri?.let(::uriToKey))
        // The path is returned only when the bytes cached from offset zero equal the media size,
        // meaning the whole file is on disk; a partial cache or missing info gives null.
        return if (info != null && info.mCacheSizeFromZero == info.mMediaSize) {
            info.mLocalFilePath
        } else {
            null
        }
    }

    @Synchronized
    override fun getVideoLength(uri: String?): Long {
        val info = TTVideoEngine.getCacheInfo(uri?.let(::uriToKey))
        // -1 signals that the engine has no cache info for the key.
        return info?.mMediaSize ?: -1L
    }

    /**
     * Keys never produced by uriToKey yield an empty string.
     */
    fun toVideoUri(key: String): String = uriMap[key] ?: ""

    @Synchronized
    override fun setTimeout(
        connectTimeout: Int,
        readTimeout: Int,
        writeTimeout: Int
    ) {
        // Milliseconds become whole seconds by integer division, so 15000 gives 15 and anything
        // under 1000 gives 0. Keys 3 and 2 are the ones init fills from tcpOpenTimeOut and
        // tcpRWTimeout, so whichever of the two calls runs last wins.
        TTVideoEngine.setIntValue(3, connectTimeout / 1000)
        // Read and write share a single option, so the smaller one is used: read 20000 and write
        // 10000 give 10.
        TTVideoEngine.setIntValue(
            2,
            (min(readTimeout, writeTimeout) / 1000)
        )
    }

    @Synchronized
    override fun preload(preloadSize: Int, uri: String, resolutionUri: String, vararg url: String) {
        // The task is registered under the hashed uri key with every candidate url and the
        // preloadSize limit.
        TTVideoEngine.addTask(uriToKey(uri), null, url, preloadSize)
    }

    override fun getPreloadCache(
        h265: Boolean,
        uri: String?,
        resolutionUri: String?,
        vararg url: String
    ): PlayItem? {
        // Asks the shared data loader for a proxy url built from the hashed key and the urls, with
        // the resolution left undefined.
        val cacheUrl = DataLoaderHelper.getDataLoader()
            .proxyUrl(uri?.let(::uriToKey), null, url, Resolution.Undefine, "")

        // A null proxy url means no cached item. Otherwise the PlayItem's type records the codec
        // chosen by h265, and its last argument is 0.
        return if (cacheUrl != null) {
            PlayItem(
                cacheUrl,
                resolutionUri,
                if (h265) PlayItem.Type.CACHE_H265 else PlayItem.Type.CACHE_H264,
                0
            )
        } else {
            null
        }
    }

    @Synchronized
    override fun init(
        dir: File,
        diskCacheSize: Long,
        defaultMaxPreloadSize: Int,
        appContext: Context?
    ) {
        // The directory and cache size are written first. Keys 12, 80 and 11 then get defaults of
        // 1, 1 and 4, which the cache setting overwrites when it is present.
        TTVideoEngine.setStringValue(
            0,
            dir.absolutePath
        )
        // diskCacheSize is narrowed to Int for the engine option.
        TTVideoEngine.setIntValue(
            1,
            diskCacheSize.toInt()
        )
        TTVideoEngine.setIntValue(12, 1)
        TTVideoEngine.setIntValue(80, 1)
        TTVideoEngine.setIntValue(11, 4)
        // When the setting is null, only the defaults above are applied, and the other options
        // keep whatever values the engine already had.
        val config = TTVideoCacheConfigHolder.TT_VIDEO_CACHE_CONFIG.value
        if (config != null) {
            TTVideoEngine.setIntValue(
                2,
                config.tcpRWTimeout
            )
            TTVideoEngine.setIntValue(3, config.tcpOpenTimeOut)
            // Through the holder's panel default, this is 1 when AppConfig2.IS_I18N is true and 4
            // otherwise.
            TTVideoEngine.setIntValue(11, config.maxTaskNum)
            TTVideoEngine.setIntValue(8, config.socketReuse)
            TTVideoEngine.setIntValue(7, config.enableExternDns)
            TTVideoEngine.setIntValue(9, config.socketIdleTimeout)
            TTVideoEngine.setIntValue(12, config.preloadStrategy)
            TTVideoEngine.setIntValue(
                80,
                config.preloadWaitListType
            )
        }

        // The fetch, checksum and library hooks return empty strings or false. Only the log,
        // notify and progress callbacks do work.
        TTVideoEngine.setDataLoaderListener(object : DataLoaderListener {
            override fun apiStringForFetchVideoModel(
                param: MutableMap<String, String>?,
                videoId: String?,
                resolution: Resolution?
            ): String {
                return ""
            }

            override fun dataLoaderError(videoId: String?, errorType: Int, error: com.ss.ttvideoengine.utils.Error?) {
            }

            override fun getCheckSumInfo(fileKey: String?): String {
                return ""
            }

            override fun loadLibrary(name: String?): Boolean {
                return false
            }

            // raw_key is mapped back to a uri for the debug line only. The full log goes to AppLog
            // with the appContext passed to init.
            override fun onLogInfo(what: Int, logType: String?, log: JSONObject?) {
                Logger.d(
                    "TTVideoCache",
                    "onLogInfo -> $what -> $logType -> ${log?.optString("raw_key")?.run { toVideoUri(this) }} -> $log"
                )
                AppLog.recordMiscLog(appContext, logType, log)
            }

            override fun onNotify(what: Int, code: Long, parameter: Long, info: String?) {
                // Only notification 2 is handled. It reaches each observer as speed info tagged
                // "Preload", with code narrowed to Int and parameter passed in both remaining
                // slots.
                when (what) {
                    2 -> {
                        observers.forEach {
                            it.onSpeedInfo(
                                "Preload",
                                code.toInt(),
                                parameter,
                                parameter
                            )
                        }
                    }
                }
            }

            override fun onTaskProgress(progressInfo: DataLoaderHelper.DataLoaderTaskProgressInfo?) {
                Logger.i(
                    "TTVideoCache",
                    "onTaskProgress ${progressInfo?.run { "${toVideoUri(mKey)} -> $mMediaSize -> $mCacheSizeFromZero" }}"
                )
                // Each observer receives the uri, the media size and the bytes cached from zero,
                // with both sizes narrowed to Int. Null progress info is only logged.
                progressInfo?.run {
                    observers.forEach {
                        it.onDownloadProgressUpdate(
                            toVideoUri(mKey),
                            mMediaSize.toInt(),
                            mCacheSizeFromZero.toInt()
                        )
                    }
                }
            }

            override fun authStringForFetchVideoModel(
                videoId: String?,
                resolution: Resolution?
            ): String {
                return ""
            }

            // CDN log objects are written only to the debug log, as host and server IP.
            override fun onNotifyCDNLog(log: DataLoaderCDNLog?) {
                Logger.d(
                    "TTVideoCache",
                    "onNotifyCDNLog -> ${log?.run { "$host -> $serverIp" }}"
                )
            }

            override fun onNotifyCDNLog(logJson: JSONObject?) {
            }
        })
    }

}
