/*
 * View holder for a recommended user row. bind fills in the avatar, with a live ring when the user
 * has a room, plus the nickname, the tip, and a platform icon chosen by friend type. It also
 * connects the follow button. Clicks on the row and on the avatar go through ClickLancet, which
 * calls the row's own click handling and then logs. The user kept from the last bind decides
 * whether a click opens the profile or the live room.
 */
package com.ss.android.ugc.live.follow.social.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.DisplayUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.follow.social.data.model.FollowRecommendUser;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.widget.FollowButton;

public class FollowSocialUserViewHolder extends BaseViewHolder2<FollowRecommendUser> implements View.OnClickListener {
    private IUserCenter userCenter;
    private User user;
    /**
     * This class never changes sourcePage, so follow and profile calls receive an empty string.
     */
    private String sourcePage = "";
    @BindView(R.id.aby) LiveHeadView mAvatarView;
    @BindView(R.id.fvc) TextView mNickName;
    @BindView(R.id.h3f) TextView mSignatureOrNick;
    @BindView(R.id.exo) FollowButton followButton;
    @BindView(R.id.fcx) ImageView mPlatFormIcom;

    public FollowSocialUserViewHolder(View itemView, IUserCenter userCenter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The row and the avatar share one listener, and the click handler tells them apart by
        // view id.
        itemView.setOnClickListener(this);
        mAvatarView.setOnClickListener(this);
        this.userCenter = userCenter;
    }

    @Override
    public void bind(FollowRecommendUser followBeanUser, int pos) {
        // A null item or user returns early and leaves the previous content in place.
        if(followBeanUser == null || followBeanUser.getUser() == null){
            return;
        }

        user = followBeanUser.getUser();
        if (user == null) return;

        // A non-zero live room id shows the red live animation. Zero clears every live effect, so
        // a recycled row does not keep the ring.
        if (user.getLiveRoomId() != 0) {
            mAvatarView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
        } else {
            mAvatarView.disableAllLiveEffect();
        }

        String name = user.getNickName();
        // An empty nickname leaves whatever text the view already had.
        if (!TextUtils.isEmpty(name)) {
            mNickName.setText(name);
        }
        mSignatureOrNick.setVisibility(View.VISIBLE);
        mSignatureOrNick.setText(followBeanUser.getTip());

        // 34 dp is converted to pixels and used as both the width and the height requested for the
        // avatar image.
        int wH = DisplayUtils.dp2Px(34.0F);
        FrescoImages.bindAvatar(mAvatarView.getHeadView(),
                user.getAvatarThumb(),
                wH,
                wH);
        // Visibility is reset before the switch because the default branch hides the icon on a
        // recycled row.
        mPlatFormIcom.setVisibility(View.VISIBLE);
        // Friend types are grouped onto four drawables. For example, type 3 shows cob and type 95
        // shows cf1, while any value not listed, such as 6, hides the icon.
        switch (followBeanUser.getFriendType()) {
            case 0:
            case 1:
            case 4:
            case 5:
                mPlatFormIcom.setImageResource(R.drawable.cf2);
                break;

            case 2:
            case 3:
                mPlatFormIcom.setImageResource(R.drawable.cob);
                break;

            case 94:
            case 95:
                mPlatFormIcom.setImageResource(R.drawable.cf1);
                break;

            case 96:
            case 97:
            case 98:
            case 99:
                mPlatFormIcom.setImageResource(R.drawable.cf0);
                break;

            default:
                mPlatFormIcom.setVisibility(View.GONE);
                break;
        }

        // init follow Controller

        followButton.bind(
                user,
                InterrupterFactory.INSTANCE.createUnfollowOnly((FragmentActivity) itemView.getContext(), user),
                new PageParams.Builder()
                        .followSource(sourcePage)
                        .build(),
                state -> {
                    // Only the follow-start state is forwarded here, and other states are ignored.
                    if (state.isFollowStart()) {
                        onFollowStart();
                    }
                });
    }

    private void onFollowStart() {
    }

    @Override
    public void onClick(View view) {
        // Routing through ClickLancet means the click is handled first and then logged.
        ClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }



    private void openProfile() {
        // A click that arrives before any successful bind does nothing.
        if (user == null) return;

        // sourcePage fills both source arguments, and the last two arguments are empty strings.
        UserProfileActivity.startActivity(itemView.getContext(), user.getId(), user.getEncryptedId(), sourcePage, sourcePage, "", "");
    }

    /* Original click handling, invoked through {@link ClickLancet} */
    public void FollowSocialUserViewHolder__onClick$___twin___(View view) {
        // A tap on the row opens the profile. A tap on the avatar opens the live room when there
        // is one and the profile otherwise.
        if (view.getId() == itemView.getId()) {
            openProfile();
        } else if (view.getId() == mAvatarView.getId()) {
            // 点击头像跳转到直播间
            if (user.getLiveRoomId() != 0) {
                // The live page is opened only when buildIntent returns a non-null intent, and
                // otherwise nothing starts.
                Intent intent = LiveDetailActivity.buildIntent(itemView.getContext(), user, "friends_page", null);
                if (intent != null) {
                    itemView.getContext().startActivity(intent);
                }

            } else {
                openProfile();
            }
        }
    }

}
