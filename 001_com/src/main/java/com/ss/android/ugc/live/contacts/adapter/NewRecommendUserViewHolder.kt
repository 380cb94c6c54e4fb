/*
 * Binds a recommended-user search item to a row showing avatar, nickname, description, video count
 * and follower count, with a follow button and click-through to a profile or live room.
 * Construction reads the logging context from the first payload map, then attaches one shared
 * click lambda to the avatar, the text views and the whole row; the lambda picks an action label
 * from which view was clicked. bind stores the item in followItem, which the click handler, show
 * events and follow logging all read later, so a click before bind logs user id 0. Follow button
 * state changes come back through mocFollow, which emits both V3 and V1 events.
 */
package com.ss.android.ugc.live.contacts.adapter

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bytedance.android.livesdkapi.TTLiveSDK
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.EventLogger
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.follow.refactor.FollowState
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.model.user.UserStats
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.EventFactory
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.LiveHeadView
import com.ss.android.ugc.live.feed2.FollowBundleBuilder
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory
import com.ss.android.ugc.live.live.ui.LiveDetailActivity
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.search.model.SearchItem
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils
import com.ss.android.ugc.live.widget.FollowButton
import com.ss.android.ugc.live.widget.FollowStateListener
import javax.inject.Inject

/**
 * payloads must hold a map at index 0; bindPayloads, run from init, throws
 * IllegalArgumentException otherwise.
 */
open class NewRecommendUserViewHolder(view: View, private val activity: FragmentActivity, @JvmField val payloads: Array<Any?>) : BaseViewHolder2<SearchItem>(view) {
    @Inject
    lateinit var login: ILogin
    @Inject
    lateinit var userCenter: IUserCenter
    @JvmField
    val avatar: LiveHeadView = itemView.findViewById(R.id.aby)
    @JvmField
    val name: TextView = itemView.findViewById(R.id.ful)
    @JvmField
    val desc: TextView = itemView.findViewById(R.id.en9)
    @JvmField
    val videos: TextView = itemView.findViewById(R.id.h5y)
    @JvmField
    val fans: TextView = itemView.findViewById(R.id.eu1)
    private val followButton: FollowButton = itemView.findViewById(R.id.exo)
    /**
     * Set only by bind and null until then; every reader falls back to 0 or null when it is
     * missing.
     */
    var followItem: SearchItem? = null
    /**
     * The onClick label lets the live-avatar branch return early, so opening a live room never
     * also opens the profile or logs enter_profile.
     */
    private val clickListener: (View) -> Unit = onClick@{ v: View ->
        val action = when (v) {
            // A live avatar opens the live room instead of the profile; for a user with liveRoomId
            // 42 the bundle carries room_id 42 and the user id as anchor_id.
            avatar -> if (avatar.isShowLiving()) {
                val bundle = Bundle().apply {
                    putString("event_belong", "live_view")
                    putString("enter_from", getV1EventPage(eventPage))
                    putLong("anchor_id", followItem?.user?.id ?: 0L)
                    putLong("room_id", followItem?.user?.liveRoomId ?: 0L)
                    putString("action_type", "click")
                }
                // When buildIntent yields null nothing starts, yet the click still returns without
                // opening the profile.
                LiveDetailActivity.buildIntent(itemView.context, followItem?.user as IUser?, "friends_page", bundle)?.let {
                    itemView.context.startActivity(it)
                }
                return@onClick
            } else {
                "avatar"
            }
            name -> "nickname"
            // The three stat and description lines share one action label, and a click on the row
            // itself falls through to "other".
            desc, videos, fans -> "description"
            else -> "other"
        }

        // A missing id or encrypted id falls back to 0 or an empty string, so the profile is still
        // launched.
        UserProfileActivity.startActivity(itemView.context, followItem?.user?.id ?: 0L, followItem?.user?.encryptedId ?: "", module, eventPage, requestId, logPB)
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, eventPage)
                .putModule(module)
                .put("category_id", categoryId)
                .put("category_content", categoryContent)
                .put("action_type", action)
                .putUserId(followItem?.user?.id ?: 0L)
                .compatibleWithV1()
                .submit("enter_profile")

