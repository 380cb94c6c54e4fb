/*
 * Feed row that shows a horizontal strip of recommended users inside a nested RecyclerView. bind
 * copies the feed item's request id and log_pb into public fields and refills the shared
 * recommendUsers list, which the inner RecommendUserAdapter reads. Each card that adapter renders
 * logs a show event, sets up its avatar, live state and follow button, and sends taps through
 * UserCardClickListener to onCardClick. Card events and mocFollow read requestId and logpb when
 * they fire, so they carry the values from the most recent bind.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.framwork.core.utils.CollectionUtils2;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter;
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.feed2.FollowBundleBuilder;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.follow.recommend.model.bean.RecommendUsersItem;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.profile.userprofile.data.RecommendUser2;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;
import com.ss.android.ugc.live.widget.FollowButton;

import java.util.ArrayList;
import java.util.List;

public class FollowRecUserListHolder extends BaseViewHolder2<FeedItem> {

    /**
     * Avatar decode size in pixels: 72 dp, converted once when the class loads, using the context
     * from ResourceUtils.
     */
    public static final int AVATAR_SIZE = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 72);

    @BindView(R.id.g5a)
    RecyclerView mRecyclerView;

    /**
     * Set by bind from the feed item and read by the inner adapter and mocFollow when they build
     * events. It stays null until the first bind with a non-null item; logpb below follows the
     * same rule.
     */
    public String requestId;

    public String logpb;

    private IUserCenter userCenter;

    /**
     * The constructor passes this same list instance to the adapter, and bind refills it in place,
     * so the holder and the adapter share one list.
     */
    private List<RecommendUser2> recommendUsers = new ArrayList<>();

    private SimpleRecyclerAdapter adapter;

    public FollowRecUserListHolder(View itemView, IUserCenter userCenter) {
        super(itemView);
        this.userCenter = userCenter;
        // ButterKnife.bind has to run before the next line because it is what assigns
        // mRecyclerView.
        ButterKnife.bind(this, itemView);
        mRecyclerView.setLayoutManager(new SSLinearLayoutManager(itemView.getContext(), SSLinearLayoutManager.HORIZONTAL, false));
        adapter = new RecommendUserAdapter(itemView.getContext(), recommendUsers);
        mRecyclerView.setAdapter(adapter);
    }

    // Horizontal list of recommended user cards.
    class RecommendUserAdapter extends SimpleRecyclerAdapter<RecommendUser2> {

        RecommendUserAdapter(Context context, List<RecommendUser2> data) {
            super(context, data);
        }

        @Override
        public int getLayoutResId(int viewType) {
            return R.layout.ife;
        }

        /**
         * A user with a nonzero live room id opens the live room screen with a bundle of tracking
         * fields. Any other user opens the card user's profile, and the tap is logged as an
         * enter_profile click.
         */
        final void onCardClick(User user, RecommendUser2 item, View view) {
            if (user.getLiveRoomId() != 0) {
                Bundle bundle = new Bundle();
                bundle.putString("event_belong", "live_view");
                bundle.putString("log_pb", logpb);
                bundle.putLong("anchor_id", user.getId());
                bundle.putString("request_id", requestId);
                bundle.putLong("room_id",user.getLiveRoomId());
                bundle.putString("action_type", "click");
                bundle.putString("log_pb",logpb);
                bundle.putString("request_id", requestId);
                // A null intent is skipped, so the tap then has no effect.
                Intent intent = LiveDetailActivity.buildIntent(mContext, user, "", bundle);
                if(intent!=null){
                    mContext.startActivity(intent);
                }
            } else {
                UserProfileActivity.startActivity(mContext, item.getUser().getId(), item.getUser().getEncryptedId(),
                        "video",
                        "moment", requestId, logpb);
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "moment").putModule("video")
                        .putUserId(item.getUser().getId())
                        .putRequestId(requestId)
                        .putLogPB(logpb)
                        .submit("enter_profile");
            }
        }

        @Override
        public void convert(SimpleViewHolder2 holder, RecommendUser2 item, int position) {
            // Items without a user are skipped entirely, so the recycled card keeps whatever it
            // showed last.
            if (item != null && item.getUser() != null) {
                User user = item.getUser();
                holder.setText(R.id.g5b, user.getNickName());
                holder.setText(R.id.g5c, item.getRecommendReason());
                holder.getView(R.id.eh3).setVisibility(View.GONE);
                // The show event fires on every bind, so a card that scrolls back into view is
                // logged again.
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "moment").putModule("recommend_pulldown")
                        .putUserId(userCenter.currentUserId())
                        .put("recommend_user_id", user.getId())
                        .put("recommend_reason", item.getRecommendReason())
                        .putRequestId(requestId)
                        .putLogPB(logpb)
                        .submit("new_recommend_card_show");

                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)(holder.itemView.getLayoutParams());
                // Only the first card gets a 6 dp left margin and every other card is reset to 0.
                // The reset matters because a recycled view may still carry the first card's
                // margin.
                if (position == 0) {
                    int firstItemMargin = (int)UIUtils.dip2Px(ResourceUtils.getContext(), 6);
                    marginLayoutParams.leftMargin = firstItemMargin;
                } else {
                    marginLayoutParams.leftMargin = 0;
                }


                LiveHeadView headView = (LiveHeadView) holder.getView(R.id.g59);
                // A live user gets a red live ring. Any other user has live effects cleared and
                // UserVerifyUtils.addAvatarV applied to the avatar.
                if (user.getLiveRoomId() != 0) {
                    headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
                } else {
                    headView.disableAllLiveEffect();
                    UserVerifyUtils.addAvatarV(user, headView.getHeadView());
                }
                // A new listener is made on each bind so the tap carries this card's own user and
                // item.
                headView.setOnClickListener(new UserCardClickListener(this, user, item));
                if (user.getAvatarThumb() != null) {
                    FrescoImages.bindAvatar(headView.getHeadView(),
                            user.getAvatarMedium(),
                            AVATAR_SIZE, AVATAR_SIZE);
                }
                FollowButton followButton = (FollowButton) holder.itemView
                        .findViewById(R.id.exo);
                // The follow button gets generic interrupters built from the user's id and
                // encrypted id, plus default page params. Its callback logs through mocFollow: on
                // start the status is LOGIN or GUEST depending on the current login state, and on
                // resuming after login it is GUEST_LOGIN.
                followButton.bind(user,
                        InterrupterFactory.INSTANCE.createGenericLists((FragmentActivity) FollowRecUserListHolder.this.itemView.getContext(), user, new FollowBundleBuilder().uid(user.getId()).encryptUid(user.getEncryptedId())),
                        new PageParams.Builder().build(),
                        state -> {
                            if (state.isStart()) {
                                if (userCenter.isLogin()) {
                                    mocFollow(user, state.getAction().isFollow(), BaseGuestMocService.UserStatus.LOGIN);
                                } else {
                                    mocFollow(user, state.getAction().isFollow(), BaseGuestMocService.UserStatus.GUEST);
                                }
                            } else if (state.isResumeFromLogin()) {
                                mocFollow(user, state.getAction().isFollow(), BaseGuestMocService.UserStatus.GUEST_LOGIN);
                            }
                        });

                // Caches the card's user in the user center on every bind.
                userCenter.cache(user);
            }
        }
        @Override
        public void onItemClick(SimpleViewHolder2 holder, RecommendUser2 item, int position) {
            // Opens the profile with empty tracking fields, unlike the avatar path in onCardClick.
            UserProfileActivity.startActivity(this.mContext, item.getUser().getId(),item.getUser().getEncryptedId(), "", "other_profile", "", "");
        }
    }

    @Override
    public void bind(FeedItem item, int position) {
        if (item != null) {
            // The tracking fields are updated whenever item is non-null, even when its payload is
            // not a RecommendUsersItem.
            requestId = item.resId;
            logpb = item.logPb;
        }
        if (item != null && item.item instanceof RecommendUsersItem) {
            RecommendUsersItem recommendUsersItem = (RecommendUsersItem) item.item;
            // The list is cleared first, so an empty or null recommendation list leaves the strip
            // empty instead of showing the previous row's users.
            recommendUsers.clear();
            if (!CollectionUtils2.isEmpty(recommendUsersItem.getRecommendUsers())) {
                recommendUsers.addAll(recommendUsersItem.getRecommendUsers());
            }
            // The adapter receives the same list it was constructed with.
            adapter.setData(recommendUsers);
        }
    }

    /**
     * Sends one v3 click event and one legacy event per call. A logged-in follow gives "follow"
     * and "follow", and a logged-in unfollow gives "unfollow" and "cancel_follow". Any status
     * whose isLogin is false gives "unlogin_follow" for both events, whatever isFollow is.
     */
    public void mocFollow(IUser user, boolean isFollow, BaseGuestMocService.UserStatus status) {
        String event = isFollow ? "follow" : "unfollow";
        String eventInner = isFollow ? "follow" : "cancel_follow";
        if (!status.isLogin()) {
            event = eventInner = "unlogin_follow";
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "moment").putModule("other_profile_recommend_bar")
                .putRequestId(requestId)
                .putLogPB(logpb)
                .putUserId(user.getId())
                .compatibleWithV1()
                .submit(event);
        EventFactory.newEvent(eventInner, "moment", user.getId())
                .put("follow_source_2", "other_profile_recommend_bar")
                .requestId(requestId)
                .logPB(logpb)
                .submit();
    }
}
