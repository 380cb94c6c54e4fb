/*
 * Renders a profile header from the IUser the block receives: avatar with pendant and verify
 * badge, nickname, following and follower counts, the meal-ticket count and an honor badge.
 * Tapping these parts opens the matching screens. The IUser stream subscribed in onViewCreated
 * drives everything: it stores the user in mUser and then calls the display methods, and click
 * handlers read mUser or userCenter later. Follower and ticket gains since the last visit appear
 * as delayed "+N" badges with scale animations, and onPauseBlock hides both badges.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.model.user.api.IUserStats;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.UserIdConverter;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.core.widget.MultiScrollNumberView;
import com.ss.android.ugc.live.flash.info.FlashRankingRenderer;
import com.ss.android.ugc.live.main.navigation.FireNumCache;
import com.ss.android.ugc.live.notice.di.FollowListActivity;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;

public class MyProfileHeadBlock extends InjectableBlock2 {

    @BindView(2131498080) LiveHeadView mUserHeadView;
    @BindView(2131498124) TextView mUserNickName;
    @BindView(R.layout.i4j) TextView mFollowingCount;
    @BindView(R.layout.c33) TextView mFollowerCount;
    @BindView(2131495797) TextView mMealTicket;
    @BindView(R.layout.i1i) TextView mFireAddNumView;
    @BindView(2131496795) MultiScrollNumberView mScrollNumber;
    @BindView(R.layout.i4h) TextView mFollowerAddView;
    @BindView(R.layout.c2e) FrameLayout flVigoFlash;
    /**
     * Set by each user emitted in onViewCreated and null until the first one arrives; the honor
     * click listener logs 0 as anchor_id in that case.
     */
    public IUser mUser;
    @Inject IUserCenter userCenter;
    @Inject IWallet wallet;
    @Inject BegPraiseDialogManager begPraiseDialogManager;
    @Inject FlashRankingRenderer flashRankingManager;
    /**
     * Resolved only when a nonzero ticket count below 10000 needs the locally cached value.
     */
    @Inject Lazy<FireNumCache> fireNumProvider;
    /**
     * Avatar width and height in pixels, filled by the generated binding from a dimension
     * resource.
     */
    @BindDimen(R.drawable.c15) int size;
    /**
     * Looked up by hand in onViewCreated rather than by the binding, so they may be null if the
     * layout lacks them; displayUserHonor checks all three.
     */
    View honorContainer;
    HSImageView honorIconView;
    TextView honorTextView;
    /**
     * Set once the follower "+N" badge has been shown and never cleared here, so that badge
     * appears at most once per block instance.
     */
    private boolean followerAddShown;

    @Override protected void onResumeBlock() {
        super.onResumeBlock();
    }

    @Override protected void onPauseBlock() {
        super.onPauseBlock();
        // Hides both badges so a half-finished "+N" is not left on screen when the page returns;
        // hideFireAddView also swaps the plain ticket text back in.
        hideFireAddView();
        hideFollowerAddView();
    }

    /**
     * 隐藏+1动效
     */
    public void hideFollowerAddView() {
        // Only a visible badge is changed; INVISIBLE keeps its layout space so the surrounding
        // views do not shift.
        if (mFollowerAddView != null && mFollowerAddView.getVisibility() == View.VISIBLE) {
            mFollowerAddView.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(2131498113) public void handleAvatar() {
        // Accounts for which isOrgEntAccount is true open the profile activity with their id and
        // encrypted id and empty extra arguments; all others go to the //myprofile route. mUser
        // must already be set by the user stream.
        if (mUser.isOrgEntAccount()) {
            UserProfileActivity.startActivity(mContext, mUser.getId(), mUser.getEncryptedId(), "", "", "", "");
        } else {
            SmartRouter.buildRoute(mContext, "//myprofile").open();
        }
    }

    /**
     * 隐藏+1
     */
    public void hideFireAddView() {
        if (mFireAddNumView != null && mFireAddNumView.getVisibility() == View.VISIBLE) {
            mFireAddNumView.setVisibility(View.INVISIBLE);
        }
        // While the scroll number is showing, the plain ticket text is hidden (see initFireAdd),
        // so the two are swapped back here.
        if (mScrollNumber != null && mScrollNumber.getVisibility() == View.VISIBLE) {
            mScrollNumber.setVisibility(View.INVISIBLE);
            mMealTicket.setVisibility(View.VISIBLE);
        }
    }

    @Override protected void onViewCreated() {
        // Binding must come first, because the display methods called from the subscription write
        // to the bound views.
        ButterKnife.bind(this, mView);
        // The honor views are not part of the generated binding, so they are found by id here.
        honorContainer = mView.findViewById(R.id.flo);
        honorIconView = mView.findViewById(R.id.fby);
        honorTextView = mView.findViewById(R.id.gvq);
        // Errors from the user stream are ignored and leave the header as it was last drawn.
        getObservableNotNull(IUser.class).subscribe(
                user -> {
                    // Stored before displayUserHeader runs, because that method passes mUser to
                    // the verify badge call.
                    mUser = user;
                    displayUserHeader(user.getAvatarMedium());

                    displayAvatarPendant(user.getMarketBorderProfile());

                    displayUserNickName(user.getNickName());
                    IUserStats userStats = user.getStats();
                    displayFollowings(userStats != null ? userStats.getFollowingCount() : 0);

                    // The cluster follower count wins when it is positive; otherwise the stats
                    // count is used, or 0 when stats are null.
                    int followerCount = 0;
                    if (user.getClusterFollowerCount() > 0) {
                        followerCount = user.getClusterFollowerCount();
                    } else if (userStats != null) {
                        followerCount = userStats.getFollowerCount();
                    }
                    displayFollowers(followerCount);
                    // With IS_I18N the follower badge logic runs and the ticket count is shown as
                    // plain text; otherwise the ticket increase animation may run and no follower
                    // badge is shown.
                    if (AppConfig2.IS_I18N) {
                        displayUserFollowerAdd(followerCount);
                        mMealTicket.setText(DisplayCountUtils.getDisplayCount(user.getFanTicketCount()));
                    } else {
                        displayUserMealTickets(user.getFanTicketCount());
                    }
                    if (!AppConfig2.IS_FG) {
                        displayUserHonor(user);
                    }
                    flashRankingManager.addAuthorFlashRankingView(getActivity(), flVigoFlash, user, 1);
                },
                throwable -> {
                });
    }

    /**
     * The preference holds "userId-count". When UserIdConverter accepts the stored id for the
     * current user's old and current ids, the entry is rewritten under the current id with the
     * same count; for example, "77-40" becomes "123-40" for user 123. An empty entry is tested
     * against the current id and written as "123-0". When IS_I18N is set, nothing happens.
     */
    private void syncFollowerNumSetting() {
        if (!AppConfig2.IS_I18N) {
            String followerNum = PreferenceKeys.ID_FOLLOWER_NUM.getValue();
            IUser user = userCenter.currentUser();
            String userIdStr = TextUtils.isEmpty(followerNum) ? String.valueOf(user.getId())
                : followerNum.substring(0, followerNum.indexOf("-"));
            if (UserIdConverter.canConvertWithValueOfUser(Long.parseLong(userIdStr), user.getOldUserId(), user.getId())) {
                long followerCount = !TextUtils.isEmpty(followerNum) ? Long.parseLong(followerNum.substring(followerNum.indexOf("-") + 1)) : 0;
                PreferenceKeys.ID_FOLLOWER_NUM.setValue(user.getId() + "-" + followerCount);
            }
        }
    }

    /**
     * Logged-out users get the login flow with a prompt string instead. Logged-in users open the
     * follower list for the current user taken from userCenter, not from mUser.
     */
    @OnClick(2131494508) public void handleFollower() {
        if (!userCenter.isLogin()) {
            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(8).promptMsg(ResourceUtils.getString(R.string.js6)).build();
            GraphProvider.combinationGraph().provideILogin().login(getActivity(), null, loginInfo);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("key", "followers");
            params.put("title", ResourceUtils.getString(R.string.jcp));
            params.put("userId", String.valueOf(userCenter.currentUserId()));
            params.put("encryptedId", userCenter.currentEncryptedId());
            params.put("enter_from", getString("event_page"));
            params.put("source", "personal_info");
            FollowListActivity.startFollowListActivity(getActivity(), params, true);
        }
    }

    @OnClick(2131495798) public void handleMealTickets() {
        // Without an activity the tap is dropped; otherwise logged-out users are sent to login and
        // logged-in users to the //walketAndDiamond route.
        if (getActivity() != null) {
            if (!userCenter.isLogin()) {
                ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(8).promptMsg(ResourceUtils.getString(R.string.js6)).build();
                GraphProvider.combinationGraph().provideILogin().login(getActivity(), null, loginInfo);
            } else {
                SmartRouter.buildRoute(getActivity(), "//walketAndDiamond").open();
            }
        }
    }

    /**
     * Works like handleFollower but opens the following list, and it also forwards the log_pb
     * argument.
     */
    @OnClick(2131494512) public void handleFollowing() {
        if (!userCenter.isLogin()) {
            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(8).promptMsg(ResourceUtils.getString(R.string.js6)).build();
            GraphProvider.combinationGraph().provideILogin().login(getActivity(), null, loginInfo);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("key", "following");
            params.put("title", ResourceUtils.getString(R.string.jcu));
            params.put("userId", String.valueOf(userCenter.currentUserId()));
            params.put("encryptedId", userCenter.currentEncryptedId());
            params.put("enter_from", getString("event_page"));
            params.put("source", "personal_info");
            params.put("log_pb", getString("log_pb"));
            FollowListActivity.startFollowListActivity(getActivity(), params, true);
        }
    }

    private void displayAvatarPendant(ImageModel marketBorderProfile) {
        // A null pendant leaves whatever the head view already shows.
        if (marketBorderProfile != null) {
            mUserHeadView.showAvatarPendant(marketBorderProfile);
        }
    }

    public void displayUserNickName(String name) {
        mUserNickName.setText(name);
    }

    public void displayFollowers(int count) {
        mFollowerCount.setText(DisplayCountUtils.getDisplayCount(count));
    }

    public void displayFollowings(int count) {
        mFollowingCount.setText(DisplayCountUtils.getDisplayCount(count));
    }

    public void displayUserHeader(ImageModel header) {
        // The avatar image is bound only when present, but the verify badge is applied from mUser
        // on every call.
        if (header != null) {
            FrescoImages.bindAvatar(mUserHeadView.getHeadView(), header, size, size);
        }
        UserVerifyUtils.addAvatarV(mUser, mUserHeadView.getHeadView());
    }

    private void displayUserHonor(IUser user) {
        // The row is shown only when all three views exist and the honor level is at least 1;
        // level 0 or missing honor data hides it with GONE.
        if (honorContainer != null && honorIconView != null && honorTextView != null) {
            if (user != null && user.getUserHonor() != null && user.getUserHonor().getLevel() >= 1) {
                int level = user.getUserHonor().getLevel();
                // The icon is requested at 50 by 50, and the level is formatted into a string
                // resource.
                FrescoImages.bindImage(honorIconView, user.getUserHonor().getNewLiveIcon(), 50, 50);
                honorTextView.setText(ResourceUtils.getString(R.string.ltf, level));
                honorContainer.setVisibility(View.VISIBLE);
                honorContainer.setOnClickListener(honorClickListener);
            } else {
                honorContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logs the click with the user's id, or 0 when there is no user, then opens the wallet's pay
     * grade URL with a description string; when the URL is empty, the click is only logged.
     */
    private View.OnClickListener honorClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK , V3Utils.BELONG.LIVE_FUNC, "my_profile_tab")
                    .put("anchor_id", mUser != null ? mUser.getId() : 0L)
                    .submit("honor_level_click");
            String url = wallet.getPayGradeUrl();
            if (!TextUtils.isEmpty(url)) {
                String description = mContext.getString(R.string.kuc);
                SchemaHelper.openScheme(mContext, url, description);
            }
        }
    };

    /**
     * Any nonzero count below 10000 starts from the locally cached count for the current user and
     * animates up to the new one; 0 or 10000 and above is shown directly. Example: with a cached
     * 95 and a new 100, it shows 95, then after 800 ms initFireAdd(100, 95) shows "+5" and rolls
     * the number to 100.
     */
    public void displayUserMealTickets(long mealTickets) {
        if (mealTickets < 10000 && mealTickets != 0) {
            // An UnsupportedOperationException from the cache is swallowed and leaves the ticket
            // text unchanged.
            try {
                long localTimeMealTickets = fireNumProvider.get().getFireNum(userCenter.currentUserId(), "MyProfile");
                mMealTicket.setText(DisplayCountUtils.getDisplayCount(localTimeMealTickets));
                // Clears any badge left from an earlier call before the cached value is shown.
                hideFireAddView();
                mMealTicket.setVisibility(View.VISIBLE);
                getHandler().postDelayed(() -> {
                    // No animation runs when the cached value is equal or higher.
                    if (localTimeMealTickets < mealTickets) {
                        this.initFireAdd(mealTickets, localTimeMealTickets);
                    }
                }, 800L);
            } catch (UnsupportedOperationException e) {
            }
        } else {
            mMealTicket.setText(DisplayCountUtils.getDisplayCount(mealTickets));
        }
    }

    public void initFollowerAdd(long count) {
        // Grows from nothing to full size over 200 ms, pivoting on the bottom centre of the view.
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(200);
        // Unlike the ticket badge, the follower gain is formatted through DisplayCountUtils.
        mFollowerAddView.setText("+" + DisplayCountUtils.getDisplayCount(count));
        mFollowerAddView.setBackgroundResource(R.drawable.c1x);
        mFollowerAddView.setVisibility(View.VISIBLE);
        mFollowerAddView.startAnimation(animation);
        followerAddShown = true;
    }

    /**
     * Compares this count with the value stored under ID_FOLLOWER_NUM before that value is
     * overwritten, so each visit shows the gain since the previous one. Example: stored "123-40"
     * for user 123 and a new count of 45 stores "123-45" and shows "+5" after 800 ms. No badge
     * appears for a different stored id, a zero count, no gain, or a badge already shown; an empty
     * entry counts as no gain.
     */
    public void displayUserFollowerAdd(int followerCount) {
        syncFollowerNumSetting();
        // Read before the write below; reading after it would compare the count with itself.
        String followerNum = PreferenceKeys.ID_FOLLOWER_NUM.getValue();
        long nowUserId = userCenter.currentUserId();
        // 当前用户的粉丝数存入setting
        PreferenceKeys.ID_FOLLOWER_NUM.setValue(nowUserId + "-" + followerCount);
        String currentUserIdStr = TextUtils.isEmpty(followerNum) ? String.valueOf(nowUserId) : followerNum.substring(0, followerNum.indexOf("-"));
        long currentFollowerCount = TextUtils.isEmpty(followerNum) ? followerCount : Long.parseLong(followerNum.substring(followerNum.indexOf("-") + 1));
        if (currentUserIdStr.equals(String.valueOf(nowUserId)) && followerCount != 0 && currentFollowerCount < followerCount && !followerAddShown) {

            getHandler().postDelayed(new Runnable() {
                @Override public void run() {
                    initFollowerAdd(followerCount - currentFollowerCount);
                }
            }, 800);
            // If the host reports false for this key, the badge is hidden.
            getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe(
                    isDisplayedByDefault -> {
                        if (!isDisplayedByDefault) {
                            hideFollowerAddView();
                        }
                    }, throwable -> {
                    });
        }
    }

    @Override protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.c0w, container, false);
    }

    /**
     * 展示火力值的增长动画
     */
    public void initFireAdd(long afterFireCount, long beforeFireCount) {
        // Same 200 ms bottom-centre grow animation as the follower badge.
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(200);
        mFireAddNumView.setText("+" + String.valueOf(afterFireCount - beforeFireCount));
        mFireAddNumView.setBackgroundResource(R.drawable.c1x);
        mFireAddNumView.setVisibility(View.VISIBLE);
        // The scroll number borrows the ticket text's typeface and starts at the old count while
        // the text view is hidden; INVISIBLE keeps its space.
        mScrollNumber.setmTypeFace(this.mMealTicket.getTypeface());
        mScrollNumber.setNumber(beforeFireCount);
        mScrollNumber.setVisibility(View.VISIBLE);
        mMealTicket.setVisibility(View.INVISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationRepeat(Animation animation) {
            }

            @Override public void onAnimationStart(Animation animation) {
            }

            @Override public void onAnimationEnd(Animation animation) {
                // Once the badge has grown, the number rolls from the old count to the new one. A
                // praise dialog flag is then set, and the dialog is requested after 1 s unless the
                // block has been destroyed by then.
                mScrollNumber.setNumber(beforeFireCount, afterFireCount);
                begPraiseDialogManager.updateShowFlag(3);
                getHandler().postDelayed(() -> {
                    if (!isDestroyed) {
                        begPraiseDialogManager.showBegPraiseDialog(getActivity());
                    }
                }, 1000L);
            }
        });
        mFireAddNumView.startAnimation(animation);
    }
}
