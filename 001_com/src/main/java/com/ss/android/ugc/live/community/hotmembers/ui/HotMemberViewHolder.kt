/*
 * Shows one entry of a ranked member list: a rank badge, an avatar whose border color depends on
 * the rank, the name, an optional signature and a follow button. bind accepts only HotMemberRank
 * items, sets the rank display and then calls bindUserInfo and bindFollowButton. mocMap supplies
 * the event_page, tab, circle_id, circle_content and enter_from values that go into the analytics
 * events sent when a profile is opened or a follow starts.
 */
package com.ss.android.ugc.live.community.hotmembers.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.follow.refactor.FollowState
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.feed2.FollowBundleBuilder
import com.ss.android.ugc.live.community.analytics.ActivityUtils
import com.ss.android.ugc.live.community.hotmembers.model.HotMemberItem
import com.ss.android.ugc.live.community.hotmembers.model.HotMemberRank
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.widget.FollowButton
import com.ss.android.ugc.live.widget.FollowStateListener
import dagger.MembersInjector
import javax.inject.Inject

/**
 * mocMap defaults to an empty map, in which case every event value read from it is empty or null.
 */
class HotMemberViewHolder(itemView: View,
                          injector: MembersInjector<HotMemberViewHolder>,
                          private val mocMap: HashMap<String, String> = HashMap()) : BaseViewHolder2<HotMemberItem>(itemView) {

    /**
     * Set by injector.injectMembers in init; nothing in this class reads it.
     */
    @Inject
    lateinit var userCenter: IUserCenter
    private val rankIcon: ImageView
    private val rankText: TextView
    private val avatar: HSImageView
    private val userNameDesc: ViewGroup
    private val userName: TextView
    private val userDesc: TextView
    private val followContainer: ViewGroup
    val followBtn: FollowButton

    /**
     * Indexed by rank - 1 for ranks 1 to 3 only, so it needs exactly three entries in rank order.
     */
    private val rankIconSrcList: ArrayList<Int>
    /**
     * Indexed the same way as rankIconSrcList, by rank - 1 for ranks 1 to 3.
     */
    private val top3AvatarBorderColor: ArrayList<Int>

    init {
        // Injection runs before the view lookups, so userCenter is already set once construction
        // finishes.
        injector.injectMembers(this)
        rankIcon = itemView.findViewById(R.id.g45)
        rankText = itemView.findViewById(R.id.b75)
        avatar = itemView.findViewById(R.id.h29)
        userNameDesc = itemView.findViewById(R.id.bk5)
        userName = itemView.findViewById(R.id.h34)
        userDesc = itemView.findViewById(R.id.h2i)
        followContainer = itemView.findViewById(R.id.exq)
        followBtn = itemView.findViewById(R.id.exo)
        rankIconSrcList = arrayListOf(
                com.ss.android.ugc.live.R.drawable.ic_hot_members_rank_1,
                com.ss.android.ugc.live.R.drawable.ic_hot_members_rank_2,
                com.ss.android.ugc.live.R.drawable.ic_hot_members_rank_3)
        top3AvatarBorderColor = arrayListOf(
                R.color.d4,
                R.color.d5,
                R.color.d6
        )
    }

    private fun bindFollowButton(user: User) {
        followBtn.textView.paint.isFakeBoldText = true
        // The listener captures the user passed to this call, so follow events report the user
        // from the most recent bind.
        followBtn.bind(user, InterrupterFactory.createGenericLists(
                ActivityUtils.getActivity(itemView.context), user, FollowBundleBuilder().enterfrom("relation")
        ), PageParams.Builder().queryLabel(mocMap["event_page"] ?: "").build(),
                object : FollowStateListener {
                    override fun onStateChanged(followState: FollowState) {
                        // Only the start of a state change is logged, and action.isFollow picks
                        // the follow or unfollow event.
                        if (followState.isStart) {
                            mocFollow(user, followState.action.isFollow)
                        }
                    }
                }
        )
        // Taps anywhere in the container are forwarded to the button, so they go through the same
        // follow flow and listener.
        followContainer.onClick {
            followBtn.performClick()
        }
    }

    override fun bind(item: HotMemberItem?, position: Int) {
        (item as? HotMemberRank)?.let {
            // For example, rank 2 shows rankIconSrcList[1] and hides the text, while rank 7 or 0
            // shows "7" or "0" as text and hides the icon.
            when (it.rank) {
                in 1..3 -> {
                    rankIcon.setImageResource(rankIconSrcList[it.rank - 1])
                    rankIcon.visible()
                    rankText.gone()
                }
                else -> {
                    rankText.text = it.rank.toString()
                    rankText.visible()
                    rankIcon.gone()
                }
            }
            bindUserInfo(it.user, it.rank)
            bindFollowButton(it.user)
        }
    }

    private fun bindUserInfo(user: User, rank: Int) {
        // If the hierarchy or its roundingParams is null, the border color is left unchanged.
        avatar.hierarchy?.roundingParams?.apply {
            // This uses the same 1 to 3 range as bind, so rank 3 takes top3AvatarBorderColor[2]
            // and every other rank shares one fallback color.
            if (rank >= 1 && rank <= 3) {
                borderColor = ResourceUtils.getColor(top3AvatarBorderColor[rank - 1])
            } else {
                borderColor = ResourceUtils.getColor(R.color.ajk)
            }
        }

        FrescoImages.load(user.avatarMedium).bmp565(true).into(avatar)
        userName.text = user.nickName
        // A null or empty signature hides the line, so an earlier user's text is not left showing.
        if (user.signature.isNullOrEmpty()) {
            userDesc.gone()
        } else {
            userDesc.text = user.signature
            userDesc.visible()
        }
        // The avatar and the name area both open the profile, and the tapped view's id is passed
        // on for the double-click check.
        avatar.onClick {
            goUserProfile(user, it.id)
        }
        userNameDesc.onClick {
            goUserProfile(user, it.id)
        }
    }

    fun goUserProfile(user: User, viewId: Int) {
        // A repeat tap that ClickGuard flags returns before both the event and the navigation, so
        // neither one is duplicated.
        if (ClickGuard.isDoubleClick(viewId)) {
            return
        }
        val eventPage = mocMap["event_page"] ?: ""
        val tab = mocMap["tab"] ?: ""
        // The enter_profile event is submitted before the activity starts, and missing map values
        // are sent as empty strings.
        V3Utils.newEvent()
                .put("event_page", eventPage)
                .putModule(tab)
                .put("user_id", user.id)
                .submit("enter_profile")
        UserProfileActivity.startActivity(itemView.context, user.id, user.encryptedId, tab, eventPage, "", "")
    }

    /**
     * Unlike goUserProfile, the map values are passed through directly, so an absent key sends
     * null rather than an empty string.
     */
    fun mocFollow(user: User, follow: Boolean) {
        V3Utils.newEvent()
                .putEventPage(mocMap["event_page"])
                .putModule(mocMap["tab"])
                .put("circle_id", mocMap["circle_id"])
                .put("circle_content", mocMap["circle_content"])
                .putEnterFrom(mocMap["enter_from"])
                .putUserId(user.id)
                .putEventType(V3Utils.TYPE.CLICK)
                .submit(if (follow) "follow" else "unfollow")
    }
}
