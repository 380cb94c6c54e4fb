/*
 * Plays a muted live-stream preview of a bound Room inside a profile grid cell, and swaps to the
 * room's cover image once the stream ends. bind sizes the cell, starts the injected service's play
 * controller, and starts a room detector whose terminal callbacks all route to handleLiveEnd. The
 * holder observes the host activity's lifecycle: pause tears the player down, stop halts the
 * detector, and resume posts a delayed restart. That restart runs only if isResumed, isViewValid
 * and isActive still hold when it fires; unbind performs both teardowns at once.
 */
package com.ss.android.ugc.live.profile.viewholders

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.bytedance.android.livesdk.feed.roomdetector.LiveRoomDetector
import com.bytedance.android.livesdk.feed.roomdetector.RoomDetectorCallback
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.live.IHSLivePlayController
import com.ss.android.ugc.core.depend.live.IHSLiveService
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.model.user.Room
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TextureUtils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.live.ui.LiveDetailActivity
import com.ss.android.ugc.live.profile.publish.LiveWindowTracker

import dagger.MembersInjector

import javax.inject.Inject

/**
 * Members are injected in init before any other code reads liveService or activityMonitor.
 */
class ProfileLivePlayViewHolder(itemView: View, val injector: MembersInjector<ProfileLivePlayViewHolder>) :
    BaseViewHolder2<Room>(itemView), LifecycleObserver, IHSLivePlayController.HSPlayerMessageListener {
    @Inject
    lateinit var liveService: IHSLiveService

    @Inject
    lateinit var activityMonitor: ActivityMonitor

    /**
     * Set only when the item's context is an AppCompatActivity; otherwise no lifecycle callbacks
     * arrive, so the flags stay false and resume restarts never happen.
     */
    private var hostActivity: AppCompatActivity? = null
    @JvmField
    var room: Room? = null
    private var roomDetector: RoomDetectorCallback? = null
    /**
     * True between ON_CREATE and ON_DESTROY of the host activity.
     */
    @JvmField
    var isViewValid = false
    /**
     * True from ON_RESUME until ON_STOP; the detector's ping check and the resume task both read
     * it.
     */
    @JvmField
    var isActive = false
    @JvmField
    var isResumed = false
    // Restarts playback after a resume if the holder is still valid and active.
    private class ResumePlayTask(private val room: Room, private val holder: ProfileLivePlayViewHolder) : Runnable {
        /**
         * The flags are checked when the task runs, a second after the resume, because the
         * activity may have paused, stopped or been destroyed during the delay.
         */
        override fun run() {
            if (holder.isResumed && holder.isViewValid && holder.isActive) {
                holder.startPlayLive(room)
                LiveWindowTracker.mobShowStartEvent(room)
            }
        }
    }
    /**
     * When true, a tap finishes the host activity instead of opening the live detail screen.
     */
    var isFromMediaFeedLiveRoom: Boolean =false
    init {
        // Must run first: reading a lateinit property before injection throws
        // UninitializedPropertyAccessException.
        injector.injectMembers(this)
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View){
                var context = itemView.context
                // Starting or finishing an activity needs an Activity context, so taps from any
                // other context are ignored.
                if (context !is Activity) return
                if (isFromMediaFeedLiveRoom) {
                    context.finish()
                } else {
                    // A tap before the first non-null bind does nothing.
                    val roomValue = room ?: return
                    val bundle = Bundle()
                    bundle.putString("enter_from", "other_profile")
                    bundle.putString("source", "video_tab")
                    val anchorId = roomValue.owner?.id ?: 0L
                    bundle.putLong("anchor_id", anchorId)
                    val intent = LiveDetailActivity.buildIntent(context, roomValue.id, "other_profile_video_tab", bundle)
                    context.startActivity(intent)
                }
            }
        })
        if (itemView.context is AppCompatActivity) {
            hostActivity = itemView.context as AppCompatActivity
            // Removing before adding leaves the holder registered once on this lifecycle.
            hostActivity!!.lifecycle.removeObserver(this)
            hostActivity!!.lifecycle.addObserver(this)
        }
    }

    companion object {
        val SCREEN_WIDTH = ResourceUtils.getScreenWidth()
        val S_PADDING = ResourceUtils.dp2Px(3f)
    }

    /**
     * Example: a width of 360 gives 487.74, truncated to 487.
     */
    final fun getCoverHeight(coverWidth: Int): Int {
        return (coverWidth / 0.7380952380952381).toInt()
    }

    /**
     * The detector is built once and reused until stopRoomDetector clears it; it keeps the id and
     * stream id of the room passed when it was built.
     */
    private fun startRoomDetector(room: Room) {
        if (roomDetector == null) {
            this.roomDetector = LiveRoomDetector(room.id, room.streamId, true, object : RoomDetectorCallback.RoomDetectorCallbackAdapter() {
                // Cleared by every terminal callback, so later ping checks return false.
                private var pingEnabled = true
                override fun onRoomFinished() {
                    pingEnabled = false
                    handleLiveEnd()
                }

                override fun onUserNotInRoom() {
                    pingEnabled = false
                    handleLiveEnd()
                }

                override fun onPingCheck(): Boolean {
                    return pingEnabled && isResumed && isActive
                }

                override fun onPingError(errorCode: Int) {
                    pingEnabled = false
                    handleLiveEnd()
                }

                override fun onIllegal(roomId: Long, mosaicStatus: Long) {
                    pingEnabled = false
                    handleLiveEnd()
                }
            })
        }
        // start is called on each invocation, including when the detector already existed.
        roomDetector?.start()
    }

    fun startPlayLive(it: Room) {
        startRoomDetector(it)
        try {
            if (liveService.livePlayController != null) {
                // Super-resolution options come from the room field, not the parameter; a room
                // with no pullSrConfig yields antiAlias false, enabled false and strength 0.
                val srOptions = IHSLivePlayController.HSSrOptions.Builder().antiAlias(this.room?.pullSrConfig?.antiAlias
                    ?: false).enable(this.room?.pullSrConfig?.enabled
                    ?: false).strength(this.room?.pullSrConfig?.strength?:0).build()
                // This holder is the message listener, but onPlayerMessage ignores every message.
                liveService.livePlayController!!.start(it.buildPullUrl(), itemView.findViewById(R.id.g20), it.streamType.ordinal, srOptions, this)
                liveService.livePlayController!!.setMute(true, itemView.findViewById<TextureView>(R.id.g20).context)
            }
        } catch (e: Exception) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        isViewValid = true
    }

    private fun stopRoomDetector() {
        roomDetector?.stop()
        roomDetector = null
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        isViewValid = false
        // Unregistering here means no later lifecycle event reaches this holder.
        hostActivity?.lifecycle?.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The texture view is hidden on stop and shown again on resume only when TextureUtils asks
        // for it.
        if (TextureUtils.shouldGoneTextureWhenPause() && itemView.findViewById<View>(R.id.g20) != null) {
            itemView.findViewById<View>(R.id.g20).visibility = View.VISIBLE
        }
        isResumed = true
        isActive = true
        val roomValue = room ?: return
        // Only a bound room is restarted; the task re-checks the flags after the 1000 ms delay.
        itemView.postDelayed(ResumePlayTask(roomValue, this), 1000)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (TextureUtils.shouldGoneTextureWhenPause() && itemView.findViewById<View>(R.id.g20) != null) {
            itemView.findViewById<View>(R.id.g20).visibility = View.GONE
        }
        isActive = false
        // Stopping here halts pings; the next startPlayLive builds a fresh detector.
        stopRoomDetector()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        isResumed = false
        if (liveService.livePlayController != null) {
            // The player is muted, stopped and destroyed; a later resume restarts it through
            // ResumePlayTask.
            liveService.livePlayController!!.setMute(true, itemView.findViewById<TextureView>(R.id.g20).context)
            liveService.livePlayController!!.stop(itemView.findViewById<TextureView>(R.id.g20).context)
            liveService.livePlayController!!.destroy(itemView.findViewById<TextureView>(R.id.g20).context)
        }
        if (room != null) {
            LiveWindowTracker.mobShowEndEvent(room!!)
        }
    }

    /**
     * Combines the pause teardown with the stop-time detector shutdown, and logs the end event.
     */
    override fun unbind() {
        super.unbind()
        if (liveService.livePlayController != null) {
            liveService.livePlayController!!.setMute(true, itemView.findViewById<TextureView>(R.id.g20).context)
            liveService.livePlayController!!.stop(itemView.findViewById<TextureView>(R.id.g20).context)
            liveService.livePlayController!!.destroy(itemView.findViewById<TextureView>(R.id.g20).context)
        }
        stopRoomDetector()
        if (room != null) {
            LiveWindowTracker.mobShowEndEvent(room!!)
        }
    }
    /**
     * Called from the detector callbacks. The player is stopped but not destroyed, and the flags
     * are left alone, so a later resume still schedules a restart.
     */
    fun handleLiveEnd() {
        if (liveService.livePlayController != null) {
            liveService.livePlayController!!.setMute(true, itemView.findViewById<TextureView>(R.id.g20).context)
            liveService.livePlayController!!.stop(itemView.findViewById<TextureView>(R.id.g20).context)
        }
        // The overlay with the cover image replaces the video, and the preview label and viewer
        // count are hidden.
        itemView.findViewById<FrameLayout>(R.id.g1y).visibility = View.VISIBLE
        val roomValue = room
        if (roomValue != null) {
            FrescoImages.load(roomValue.cover).bmp565(true).into(itemView.findViewById<HSImageView>(R.id.g1x))
            LiveWindowTracker.mobShowEndEvent(roomValue)
        }
        val previewView: TextView = itemView.findViewById(R.id.g21)
        previewView.visibility = View.GONE
        val liveCountText: TextView = itemView.findViewById(R.id.gzt)
        liveCountText.visibility = View.GONE
    }
    override fun onPlayerMessage(message: IHSLivePlayController.HSPlayerMessage?, parameter: Any?) {
    }

    override fun bind(it: Room?, itemPosition: Int) {
        when(it) {
            // A null item leaves the previous room and views as they were.
            null -> return
            else -> {
                room=it
                // Example: with a 1080 px screen and 3dp equal to 9 px, the width is (1080 - 18) /
                // 3 = 354 and the height is 479.
                val imageWidth = (SCREEN_WIDTH - (S_PADDING * 2)) / 3
                val imageHeight = getCoverHeight(imageWidth)
                // MATCH_PARENT is negative, so resizeCover keeps the current width and sets only
                // the height.
                resizeCover(itemView, ViewGroup.LayoutParams.MATCH_PARENT, imageHeight)
                startPlayLive(it)
                // These visibility changes undo the ones handleLiveEnd made for an earlier room.
                itemView.findViewById<FrameLayout>(R.id.g1y).visibility = View.GONE
                val previewView: TextView = itemView.findViewById(R.id.g21)
                previewView.visibility = View.VISIBLE
                val liveCountText: TextView = itemView.findViewById(R.id.gzt)
                liveCountText.visibility = View.VISIBLE
                // Viewer count is shown as a plain number.
                itemView.findViewById<TextView>(R.id.gzt).text = it.userCount.toString()
                LiveWindowTracker.mobShowStartEvent(it)
                LiveWindowTracker.mobShowFlagEvent(it)
            }


        }

    }

    /**
     * Values of zero or below are skipped, so MATCH_PARENT or WRAP_CONTENT cannot be set through
     * this method. The view must already have layout params.
     */
    fun resizeCover(view: View, width: Int, height: Int) {
        val params = view.layoutParams
        if (width > 0) {
            params.width = width
        }
        if (height > 0) {
            params.height = height
        }
        view.layoutParams = params
    }

}
