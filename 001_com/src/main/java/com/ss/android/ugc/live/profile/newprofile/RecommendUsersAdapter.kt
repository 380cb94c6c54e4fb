/*
 * Binds recommended users to profile cards. For each row, convert fills in the name and reason. It
 * shows a red live ring and logs a live-show event when the user has a live room, or a
 * verification badge otherwise, then binds the avatar, the follow button and the dislike button.
 * Taps open the live room or the user's profile. Follow state changes go to
 * mocProfileFollowService together with a login status. A dislike calls the view model and removes
 * the row; when the list becomes empty it posts true to dislikeComplete instead.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.bytedance.android.livesdkapi.TTLiveSDK
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.EventLogger
import com.ss.android.ugc.core.depend.follow.refactor.FollowState
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.LiveHeadView
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService
import com.ss.android.ugc.live.feed2.FollowBundleBuilder
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory
import com.ss.android.ugc.live.live.ui.LiveDetailActivity
import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService
import com.ss.android.ugc.live.profile.moc.MocProfileFollowServiceImpl
import com.ss.android.ugc.live.profile.userprofile.ProfileViewModel
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.profile.userprofile.data.RecommendUser2
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils
import com.ss.android.ugc.live.widget.FollowButton
import com.ss.android.ugc.live.widget.FollowStateListener

class RecommendUsersAdapter(
        context: Context, dataList: List<RecommendUser2>,
        val profileViewModel: ProfileViewModel?,
        val userId: Long,
        val isOrgEnt: Boolean = false,
        val mBlock: NewUserProfileRecommendListBlock
) : SimpleRecyclerAdapter<RecommendUser2>(context, dataList) {
    /**
     * Set to true only when the last card is disliked; this class never sets it back to false.
     */
    val dislikeComplete = MutableLiveData<Boolean>()
    @JvmField
    var mocProfileFollowService : IMocProfileFollowService = MocProfileFollowServiceImpl()
    override fun getLayoutResId(viewType: Int): Int {
       return R.layout.c1g
    }

    /**
     * A tap on the whole card opens the profile by id and encrypted id, passing "other_profile"
     * and empty strings for the other arguments.
     */
    override fun onItemClick(v: SimpleViewHolder2, recUserModel: RecommendUser2, i: Int) {
        UserProfileActivity.startActivity(mContext, recUserModel.user.id, recUserModel.user.encryptedId,
            "", "other_profile", "", "")
    }

    val userCenter : IUserCenter = GraphProvider.combinationGraph().provideIUserCenter()

    override fun convert(viewHolder: SimpleViewHolder2, c: RecommendUser2?, i: Int) {
        // Rows with a null model or user are skipped, so a recycled view keeps its previous
        // content.
        if (c != null && c.user != null) {
            val user = c.user
            viewHolder.setText(R.id.g5b, user.nickName)
            viewHolder.setText(R.id.g5c, c.recommendReason)

            val headView = viewHolder.getView(R.id.g59) as LiveHeadView
            // A non-zero liveRoomId means the user is live; each bind of such a row logs one
            // livesdk_live_show event, so rebinding while scrolling logs it again.
            if (user.liveRoomId != 0L) {
                headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false)
                val params = HashMap<String, String>()
                params["event_belong"] = "live_view"
                params["event_type"] = "core"
                params["anchor_id"] = user.id.toString()
                params["event_page"] = "rec"
                params["room_id"] = user.liveRoomId.toString()
                params["action_type"] = "click"
                params["sdk_version"] = 1300.toString()
                if (TTLiveSDK.getLiveService() != null) {
                    TTLiveSDK.getLiveService()!!.liveLogger().hostDataMapping(params)
                }
                EventLogger.onEventV3("livesdk_live_show", params)
            } else {
                headView.disableAllLiveEffect()
                UserVerifyUtils.addAvatarV(user, headView.headView)
            }
            // liveRoomId is read again at tap time, so the choice between live room and profile
            // follows the user's state at that moment.
            headView.setOnClickListener {
                if (user.liveRoomId != 0L) {
                    val bundle = Bundle()
                    bundle.putString("event_belong", "live_view")
                    bundle.putString("log_pb", c.log_pb)
                    bundle.putLong("anchor_id", user.id)
                    bundle.putString("request_id", user.requestId)
                    bundle.putLong("room_id", user.liveRoomId)
                    bundle.putString("action_type", "click")
                    bundle.putString("enter_from", "other_profile")
                    bundle.putString("source", "recommend_pulldown")
                    bundle.putString("log_pb", c.log_pb)
                    // Bundle keeps the last value for each key, so request_id ends up as the
                    // recommendation's rid rather than the user's requestId.
                    bundle.putString("request_id", c.rid)

                    val intent = LiveDetailActivity.buildIntent(
                        mContext,
                        user,
                        "recommend_pulldown",
                        bundle
                    )
                    // buildIntent may return null, and then the tap does nothing.
                    if (intent != null) {
                        mContext.startActivity(intent)
                    }
                } else {
                    UserProfileActivity.startActivity(mContext, c.user.id, c.user.encryptedId, "", "other_profile", "", "")
                }
            }
            // Loads avatarMedium as an AVATAR_SIZE square, but only when avatarThumb is non-null.
            if (user.avatarThumb != null) {
                FrescoImages.bindAvatar(headView.headView as HSImageView, user.avatarMedium, AVATAR_SIZE, AVATAR_SIZE)
            }
            val followButton = viewHolder.getView(R.id.exo) as FollowButton
            val paint = followButton.textView.getPaint()
            paint.setFakeBoldText(true)
            // Only the not-followed background changes, to zy on org-ent pages and a2a elsewhere;
            // the other UI state fields are copied as they are.
            followButton.notFollowUIState = followButton.notFollowUIState.copy(
                background =
                    if (isOrgEnt) ResourceUtils.getDrawable(R.drawable.zy)
                    else ResourceUtils.getDrawable(R.drawable.a2a)
            )
            followButton.updateView(user.followStatus)
            // The cast requires the item view's context to be an AppCompatActivity. The page
            // params label the follow as "recommend_bar_card" and take enter_from from the block.
            followButton.bind(user as IUser, InterrupterFactory.createGenericLists(
                viewHolder.itemView.context as AppCompatActivity,
                user as IUser, FollowBundleBuilder().uid(user.id)
                    .encryptUid(user.getEncryptedId())
            ), PageParams.Builder()
                .queryLabel("recommend_bar_card")
                .followSource("recommend_bar_card")
                .enterfrom(mBlock.getString("enter_from"))
                .build(),
                object: FollowStateListener {
                    override fun onStateChanged(state: FollowState) {
                        // Only start and resume-after-login states are reported. Logged in and
                        // resumed gives GUEST_LOGIN, logged in and started gives LOGIN, and any
                        // reported state while logged out gives GUEST.
                        if (state.isStart || state.isResumeFromLogin) {
                            if(userCenter.isLogin){
                                mocProfileFollowService.mocRecFollow(
                                    mBlock,
                                    if (state.isResumeFromLogin) BaseGuestMocService.UserStatus.GUEST_LOGIN
                                    else BaseGuestMocService.UserStatus.LOGIN,
                                    c)
                            } else {
                                mocProfileFollowService.mocRecFollow(
                                    mBlock,
                                    BaseGuestMocService.UserStatus.GUEST,
                                    c)
                            }
                        }
                    }
                }
            )
            userCenter.cache(user as IUser)
            viewHolder.setOnClickListener(R.id.eh3, View.OnClickListener {
                profileViewModel?.dislikeUser(userId, user.id)
                // The position is looked up by equality at tap time instead of using the bound
                // index i, so it stays correct after earlier removals; indexOf and remove both act
                // on the first equal item.
                val pos = getmData().indexOf(c)
                getmData().remove(c)
                // Removing the last item skips notifyItemRemoved and leaves the update to whoever
                // observes dislikeComplete.
                if (getmData().size == 0) {
                    dislikeComplete.value = true
                } else {
                    notifyItemRemoved(pos)
                }
            })
        }
    }

    companion object {

        /**
         * 61dp in pixels, computed once from the application context when the companion loads; for
         * example, density 3 gives 183.
         */
        val AVATAR_SIZE = UIUtils.dip2Px(ResourceUtils.getContext(), 61f).toInt()
    }
}
