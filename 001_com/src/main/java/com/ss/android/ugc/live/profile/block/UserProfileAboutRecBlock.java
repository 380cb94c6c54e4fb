/*
 * Shows a collapsible strip of recommended users on another user's profile, loaded when the arrow
 * frame is tapped or silently after a follow-state change. onViewCreated binds views, subscribes
 * to block data ("user_id", IUser, "EVENT_SHOW_REC" and the scroll offset) and, only for profiles
 * other than the signed-in user's, observes the view model's result and error streams. Each result
 * builds a horizontal adapter whose rows show avatars, follow buttons and dislike buttons and log
 * show and click events. expand and collapse animate the panel's bottom margin, while rotate turns
 * the arrow to match. The flags isSilentQuery and recExposed are shared between the query paths
 * and those observers.
 */
package com.ss.android.ugc.live.profile.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.follow.refactor.FollowState;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter;
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.feed2.FollowBundleBuilder;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService;
import com.ss.android.ugc.live.profile.userprofile.ProfileViewModel;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.profile.userprofile.data.RecommendUser2;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;
import com.ss.android.ugc.live.widget.FollowButton;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class UserProfileAboutRecBlock extends InjectableBlock2 {
    @BindView(2131496490)
    RecyclerView mRecListView;
    @BindView(2131498331)
    TextView mWatchAllRecUserBtn;
    @BindView(2131496401)
    ImageView mQueryRecUserBtn;
    @BindView(2131496400)
    ProgressBar mRecProgress;
    @BindView(R.layout.ham)
    RelativeLayout mAboutRecLayout;
    @BindView(2131496399)
    FrameLayout mRecBtnLayout;
    @Inject
    IUserCenter userCenter;
    @Inject
    IMocProfileFollowService mocProfileFollowService;
    /**
     * 72dp converted to pixels once at class load with the application context, then used as both
     * decode width and height for each row avatar.
     */
    public static final int AVATAR_SIZE = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 72.f);
    public ProfileViewModel profileViewModel;
    /**
     * Set just before a query started by a follow-state event so a failure shows no error dialog;
     * both result observers clear it.
     */
    private boolean isSilentQuery;
    /**
     * True while the panel is counted as on screen; exposeStartTime marks when that began and is
     * restamped when results arrive.
     */
    private boolean recExposed;
    private long exposeStartTime;
    private long exposeEndTime;


    @OnClick(2131498331)
    public void onWatchAllRec() {
        // Only sends a signal to other blocks; the list itself was already published under
        // "WATCHALLRECUSER_LIST" when results arrived.
        notifyData("SHOW_WATCHALLRECUSER");
    }

    /**
     * Runs whenever "user_id" changes. It collapses without animation only if the panel is
     * showing, and drops the adapter so the next tap fetches again instead of reopening the
     * previous user's list.
     */
    private void resetRecList() {
        if (mAboutRecLayout.getVisibility() == View.VISIBLE) {
            toggleRecLayout(false, false);
        }
        mRecListView.setAdapter(null);
    }

    public boolean isRecUserOpen() {
        // Only a setting value of exactly 1 enables the feature; any other value turns it off.
        return SettingKeys2.ENABLE_PROFILE_RECOMMEND_USER.getValue() == 1 ? true : false;
    }

    /**
     * Does nothing on the signed-in user's own profile. Otherwise it hides the panel and arrow and
     * shows the spinner; the result and error observers undo this. The quality-stat start here is
     * closed by onEventEnd or onEventEndWithErrorKey in those observers.
     */
    public void getRecUsers() {
        if (getLong("user_id") != userCenter.currentUserId()) {
            profileViewModel.queryRecUser(getLong("user_id"));
            mAboutRecLayout.setVisibility(View.GONE);
            mQueryRecUserBtn.setVisibility(View.GONE);
            mRecProgress.setVisibility(View.VISIBLE);
            UserStatHelper.INSTANCE.onEventStart(getLifeCyclerOwner(), HotsoonUserScene.Profile.API, "user_profile_about_rec");
        }
    }

    @OnClick(2131496399)
    public void onQueryRecFrame() {
        // When the panel is hidden and the adapter already has rows, the cached list is reopened
        // with animation; with no adapter or zero rows a network check comes first, then a fresh
        // query.
        if (mAboutRecLayout.getVisibility() != View.VISIBLE) {
            if (mRecListView.getAdapter() != null && mRecListView.getAdapter().getItemCount() != 0) {
                toggleRecLayout(true, true);
            } else {
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    IESUIUtils.displayToast(mContext, R.string.k0t);
                    // Returning here skips the pulldown event, so it is logged only when the panel
                    // actually opens or a query starts.
                    return;
                }
                getRecUsers();
            }
            HashMap<String, String> eventParams = new HashMap<>();
            eventParams.put("user_id", String.valueOf(getLong("user_id")));
            EventLogger.onEventV3("recommend_bar_pulldown", eventParams);
        } else {
            // Closing never refetches; the adapter stays so the next tap reopens it.
            toggleRecLayout(false, true);
        }

    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(UserProfileAboutRecBlock.this, mView);
        profileViewModel = getViewModel(ProfileViewModel.class);
        // Scroll offsets drive exposure tracking. The panel counts as exposed while its bottom
        // minus the offset exceeds its measured height: bottom 800 and height 300 with offset 400
        // gives 400 > 300, exposed; offset 600 gives 200, not exposed. The start time is stamped
        // only on the change into the exposed state.
        CoordinatorBlockGroup.EVENT_SCROLL_Y.getObservableNotNull(this).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (mAboutRecLayout.getVisibility() == View.VISIBLE) {
                    int[] pos = new int[2];
                    mAboutRecLayout.getLocationInWindow(pos);
                    if (mAboutRecLayout.getBottom() - integer > mAboutRecLayout.getMeasuredHeight()) {
                        if (recExposed == false) {
                            exposeStartTime = System.currentTimeMillis();
                            recExposed = true;
                        }
                    } else {
                        exposeEndTime = System.currentTimeMillis();
                        long exposeTime = exposeEndTime - exposeStartTime;
                        if (recExposed == true) {

                            recExposed = false;
                        }
                    }
                }
            }
        });

        getObservableNotNull("user_id").subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                resetRecList();
            }
        });

        // Each user update refreshes the arrow icon through showFollow, which can itself start a
        // query, and then hides every part of the feature on the user's own profile or when the
        // setting is off.
        getObservableNotNull(IUser.class).subscribe(new Consumer<IUser>() {
            @Override
            public void accept(IUser iUser) throws Exception {
                showFollow(iUser.getFollowStatus());
                if (userCenter.currentUserId() == iUser.getId() || isRecUserOpen() == false) {
                    mAboutRecLayout.setVisibility(View.GONE);
                    mRecListView.setVisibility(View.GONE);
                    mWatchAllRecUserBtn.setVisibility(View.GONE);
                    mQueryRecUserBtn.setVisibility(View.GONE);

                }
            }
        });

        // Returning false leaves the event to the RecyclerView, so the list still scrolls while
        // disableGesutre is called on down, move and up.
        mRecListView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
                disableGesutre();
            }
            return false;
        });
        mRecListView.setLayoutManager(new SSLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // Relation values 1 and 2 force a silent requery, closing an open panel first. showFollow,
        // called just before, also queries for 1 and 2 when SHOW_RECOMMEND_FOR_FOLLOWERS is 1, so
        // both calls reach getRecUsers in that case.
        getObservableNotNull("EVENT_SHOW_REC", Integer.class).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                showFollow(integer);
                if (isRecUserOpen() && (integer == 1 || integer == 2)) {
                    if (mAboutRecLayout.getVisibility() == View.VISIBLE) {
                        mAboutRecLayout.setVisibility(View.GONE);
                    }
                    isSilentQuery = true;
                    getRecUsers();
                }
            }
        });

        // On the user's own profile no observers are registered, matching getRecUsers, which also
        // refuses to query here.
        if (getLong("user_id") == userCenter.currentUserId()) {
            mQueryRecUserBtn.setVisibility(View.GONE);
        } else {
            // observeForever is not tied to a lifecycle, so these callbacks keep firing for every
            // emitted list. Each one builds a new adapter over the emitted list object itself,
            // which onDislikeClick later edits in place.
            profileViewModel.getRecUsers().observeForever(recUsers -> {
                putData("WATCHALLRECUSER_LIST", recUsers);
                mRecListView.setAdapter(new SimpleRecyclerAdapter<RecommendUser2>(mContext, recUsers) {
                    @Override
                    public int getLayoutResId(int viewType) {
                        return R.layout.ife;
                    }

                    @Override
                    public void onItemClick(SimpleViewHolder2 holder, RecommendUser2 data, int position) {
                        // Navigation uses the page's request_id and log_pb, while the click event
                        // logs the recommendation's own rid and log_pb.
                        UserProfileActivity.startActivity(mContext, data.getUser().getId(), data.getUser().getEncryptedId(), "", "other_profile", getString("request_id"), getString("log_pb"));
                        HashMap<String, String> eventParams = new HashMap<>();
                        eventParams.put("request_id", data.getRid());
                        eventParams.put("log_pb", data.getLog_pb());
                        eventParams.put("recommend_user_id", String.valueOf(data.getUser().getId()));
                        eventParams.put("user_id", String.valueOf(getLong("user_id")));
                        EventLogger.onEventV3("recommend_bar_click", eventParams);
                    }

                    // Opens the live room when the user is live, otherwise the user's profile
                    void onAvatarClick(User user, RecommendUser2 data, View view) {
                        // A nonzero live room id is treated as the user being live, and the live
                        // room is opened instead of the profile.
                        if (user.getLiveRoomId() != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("event_belong", "live_view");
                            bundle.putString("log_pb", data.getLog_pb());
                            bundle.putLong("anchor_id", user.getId());
                            bundle.putString("request_id", user.getRequestId());
                            bundle.putLong("room_id", user.getLiveRoomId());
                            bundle.putString("action_type", "click");
                            bundle.putString("enter_from", "other_profile");
                            bundle.putString("source", "recommend_pulldown");
                            // These two keys were already put above; the later values replace
                            // them, so request_id ends up as the recommendation's rid rather than
                            // the user's request id.
                            bundle.putString("log_pb", data.getLog_pb());
                            bundle.putString("request_id", data.getRid());
                            Intent intent = LiveDetailActivity.buildIntent(mContext, user, "recommend_pulldown", bundle);
                            // buildIntent can return null, and then the tap does nothing.
                            if (intent != null) {
                                mContext.startActivity(intent);
                            }
                        } else {
                            UserProfileActivity.startActivity(mContext, data.getUser().getId(), data.getUser().getEncryptedId(), "", "other_profile", getString("request_id"), getString("log_pb"));
                            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "other_profile")
                                    .putModule("recommend_pulldown").putUserId(data.getUser().getId())
                                    .putRequestId(getString("request_id"))
                                    .putLogPB(getString("log_pb")).compatibleWithV1()
                                    .submit("enter_profile");
                            EventFactory.newEvent("other_profile", "recommend_bar_click", data.getUser().getId())
                                    .logPB(getString("log_pb"))
                                    .requestId(getString("request_id")).submit();
                        }
                    }

                    @Override
                    public void convert(SimpleViewHolder2 holder, RecommendUser2 data, int position) {
                        // Rows without a user are left blank rather than failing on the lookups
                        // below.
                        if (data == null || data.getUser() == null)
                            return;
                        final User user = data.getUser();
                        holder.setText(R.id.g5b, user.getNickName());
                        holder.setText(R.id.g5c, data.getRecommendReason());
                        LiveHeadView avatar = (LiveHeadView) holder.getView(R.id.g59);

                        // Fires on every bind, so a row scrolled back into view logs another show
                        // event.
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "other_profile").putModule("recommend_pulldown")
                                .putUserId(getLong("user_id")).put("recommend_user_id", user.getId())
                                .put("recommend_reason", data.getRecommendReason())
                                .putRequestId(getString("request_id")).putLogPB(getString("log_pb")).submit("new_recommend_card_show");

                        if (user.getLiveRoomId() != 0) {
                            avatar.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
                            Map<String, String> params = new HashMap<>();
                            params.put("event_belong", "live_view");
                            params.put("event_type", "core");
                            params.put("event_module", "recommend_pulldown");
                            params.put("log_pb", data.getLog_pb());
                            params.put("request_id", user.getRequestId());
                            params.put("anchor_id", String.valueOf(user.getId()));
                            params.put("event_page", "other_profile");
                            params.put("room_id", String.valueOf(user.getLiveRoomId()));
                            params.put("sdk_version", String.valueOf(1300));
                            params.put("action_type", "click");

                            // When the live service is unavailable the params are logged without
                            // host mapping.
                            if (TTLiveSDK.getLiveService() != null) {
                                TTLiveSDK.getLiveService().liveLogger().hostDataMapping(params);
                            }
                            EventLogger.onEventV3("livesdk_live_show", params);
                        } else {
                            avatar.disableAllLiveEffect();
                            UserVerifyUtils.addAvatarV(user, avatar.getHeadView());
                        }
                        avatar.setOnClickListener(view -> onAvatarClick(user, data, view));

                        // The null check is on the thumb image, while the medium image is what
                        // gets bound.
                        if (user.getAvatarThumb() != null) {
                            FrescoImages.bindAvatar(avatar.getHeadView(), user.getAvatarMedium(), AVATAR_SIZE, AVATAR_SIZE);
                        }
                        FollowButton followButton = (FollowButton) holder.itemView.findViewById(R.id.exo);
                        followButton.setFollowTips(user);


                        // The follow callback reports through mocRecFollow by login state: a start
                        // while signed in is LOGIN, a start as guest is GUEST, and a follow
                        // resumed after the login prompt is GUEST_LOGIN.
                        followButton.bind(user, InterrupterFactory.INSTANCE.createGenericLists(
                                (FragmentActivity) holder.itemView.getContext(), user, new FollowBundleBuilder().uid(user.getId()).encryptUid(user.getEncryptedId())), new PageParams.Builder().queryLabel("recommend_bar_card").enterfrom(getString("enter_from")).followSource("recommend_bar_card").build(), (FollowState state) -> {
                                if (state.isStart()) {
                                    if (userCenter.isLogin()) {
                                        mocProfileFollowService.mocRecFollow(UserProfileAboutRecBlock.this,
                                                BaseGuestMocService.UserStatus.LOGIN, data);
                                    } else {
                                        mocProfileFollowService.mocRecFollow(UserProfileAboutRecBlock.this,
                                                BaseGuestMocService.UserStatus.GUEST, data);
                                    }
                                } else if (state.isResumeFromLogin()) {
                                    mocProfileFollowService.mocRecFollow(UserProfileAboutRecBlock.this,
                                            BaseGuestMocService.UserStatus.GUEST_LOGIN, data);
                                }
                        });
                        userCenter.cache(user);
                        // The listener captures recUsers, the same list the adapter shows, so
                        // removals in onDislikeClick change what the adapter sees.
                        holder.setOnClickListener(R.id.eh3, view -> onDislikeClick(user, recUsers, data, view));
                    }

                    // Removes the disliked user from the list and reloads when the list becomes empty
                    void onDislikeClick(User user, List list, RecommendUser2 data, View view) {
                        // The index is read before removal so the adapter can be told which row
                        // went: with [A, B, C] and B disliked, index 1 is taken, B is removed and
                        // row 1 is animated out. When the last row goes, the panel hides and a new
                        // batch is fetched, replacing this adapter.
                        profileViewModel.dislikeUser(getLong("user_id"), user.getId());
                        int index = list.indexOf(data);
                        list.remove(data);
                        if (list.size() == 0) {
                            mAboutRecLayout.setVisibility(View.GONE);
                            getRecUsers();
                        } else {
                            mRecListView.getAdapter().notifyItemRemoved(index);
                        }
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "other_profile").putModule("recommend_pulldown")
                                .putUserId(getLong("user_id"))
                                .put("recommend_user_id", user.getId()).put("recommend_reason", data.getRecommendReason())
                                .putRequestId(getString("request_id"))
                                .putLogPB(getString("log_pb"))
                                .submit("recommend_bar_delete");
                    }
                });
                // The panel opens animated even when the query was silent; the spinner gives way
                // to the arrow and exposure timing restarts.
                toggleRecLayout(true, true);
                mRecProgress.setVisibility(View.GONE);
                mQueryRecUserBtn.setVisibility(View.VISIBLE);
                exposeStartTime = System.currentTimeMillis();
                recExposed = true;
                isSilentQuery = false;
                UserStatHelper.INSTANCE.onEventEnd(HotsoonUserScene.Profile.API, "user_profile_about_rec");
            });

            // An error dialog appears only for queries the user started; either way the panel
            // hides, the arrow returns, and the stat closes with a network-error flag from the
            // throwable.
            profileViewModel.getRecUsersError().observeForever(throwable -> {
                if (!isSilentQuery) {
                    ApiErrorHelper.handleException(getActivity(), throwable);
                }
                isSilentQuery = false;
                mAboutRecLayout.setVisibility(View.GONE);
                mRecProgress.setVisibility(View.GONE);
                mQueryRecUserBtn.setVisibility(View.VISIBLE);
                recExposed = false;
                UserStatHelper.INSTANCE.onEventEndWithErrorKey(HotsoonUserScene.Profile.API, "Reaction", QualityStatReporter.isNetWorkError(throwable), "", "user_profile_about_rec");
            });
        }
    }

    /**
     * Relation 0 sets one arrow icon, and 1, 2 and 4 set the other and may trigger a query when
     * SHOW_RECOMMEND_FOR_FOLLOWERS is 1; any other value leaves the icon unchanged. Case 4 falls
     * into default, which only breaks.
     */
    public void showFollow(int relation) {
        switch (relation) {
            case 0:
                mQueryRecUserBtn.setImageResource(R.drawable.cq4);
                break;

            case 1:
            case 2:
            case 4:

                mQueryRecUserBtn.setImageResource(R.drawable.cq3);
                if (SettingKeys2.SHOW_RECOMMEND_FOR_FOLLOWERS.getValue() == 1) {
                    getRecUsers();
                }

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.id0, root, false);
    }


    /**
     * Opening turns the arrow from 0 to 180 degrees and closing turns it back. With animation
     * false the 1 ms durations make the end state appear almost at once.
     */
    private void toggleRecLayout(boolean open, boolean animation) {
        if (open) {
            rotate(0, 180, animation);
            UserProfileAboutRecBlock.expand(mAboutRecLayout, animation);
        } else {
            rotate(180, 0, animation);
            UserProfileAboutRecBlock.collapse(mAboutRecLayout, animation);
        }
    }

    /**
     * Fixes the panel at 265dp and slides its bottom margin from 0 to minus that height, pulling
     * the views below it up over it. At 3x density the height is 795px and the halfway margin is
     * -397. The casts require a RelativeLayout inside a LinearLayout parent, or they throw
     * ClassCastException.
     */
    public static void collapse(final View view, boolean animation) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        final int height = (int) UIUtils.dip2Px(view.getContext(), 265f);
        view.getLayoutParams().height = height;
        view.setVisibility(View.VISIBLE);
        ((RelativeLayout) view).setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutparams.height = height;
                layoutparams.bottomMargin = -(int) (height * value);
                view.setLayoutParams(layoutparams);
            }
        });
        valueAnimator.setDuration(animation ? 160 : 1);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE rather than GONE keeps the panel's layout slot, which the negative
                // margin already cancels.
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * The reverse of collapse: the bottom margin moves from minus the 265dp height up to 0, so the
     * panel pushes the content below it back down.
     */
    public static void expand(final View view, boolean animation) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        ((RelativeLayout) view).setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
        final int height = (int) UIUtils.dip2Px(view.getContext(), 265f);
        view.getLayoutParams().height = height;
        view.setVisibility(View.VISIBLE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();

                LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutparams.height = height;
                layoutparams.bottomMargin = -height + (int) (height * value);
                view.setLayoutParams(layoutparams);
            }
        });
        valueAnimator.setDuration(animation ? 160 : 1);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    /**
     * The pivot is the button's centre. Before layout the width and height are 0, so the pivot
     * falls at the top-left corner.
     */
    public void rotate(final int from, final int to, final boolean animation) {
        final float pivotX = mQueryRecUserBtn.getWidth() / 2f;
        final float pivotY = mQueryRecUserBtn.getHeight() / 2f;

        RotateAnimation rotate = new RotateAnimation(from, to, pivotX, pivotY);
        rotate.setDuration(animation ? 160 : 1);
        // Without fill-after, a view animation snaps back to its start angle when it ends, and the
        // arrow would not stay flipped.
        rotate.setFillAfter(true);
        mQueryRecUserBtn.startAnimation(rotate);
    }

}
