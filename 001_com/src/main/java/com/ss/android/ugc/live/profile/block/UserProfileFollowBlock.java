/*
 * Drives the follow and chat controls on another user's profile. Follow actions go through an
 * IFollowService that bindFollowService creates on first use and binds to the current user. Its
 * state stream updates the spinner and writes the new follow status back into the block's shared
 * data. For states this block started, matched by its hashCode tag, it also logs events and shows
 * guides, private-request notices or errors. Status reaches showFollow from the
 * "EVENT_FOLLOW_STATUS" key, each IUser update, and the user center's observer, which republishes
 * into that key. A one-shot auto-follow runs on an IUser update when the intent extra is set and
 * the viewer is logged in.
 */
package com.ss.android.ugc.live.profile.block;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.follow.refactor.FollowAction;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.dependency.graph.CombinationGraph;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.feed2.FollowBundleBuilder;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.tools.utils.UserRelationUtils;
import com.ss.android.ugc.live.vigoupdate.dialog.VigoUpdateHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class UserProfileFollowBlock extends InjectableBlock2 {
    @BindView(2131496319)
    TextView mFollowChat;
    @BindView(R.layout.i3r)
    TextView mFollowHeader;
    @BindView(2131496320)
    ImageView mFollowState;
    @BindView(R.layout.i3i)
    LinearLayout mFollowedLy;
    @BindView(R.layout.c2x)
    View mProgressHeader;
    @BindView(2131496333)
    TextView mUnFollowButton;
    @BindView(R.layout.i3o)
    FrameLayout mUnFollowLy;
    @Inject
    IUserCenter userCenter;
    @Inject
    IM im;
    @Inject
    VigoUpdateHelper vigoUpdateHelper;
    @Inject
    IMocProfileFollowService mocProfileFollowService;
    /**
     * Null until bindFollowService first runs; after that it is reused and rebound to each new
     * user.
     */
    private IFollowService followService;
    /**
     * Built once on the first progressing state and restarted on later ones.
     */
    private AnimatorSet progressAnimator;
    /**
     * The latest IUser from the data stream. bindFollowService passes it to the service, and
     * success or resume states write the new status into it.
     */
    private IUser user;
    /**
     * Set from the intent extra in onViewCreated and cleared after the auto follow, so later user
     * updates do not follow again.
     */
    private boolean autoFollow;

    public String getBlockName() {
        return "UserProfileFollowBlock";
    }

    @OnClick({2131494473, 2131496320, 2131496333})
    public void onFollow() {
        // When the update helper can show its dialog for the follow action, that dialog is shown
        // and no follow is performed on this tap.
        if (vigoUpdateHelper.canShow("follow_action")) {
            vigoUpdateHelper.showDialog("follow_action", getFragmentManager());
        } else {
            performFollow();
        }
    }

    private void bindFollowService() {
        // Only the first call creates the service and subscribes to its states, so the
        // subscription is registered once; later calls just rebind the user.
        if (followService != null) {
            followService.updateBindUser(this.user);
        } else {
            followService = GraphProvider.combinationGraph()
                    .provideIFollowServiceCreateFactory()
                    .createService(getActivity(), user);


            register(followService.observeFollowState()
                    .map(state -> {
                        if (state.isProgressing()) {
                            mProgressHeader.setVisibility(View.VISIBLE);
                            mFollowHeader.setText("  ");
                            if (progressAnimator == null) {
                                progressAnimator = new AnimatorSet();
                                ObjectAnimator animator = ObjectAnimator.ofFloat(mProgressHeader, "rotation", 0f, 360f);
                                // The rotation repeats without end, one full turn per 1000 ms.
                                animator.setRepeatCount(ValueAnimator.INFINITE);
                                progressAnimator.play(animator);
                                progressAnimator.setDuration(1000);
                            }
                            progressAnimator.start();
                        } else if (state.isResume() || state.isSuccess()) {
                            // Writing the status into the user and republishing it makes the IUser
                            // subscription call showFollow; the status key is published as well.
                            user.setFollowStatus(state.getUserStatus());
                            this.putData(this.user);
                            this.putData("EVENT_FOLLOW_STATUS", state.getUserStatus());
                        } else if (state.isFail()) {
                            // On failure only the status key is republished, so showFollow redraws
                            // the layout for the status the state reports and hides the spinner.
                            this.putData("EVENT_FOLLOW_STATUS", state.getUserStatus());
                        }
                        return state;
                    }).filter(followState -> followState.equalsFrom(String.valueOf(hashCode())))
                    .subscribe(followState -> {
                        // Only states whose origin tag equals this block's hashCode string, the
                        // tag given to act(), reach this subscriber.
                        if (followState.isStart()) {
                            putData("profile_follow_unfollow", true);

                            if (userCenter.isLogin()) {
                                mocProfileFollowService.mocProfileFollow(this, BaseGuestMocService.UserStatus.LOGIN, IMocProfileFollowService.Pos.OTHER_PROFILE);
                            } else {
                                mocProfileFollowService.mocProfileFollow(this, BaseGuestMocService.UserStatus.GUEST, IMocProfileFollowService.Pos.OTHER_PROFILE);
                            }

                            // The guide appears only when the started action is a follow.
                            if (followState.getAction().isFollow()) {
                                GraphProvider.binding(CombinationGraph.class)
                                        .provideIHostApp()
                                        .checkAndShowGuide(getActivity(), "follow", "follow",
                                                getActivity().getResources().getString(R.string.k_e));
                            }
                        } else if (followState.isResumeFromLogin()) {
                            mocProfileFollowService.mocProfileFollow(this, BaseGuestMocService.UserStatus.GUEST_LOGIN, IMocProfileFollowService.Pos.OTHER_PROFILE);
                        } else if (followState.isSuccess()) {
                            // Status 4: follow request sent to a private account
                            if (followState.getUserStatus() == 4 && followState.getAction() != FollowAction.CANCEL_REQUEST) {
                                Context context = getContext();
                                // The preference counts private follow requests. At 0 a dialog is
                                // shown, at 1 to 3 a toast, and from 4 on nothing; it is
                                // incremented each time. For example, the second request reads 1,
                                // shows the toast, and stores 2.
                                if (PreferenceKeys.PRIVACY_PROFILE_FOLLOW_REQUEST.getValue() < 1) {
                                    new AlertDialog.Builder(context)
                                            .setTitle(context.getString(R.string.cqy))
                                            .setPositiveButton(context.getString(R.string.ioa), (d, w) -> {

                                            }).create().show();

                                } else if (PreferenceKeys.PRIVACY_PROFILE_FOLLOW_REQUEST.getValue() < 4) {
                                    IESUIUtils.displayToast(context, context.getString(R.string.cqz));
                                }
                                PreferenceKeys.PRIVACY_PROFILE_FOLLOW_REQUEST.setValue(PreferenceKeys.PRIVACY_PROFILE_FOLLOW_REQUEST.getValue() + 1);
                            }
                        } else if (followState.isFail()) {
                            // Failures of this block's own actions go to the shared API error
                            // handler.
                            ApiErrorHelper.handleException(mContext, followState.getThrowable());
                        }
                    }));
        }
    }

    private void performFollow() {
        // Without a network only a toast is shown, and no service is created.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            IESUIUtils.displayToast(mContext, R.string.k0t);
        } else {
            IUser userFollow = getData(IUser.class);
            // The user is read from block data at tap time; if none has been published, the tap
            // does nothing.
            if (userFollow != null) {
                // bindFollowService must run before act because it creates followService on first
                // use.
                bindFollowService();
                // The hashCode string tags this action so that the filter in bindFollowService can
                // recognize the states it produces.
                followService.act(
                        InterrupterFactory.INSTANCE.createProfileLists(getActivity(), userFollow,
                                new FollowBundleBuilder().uid(userFollow.getId()).encryptUid(userFollow.getEncryptedId()).source("personal_info").v1source("follow").enterfrom(getString("event_page"))),
                        new PageParams.Builder()
                                .enterfrom(getString("enter_from"))
                                .followSource("other_profile")
                                .queryLabel("other_profile")
                                .build(),
                        String.valueOf(hashCode())
                );
            }
        }
    }

    @Override
    public void onViewCreated() {
        ButterKnife.bind(this, mView);

        autoFollow = getBoolean("com.ss.android.ugc.live.intent.extra.DETAIL_AUTO_FOLLOW");

        getObservableNotNull("EVENT_FOLLOW_STATUS", Integer.class).subscribe(integer -> {
            showFollow(integer);
        }, FollowStatusErrorConsumer.INSTANCE);
        getObservableNotNull("user_id", Long.class).subscribe(aLong -> {
            // On the viewer's own profile, the follow header and spinner are hidden.
            if (userCenter.currentUserId() == aLong) {
                mFollowHeader.setVisibility(View.GONE);
                mProgressHeader.setVisibility(View.GONE);
            }
        }, FollowUserIdErrorConsumer.INSTANCE);
        getObservableNotNull(IUser.class).subscribe(user -> {
            UserProfileFollowBlock.this.user = user;
            // Auto follow needs a login. A guest keeps the flag set, so the auto follow can still
            // fire on a later user update after logging in.
            if (autoFollow && userCenter.isLogin()) {
                bindFollowService();
                // This path passes no interrupter, unlike performFollow.
                followService.act(null,
                        new PageParams.Builder()
                                .queryLabel("other_profile")
                                .enterfrom(getString("enter_from"))
                                .query("action_backtrace", "other_profile")
                                .build(),
                        String.valueOf(hashCode()));
                autoFollow = false;

            }
            // Runs on every user emission, including the republish after a successful follow
            // state.
            showFollow(user.getFollowStatus());
        }, FollowUserErrorConsumer.INSTANCE);
        mFollowChat.setText(R.string.kgx);
        // User-center updates for this id are observed on the main thread and forwarded as a
        // follow status, so changes made elsewhere reach showFollow.
        register(userCenter.observerUser(getLong("user_id")).observeOn(AndroidSchedulers.mainThread()).subscribe(user -> {
            putData("EVENT_FOLLOW_STATUS", user.getFollowStatus());
        }));
    }

    @OnClick(2131496319)
    public void createChat() {
        // Does nothing unless a positive user id was provided.
        if (getLong("user_id") > 0) {
            boolean isLogin = userCenter.isLogin();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "other_profile")
                    .put("event_module", "personal_info")
                    .put("is_login", isLogin ? 1 : 0)
                    .put("user_id", getLong("user_id"))
                    .submit("letter_icon_click");

            // A guest is sent to login first. On success createChat runs again and, now logged in,
            // opens the chat; cancelling does nothing.
            if (!isLogin) {
                ILogin.LoginInfo loginInfo = ILogin.LoginInfo
                        .builder(10)
                        .promptMsg(ResourceUtils.getString(R.string.js6))
                        .build();

                GraphProvider.combinationGraph()
                        .provideILogin()
                        .login(getActivity(), new ILogin.Callback() {
                            @Override
                            public void onSuccess(IUser user) {
                                createChat();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }, loginInfo);
            } else {
                im.chat(mContext, String.valueOf(getLong("user_id")), "other_profile", "personal_info");
                putData("profile_follow_unfollow", true);
            }
        }
    }

    // Outside the i18n build chat is always offered; otherwise it depends on IM and settings.
    private void updateChatVisibility(boolean forceShowChat) {
        boolean isChatEnable = true;
        IUser user = getData(IUser.class);
        if (AppConfig2.IS_I18N) {
            // forceShowChat lets chat show despite the restriction setting; showFollow passes true
            // only for status 2. IM must still allow chat with this user.
            isChatEnable = GraphProvider.combinationGraph().provideIM().isEnableChatWithUser(user) &&
                    (CoreSettingKeys.LIFT_CHAT_RESTRICTION.getValue() || forceShowChat);
        }
        // When chat is off, the unfollow button takes the place of both the chat entry and the
        // state icon.
        if (!isChatEnable) {
            mUnFollowButton.setVisibility(View.VISIBLE);
            mFollowChat.setVisibility(View.GONE);
            mFollowState.setVisibility(View.GONE);
        } else {
            mUnFollowButton.setVisibility(View.GONE);
            mFollowChat.setVisibility(View.VISIBLE);
            mFollowState.setVisibility(View.VISIBLE);
        }
    }

    public void showFollow(int followStatus) {
        // The spinner is hidden for every status. Statuses other than 0, 1, 2 and 4 change nothing
        // else and leave the layouts as they were.
        mProgressHeader.setVisibility(View.GONE);
        switch (followStatus) {
            case 0:
                mFollowedLy.setVisibility(View.GONE);
                mUnFollowLy.setVisibility(View.VISIBLE);
                // Status 0 uses tip text computed from the user currently in block data.
                mFollowHeader.setText(UserRelationUtils.getFollowTips(getData(IUser.class)));
                mFollowHeader.setTextColor(ResourceUtils.getColor(R.color.aev));
                mFollowHeader.setBackgroundResource(R.drawable.c6g);
                break;
            case 1:
                mFollowedLy.setVisibility(View.VISIBLE);
                mUnFollowLy.setVisibility(View.GONE);
                mFollowState.setImageResource(R.drawable.cos);
                updateChatVisibility(false);
                break;
            case 2:
                mFollowedLy.setVisibility(View.VISIBLE);
                mUnFollowLy.setVisibility(View.GONE);
                mFollowState.setImageResource(R.drawable.cot);
                // Status 2 forces chat on, subject to IM, while status 1 leaves it to the
                // restriction setting.
                updateChatVisibility(true);
                break;
            case 4:
                mFollowedLy.setVisibility(View.GONE);
                mUnFollowLy.setVisibility(View.VISIBLE);
                // Status 4 reuses the unfollowed layout but with a fixed label, color and
                // background.
                mFollowHeader.setText(R.string.cgr);
                mFollowHeader.setTextColor(ResourceUtils.getColor(R.color.ajj));
                mFollowHeader.setBackgroundResource(R.drawable.c1y);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group) {
        return inflater.inflate(R.layout.id4, group, false);
    }
}