        // The V1 event uses label when it is non-empty, otherwise the event page mapped through
        // getV1EventPage.
        EventFactory.newEvent(
                "other_profile",
                if (TextUtils.isEmpty(label)) getV1EventPage(eventPage) else label,
                followItem?.user?.id ?: 0L
        )
                .put("category_id", categoryId)
                .put("category_content", categoryContent)
                .put("action_type", action)
                .submit()
    }
    /**
     * This field and the context fields below are filled from the payload map in bindPayloads;
     * keys absent from the map stay null.
     */
    @JvmField
    var eventPage: String? = null
    private var enterFrom: String? = null
    @JvmField
    var label: String? = null
    private var source: String? = null
    @JvmField
    var logPB: String? = null
    @JvmField
    var module: String? = null
    @JvmField
    var requestId: String? = null
    @JvmField
    var categoryId: String? = null
    @JvmField
    var categoryContent: String? = null

    /**
     * The interest page reports its own page name as the position, and every other page reports
     * the module; mocFollow sends this value as "position".
     */
    protected val logModule: String?
        get() = if ("interest_page" == eventPage) eventPage else module

    fun getActivity(): FragmentActivity {
        return this.activity
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        // Logs the show event with whatever item is bound at attach time, including its recommend
        // reason, request id and log_pb.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "friends_page")
                .putModule(module)
                .put("recommend_user_id", followItem?.user?.id ?: 0L)
                .put("recommend_reason", followItem?.recommendReason)
                .putRequestId(requestId)
                .putLogPB(logPB)
                .submit("friends_page_user_show")
    }

    /**
     * Called from bindLiveBadge for users in a live room; the map goes to the live SDK's
     * hostDataMapping when a live service is available, then is logged as livesdk_live_show.
     */
    private fun sendLiveShowEvent() {
        val eventData = HashMap<String, String?>().apply {
            put("event_belong", "live_view")
            put("event_type", "core")
            put("anchor_id", followItem?.user?.id?.toString())
            put("event_page", getV1EventPage(eventPage))
            put("room_id", followItem?.user?.liveRoomId.toString())
            put("action_type", "click")
            put("sdk_version", 1300.toString())
        }

        TTLiveSDK.getLiveService()?.liveLogger()?.hostDataMapping(eventData)
        EventLogger.onEventV3("livesdk_live_show", eventData)
    }

    /**
     * This block must stay below the field declarations: property initializers run in source
     * order, so if it moved above them, their "= null" initializers would overwrite the values
     * bindPayloads just set.
     */
    init {
        bindPayloads()
        // Every view gets the same lambda, so only the identity of the clicked view decides the
        // action label.
        avatar.setOnClickListener(FunctionClickListener(clickListener))
        name.setOnClickListener(FunctionClickListener(clickListener))
        desc.setOnClickListener(FunctionClickListener(clickListener))
        videos.setOnClickListener(FunctionClickListener(clickListener))
        fans.setOnClickListener(FunctionClickListener(clickListener))
        itemView.setOnClickListener(FunctionClickListener(clickListener))
    }

    protected fun bindPayloads() {
        // Fails fast when the array is empty or its first element is not a map.
        if (payloads.isEmpty() || payloads[0] !is Map<*, *>) {
            throw IllegalArgumentException()
        }
        val map = payloads[0] as Map<String, String>

        eventPage = map["event_page"]
        enterFrom = map["enter_from"]
        label = map["label"]
        source = map["source"]
        module = map["event_module"]
        logPB = map["log_pb"]
        requestId = map["request_id"]
        categoryId = map["category_id"]
        categoryContent = map["category_content"]
    }

    /**
     * Maps both search pages onto one V1 page name; "search_discover" becomes "search_recommend",
     * while "friends_page" or null pass through unchanged.
     */
    fun getV1EventPage(v3EventPage: String?): String? {
        return if (TextUtils.equals(v3EventPage, "search_result") || TextUtils.equals(v3EventPage, "search_discover")) {
            "search_recommend"
        } else {
            v3EventPage
        }
    }

    /**
     * A positive liveRoomId turns on the red live animation, disables the verification mark and
     * logs a live show; otherwise the live effects are cleared, which also removes those left from
     * a live user bound earlier to a reused holder.
     */
    private fun bindLiveBadge(user: User) {
        if (user.liveRoomId > 0) {
            avatar.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, true, 1600)
            avatar.headView.setVAble(false)
            sendLiveShowEvent()
        } else {
            avatar.disableAllLiveEffect()
            UserVerifyUtils.addAvatarV(user as IUser, avatar.headView)
        }
    }

    /**
     * Emits a V3 follow or unfollow event and a V1 follow or cancel_follow event, both carrying
     * the same context fields.
     */
    fun mocFollow(isActionFollow: Boolean) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, eventPage)
                .putModule(module)
                .putEnterFrom(enterFrom)
                .putSource(source)
                .compatibleWithV1()
                .putLogPB(logPB)
                .putRequestId(requestId)
                .put("recommend_reason", followItem?.recommendReason)
                .putUserId(followItem?.user?.id ?: 0L)
                .putIfNotNull("category_id", categoryId)
                .putIfNotNull("category_content", categoryContent)
                .submit(if (isActionFollow) "follow" else "unfollow")
        val event = if (isActionFollow) "follow" else "cancel_follow"
        // Shadows the field: an empty or null label falls back to the V1 event page.
        val label = if (TextUtils.isEmpty(label)) getV1EventPage(eventPage) else label
        EventFactory
                .newEvent(event, label, followItem?.user?.id ?: 0L)
                .logPB(logPB)
                .put("enter_from", enterFrom)
                .put("position", logModule)
                .put("category_id", categoryId)
                .put("category_content", categoryContent)
                .submit()
    }

    override fun bind(data: SearchItem?, position: Int) {
        // A null item leaves the holder unchanged; a null user still stores the item in followItem
        // but skips all view binding.
        data ?: return
        followItem = data
        val user = data.user ?: return

        FrescoImages.bindAvatar(avatar.headView as HSImageView?, user.avatarThumb, avatarSize, avatarSize)
        bindLiveBadge(user)

        this.name.text = user.nickName

        this.desc.text = data.desc?.trim()
        // Hidden when the trimmed description is empty, so a description of only spaces shows
        // nothing.
        desc.setVisibleWhen { !TextUtils.isEmpty(followItem?.desc?.trim()) }

        val userStats: UserStats? = user.stats
        // A negative or missing count clamps to 0, and a count of 0 hides the line.
        val videoCount = Math.max(0, userStats?.publishCount ?: 0)
        this.videos.text = String.format("%s: %s", ResourceUtils.getString(R.string.k54), DisplayCountUtils.getDisplayCount(videoCount))
        videos.setVisibleWhen { videoCount > 0 }

        // Takes the larger of the stats count and the cluster follower count, so 120 and 300 show
        // 300, then clamps the result to 0.
        var fansCount = Math.max(userStats?.followerCount ?: 0, user.clusterFollowerCount)
        fansCount = Math.max(0, fansCount)
        this.fans.text = String.format("%s: %s", ResourceUtils.getString(R.string.jcp), DisplayCountUtils.getDisplayCount(fansCount))
        fans.setVisibleWhen { fansCount > 0 }
        // Builds the follow interrupter from the same logging context and hands it to the follow
        // button along with the page params.
        InterrupterFactory.createGenericLists(activity,
                user as IUser,
                FollowBundleBuilder()
                        .uid(user.id)
                        .encryptUid(user.encryptedId)
                        .enterfrom(eventPage)
                        .source(source)
                        .v1source(enterFrom)).apply {
            followButton.bind(user, this, PageParams.Builder()
                    .followSource(eventPage)
                    .queryLabel(eventPage)
                    .build(),
                    object : FollowStateListener {
                        override fun onStateChanged(state: FollowState) {
                            // Only start states trigger logging; other state changes are ignored.
                            if (state.isStart) {
                                mocFollow(state.action.isFollow)
                            }
                        }
                    })
        }
    }

    /**
     * Skips a null view; the predicate is evaluated once per call.
     */
    private fun TextView?.setVisibleWhen(predication: Function0<Boolean>) {
        this?.visibility = if (predication()) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Computed once for all holders and used as both the width and the height of the avatar
         * image request.
         */
        private val avatarSize = ResourceUtils.dp2Px(48f)
    }
}
