/*
 * Times user scenes. When the sticky "use_new_stat_fun" setting is on, onEventStart stores a
 * timestamp under a hash of scene and key. onEventEnd removes it, reports the elapsed time to
 * UserStat and, for some feed, detail and profile scenes, also submits a named event. The owner's
 * first ON_PAUSE marks the pending entry as paused, and onEventEnd drops paused entries unless
 * ignoreHasPause is set. With the setting off, each call is passed straight to UserStat's own
 * start, end and error methods.
 */
package com.ss.android.ugc.core.qualitystat

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.os.SystemClock
import android.text.TextUtils
import com.bytedance.common.utility.StringUtils
import com.ss.android.ugc.core.setting.Setting
import com.ss.android.ugc.core.setting.SettingInternal
import com.ss.android.ugc.core.setting.setting
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene
import com.tt.android.qualitystat.UserStat
import com.tt.android.qualitystat.constants.IUserScene
import org.json.JSONObject
import java.lang.reflect.Type

object UserStatHelper : LifecycleObserver {

    /**
     * Another start for the same hash overwrites its entry. Only onEventEnd removes entries.
     */
    private val MAP: MutableMap<Int, PauseAwareTimestamp?> = LinkedHashMap()

    private val isNewStatEnabled: Boolean
        get() {
            val internal: SettingInternal = Setting.Sticky
            // Read on every call, so a setting change between start and end ends on the other
            // path. The new path then finds no entry and reports nothing.
            return setting("use_new_stat_fun", Boolean::class.javaObjectType as Type, true, internal.isSticky)!!
        }

    private fun hashKey(scene: IUserScene, key: String) = hashCodeGeneric(scene, key)

    @JvmOverloads
    fun <T : LifecycleOwner> onEventStart(owner: T, scene: IUserScene, key: String = "") {
        if (isNewStatEnabled) {
            val hash = hashKey(scene, key)
            MAP[hash] = PauseAwareTimestamp(hasPause = false, systemClock = SystemClock.elapsedRealtime())
            owner.lifecycle.addObserver(object : LifecycleObserver {
                // Marks the pending stat as paused so its duration is dropped unless the caller ignores pauses
                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun unRegisterFeedRepository() {
                    // If the entry is already gone, this stores null, which onEventEnd treats as
                    // no start. The observer then removes itself, so later pauses change nothing.
                    MAP[hash] = MAP[hash]?.copy(hasPause = true)
                    owner.lifecycle.removeObserver(this)
                }
            })
        } else {
            UserStat.onEventStart(scene)
        }
    }

    @JvmOverloads
    fun onEventEnd(scene: IUserScene, key: String = "", attachInfo: Map<String, String> = HashMap(), ignoreHasPause: Boolean = false) {
        if (isNewStatEnabled) {
            val hash = hashKey(scene, key)
            val value = MAP.remove(hash)
            // A paused entry with ignoreHasPause false gives null. A missing entry gives null even
            // when pauses are ignored.
            val stat = if (ignoreHasPause || value?.hasPause == false) value else null
            stat ?: return
            // Milliseconds since onEventStart, for example 5300 minus 5000 gives 300.
            val duration = (SystemClock.elapsedRealtime() - stat.systemClock).toInt()

            // With an empty key, no action info is attached.
            UserStat.reportTimeCost(scene, duration, if (TextUtils.isEmpty(key)) null else QualityStatReporter.actionInfo(key))
            when {
                // Scenes are matched by identity with these constants. Any other scene gets only
                // the UserStat report.
                scene === HotsoonUserScene.Feed.API -> {
                    V3Utils.newEvent().put("duration", duration).put("tab", key).putIfNotNull("action", attachInfo["action"]).submit("rd_feed_api")
                }
                scene === HotsoonUserScene.Feed.LoadMore -> {
                    V3Utils.newEvent().put("duration", duration).put("tab", key).submit("rd_feed_load_more")
                }
                scene === HotsoonUserScene.Detail.API -> {
                    V3Utils.newEvent().put("from_cache", attachInfo["from_cache"]).put("duration", duration).submit("rd_detail_comment_api")
                }
                scene === HotsoonUserScene.Detail.LoadMore -> {
                    V3Utils.newEvent().put("preload_count", attachInfo["preload_count"]).put("duration", duration).submit("rd_detail_comment_load_more")
                }
                scene === HotsoonUserScene.Profile.API -> {
                    // Profile.API gets an extra event only for the "publish_feed" key.
                    if (key == "publish_feed") {
                        V3Utils.newEvent().put("duration", duration).submit("rd_profile_video_api")
                    }
                }
                scene === HotsoonUserScene.Profile.LoadMore -> {
                    V3Utils.newEvent().put("duration", duration).submit("rd_profile_video_load_more")
                }
            }
        } else {
            UserStat.onEventEnd(scene, if (!TextUtils.isEmpty(key)) QualityStatReporter.actionInfo(key) else null)
        }
    }

    @JvmOverloads
    fun onEventEndWithError(scene: IUserScene, process: String, isNetworkError: Boolean, errorReason: String? = "", extra: JSONObject? = null) {
        if (isNewStatEnabled) {
            // This path does not remove a timestamp left by onEventStart.
            UserStat.reportError(scene, process, isNetworkError, errorReason, extra)
        } else {
            // A null errorReason is passed on as "".
            UserStat.onEventEndWithError(scene, process, isNetworkError, errorReason
                    ?: "",
                    extra)
        }
    }

    @JvmOverloads
    fun onEventEndWithErrorKey(scene: IUserScene, process: String, isNetworkError: Boolean, errorReason: String? = "", key: String? = "") {
        // A null or empty key sends no extra JSON.
        onEventEndWithError(scene, process, isNetworkError, errorReason, if (!StringUtils.isEmpty(key)) QualityStatReporter.actionInfo(key) else null)
    }
}
