/*
 * Renders one user row in search results. The row shows a highlighted name and signature, a
 * follower count, an avatar with a live or verified marker, and a follow button. bind fills every
 * view from the SearchUserCell payload and gives all the clickable views one shared listener,
 * which leads to onItemClick. onItemClick opens the user's live room when the avatar is tapped
 * while the user is live, and opens the profile otherwise. Show, follow, unfollow and profile
 * events are logged only when a tab label was given. They read the user, cell and feed item saved
 * by the most recent bind.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.feed2.FollowBundleBuilder;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.search.v2.highlight.KeywordHighlighter;
import com.ss.android.ugc.live.search.v2.model.card.SearchUserCell;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;
import com.ss.android.ugc.live.widget.FollowButton;

import dagger.MembersInjector;

import javax.inject.Inject;

public class SearchResultUserShowItemViewHolder extends BaseViewHolder2<FeedItem> {
    @BindView(R.layout.c52)
    LiveHeadView mHeadView;
    @BindView(R.layout.i3h)
    FollowButton followButton;
    @BindView(R.layout.i4a)
    TextView title;
    @BindView(R.layout.i3z)
    TextView mFollowPepleNum;
    @BindView(2131498094)
    TextView mUserDes;

    /**
     * Used as both the width and height of the avatar request.
     */
    @BindDimen(R.drawable.c5t)
    int avatarSize;

    @Inject
    IUserCenter userCenter;
    @Inject
    ILogin login;

    private User user;

    private SearchUserCell searchUserData;
    private FeedItem feedItem;
    /**
     * One listener instance is shared by every clickable view. onItemClick tells the tapped views
     * apart by id.
     */
    private final View.OnClickListener itemClickListener = new UserShowItemClickListener(this);

    private String tabContent;

    /**
     * Walks down through base contexts and returns the first FragmentActivity. The chain must
     * reach one before it hits a context that is not a wrapper, or this throws.
     */
    private static FragmentActivity findFragmentActivity(final Context context) throws IllegalStateException {
        Context viewContext = context;
        while (true) {
            if (viewContext instanceof ContextWrapper) {
                if (viewContext instanceof FragmentActivity) {
                    return (FragmentActivity) viewContext;
                } else {
                    viewContext = ((ContextWrapper) viewContext).getBaseContext();
                }
            } else {
                throw new IllegalStateException("The Context is not an FragmentActivity.");
            }
        }
    }

    public SearchResultUserShowItemViewHolder(View itemView, MembersInjector<SearchResultUserShowItemViewHolder> injector, Object... tab) {
        super(itemView);
        injector.injectMembers(this);
        ButterKnife.bind(this, itemView);
        // The first vararg is cast to String. Without it tabContent stays null and every log call
        // in this class is skipped.
        if (tab != null && tab.length > 0) {
            tabContent = (String) tab[0];
        }
    }

    @Override
    public void bind(final FeedItem feedItem, int position) {
        this.feedItem = feedItem;
        searchUserData = (SearchUserCell) feedItem.object;
        user = searchUserData.mUser;
        // Without a user only the follow button is hidden. Other views keep whatever an earlier
        // bind put there.
        if (user == null) {
            followButton.setVisibility(View.GONE);
            return;
        }

        KeywordHighlighter.setKeyWordsColorHighlight(user.getNickName(), searchUserData.highlightArray, title);
        title.setOnClickListener(itemClickListener);

        KeywordHighlighter.setKeyWordsColorHighlight(user.getSignature(), searchUserData.highlightArray, mUserDes);


        // A negative count is shown as 0. For example, -1 is shown as 0, while 1200 is passed
        // through to DisplayCountUtils for its compact form.
        int followerCount = user.getClusterFollowerCount()< 0 ? 0 : user.getClusterFollowerCount();
        String followingNum = String.format("%s: %s",
                mFollowPepleNum.getContext().getResources().getString(R.string.keo),
                DisplayCountUtils.getDisplayCount(
                        followerCount)
        );
        mFollowPepleNum.setText(followingNum);

        FrescoImages.bindAvatar(mHeadView.getHeadView(), user.getAvatarThumb(), avatarSize, avatarSize);
        itemView.setOnClickListener(itemClickListener);
        mHeadView.setOnClickListener(itemClickListener);
        mUserDes.setOnClickListener(itemClickListener);
        mFollowPepleNum.setOnClickListener(itemClickListener);

        bindLiveStatus(user);

        // This throws if the item's context does not reach a FragmentActivity.
        followButton.bind(
                user,
                InterrupterFactory.INSTANCE.createGenericLists(findFragmentActivity(itemView.getContext()), user,
                        new FollowBundleBuilder()
                                .uid(user.getId())
                                .encryptUid(user.getEncryptedId())
                                .enterfrom("relation")),
                new PageParams.Builder()
                        .followSource("search_result")
                        .queryLabel("search_result")
                        .build(),
                state -> {
                    // Only the start of a follow or unfollow action is logged, so each action is
                    // reported once and not again when it finishes.
                    if (state.isStart()) {
                        if (state.getAction().isFollow()) {
                            reportClickEvent("follow");
                        } else if (state.getAction().isUnfollow()) {
                            reportClickEvent("unfollow");
                        }
                    }
                }
        );
    }

    private void bindLiveStatus(User user) {
        user.isVerified();
        // A positive room id means the user is live. The red ring replaces the verified badge, and
        // otherwise live effects are turned off and the badge is applied.
        if (user.getLiveRoomId() > 0) {
            mHeadView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, true, 1600);//直播中
            mHeadView.getHeadView().setVAble(false);
        } else {
            mHeadView.disableAllLiveEffect();
            UserVerifyUtils.addAvatarV(user, mHeadView.getHeadView());
        }

    }

    final void onItemClick(View v) {
        // The live room opens only when the tapped view has this id and the head view is currently
        // live. Any other tap, including this one when the user is not live, opens the profile.
        if (v.getId() == R.id.f54 && mHeadView.isShowLiving()) {//如果该用户正在直播，那么跳转直播间
            Bundle logParams = new Bundle();
            logParams.putString("event_belong", "live_view");
            // Passing "search_result" maps to "search_recommend".
            logParams.putString("enter_from", mapEnterFrom("search_result"));
            logParams.putLong("anchor_id", user.getId());
            logParams.putLong("room_id", user.getLiveRoomId());
            logParams.putString("action_type", "click");
            Intent intent = LiveDetailActivity.buildIntent(v.getContext(), user, "friends_page", logParams);
            // buildIntent may return null, and then the tap does nothing.
            if (intent != null) {
                v.getContext().startActivity(intent);
            }
        } else {
            // The profile click is logged before the profile opens, and it is logged only when a
            // tab label exists.
            reportClickEvent("enter_profile");
            UserProfileActivity.startActivity(v.getContext(), user.getId(), user.getEncryptedId(), "recommend",  "search_result", null, null);
        }
    }

    /**
     * Maps the two search sources to "search_recommend" and returns any other value unchanged.
     */
    private String mapEnterFrom(String enterFrom) {
        if (TextUtils.equals(enterFrom, "search_result")
                || TextUtils.equals(enterFrom, "search_discover")) {
            return "search_recommend";
        } else {
            return enterFrom;
        }
    }

    /**
     * Fires every time the row is attached, so a row scrolled away and back is reported again.
     */
    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        reportCardShow();
    }

    private void reportCardShow() {
        // Skipped before the first bind with a user, and also skipped when no tab label was given.
        if (user != null && tabContent != null) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "search_result").putModule("recommend")
                    .putUserId(user.getId())
                    .put("request_id", feedItem.searchReqId)
                    .put("search_id", feedItem.searchId)
                    .put("tab_content", tabContent)
                    .submit("recommend_card_show");
        }
    }

    /**
     * The event reads user and searchUserData, so it relies on a bind with a non-null user having
     * happened.
     */
    private void reportClickEvent(String clickTag) {
        if (tabContent != null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "search_result").putModule("recommend")
                    .put("user_id", user.getId())
                    .put("tab_content", tabContent)
                    .put("request_id", feedItem.searchReqId)
                    .put("search_id", feedItem.searchId)
                    .put("search_content", searchUserData.getOriginQuery())
                    .submit(clickTag);
        }

    }

    /**
     * The row asks for a full-width span in the list.
     */
    @Override public boolean fullSpan() {
        return true;
    }
}
