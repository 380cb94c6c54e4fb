/*
 * Shows the profile owner's avatar, marks it as live when the user has a live room, and handles
 * taps on it for a profile page built from light blocks. The avatar view is inflated in
 * onCreateView, and each IUser emitted to the block is then drawn by updateAvatar. A tap either
 * opens the user's live room, closes the hosting activity, or posts zoom data for a large-avatar
 * view, and then logs click and ad events. liveJumpPending is set by goUserLiving, cleared in
 * onResume and read in onPause, so the ad room state survives the trip into the live room.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bytedance.android.livesdkapi.TTLiveSDK
import com.ss.android.lightblock.LightBlock
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.t.AdRoomHolder
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.LiveHeadView
import com.ss.android.ugc.core.analytics.EventLogger
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3
import com.ss.android.ugc.live.live.ui.LiveDetailActivity
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils

import io.reactivex.functions.Consumer

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class UserAvatarBlock(val mIsFromMediaFeedLiveRoom: Boolean = false) : LightBlock() {
    // set while leaving for the live room, so the ad room state is not reset on pause
    private var liveJumpPending: Boolean = false
    /**
     * Assigned only in onCreateView, so onViewCreated, onResume and every click path must run
     * after the view is created.
     */
    lateinit var userAvatar: LiveHeadView
    override fun onPause() {
        super.onPause()
        if (!this.liveJumpPending) {
            AdRoomHolder.getsInstance().reset()
        }
    }

    override fun onResume() {
        super.onResume()
        this.liveJumpPending = false
        // Covers returning to the page while the avatar is already in its live state;
        // reportLiveShow's shared set keeps this from logging twice.
        if (userAvatar.isShowLiving) {
            reportLiveShow()
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The error consumer swallows stream errors, so a failing user stream leaves the last
        // avatar in place instead of raising RxJava's unhandled-error path.
        register(getObservableNotNull(IUser::class.java).subscribe({
            updateAvatar(it)
        }, IgnoreErrorConsumer))
        userAvatar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (userAvatar.isShowLiving) {
                    if (!mIsFromMediaFeedLiveRoom) {
                        goUserLiving()
                    } else {
                        // When the profile was opened from a live room in the media feed, this
                        // closes the hosting activity instead of starting another live screen.
                        activity?.finish()
                    }
                } else {
                    // Stores the clicked view's zoom info in the block's shared data under this
                    // key, for use in showing the enlarged avatar.
                    putData("EVENT_SHOW_LARGE_AVATAR", ZoomAnimationUtils.getZoomInfo(view))
                }
                // Runs in all three branches, so every avatar tap is logged.
                mocClickAvatar()
            }
        })
    }

    fun goUserLiving() {
        val param = Bundle()
        // Set before the activity starts, so the onPause that the new screen causes skips the ad
        // room reset.
        liveJumpPending = true
        param.putString("source", "personal_info")
        param.putString("enter_from", "other_profile")
        // The enter-live extras are added only when a request_id exists; log_pb is added only if
        // it is also non-empty.
        if (!TextUtils.isEmpty(getString("request_id"))) {
            val enterLiveBundle = Bundle()
            enterLiveBundle.putString("request_id", getString("request_id"))
            val logPb = getString("log_pb")
            if (!TextUtils.isEmpty(logPb)) {
                enterLiveBundle.putString("log_pb", logPb)
            }
            param.putBundle("live.intent.extra.ENTER_LIVE_EXTRA_V1", enterLiveBundle)
        }
        // If no intent can be built, the method returns without launching and liveJumpPending
        // stays true until the next onResume.
        var intent = LiveDetailActivity.buildIntent(this.mContext, getData(IUser::class.java), "", param) ?: return
        this.mContext.startActivity(intent)
    }

    private fun reportLiveShow() {
        // The key is kept in UserProfileActivity's shared set, so both show events fire at most
        // once while that set holds the key, whether called from onResume or updateLiveState.
        if (!UserProfileActivity.getShowEventSet().contains("livesdk_live_show")) {
            val showAvatarLiving = HashMap<String, String>()
            showAvatarLiving["source"] = "profile"
            EventLogger.onEventV3("show_avatar_living", showAvatarLiving)
            val data = getData(User::class.java)
            val paramsMap = HashMap<String, String>()
            paramsMap["event_belong"] = "live_view"
            paramsMap["event_page"] = "other_profile"
            paramsMap["event_module"] = "personal_info"
            paramsMap["event_type"] = "core"
            paramsMap["anchor_id"] = data.id.toString()
            paramsMap["room_id"] = data.liveRoomId.toString()
            paramsMap["sdk_version"] = 1300.toString()
            paramsMap["action_type"] = "click"
            if (TTLiveSDK.getLiveService() != null) {
                TTLiveSDK.getLiveService()!!.liveLogger().hostDataMapping(paramsMap)
            }
            UserProfileActivity.getShowEventSet().add("livesdk_live_show")
            EventLogger.onEventV3("livesdk_live_show", paramsMap)
        }

    }

    fun mocClickAvatar() {
        // Ad reporting runs only for promotion ads; if native_ad_ext is not valid JSON, all ad
        // events are skipped, but the relation click below is still submitted.
        if (getBoolean("is_promotion_ad") || getBoolean("is_promotion_live_ad")) {
            val adRef = getLong("native_ad_id")
            val ext = getString("native_ad_ext")
            try {
                val adExt = JSONObject(ext)
                AdEventReporter3.onEvent(this.context, "homepage_ad", "live_click_source", adRef, 0L, adExt)
                if (getBoolean("is_promotion_live_ad")) {
                    AdEventReporter3.onEvent(ResourceUtils.getContext(), "homepage_ad", "click", adRef, 0L, adExt)
                    // Click-tracking URLs are sent only for live promotion ads and only when the
                    // stored value is a List.
                    if (getData("click_track_url") != null) {
                        val clickTrackList = getData("click_track_url")
                        if (clickTrackList is List<*>) {
                            val data = AdEventReporter2.buildTrackEventData(adRef, "click", adExt.optString("log_extra"))
                            GraphProvider.combinationGraph().provideIC2STrackerService().onC2SClick(null, clickTrackList as ArrayList<String>, data)
                        }
                    }
                }
            } catch (ignore: JSONException) {
            }

        }

        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", if (getBoolean("new_user_profile_is_self")) "my_profile" else "other_profile")
                .put("event_module", "avatar")
                .submit("profile_avatar_click")
    }

    private fun updateLiveState(isLiving: Boolean) {
        if (isLiving) {
            userAvatar.showDefaultLiveAnimation()
            reportLiveShow()
        } else {
            userAvatar.disableAllLiveEffect()
        }
    }

    fun updateAvatar(user: IUser) {
        val avatar = user.avatarMedium
        val builder = FrescoImages.load(avatar).bmp565(true)
        builder.into(userAvatar.headView as HSImageView)
        // A non-zero liveRoomId takes priority: a live user never gets the market border pendant,
        // even if one is set.
        if (user.liveRoomId != 0L) {
            updateLiveState(true)
        } else if (user.marketBorderProfile != null) {
            updateLiveState(false)
            userAvatar.showAvatarPendant(user.marketBorderProfile)
        } else {
            updateLiveState(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.c6j, parent, false)
        userAvatar = view.findViewById(R.id.h29)
        return view
    }

    /**
     * Ignores every error, so subscribers using it never react to stream failures.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(it: Throwable?) {}
    }

}
