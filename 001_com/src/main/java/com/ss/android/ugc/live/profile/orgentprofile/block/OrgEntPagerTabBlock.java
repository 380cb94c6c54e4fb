/*
 * Shows the member, video and like tab headers of a profile page and decides which content
 * fragments its pager holds. A tap publishes a fragment class under "EVENT_SELECT_PAGE", and the
 * block's own subscription to that key restyles all three headers and logs a click. Each IUser
 * emission refreshes counts and visibilities. When a visibility or the private or blocking state
 * differs from the previous user, it resets the selection to the publish feed and rebuilds the
 * list published under "EVENT_PAGES". isSelfProfile is shared state rewritten by both the
 * "user_id" and IUser subscriptions, and every step needs the views that onViewCreated binds
 * first.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout.LayoutParams;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.profile.PrivacyFragment;
import com.ss.android.ugc.live.profile.block.UserProfileViewpagerHeaderBlock;
import com.ss.android.ugc.live.profile.like.LikeFragment;
import com.ss.android.ugc.live.profile.orgentprofile.ui.OrgEntMemberFragment;
import com.ss.android.ugc.live.profile.publish.PublishFeedFragment;
import com.ss.android.ugc.live.setting.PrivacySettings;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.UserRelationUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrgEntPagerTabBlock extends InjectableBlock2 {
    @Inject
    IUserCenter userCenter;
    @BindView(R.id.fxl)
    View mTabsContainer;
    @BindView(R.id.fpt)
    View mMemberContainer;
    @BindView(R.id.fcj)
    ImageView mMemberIv;
    @BindView(R.id.fpu)
    TextView mMemberCount;
    @BindView(R.id.h4o)
    View mVideoContainer;
    @BindView(R.id.fe9)
    ImageView mVideoIv;
    @BindView(R.id.h4s)
    TextView mVideoCount;
    @BindView(R.id.fhb)
    View mLikeContainer;
    @BindView(R.id.fc9)
    ImageView mLikeIv;
    @BindView(R.id.fhc)
    TextView mLikeCount;
    /**
     * True when the viewer's own id equals the profile's id; recomputed on each "user_id" and
     * IUser emission and read when building events, arguments and tabs.
     */
    private boolean isSelfProfile;
    /**
     * Stays true until the first "EVENT_SELECT_PAGE" emission has been handled, so that default
     * selection is not reported as a user click.
     */
    private boolean isInitialSelect = true;
    /**
     * Latest user from the IUser stream; null until the first emission, and canViewLikes reads it
     * when the profile is not the viewer's.
     */
    private IUser user;
    /**
     * This flag and the next two hold the relation state of the previous user for change
     * detection. They start false, so a first user who is private to the viewer or blocked forces
     * a rebuild.
     */
    private boolean wasPrivate;
    private boolean wasBlockingUser;
    private boolean wasBlockedByUser;

    /**
     * Bound to the like container, icon and count; the selection subscription does the restyling.
     */
    @OnClick({R.id.fhc, R.id.fc9, R.id.fhb})
    public void selectLike() {
        putData("EVENT_SELECT_PAGE", LikeFragment.class);
    }

    /**
     * Bound to the member container, icon and count, so a tap on any of them selects the member
     * page.
     */
    @OnClick({R.id.fpu, R.id.fcj, R.id.fpt})
    public void selectMember() {
        putData("EVENT_SELECT_PAGE", OrgEntMemberFragment.class);
    }

    /**
     * Bound to the video container, icon and count, so a tap on any of them selects the publish
     * feed.
     */
    @OnClick({R.id.h4o, R.id.fe9, R.id.h4s})
    public void selectPublish() {
        putData("EVENT_SELECT_PAGE", PublishFeedFragment.class);
    }

    /**
     * International builds allow likes only on the viewer's own profile. Other builds also allow
     * them when the user's favorite permission is 0; for another user with permission 1 the result
     * is false.
     */
    private boolean canViewLikes() {
        if (AppConfig2.IS_I18N) {
            return isSelfProfile;
        } else {
            return isSelfProfile || user.getFavoritePermission() == 0;
        }
    }

    @Override
    protected void onViewCreated() {
        // Binding must come first because every later step writes to the bound views.
        ButterKnife.bind(this, mView);
        if (!AppConfig2.IS_I18N || SettingKeys2.VIGO_NEW_USER_PROFILE_SHOW.getValue() == 1) {
            mView.setBackgroundColor(ResourceUtils.getColor(R.color.aju));
        }
        // Seeds the flag from the stored id before any user arrives; the subscriptions below keep
        // it current.
        isSelfProfile = userCenter.currentUserId() == getLong("user_id");
        register(getObservableNotNull("user_id", Long.class)
                .subscribe(userId -> isSelfProfile = userCenter.currentUserId() == userId, IgnoreUserIdError.NO_OP));

        // Headers show a zero count until the first user supplies real numbers.
        setCountText(mMemberCount, 0, ResourceUtils.getString(R.string.k51));
        setCountText(mVideoCount, 0, ResourceUtils.getString(R.string.k54));
        setCountText(mLikeCount, 0, ResourceUtils.getString(R.string.ciq));

        // The publish feed is the default selected page.
        putData("EVENT_SELECT_PAGE", PublishFeedFragment.class);

        // Every emission first resets all three headers to the unselected color, weight and icon,
        // then highlights the matching one. A class that matches none leaves all three unselected.
        register(getObservableNotNull("EVENT_SELECT_PAGE", Class.class).subscribe(page -> {
            setTabTextColor(mMemberCount, ResourceUtils.getColor(R.color.ahr), false);
            setTabTextColor(mVideoCount, ResourceUtils.getColor(R.color.ahr), false);
            setTabTextColor(mLikeCount, ResourceUtils.getColor(R.color.ahr), false);
            mMemberIv.setImageResource(R.drawable.cnd);
            mVideoIv.setImageResource(R.drawable.csy);
            mLikeIv.setImageResource(R.drawable.csr);
            if (page == OrgEntMemberFragment.class) {
                reportTabClick("member");
                setTabTextColor(mMemberCount,  ResourceUtils.getColor(R.color.agy), true);
                mMemberIv.setImageResource(R.drawable.cnc);
            } else if (page == PublishFeedFragment.class) {
                reportTabClick("video");
                setTabTextColor(mVideoCount, ResourceUtils.getColor(R.color.agy), true);
                mVideoIv.setImageResource(R.drawable.csx);
            } else if (page == LikeFragment.class) {
                reportTabClick("like");
                setTabTextColor(mLikeCount, ResourceUtils.getColor(R.color.agy), true);
                mLikeIv.setImageResource(R.drawable.css);
            }
            isInitialSelect = false;
        }, IgnoreTabSelectError.NO_OP));

        // Runs once per user emission; a failure is swallowed and ends this stream.
        register(getObservableNotNull(IUser.class).subscribe(user -> {

            this.user = user;
            userCenter.cache(user);
            isSelfProfile = userCenter.currentUserId() == user.getId();

            final boolean showMember;
            // The member tab needs org info with at least one member. With 0 members or no info
            // the tab is hidden, and missing info leaves the member text as it was.
            if (user.getOrgEntInfo() != null) {
                final long memberCount = user.getOrgEntInfo().getMemberCount();
                setCountText(mMemberCount, memberCount, ResourceUtils.getString(R.string.k51));
                showMember = memberCount > 0;
            } else {
                showMember = false;
            }
            if (user.getStats() != null) {
                if (!AppConfig2.IS_I18N) {
                    // Outside international builds the video count adds both stats, so 10
                    // published plus 3 TuWen items shows 13.
                    setCountText(mVideoCount, user.getStats().getPublishCount() + user.getStats().getTuWenItemCount(), ResourceUtils.getString(R.string.k54));
                } else {
                    setCountText(mVideoCount, user.getStats().getPublishCount(), ResourceUtils.getString(R.string.k54));
                }

                setCountText(mLikeCount, user.getStats().getFavoriteItemCount(), ResourceUtils.getString(R.string.ciq));
            }

            final int tabsVisibility;
            // International builds hide the whole strip on another user's profile.
            if (AppConfig2.IS_I18N && !isSelfProfile) {
                tabsVisibility = View.GONE;
            } else {
                tabsVisibility = View.VISIBLE;
            }
            final int memberVisibility = showMember ? View.VISIBLE : View.GONE;
            final int likeVisibility = canViewLikes() ? View.VISIBLE : View.GONE;

            // Rebuild the tabs only when visibility or the relation state has changed
            if (!(mMemberContainer.getVisibility() == memberVisibility
                    && mLikeContainer.getVisibility() == likeVisibility
                    && mTabsContainer.getVisibility() == tabsVisibility
                    && UserRelationUtils.isPrivate2Me(user) == wasPrivate
                    && user.isCurrentUserBlockUser() == wasBlockingUser
                    && user.isCurrentUserBlockedByUser() == wasBlockedByUser)) {

                // Selection returns to the publish feed before the list is rebuilt, so a member or
                // like tab that may have just been dropped does not stay highlighted.
                putData("EVENT_SELECT_PAGE", PublishFeedFragment.class);

                refreshTabs(showMember);

                // Like visibility is set inside refreshTabs; member and strip visibility are
                // applied here.
                setMemberVisibility(memberVisibility);
                mTabsContainer.setVisibility(tabsVisibility);
            }

            // Stored after the comparison, whether or not a rebuild ran, so the next emission is
            // compared with this user.
            wasPrivate = UserRelationUtils.isPrivate2Me(user);
            wasBlockingUser = user.isCurrentUserBlockUser();
            wasBlockedByUser = user.isCurrentUserBlockedByUser();

        }, IgnoreUserInfoError.NO_OP));
    }

    /**
     * Applies one visibility to the member container and both of its children.
     */
    private void setMemberVisibility(int visibility) {
        mMemberContainer.setVisibility(visibility);
        mMemberIv.setVisibility(visibility);
        mMemberCount.setVisibility(visibility);
    }

    private void setLikeVisibility(int visibility) {
        mLikeContainer.setVisibility(visibility);
        mLikeIv.setVisibility(visibility);
        mLikeCount.setVisibility(visibility);
    }

    /**
     * Drops the event for the first selection; later ones are logged as a click with the tab name
     * and whether the profile is the viewer's own.
     */
    private void reportTabClick(String tab) {
        if (isInitialSelect) {
            return;
        }

        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", isSelfProfile ? "my_profile" : "other_profile")
                .put("event_module", "tab")
                .put("action_type", tab)
                .submit("profile_tab_click");
    }

    /**
     * Copies the block's stored profile identifiers into the member fragment's arguments;
     * event_page and is_self reflect isSelfProfile when the tabs are built.
     */
    private void fillTabArguments(Bundle args) {
        args.putLong("user_id", getLong("user_id"));
        args.putString("encryptedId", getString("encryptedId"));
        args.putString("enter_from", getString("enter_from"));
        args.putString("source", getString("source"));
        args.putString("request_id", getString("request_id"));
        args.putString("log_pb", getString("log_pb"));
        String eventPage = isSelfProfile ? "my_profile" : "other_profile";
        args.putString("event_page", eventPage);

        args.putLong("media_id", getLong("media_id"));
        args.putBoolean("is_self", isSelfProfile);
    }

    /**
     * The own profile always gets the like tab and keeps its video header layout. For other users,
     * the video header is centered when a member or like tab sits beside it and start-aligned with
     * a 24dp inset when it is alone.
     */
    private void refreshTabs(boolean showMember) {
        if (isSelfProfile) {
            buildFragments(showMember, true);
            setLikeVisibility(View.VISIBLE);
        } else {
            boolean canViewLikes = canViewLikes();
            buildFragments(showMember, canViewLikes);
            setLikeVisibility(canViewLikes ? View.VISIBLE : View.GONE);
            if (canViewLikes || showMember) {
                if (mVideoContainer instanceof LinearLayout) {
                    ((LinearLayout) mVideoContainer).setGravity(Gravity.CENTER);
                    mVideoContainer.setPadding(0, 0, 0, 0);
                } else {
                    // When the container is not a LinearLayout, the icon and count are expected to
                    // carry ConstraintLayout params. The icon is chained to the count, and the
                    // count is pinned to the container end, which centers the pair.
                    LayoutParams params = (LayoutParams) mVideoIv.getLayoutParams();

                    params.rightToLeft = mVideoCount.getId();
                    params.endToStart = mVideoCount.getId();

                    params.leftMargin = 0;
                    params.setMarginStart(0);
                    // Params were edited in place, so setting them back is needed for the new
                    // constraints to take effect.
                    mVideoIv.setLayoutParams(params);


                    params = (LayoutParams) mVideoCount.getLayoutParams();

                    params.endToEnd = mVideoContainer.getId();
                    params.rightToRight = mVideoContainer.getId();
                    mVideoCount.setLayoutParams(params);
                }
            } else {
                // Only the video tab is left: align it to the start
                if (mVideoContainer instanceof LinearLayout) {
                    ((LinearLayout) mVideoContainer).setGravity(Gravity.START);
                    mVideoContainer.setPadding(ResourceUtils.dp2Px(24), 0, 0, 0);
                } else {
                    // 24dp converted to pixels and used as the icon's start margin once its chain
                    // to the count is cleared.
                    int padding = ResourceUtils.dp2Px(24);
                    LayoutParams params = (LayoutParams) mVideoIv.getLayoutParams();
                    // Clears the constraints that the centered branch sets, so the icon no longer
                    // chains to the count.
                    params.rightToLeft = LayoutParams.UNSET;
                    params.endToStart = LayoutParams.UNSET;
                    params.leftMargin = padding;
                    params.setMarginStart(padding);
                    mVideoIv.setLayoutParams(params);

                    params = (LayoutParams) mVideoCount.getLayoutParams();
                    params.endToEnd = LayoutParams.UNSET;
                    params.rightToRight = LayoutParams.UNSET;
                    mVideoCount.setLayoutParams(params);
                }
            }
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The layout is picked by the quality setting flag; both layouts must contain every id
        // bound by ButterKnife.
        return QualitySettingKeys.OPT_NEW_PROFILE.getValue() ? inflater.inflate(R.layout.c1k, container, false) : inflater.inflate(R.layout.hze, container, false);
    }

    /**
     * Checks relation states in a fixed order: private to the viewer, then blocking, then blocked
     * by. Each replaces all tabs with one privacy page. Otherwise pages follow the header order:
     * publish, optional member, optional like. For example, showMember false and showFavorite true
     * gives [publish, like].
     */
    private void buildFragments(boolean showMember, boolean showFavorite) {
        List<Fragment> fragments = new ArrayList<>();

        PrivacySettings.BLOCK_LIST_TEXT();
        if (UserRelationUtils.isPrivate2Me(user)) {
            fragments.add(PrivacyFragment.inst(ResourceUtils.getString(R.string.crs), ResourceUtils.getString(R.string.cnr)));
        } else if (user != null && user.isCurrentUserBlockUser()) {
            fragments.add(PrivacyFragment.instBlock());
        } else if (user != null && user.isCurrentUserBlockedByUser()) {
            fragments.add(PrivacyFragment.instBlockByUser());
        } else {
            PublishFeedFragment publishFragment = PublishFeedFragment.inst(getLong("user_id"), getString("encryptedId"), getString("enter_from"), getLong("media_id"), getString("log_pb"), getString("request_id"));
            fragments.add(publishFragment);
            if (showMember) {
                Bundle args = new Bundle();
                fillTabArguments(args);
                fragments.add(OrgEntMemberFragment.inst(args));
            }
            if (showFavorite) {
                LikeFragment likesFragment = LikeFragment.inst(getLong("user_id"), getString("encryptedId"));
                fragments.add(likesFragment);
            }
        }

        Fragment[] fragmentArray = fragments.toArray(new Fragment[fragments.size()]);
        // The new array is published only when isFragmentClassSame returns false against the
        // stored array; otherwise the current pages stay in place.
        if (!UserProfileViewpagerHeaderBlock.isFragmentClassSame(fragmentArray, getData("EVENT_PAGES", Fragment[].class))) {
            putData("EVENT_PAGES", fragmentArray);
        }
    }

    /**
     * The selected header is drawn bold and the others normal.
     */
    private void setTabTextColor(TextView tab, int color, boolean bold) {
        tab.setTextColor(color);
        int flag = bold ? Typeface.BOLD : Typeface.NORMAL;
        tab.setTypeface(Typeface.defaultFromStyle(flag));
    }

    /**
     * A negative count is clamped to 0. International builds drop the label so only the formatted
     * number shows; otherwise the text is the label, a space, then the number.
     */
    private void setCountText(TextView mTextView, long count, String tab) {
        if (count < 0) {
            count = 0;
        }
        if (AppConfig2.IS_I18N) {
            tab = "";
        }
        mTextView.setText((TextUtils.isEmpty(tab) ? "" : tab + " ") + DisplayCountUtils.getDisplayCount(count));

    }
}
