/*
 * Drives the collapsing toolbar on a user profile page. It binds the toolbar views, listens to the
 * page's scroll position and to the profile user, and switches between a transparent header with a
 * share button and an opaque header that shows the nickname plus a follow or chat entry. Follow
 * actions go through an IFollowService that initFollowService creates on first use. Its state
 * stream writes EVENT_FOLLOW_STATUS back into the block data, and onViewCreated observes that key
 * to restyle the follow title and re-run the scroll rules. The share menu built in handleSharing
 * adds report, chat, block and unblock actions for other users, and each one routes through login
 * first when needed.
 */
package com.ss.android.ugc.live.profile.block;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.follow.refactor.FollowAction;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.chat.TopVideoInfo;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.share.SharePermission;
import com.ss.android.ugc.core.model.share.ShareableUser;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.share.ShareDialog2;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.share.ShareSuffixHelper;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.ClipboardUtils;
import com.ss.android.ugc.core.widget.NumberDotView;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.at.ProfileShareDialog;
import com.ss.android.ugc.live.at.adapter.AtFriendPagingAdapter;
import com.ss.android.ugc.live.at.vm.ImShareViewModel;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.feed2.FollowBundleBuilder;
import com.ss.android.ugc.live.flame.usergrade.icon.UserGradeIcon;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.profile.invite.FriendRedPointViewModel;
import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService;
import com.ss.android.ugc.live.profile.share.ProfileShareInfo;
import com.ss.android.ugc.live.profile.share.ProfileShareInfoViewModel;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.setting.PrivacySettings;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;
import com.ss.android.ugc.live.tools.utils.UserRelationUtils;
import com.ss.android.ugc.live.vigoupdate.dialog.VigoUpdateHelper;

import dagger.Lazy;

