/*
 * Binds one recommended-user row: avatar, name, a reason line, a follow button and up to three
 * video covers in a three-column grid. Request id and log_pb come from a first payload map parsed
 * at construction, and are reused in follow analytics and page parameters. Tapping the avatar or
 * name logs an event and opens the profile. Tapping a cover turns the shown covers into feed items
 * and jumps to the detail page, using a feed key built from the user's published-list URL. The
 * nested cover adapter reaches back into the holder through clickMedia.
 */
package com.ss.android.ugc.live.follow.recommend.adapter

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.UrlBuilder
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.follow.refactor.FollowState
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.feed.FeedDataKey
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.media.VideoModel
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.VHeadView
import com.ss.android.ugc.live.community.analytics.ActivityUtils
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory
import com.ss.android.ugc.live.follow.recommend.model.bean.RecommendUser2
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.tools.utils.UserRelationUtils
import com.ss.android.ugc.live.widget.FollowButton
import com.ss.android.ugc.live.widget.FollowStateListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import dagger.MembersInjector
import java.util.ArrayList
import javax.inject.Inject
import kotlin.math.min

class RecommendUserViewHolder2(itemView: View, injector: MembersInjector<RecommendUserViewHolder2>, vararg payloads: Any) :
        BaseViewHolder2<RecommendUser2>(itemView), View.OnClickListener {
    private val avatarView: VHeadView
    private val nameView: TextView
    private val reasonView: TextView
    private val followButton: FollowButton
    private val coverList: RecyclerView

    @Inject
    lateinit var detailActivityJumper: DetailIntentFactory
    @Inject
    lateinit var login: ILogin
    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * Both stay null unless the first payload is a map. mocFollow sends empty strings in that
     * case, while PageParams receives them as they are.
     */
    private var requestId: String? = null
    private var logPb: String? = null

    /**
     * Set in bind; bindCovers takes at most its first three entries.
     */
    private var mediaList: List<Media>? = null
    private val payloads: Array<out Any>
    /**
     * Set in bind. Until then openProfile opens nothing, and mocFollow reports 0 as the
     * recommended user id.
     */
    private var user: IUser? = null

    init {
        this.payloads = payloads
        // Injection must happen before bind or any click handler reads the lateinit fields, or
        // those reads throw UninitializedPropertyAccessException.
        injector.injectMembers(this)
        parsePayloads()
        avatarView = itemView.findViewById(R.id.h29)
        nameView = itemView.findViewById<AutoRTLTextView>(R.id.h34)
        reasonView = itemView.findViewById<AutoRTLTextView>(R.id.b7n)
        followButton = itemView.findViewById(R.id.exo)
        coverList = itemView.findViewById(R.id.eld)
    }

    /**
     * The enter_profile event is submitted even when user is still null.
     */
    private fun openProfile() {
        V3Utils.newEvent()
                .putEventPage("moment_recommend_list")
                .putEnterFrom("moment_recommend_list")
                .submit("enter_profile")
        user?.let {
            UserProfileActivity.startActivity(itemView.context, it.id, it.encryptedId, "", "moment_recommend_list", false)
        }
    }

    private fun parsePayloads() {
        // Only the first payload is examined, and only when it is a map; the cast to a String map
        // is unchecked.
        if (payloads.isNotEmpty() && payloads[0] is Map<*, *>) {
            val payloadMap = payloads[0] as Map<String, String>
            requestId = payloadMap["request_id"]
            logPb = payloadMap["log_pb"]
        }
    }

    /**
     * When offline, shows a toast and stops. When logged out, starts login and calls itself again
     * on success, so the network and login checks both run again.
     */
    fun clickFollow() {
        if (!NetworkUtils.isNetworkAvailable(itemView.context)) {
            IESUIUtils.displayToast(itemView.context, R.string.k0t)
            return
        }
        if (!userCenter.isLogin()) {
            login.login(
                    ActivityUtils.getActivity(itemView.context),
                    object : ILogin.Callback {
                        override fun onSuccess(user: IUser?) {
                            // On this second call isLogin is re-evaluated after the successful
                            // login.
                            clickFollow()
                        }

                        override fun onSuccess(user: IUser?, extra: Bundle?) {
                            super.onSuccess(user, extra)
                        }

                        override fun onError(extra: Bundle?) {
                            super.onError(extra)
                        }

                        override fun onCancel() {
                        }
                    },
                    ILogin.LoginInfo.builder(2)
                            .extraInfoActionType("follow")
                            .build()
            )
        }
    }

    /**
     * Replaces the layout manager and adapter on every bind, so a recycled holder shows the
     * current user's covers.
     */
    private fun bindCovers() {
        mediaList?.let {
            coverList.layoutManager = GridLayoutManager(itemView.context, 3)
            // Takes a view of the first entries; for example, 5 media give indices 0 to 2, and 2
            // media give both.
            val subList = it.subList(0, min(3, it.size))
            // The same sublist is both the click list and the display data, so a cover tap
            // forwards only the covers shown, at most three.
            val adapter: RecommendCoverAdapter = RecommendCoverAdapter(
                    itemView.context,
                    R.layout.bzs,
                    subList,
                    subList,
                    this
            )
            coverList.adapter = adapter
        }
    }

    /**
     * Keeps a reference to the outer holder so cover taps go through clickMedia, which needs the
     * bound user and the injected services.
     */
    private class RecommendCoverAdapter(context: Context, layoutId: Int, val mediaList: List<Media>,
                                        data: List<Media>?, val userHolder: RecommendUserViewHolder2) :
            CommonAdapter<Media>(context, layoutId, data) {
        override fun convert(holder: ViewHolder, item: Media?, position: Int) {
            bindMedia(holder, item, position)
        }

        fun bindMedia(holder: ViewHolder, media: Media?, position: Int) {
            // Mutates the Media object itself, which is the same object later wrapped into the
            // detail list.
            media?.videoModel?.coverType = VideoModel.CoverType.MEDIUM
            media?.videoModel?.let { videoModel ->
                val builder = FrescoImages.load(videoModel.getCoverMediumModel()).bmp565(true)
                builder.into(holder.itemView.findViewById<HSImageView>(R.id.el2))
            }
            // A null media or missing stats shows a count of 0.
            val diggCount = media?.itemStats?.diggCount ?: 0
            holder.itemView.findViewById<TextView>(R.id.eoe).text = DisplayCountUtils.getDisplayCount(diggCount)
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Taps that ClickGuard flags as a double click on the same view id are
                    // dropped.
                    if (ClickGuard.isDoubleClick(view!!.id)) return
                    userHolder.clickMedia(media, mediaList)
                }
            })
        }
    }

    /**
     * Wraps each media in a FeedItem of type 3 in the same order, so the tapped media keeps its
     * position in the detail list.
     */
    private fun toFeedItems(list: List<Media>): List<FeedItem> {
        val items = ArrayList<FeedItem>()
        list.forEach {
            val feedItem: FeedItem = FeedItem()
            feedItem.type = 3
            feedItem.item = it
            items.add(feedItem)
        }
        return items
    }

    fun handleClick(view: View?) {
        // A null view is checked against id 0.
        if (ClickGuard.isDoubleClick(view?.id ?: 0)) return
        val id = view?.id
        // Only the avatar and name open the profile; bind sets this holder as their click
        // listener.
        if (id == R.id.h29 || id == R.id.h34)
            openProfile()
    }

    override fun onClick(v: View?) {
        handleClick(v)
    }

    fun mocFollow(isActionFollow: Boolean) {
        // Skips the manual event whenever FollowButton.allowAutoMoc() reports true.
        if (FollowButton.allowAutoMoc()) return
        V3Utils.newEvent()
                .putEventPage("moment_recommend_list")
                .putEnterFrom("moment")
                .putUserId(userCenter.currentUserId())
                .put("recommend_user_id", user?.id ?: 0L)
                .putRequestId(requestId ?: "")
                .putLogPB(logPb ?: "")
                .submit(if (isActionFollow) "follow" else "unfollow")
    }

    /**
     * A non-blank reason from the data wins. Otherwise the text is the formatted fans count, plus
     * " | " and the signature when that is not blank.
     */
    private fun getReasonText(data: RecommendUser2, user: IUser): String {
        var reason = data.reason
        if (!reason.isNullOrBlank()) return reason
        reason = ResourceUtils.getString(R.string.j_p, DisplayCountUtils.getDisplayCount(user.totalFansCount))
        val signature = user.getSignature()
        if (!signature.isNullOrBlank()) {
            reason += " | " + user.getSignature()
        }
        return reason
    }

    fun clickMedia(media: Media?, mediaList: List<Media>) {
        media?.let {
            // The published-list URL carries the user's encrypted id, or an empty value without a
            // user. The feed key therefore differs per recommended user as well as per current
            // user.
            val urlBuilder = UrlBuilder("/hotsoon/item/profile/published_list/")
            urlBuilder.addParam("to_user_id", user?.getEncryptedId() ?: "")
            val url = urlBuilder.build()
            val feedDataKey = FeedDataKey.buildKey("moment_recommend_list", url, userCenter.currentUserId())
            detailActivityJumper.withStore(itemView.context,
                    toFeedItems(mediaList), it, feedDataKey, "relation", "moment_recommend_list")
                    .v1Source("moment_recommend_list")
                    .jump()
        }
    }

    override fun bind(item: RecommendUser2?, position: Int) {
        // Items without a user return early, so the views keep whatever the previous binding set.
        if (item == null || item.user == null) return
        user = item.user
        val mediaList = item.mediaList
        this.mediaList = mediaList
        FrescoImages.load(user!!.getAvatarMedium())
                .bmp565(true)
                .into(avatarView)
        avatarView.setOnClickListener(this)
        // A blank or null nickname falls back to a string resource.
        nameView.text = if (user!!.getNickName().isNullOrBlank()) ResourceUtils.getString(R.string.k1x) else user!!.getNickName()
        nameView.setOnClickListener(this)

        reasonView.text = getReasonText(item, user!!)

        // Users who already follow back get a fixed tips drawable; others reuse the button's
        // not-followed background.
        val tipsDrawable = if (UserRelationUtils.isFollowBack(user!!)) {
            ResourceUtils.getDrawable(R.drawable.kz)
        } else {
            followButton.getNotFollowUIState().getBackground()
        }
        followButton.setFollowTips(user!!, tipsDrawable)

        // Requires the item view's context to be an AppCompatActivity, or this cast throws.
        val interrupters = InterrupterFactory.createGenericLists(itemView.context as AppCompatActivity, user!!, null)
        val pageParams = PageParams.Builder()
                .followSource("moment_recommend_list")
                .queryLabel("moment_recommend_list")
                .eventPage("moment_recommend_list")
                .module("recommend")
                .enterfrom("moment")
                .source("view_more")
                .requestIdlogPb(requestId, logPb)
                .autoMoc()
        followButton.bind(
                user!!,
                interrupters,
                pageParams,
                object : FollowStateListener {
                    override fun onStateChanged(state: FollowState) {
                        // Only start states are logged, as follow or unfollow depending on the
                        // action.
                        if (state.isStart){
                            mocFollow(state.action.isFollow)
                        }
                    }
                })

        // Hiding the grid when there is no media keeps a recycled holder from showing an earlier
        // user's covers.
        if (mediaList.isNullOrEmpty()) {
            coverList.gone()
        } else {
            coverList.visible()
            bindCovers()
        }

    }

    companion object {

    }

}
