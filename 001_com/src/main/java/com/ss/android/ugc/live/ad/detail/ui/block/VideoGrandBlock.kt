/*
 * A layout-free block that keeps per-user watch records in shared preferences for the media item
 * in its FeedItem. When a goods video finishes its first play, the block stores today's date under
 * a key that includes the user's encryptedId. When extra_from is set, a user is present and the
 * current time is inside the configured window, each play success starts a one-second poll of the
 * player position while FRAGMENT_PRIMARY is true. Once completed loops times the duration, plus
 * the current position, reaches the configured goal, the poll stops and a set of mediaId_timestamp
 * entries is rewritten on an io thread. Losing primary status or destroying the block disposes the
 * poll.
 */
package com.ss.android.ugc.live.ad.detail.ui.block

import android.text.TextUtils
import com.bytedance.ies.utility.SharedPrefHelper
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.live.detail.ui.block.NoLayoutBlock
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.setting.model.VideoGrandConfig
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class VideoGrandBlock : NoLayoutBlock() {
    companion object {
        const val KEY_VIDEO_GRAND_WATCH_CONFIG = "video_grand"
        const val KEY_VIDEO_GRAND_WATCH_RECORD = "video_grand_record"
        const val KEY_GOODS_VIDEO_WATCH_RECORD = "goods_video"
        /**
         * Prefix joined with the user's encryptedId to form the per-user key that holds the
         * goods-video watch date.
         */
        const val SHARE_KEY_GOODS_VIDEO_WATCH_RECORD = "GOODS_VIDEO_WATCH_RECORD_"
    }

    @Inject
    lateinit var playerManager: ListenableMediaPlayer

    @JvmField
    var checker: Disposable? = null
    @JvmField
    var loopCount: Int = 0

    private var extraFrom: String? = null

    /**
     * Resolved once, on first access. It is -1 when the FeedItem is missing or its item is not a
     * Media, and the save step's greater-than-zero filter then skips writing.
     */
    val currentMediaId: Long by lazy {
        getData(FeedItem::class.java)?.let {
            if (it.item is Media) {
                it.item.id
            } else null
        } ?: -1
    }

    val currentUser: IUser? by lazy {
        GraphProvider.combinationGraph().provideIUserCenter().currentUser()
    }

    val isGoodsVideo by lazy {
        getData(FeedItem::class.java)?.let {
            if (it.item is Media) {
                (it.item as Media).isGoodsVideo
            } else null
        } ?: false
    }

    val videoGrandConfig: VideoGrandConfig by lazy {
        SettingKeys2.VIDEO_GRAND_SETTING.value
    }

    // required play time in milliseconds
    private val effectivePlayTime by lazy {
        // The config value is multiplied by 1000, so a goal of 30 becomes 30000.
        videoGrandConfig.videoGrandDuration.toLong() * 1000
    }

    override fun getBlockTag(): String {
        return "VideoLocalRecorderBlock"
    }

    protected fun initBlock(): BlockType.DefaultBlockType2 {
        return BlockType.DefaultBlockType2
    }

    override fun getBlockType(): BlockType {
        return initBlock()
    }

    override fun onDestroy() {
        releaseChecker()
        super.onDestroy()
    }

    fun releaseChecker() {
        checker?.dispose()
        checker = null
    }

    override fun doOnViewCreated() {
        register(getObservableNotNull("event_first_play_end", Long::class.java)
                .filter { it == currentMediaId && currentUser != null && isGoodsVideo }
                .subscribe({
                    val curTime = System.currentTimeMillis()
                    val curDate = Date(curTime)
                    val formatter = SimpleDateFormat("yyyy-MM-dd")
                    val dateStr = formatter.format(curDate)
                    // Only the day is stored, so a later qualifying play overwrites the value with
                    // the newest date.
                    SharedPrefHelper.from(context, KEY_GOODS_VIDEO_WATCH_RECORD).putEnd(SHARE_KEY_GOODS_VIDEO_WATCH_RECORD + currentUser!!.encryptedId, dateStr)
                })

        )

        extraFrom = getString("extra_from")
        if (!TextUtils.isEmpty(extraFrom) && currentUser != null) {

            // The poll is wired up only if the goal is not already met and the current time is
            // inside the window. Both are checked only once, here.
            if (playerManager.curVideoDuration * loopCount < effectivePlayTime && isDuringVideoGrand(System.currentTimeMillis())) {
                register(getObservableNotNull("event_play_success")
                        .subscribe({
                            if (checker == null) {
                                // Ticks are dropped while FRAGMENT_PRIMARY is false, so time only
                                // accrues on the primary fragment.
                                checker = Observable.interval(1000, TimeUnit.MILLISECONDS)
                                        .filter { getBoolean("FRAGMENT_PRIMARY") }
                                        .map { playerManager.curPlayTime }
                                        .subscribe({ playTime ->
                                            onPlayTimeUpdate(playTime)
                                        }, { _ -> })
                            }
                        }, { _ -> })
                )
            }
        }
        register(getObservableNotNull("event_each_play_end", Long::class.java)
                .filter { it == currentMediaId }
                .subscribe {
                    loopCount++
                })
        register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean::class.java)
                .subscribe({ isPlaying ->
                    if (!isPlaying) {
                        // Because checker is set back to null, the next event_play_success can
                        // start a fresh poll.
                        releaseChecker()
                    }
                }, { _ -> })
        )
    }

    fun isDuringVideoGrand(time: Long?): Boolean {
        // The start and end dates are scaled by 1000 before comparing, and both bounds are
        // inclusive. A null value, such as an unparsable stored timestamp, gives false.
        return time != null && time >= videoGrandConfig.videoGrandStartDate * 1000 && time <= videoGrandConfig.videoGrandEndDate * 1000
    }

    fun onPlayTimeUpdate(time: Int) {
        // Example: a duration of 15000, a loopCount of 1 and a time of 16000 give 31000, which is
        // at least a goal of 30000, so the record is saved.
        if (playerManager.curVideoDuration * loopCount + time >= effectivePlayTime) {
            // Disposing first stops later ticks from saving the record again.
            releaseChecker()
            register(Observable.just(0)
                    .observeOn(Schedulers.io())
                    .filter { currentUser != null && currentMediaId > 0 }
                    .subscribe({
                        val set = SharedPrefHelper.from(context, KEY_VIDEO_GRAND_WATCH_CONFIG).getStringSet(KEY_VIDEO_GRAND_WATCH_RECORD, HashSet())
                        val distinctWithinOneDay = HashMap<String, String>()
                        set.forEach {
                            if (!TextUtils.isEmpty(it) && it.contains("_")) {
                                val split = it.split("_")
                                // Stored entries have the form mediaId_timestamp. Entries whose
                                // timestamp falls outside the window are dropped, and for repeated
                                // media ids the last one read wins.
                                if (split.size > 1 && isDuringVideoGrand(split[1].toLongOrNull())) {
                                    distinctWithinOneDay[split[0]] = split[1]
                                }
                            }
                        }
                        if (isDuringVideoGrand(System.currentTimeMillis())) {
                            // The current media replaces any earlier entry with the same id, for
                            // example "42_" followed by the current time.
                            distinctWithinOneDay[currentMediaId.toString()] = System.currentTimeMillis().toString()
                        }
                        val set2 = HashSet<String>()
                        distinctWithinOneDay.keys.forEach { key ->
                            set2.add("${key}_${distinctWithinOneDay[key]}")
                        }
                        // The rebuilt set replaces the stored one as a whole, so the pruned
                        // entries are removed from preferences.
                        SharedPrefHelper.from(context, KEY_VIDEO_GRAND_WATCH_CONFIG).putEnd(KEY_VIDEO_GRAND_WATCH_RECORD, set2)
                    }, { _ ->
                    }))
        }
    }
}