import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class UserProfileToolBarBlock extends InjectableBlock2 implements View.OnClickListener {
    /**
     * Radius, converted once at class load, for the plain dot drawn by setFriendRedDotVisible; the
     * numbered badge in showFriendRedDot uses radius 0 instead.
     */
    private static final int DOT_RADIUS_DP = ResourceUtils.dp2Px(3.0f);
    /**
     * Padding that computePadding applies to the nickname's far side when the nickname would run
     * into the right-hand layout.
     */
    private static final int NICK_NAME_MAX_PADDING = ResourceUtils.dp2Px(58.0f);

    @Inject
    IUserCenter userCenter;
    @Inject
    ShareDialogBuilder shareDialogBuilder;
    @Inject
    IM im;

    @Inject
    ILogin login;

    @BindView(2131496322)
    View mHeader;
    @BindView(R.layout.i3g)
    TextView mCreateChat;
    @BindView(2131496004)
    TextView mUserNickName;
    @BindView(R.layout.hfk)
    ImageView mBack;
    @BindView(R.layout.brf)
    ImageView mShare;
    @BindView(R.layout.i4a)
    TextView mFollowTitle;
    @BindView(R.layout.i4c)
    View mProgressTitle;
    @BindView(R.layout.i4b)
    View mFollowTitleLayout;
    @BindView(R.layout.ia0)
    View mHeadDivider;
    @BindView(R.layout.i5d)
    View friend;
    @BindView(2131497489)
    View rightLayout;
    @BindView(2131496069)
    NumberDotView findFriendRedDotView;
    @Inject
    BlockService blockService;
    @Inject
    IMocProfileFollowService mocProfileFollowService;

    /**
     * Consulted by onFollow: when it can show a dialog for the follow_action key, that dialog
     * replaces the follow request.
     */
    @Inject
    VigoUpdateHelper followDialogManager;

    @Inject
    Lazy<AdPolicy> sideNavProvider;

    private ImShareViewModel imShareViewModel;
    private ProfileShareInfoViewModel profileShareInfoViewModel;
    private BaseActivity.ActivityResultHook activityResultHook;
    private FriendRedPointViewModel friendRedPointViewModel;
    /**
     * Cleared on the first setupShareImDialog call, so the IM share view models and the adapter
     * payload are set up only once per block.
     */
    private boolean needsShareInit = true;
    AtFriendPagingAdapter shareAdapter;
    private UserGradeIcon userGradeHelper;
    /**
     * Created on the first initFollowService call and reused afterwards with only its user
     * rebound, so its state stream is subscribed once.
     */
    private IFollowService followService;
    /**
     * Set in onViewCreated by comparing the user_id argument with the logged-in user's id. It
     * picks the self or other-profile branches for toolbar visibility, share menu items and logged
     * page names.
     */
    private boolean isSelfProfile;
    private ShareToCopyLinkViewModel shareToCopyLinkViewModel;

    public String getBlockName() {
        return "UserProfileToolbarBlock";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).removeActivityResultHook(activityResultHook);
        }
    }

    @OnClick(2131494497)
    public void onFollow() {
        // When the dialog is shown, no follow is sent on this click; doFollow runs only when the
        // manager declines.
        if(followDialogManager.canShow("follow_action")) {
            followDialogManager.showDialog("follow_action", getFragmentManager());
        } else {
            doFollow();
        }
    }

    /**
     * Only called from onViewCreated on the self profile with side navigation, so
     * friendRedPointViewModel stays null otherwise, which friend() checks for. The numeric stream
     * shows a count badge, while the boolean stream shows a plain dot only while the friend entry
     * is visible.
     */
    private void observeFriendRedPoint() {
        friendRedPointViewModel = getViewModel(FriendRedPointViewModel.class);
        friendRedPointViewModel.start();
        friendRedPointViewModel.numDot().observe(getLifeCyclerOwner(), integer -> {
            if (integer != null) {
                showFriendRedDot(integer);
            }
        });
        friendRedPointViewModel.pointDot().observe(getLifeCyclerOwner(), isShow -> {
            if (isShow != null) {
                setFriendRedDotVisible(isShow && friend.getVisibility() == View.VISIBLE);
            }
        });
    }

    @OnClick(2131494544)
    public void friend(){
        // The dot is hidden locally first, and onShow then tells the view model that the entry was
        // opened, when a view model exists.
        findFriendRedDotView.setVisibility(View.GONE);

        if (friendRedPointViewModel != null) {
            friendRedPointViewModel.onShow();
        }

        SmartRouter.buildRoute(mContext, "//find_friend")
                .withParam("source", "top_tab") // 跳发现好友页面固定传 top_tab
                .withParam("enter_from", getString("event_page")) // 跳发现好友页面固定传 event_page
                .withParam("is_find_friend", true) // 好友红点页面进入发现好友
                .open();
    }


    /**
     * Keeps the nickname from running under the right-hand layout. In left-to-right layouts it
     * compares the nickname's right edge with the layout's left edge and, on overlap, sets the
     * right padding to NICK_NAME_MAX_PADDING. In right-to-left layouts it compares the layout's
     * right edge with the nickname's left edge and sets the left padding. Without overlap the
     * padding on that side is kept as it is, so a raised padding stays raised. It reads laid-out
     * positions, so it is re-run after each change that can show, hide or resize views.
     */
    private void updateNickNamePadding() {
        if (RTLUtil.isAppRTL(getContext())) {
            int rightPadding = computePadding(mUserNickName.getPaddingLeft(), rightLayout.getRight(), mUserNickName.getLeft());
            mUserNickName.setPadding(rightPadding, mUserNickName.getPaddingTop(), mUserNickName.getPaddingRight(), mUserNickName.getPaddingBottom());
        } else {
            int leftPadding = computePadding(mUserNickName.getPaddingRight(), mUserNickName.getRight(), rightLayout.getLeft());
            mUserNickName.setPadding(mUserNickName.getPaddingLeft(), mUserNickName.getPaddingTop(), leftPadding, mUserNickName.getPaddingBottom());
        }
    }


    @OnClick(2131494452)
    public void createChat() {
        // A missing or non-positive user_id argument makes the chat button do nothing, not even
        // log the click.
        long userId = getLong("user_id");
        if (userId <= 0) {
            return;
        }
        boolean isLogin = this.userCenter.isLogin();
        //存一个埋点数据
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION,"other_profile")
            .put("event_module", "top_tap")
            .put("is_login", String.valueOf(isLogin?1:0))
            .put("user_id", userId)
            .submit("letter_icon_click");
        // When logged out, a successful login calls createChat again. That second call logs the
        // click once more and then, now logged in, opens the chat. Cancelling the login does
        // nothing.
        if (!isLogin) {
            GraphProvider.combinationGraph().provideILogin().login(getActivity(), new ILogin.Callback() {
                @Override
                public void onSuccess(IUser user) {
                    createChat();
                }

                @Override
                public void onCancel() {

                }

            }, ILogin.LoginInfo.EMPTY);
        } else {
            this.im.chat(this.mContext, String.valueOf(userId), "other_profile", "top_draw_tap");
            // Records in the block data that the user went from this profile to chat, for any
            // block reading that key.
            this.putData("profile_to_chat", true);
        }
    }

    @Override
    @OnClick({2131493149, 2131496322})
    public void onClick(View v) {
        // One bound id goes back through the activity, and the other posts the scroll-to-top event
        // shared with the other blocks of the coordinator group; any other id is ignored.
        if (v.getId() == R.id.e6w) {
            getActivity().onBackPressed();
        } else if (v.getId() == R.id.g1w) {
            CoordinatorBlockGroup.EVENT_SCROLL_TO_TOP.notifyData(this);
        }
    }

    private void doFollow() {
        // Offline, only a toast is shown and nothing is sent. Online, the follow uses the current
        // IUser, and with no user loaded yet the click is dropped. The block's hashCode is passed
        // as the origin tag, so the filtered subscriber in initFollowService reacts only to
        // follows started here.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            IUser user = getData(IUser.class);
            if (user != null) {
                initFollowService(user);

                followService.act(
                        InterrupterFactory.INSTANCE.createProfileLists(getActivity(), user, new FollowBundleBuilder()
                                .uid(user.getId()).encryptUid(user.getEncryptedId())
                                .enterfrom(getString("event_page")).source("recommend").v1source("search")), new PageParams.Builder()
                                .followSource("other_profile")
                                .queryLabel("other_profile")
                                .enterfrom(getString("enter_from"))
                                .query("action_backtrace", "other_profile")
                                .build(), String.valueOf(this.hashCode()));
            }
        } else {
            IESUIUtils.displayToast(mContext, R.string.k0t);
        }
    }

    @OnClick(2131493432)
    public void handleSharing() {
        final IUser targetUser = getData(IUser.class);
        // Computed before the null check. When true, the dialog hides the share permission and
        // leaves out the copy-link and chat actions.
        boolean isPrivate2All = UserRelationUtils.isPrivate2All(targetUser);
        if (targetUser != null) {
            // The dialog is titled with the target's short id only on someone else's profile. The
            // copy-link action sends a text template holding a %s placeholder to
            // shareToCopyLinkViewModel. The finished link comes back through the getLinkCommand
            // observer set up in onViewCreated, which copies it to the clipboard.
            final ShareDialog2 shareDialog = shareDialogBuilder.build(getActivity(), new ShareableUser(mContext, targetUser))
                .addIf(!isSelfProfile, b -> b.setTitle(ResourceUtils.getString(R.string.d2_, targetUser.getShortId())))
                .setSource(getString("source"))
                .setSharePermission(isPrivate2All ? SharePermission.GONE : SharePermission.NORMAL)
                .setEnterFrom(getString("enter_from"))
                .setShareScene("profile")
                .enableRocketShare()
                .addIf(!isPrivate2All, ShareAction.COPY_LINK, () -> this.shareToCopyLinkViewModel.queryLinkCommand(targetUser.getShareTitle() + targetUser.getShareDesc() + "%s" + ShareSuffixHelper.getShareSuffix(), new ShareableUser(mContext, targetUser)))
                .addIf(!isSelfProfile, b -> {
                    // Report needs login. The login here has no callback, so after logging in the
                    // user must pick report again. When logged in, it opens the report page with
                    // the feed's log_pb and request_id.
                    b.addAction(ShareAction.REPORT, () -> {
                        if(!userCenter.isLogin()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("enter_from", "other_profile");
                            bundle.putString("source", "share");
                            bundle.putString("action_type", "user_report");
                            bundle.putString("v1_source", "");
                            GraphProvider.combinationGraph().provideILogin().login(
                                getActivity(), null, ILogin.LoginInfo.builder(7).extraInfo(bundle).build()
                            );
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("enter_from", "other_profile");
                            bundle.putString("source", "top_tab");
                            bundle.putString("log_pb", getString("log_pb"));
                            bundle.putString("request_id", getString("request_id"));
                            ReportActivity.reportUser(mContext, targetUser.getId(), bundle);
                        }
                    });
                    if (!AppConfig2.IS_I18N && !isPrivate2All) {
                        // Chat is added at position 0 so it leads the action list. It is offered
                        // only outside the international build and only when the target is not
                        // private to everyone. profile_to_chat is set right after the chat opens
                        // or the login starts.
                        b.addAction(0, ShareAction.CHAT, () -> {
                            // 聊一聊
                            if(!userCenter.isLogin()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("enter_from", "other_profile");
                                bundle.putString("source", "share");
                                bundle.putString("action_type", "ichat");
                                bundle.putString("v1_source", "ichat");
                                GraphProvider.combinationGraph().provideILogin().login(getActivity(), new ILogin.Callback() {
                                    @Override
                                    public void onSuccess(IUser user) {
                                        im.chat(mContext, String.valueOf(targetUser.getId()), "other_profile", "share");
                                    }

                                    @Override
                                    public void onCancel() {
                                    }

                                }, ILogin.LoginInfo.builder(10).extraInfo(bundle).build());
                            } else {
                                im.chat(mContext, String.valueOf(targetUser.getId()), "other_profile", "share");
                            }
                            putData("profile_to_chat", true);
                        });
                    }
                    // Exactly one of unblock or block is offered, depending on whether the current
                    // user already blocks the target. Both go through login first when logged out
                    // and then show a confirmation dialog.
                    if (targetUser.isCurrentUserBlockUser()) {
                        b.addAction(ShareAction.UNBLOCK, () -> {
                            //解除拉黑
                            if (!userCenter.isLogin()) {
                                GraphProvider.combinationGraph().provideILogin().login(getActivity(), new ILogin.Callback() {
                                    @Override
                                    public void onSuccess(IUser user) {
                                        showUnblockDialog(mContext, targetUser.getId(), targetUser.getEncryptedId());
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                }, ILogin.LoginInfo.builder(11).build());
                            } else {
                                showUnblockDialog(mContext, targetUser.getId(), targetUser.getEncryptedId());
                            }
                        });
                    } else {
                        b.addAction(ShareAction.BLOCK, () -> {
                            if (!userCenter.isLogin()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("enter_from", "other_profile");
                                bundle.putString("source", "share");
                                bundle.putString("action_type", "blacklisting");
                                GraphProvider.combinationGraph().provideILogin().login(getActivity(), new ILogin.Callback() {
                                    @Override
                                    public void onSuccess(IUser user) {
                                        showBlockDialog(mContext, targetUser.getId(), targetUser.getEncryptedId());
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                }, ILogin.LoginInfo.builder(11).extraInfo(bundle).build());
                            } else {
                                showBlockDialog(mContext, targetUser.getId(), targetUser.getEncryptedId());
                            }
                        });
                    }
                });

            // IM sharing inside the dialog exists only in the international build and is wired
            // again each time the dialog shows.
            if (AppConfig2.IS_I18N) {
                shareDialog.setShowListener((dialog -> setupShareImDialog(shareDialog)));
            }

            shareDialog.show();
            // Show events are logged after the dialog opens and only for a positive user_id; the
            // page name follows isSelfProfile.
            long userId = getLong("user_id");
            if (userId > 0) {
                String eventPage = isSelfProfile ? "my_profile" : "other_profile";
                EventFactory.newEvent("share_profile_popup", "show", userId).submit();
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.RELATION, eventPage).put("event_module", "top_tab")
                        .put("user_id", userId)
                        .submit("share_show");
            }
        }
    }

    /**
     * Confirming starts the unblock request. The returned user is put back into the block data,
     * which re-triggers the IUser observers in onViewCreated, and errors go to ApiErrorHelper. The
     * subscription is registered with the block, so it is tied to the block's lifetime. The status
     * toast comes from the block-status stream observed in onViewCreated, not from here.
     */
    public void showUnblockDialog(Context context, final long userId, final String encryptedUserId) {
        com.bytedance.ies.uikit.dialog.AlertDialog.Builder builder = new com.bytedance.ies.uikit.dialog.AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.ixf));
        builder.setPositiveButton(context.getString(R.string.jml), (dialog, which) ->
                register(blockService.unBlock(userId, encryptedUserId).subscribe(befonUser -> {
                    putData(befonUser);
                }, exception -> {
                    ApiErrorHelper.handleException(context, exception);
                })))
                .setNegativeButton(context.getString(R.string.iux), (dialog, which) -> {
                });
        builder.create().show();
    }

    /**
     * Same flow as showUnblockDialog, but it calls block and shows a message from PrivacySettings.
     * It logs a click when the dialog opens and logs a yes or no choice from each button.
     */
    public void showBlockDialog(Context context, final long userId, final String encryptedUserId) {
        // 点击拉黑菜单，上报 blacklist_click
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "other_profile")
                .submit("blacklist_click");
        com.bytedance.ies.uikit.dialog.AlertDialog.Builder builder = new com.bytedance.ies.uikit.dialog.AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.ivy));
        builder.setMessage(PrivacySettings.BLOCK_LIST_TEXT().getBlockUserConfirmTitle());
        builder.setPositiveButton(context.getString(R.string.jml), (dialog, which) -> {
            register(blockService.block(userId, encryptedUserId).subscribe(befonUser -> {
                putData(befonUser);
            }, exception -> {
                ApiErrorHelper.handleException(context, exception);
            }));
            // 点击过之后，点击确定或取消，上报 blacklist_toast_click，type 传 yes
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "")
                    .putEnterFrom("other_profile")
                    .putActionType("yes")
                    .submit("blacklist_toast_click");
        }).setNegativeButton(context.getString(R.string.iux), (dialog, which) -> {
            // 点击过之后，点击确定或取消，上报 blacklist_toast_click，type 传 no
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "")
                    .putEnterFrom("other_profile")
                    .putActionType("no")
                    .submit("blacklist_toast_click");
        });
        builder.create().show();
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        isSelfProfile = getLong("user_id") == userCenter.currentUserId();
        userGradeHelper = new UserGradeIcon(getContext());
        // The IM share adapter is created once here and reused by every share dialog through
        // setupShareImDialog.
        shareAdapter = im.provideIMShareAdapter();

        // Past 50 pixels of scroll, the header fades in and the buttons depend on whose profile it
        // is and on the follow status. At 50 or less the header is transparent, only share shows
        // and the divider is invisible. On other profiles, status 0 or no user shows the follow
        // title, status 4 shows it too, and any other status shows chat outside the international
        // build; share is hidden in all three cases.
        CoordinatorBlockGroup.EVENT_SCROLL_Y.getObservableNotNull(this).subscribe(scrollY -> {
            IUser user = getData(IUser.class);
            if (scrollY != null && scrollY > 50) {
                if (!isSelfProfile) {//其他人主页:

                    if(user == null || user.getFollowStatus() == 0){
                        //未关注的,将聊一聊入口隐藏, 改为显示 关注按钮
                        mCreateChat.setVisibility(View.GONE);
                        mFollowTitleLayout.setVisibility(View.VISIBLE);
                    }else if (user.getFollowStatus() == 4) {
                        //请求关注的的
                        mCreateChat.setVisibility(View.GONE);
                        mShare.setVisibility(View.GONE);
                        mFollowTitleLayout.setVisibility(View.VISIBLE);
                    } else {
                        mFollowTitleLayout.setVisibility(View.GONE);
                        //已关注的
                        if(!AppConfig2.IS_I18N) {
                            mCreateChat.setVisibility(View.VISIBLE);
                        }else {
                            mCreateChat.setVisibility(View.GONE);
                        }
                    }
                    mShare.setVisibility(View.GONE);

                } else {
                    mCreateChat.setVisibility(View.GONE);
                    mFollowTitleLayout.setVisibility(View.GONE);
                    mShare.setVisibility(View.VISIBLE);
                }
                // Alpha grows from 0 just past 50 pixels and reaches 1 after another half of 44dp.
                // With 44dp at 132 pixels, scrollY 83 gives 2 * 33 / 132 = 0.5, and scrollY 116 or
                // more gives 1.
                float dis = Math.min(1, 2f * (scrollY - 50) / UIUtils.dip2Px(getActivity(), 44.0f));
                mHeader.setAlpha(dis);
                mHeadDivider.setVisibility(View.VISIBLE);
            } else {
                mCreateChat.setVisibility(View.GONE);
                mFollowTitleLayout.setVisibility(View.GONE);
                mShare.setVisibility(View.VISIBLE);
                mHeader.setAlpha(0);
                mHeadDivider.setVisibility(View.INVISIBLE);
            }
            updateNickNamePadding();
            // 4.屏蔽对方私密时 隐藏私信
            if (UserRelationUtils.isPrivate2Me(user)) {
                mCreateChat.setVisibility(View.GONE);
            }
        }, throwable -> {
        });

        // Each new user updates the nickname and asks the scroll event to notify again, so the
        // visibility rules run with this user. It then adds the grade icon and binds or creates
        // the follow service.
        getObservableNotNull(IUser.class).subscribe(user -> {
            mUserNickName.setText(user.getNickName());
            CoordinatorBlockGroup.EVENT_SCROLL_Y.notifyData(this);
            updateNickNamePadding();

            // 添加用户等级标签
            addGradeIcon(user);
            initFollowService(user);
        }, throwable -> {
        });

        // EVENT_FOLLOW_STATUS is written by the follow service's state stream in
        // initFollowService. Status 0 shows the follow tips text, status 4 shows a different label
        // and style, and any other status hides the title. The progress view is hidden in every
        // case.
        getObservableNotNull("EVENT_FOLLOW_STATUS", Integer.class).subscribe(integer -> {
            mProgressTitle.setVisibility(View.INVISIBLE);
            if (integer == 0) {
                mFollowTitle.setVisibility(View.VISIBLE);
                mFollowTitle.setText(UserRelationUtils.getFollowTips(getData(IUser.class)));
                mFollowTitle.setTextColor(ResourceUtils.getColor(R.color.aev));
                mFollowTitle.setBackground(ResourceUtils.getDrawable(R.drawable.c6g));
            } else if (integer == 4) {
                mFollowTitle.setVisibility(View.VISIBLE);
                mFollowTitle.setText(ResourceUtils.getString(R.string.cgr));
                mFollowTitle.setTextColor(ResourceUtils.getColor(R.color.ajj));
                mFollowTitle.setBackground(ResourceUtils.getDrawable(R.drawable.c5_));
            } else {
                mProgressTitle.setVisibility(View.INVISIBLE);
                mFollowTitle.setVisibility(View.INVISIBLE);
            }
            // Re-running the scroll rules decides whether the follow title layout or the chat
            // entry shows for the new status.
            CoordinatorBlockGroup.EVENT_SCROLL_Y.notifyData(this);
            updateNickNamePadding();
        }, throwable -> {
        });

        // Reports the outcome of block and unblock requests: a first value of 1 picks one toast,
        // and any other value picks the other.
        this.register(this.blockService.getBlockStatusChange().subscribe(blockStatus -> {
            if (blockStatus != null) {
                if (blockStatus.first == 1) {
                    IESUIUtils.displayToast(mContext, R.string.ivz);
                } else {
                    IESUIUtils.displayToast(mContext, R.string.ixg);
                }
            }
        }, throwable -> {
        }));


        // Receives the link produced for the copy-link share action, then copies it, shows a toast
        // and logs it. Any exception thrown in these steps is caught and dropped.
        this.shareToCopyLinkViewModel = getViewModel(ShareToCopyLinkViewModel.class);
        this.shareToCopyLinkViewModel.getLinkCommand().observe(getLifeCyclerOwner(), link -> {
            IUser user = getData(IUser.class);
            try {
                ClipboardUtils.setPrimaryText(link);
                IESUIUtils.displayToast(getActivity(), R.string.im0);

                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, isSelfProfile ? "my_profile": "other_profile")
                        .putModule("top_tab")
                        .put("platform", "copy_link")
                        .putUserId(user == null ? 0 : user.getId())
                        .putEnterFrom(getString("enter_from"))
                        .putSource(getString("source"))
                        .submit("profile_share");

                if (!isSelfProfile) {
                    EventFactory.newEvent("share_profile", "copy_link", user.getId())
                            .source(getString("source")).submit();
                }

            } catch (Exception e) {
            }
        });

        mCreateChat.setText(R.string.kgx);

        // The friend entry and its red-dot observers exist only on the self profile with side
        // navigation enabled. Otherwise the entry stays hidden and friendRedPointViewModel is
        // never created.
        if (sideNavProvider.get() != null && sideNavProvider.get().isSideNav() && isSelfProfile) {
            observeFriendRedPoint();
            friend.setVisibility(View.VISIBLE);
        } else {
            friend.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.idx, container, false);
    }

    /**
     * A count above zero shows a numbered badge drawn with radius 0 and logs the count; zero or a
     * negative count hides the badge.
     */
    private void showFriendRedDot(int msgCount) {
        if (msgCount > 0) {
            findFriendRedDotView.setDotNumber(msgCount);
            findFriendRedDotView.setRadius(0);
            findFriendRedDotView.isDrawCircle(true);
            findFriendRedDotView.setVisibility(View.VISIBLE);
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "my_profile")
                    .put("new_recommend_num", msgCount)
                    .submit("my_profile");
        } else {
            findFriendRedDotView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the max padding when the first edge passes the second, meaning the nickname overlaps
     * the right-hand layout; otherwise it returns the padding passed in. For example, a nickname
     * right edge of 900 against a layout left edge of 860 gives NICK_NAME_MAX_PADDING, while 800
     * against 860 keeps the current padding.
     */
    private int computePadding(int padding, int rightLayoutRight, int nickNameMaxWidth) {
        return rightLayoutRight > nickNameMaxWidth ? NICK_NAME_MAX_PADDING : padding;
    }

    /**
     * Adds the grade icon to the right-hand frame only when that frame exists and the user has
     * level data. The nickname is passed as an extra clickable view for the icon helper.
     */
    private void addGradeIcon(IUser user) {
        FrameLayout rightLv = (FrameLayout) mView.findViewById(R.id.bjy);
        if (rightLv != null && user.getUserLevelStruct() != null) {
            Set<View> clickView = new HashSet<>();
            clickView.add(mUserNickName);
            userGradeHelper.addUserGradeIcon(rightLv, user, 2, clickView);
        }
    }

    /**
     * Runs on each show of the share dialog. IM sharing is enabled with the shared adapter every
     * time, but the view models are fetched and attached to the adapter only on the first call.
     * Two adapter streams are then subscribed: sharing to one contact opens ProfileShareDialog
     * with the profile's details, and the at-friend entry calls openAtFriend. Both fetch share
     * info first behind a loading dialog and close the share dialog when done. Both subscriptions
     * are disposed when the share dialog is dismissed, so the next show subscribes again.
     */
    private void setupShareImDialog(ShareDialog2 shareDialog) {
        shareDialog.enableImShare().setAdapter(shareAdapter);
        if (needsShareInit) {
            needsShareInit = false;
            imShareViewModel = getViewModel(ImShareViewModel.class);
            profileShareInfoViewModel = getViewModel(ProfileShareInfoViewModel.class);
            shareAdapter.setViewModel(imShareViewModel);
            shareAdapter.setPayload("");
        }

        if (imShareViewModel != null) {
            Disposable disposable = shareAdapter.shareMediaToUser().subscribe(model -> {
                IUser user = getData(IUser.class);
                profileShareInfoViewModel.queryShareInfo(user.getEncryptedId());
                DialogManager.show(getActivity());
                profileShareInfoViewModel.observeShareInfo().observe(getLifeCyclerOwner(), shareInfo -> {
                    DialogManager.dismiss(getActivity());


                    // Uses the cluster follower count when it is positive, falls back to the stats
                    // count, and otherwise stays at 0; openAtFriend picks the count the same way.
                    long followerCount = 0;
                    if (user.getClusterFollowerCount() > 0) {
                        followerCount = user.getClusterFollowerCount();
                    } else if (user.getStats() != null) {
                        followerCount = user.getStats().getFollowerCount();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("at_user_model", model);
                    bundle.putLong("com.ss.android.ugc.live.intent.extra.EXTRA_USER_ID", user.getId());
                    bundle.putString("extra_user_nickname", user.getNickName());
                    bundle.putLong("extra_user_follower_count", followerCount);
                    bundle.putParcelable("extra_user_avatar", user.getAvatarMedium());
                    if (shareInfo != null) {
                        bundle.putParcelable("extra_user_share_top_video", TopVideoInfo.Companion.convertFromVideo(shareInfo.getVideos()));
                    }
                    ProfileShareDialog profileShareDialog = ProfileShareDialog.Companion.newInstance(model, bundle);
                    profileShareDialog.setListener(() -> {
                        // The success toast is posted 200 milliseconds later through the block's
                        // handler.
                        getHandler().postDelayed(() -> IESUIUtils.displayToast(getActivity(), R.string.ix0), 200);
                    });
                    profileShareDialog.show(getFragmentManager(), "chat_share");
                    shareDialog.dismiss();
                });
            }, throwable -> {
            });

            Disposable disposable1 = shareAdapter.goAtFriend().subscribe(event -> {
                IUser user = getData(IUser.class);
                profileShareInfoViewModel.queryShareInfo(user.getEncryptedId());
                DialogManager.show(getActivity());
                profileShareInfoViewModel.observeShareInfo().observe(getLifeCyclerOwner(), shareInfo -> {
                    DialogManager.dismiss(getActivity());
                    openAtFriend(shareInfo);
                    shareDialog.dismiss();
                });
            }, throwable -> {
            });

            shareDialog.setDisMissListener(dialog -> {
                try {
                    disposable.dispose();
                    disposable1.dispose();
                } catch (Throwable e) {
                }
            });

            imShareViewModel.start();
        }
    }

    /**
     * Creates the service on the first call and only rebinds the user afterwards, so the state
     * subscription below is made once. The map step runs for every follow state, whatever started
     * it: progress shows the spinner and hides the title, and any finished state writes its user
     * status into EVENT_FOLLOW_STATUS. Only states whose origin tag matches this block's hashCode
     * pass the filter to the logging, dialog and error handling.
     */
    private void initFollowService(IUser user) {
        if (followService != null) {
            followService.updateBindUser(user);
        } else {
            followService = GraphProvider.combinationGraph()
                    .provideIFollowServiceCreateFactory()
                    .createService(getActivity(), user);

            register(
                    followService.observeFollowState()
                            .map(followState -> {
                                if (followState.isProgressing()) {
                                    mProgressTitle.setVisibility(View.VISIBLE);
                                    mFollowTitle.setVisibility(View.INVISIBLE);
                                    updateNickNamePadding();
                                }
                                if (followState.isSuccess() || followState.isFail() || followState.isCancel()) {
                                    putData("EVENT_FOLLOW_STATUS", followState.getUserStatus());
                                    updateNickNamePadding();
                                }
                                return followState;
                            })
                            .filter(followState -> followState.equalsFrom(String.valueOf(this.hashCode())))
                            .subscribe(followState -> {
                                if (followState.isStart()) {
                                    if (userCenter.isLogin()) {
                                        mocProfileFollowService.mocProfileFollow(this, BaseGuestMocService.UserStatus.LOGIN,
                                                IMocProfileFollowService.Pos.OTHER_PROFILE_TOP);
                                    } else {
                                        mocProfileFollowService.mocProfileFollow(this, BaseGuestMocService.UserStatus.GUEST,
                                                IMocProfileFollowService.Pos.OTHER_PROFILE_TOP);
                                    }

                                } else if (followState.isResumeFromLogin()) {
                                    mocProfileFollowService.mocProfileFollow(this, BaseGuestMocService.UserStatus.GUEST_LOGIN,
                                            IMocProfileFollowService.Pos.OTHER_PROFILE_TOP);
                                } else if (followState.isSuccess()) {
                                    // 私密账号
                                    if (followState.getUserStatus() == 4 && followState.getAction() != FollowAction.CANCEL_REQUEST) {
                                        Context context = getContext();
                                        if (PreferenceKeys.PRIVACY_PROFILE_FOLLOW_REQUEST.getValue() < 1) {
                                            new AlertDialog.Builder(context)
                                                .setTitle(context.getString(R.string.cqy))
                                                .setPositiveButton(context.getString(R.string.ioa), (dialog, which) -> {
                                                })
                                                .create().show();
                                        } else if (PreferenceKeys.PRIVACY_PROFILE_FOLLOW_REQUEST.getValue() < 4) {
                                            IESUIUtils.displayToast(context, context.getString(R.string.cqz));
                                        }
                                        PreferenceKeys.PRIVACY_PROFILE_FOLLOW_REQUEST.setValue(PreferenceKeys.PRIVACY_PROFILE_FOLLOW_REQUEST.getValue() + 1);
                                    }

                                } else if (followState.isFail()) {
                                    ApiErrorHelper.handleException(mContext, followState.getThrowable());
                                }
                            }));

        }
    }

    /**
     * When logged out, it only starts a login with a prompt and does not resume the at-friend page
     * afterwards. When logged in, it opens the at-friend page with the target's id, name, follower
     * count and avatar, plus its top videos when share info arrived.
     */
    private void openAtFriend(ProfileShareInfo shareInfo) {
        if (!userCenter.isLogin()) {
            ILogin.LoginInfo info = ILogin.LoginInfo.builder(16)
                    .promptMsg(ResourceUtils.getString(R.string.js6)).build();

            GraphProvider.combinationGraph()
                    .provideILogin()
                    .login(getActivity(), null, info);
        } else {
            IUser targetUser = getData(IUser.class);

            long followerCount = 0;
            if (targetUser.getClusterFollowerCount() > 0) {
                followerCount = targetUser.getClusterFollowerCount();
            } else if (targetUser.getStats() != null) {
                followerCount = targetUser.getStats().getFollowerCount();
            }

            SmartRouter.buildRoute(mContext, "//at_friend")
                    .withParam("key_at_type", 10)
                    .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_USER_ID", targetUser.getId())
                    .withParam("extra_user_nickname", targetUser.getNickName())
                    .withParam("extra_user_follower_count", followerCount)
                    .withParam("extra_user_avatar", targetUser.getAvatarMedium())
                    .withParam("extra_user_share_top_video", shareInfo != null ? TopVideoInfo.Companion.convertFromVideo(shareInfo.getVideos()) : null)
                    .withParam("enter_from", getString("event_page"))
                    .open();
        }
    }

    /**
     * Shows or hides the plain red dot, drawing it with DOT_RADIUS_DP. The numbered badge from
     * showFriendRedDot uses the same view, so whichever stream updates last decides what shows.
     */
    private void setFriendRedDotVisible(boolean show) {
        findFriendRedDotView.setVisibility(show ? View.VISIBLE : View.GONE);

        if (show) {
            findFriendRedDotView.setRadius(DOT_RADIUS_DP);
            findFriendRedDotView.isDrawCircle(true);
        }
    }
}
