/*
 * Drives the title bar at the top of a profile page: it restyles the bar as the page scrolls,
 * shows the user's nickname and level icon, and builds a share menu with copy-link, report, chat
 * and block or unblock actions. onViewCreated binds the views and subscribes to the block's IUser
 * data, block-status changes, the header_image_dismiss flag and the copy-link command. Scroll
 * tracking starts only when header_image_dismiss emits false; emitting true stops it and pins the
 * bar opaque. Scroll values choose a background alpha and an index into colorIds through
 * applyHeaderAlpha, or fall back to showTransparentHeader. handleSharing depends on isMyself and
 * the current IUser, so it needs onViewCreated to have run first, and block or unblock results are
 * written back with putData.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.common.exception.MediaTipsHelper;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.CombinationGraphHolder;
import com.ss.android.ugc.core.lightblock.LightBlock;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.share.SharePermission;
import com.ss.android.ugc.core.model.share.ShareableUser;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.share.ShareBuilderFactory;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.ClipboardUtils;
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils;
import com.ss.android.ugc.live.flame.usergrade.helper.UserGradeHelper;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.setting.SettingKeys;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import static com.ss.android.ugc.core.lightblock.LightBlockEvent.EVENT_SCROLL_TO_TOP;
import static com.ss.android.ugc.core.lightblock.LightBlockEvent.EVENT_SCROLL_Y;

public class OrgEntTitleBarBlock extends LightBlock {
    /**
     * The bar has two looks: white back and share icons over a transparent background, or black
     * icons over an opaque one. showTransparentHeader and applyHeaderAlpha switch between these
     * views.
     */
    @BindView(R.layout.hge)
    View mBackground;
    @BindView(R.layout.bdb)
    ImageView ivBackWhite;
    @BindView(R.layout.hfi)
    ImageView ivBackBlack;
    @BindView(R.layout.hli)
    ImageView ivShareBlack;
    @BindView(R.layout.bfk)
    ImageView ivShareWhite;
    @BindView(2131496032)
    TextView mUserNickName;
    @BindView(R.layout.ibg)
    View mHeadDivider;

    @Inject
    IUserCenter userCenter;
    @Inject
    ShareBuilderFactory shareBuilderFactory;
    @Inject
    IM im;
    @Inject
    BlockService blockService;

    private String logTag = "OrgEntTitleBarBlock";
    /**
     * Nickname colours run from the transparent state at index 0 to the fully opaque state at
     * index 7. observeScrollY uses scroll/50 as the index, which gives 1 to 7 for values from 50
     * to 399, so the eight entries cover every index used.
     */
    private static final int[] colorIds = new int[]{R.color.ajk, R.color.aju, R.color.ajv, R.color.aho, R.color.ahp, R.color.ahq, R.color.ahr, R.color.agy};
    /**
     * Kept so that a true header_image_dismiss can stop scroll tracking while the bar is pinned.
     */
    private Disposable scrollDisposable;
    private UserGradeHelper userGradeHelper;
    private ShareToCopyLinkViewModel shareViewModel;
    /**
     * Set once in onViewCreated by comparing the user_id argument with the logged-in user's id. It
     * picks my_profile or other_profile in the logs and hides the report, chat and block actions
     * on one's own profile.
     */
    private boolean isMyself;

    /**
     * Maps each scroll offset to one of three bands: transparent, fading and opaque. Errors from
     * the stream are dropped.
     */
    private void observeScrollY() {
        scrollDisposable = EVENT_SCROLL_Y.getObservableNotNull(this).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                // Below 50, or with no value, the bar stays fully transparent with white icons.
                if (integer == null || integer < 50) {
                    StatusBarUtils.transparencyBar(getActivity());
                    showTransparentHeader();
                    return;
                }
                // Between 50 and 399 the bar fades in. For 250, index is 5 and progress is 0.625,
                // so the status bar turns light (progress reaches 0.5 at a scroll of 200) and the
                // nickname takes colorIds[5] at alpha 0.625.
                if (integer < 400) {
                    int index = integer / 50;
                    float progress = integer / 400f;
                    if (progress < 0.5f) {
                        StatusBarUtils.transparencyBar(getActivity());
                    } else {
                        StatusBarUtils.statusBarLightMode(getActivity());
                    }
                    applyHeaderAlpha(progress, index);
                    mHeadDivider.setVisibility(View.INVISIBLE);
                } else {
                    StatusBarUtils.statusBarLightMode(getActivity());
                    applyHeaderAlpha(1f, colorIds.length - 1);
                    mHeadDivider.setVisibility(View.VISIBLE);
                }

            }
        }, throwable -> {});
    }

    /**
     * Resets to the transparent look: white icons visible, black icons gone, background alpha 0,
     * the first nickname colour, and the divider hidden but still taking its space.
     */
    private void showTransparentHeader() {
        ivBackWhite.setVisibility(View.VISIBLE);
        ivShareWhite.setVisibility(View.VISIBLE);
        ivBackBlack.setVisibility(View.GONE);
        ivShareBlack.setVisibility(View.GONE);
        mBackground.setAlpha(0);
        mUserNickName.setTextColor(ResourceUtils.getColor(colorIds[0]));
        mHeadDivider.setVisibility(View.INVISIBLE);
    }


    @Override
    protected void onViewCreated() {
        // Views must be bound first because every subscriber below touches them.
        ButterKnife.bind(this, mView);
        userGradeHelper = new UserGradeHelper(getContext());
        isMyself = getLong("user_id") == userCenter.currentUserId();
        // Each IUser emission sets the nickname, fires EVENT_SCROLL_Y for this block and adds the
        // level icon; errors are dropped.
        getObservableNotNull(IUser.class).subscribe(new Consumer<IUser>() {
            @Override
            public void accept(IUser user) {
                mUserNickName.setText(user.getNickName());
                EVENT_SCROLL_Y.notifyData(OrgEntTitleBarBlock.this);
                showUserLevelIcon(user);
            }
        }, throwable -> {});

        // A status of 1 shows one toast and any other status shows a different one; a null pair
        // shows nothing.
        register(blockService.getBlockStatusChange().subscribe(new Consumer<Pair<Integer, IUser>>() {
            @Override
            public void accept(Pair<Integer, IUser> integerIUserPair) {
                if (integerIUserPair != null) {
                    if (integerIUserPair.first == 1)
                        IESUIUtils.displayToast(mContext, R.string.ivz);
                    else
                        IESUIUtils.displayToast(mContext, R.string.ixg);
                }
            }
        }, throwable -> {}));

        // Observed on the main thread because the handler resizes views. When true, scroll
        // tracking stops, the bar container is set to 44 dp, the status bar turns light, and the
        // header becomes fully opaque with the divider gone. When false, the bar returns to the
        // transparent look and scroll tracking restarts.
        register(getObservableNotNull("header_image_dismiss", Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean dismiss) {
                if (dismiss) {
                    if (scrollDisposable != null) {
                        scrollDisposable.dispose();
                    }
                    RelativeLayout  container = mView.findViewById(R.id.asf);
                    ViewGroup.LayoutParams params = container.getLayoutParams();
                    params.height = ResourceUtils.dp2Px(44);
                    container.setLayoutParams(params);
                    StatusBarUtils.statusBarLightMode(getActivity());
                    applyHeaderAlpha(1f, colorIds.length - 1);
                    mHeadDivider.setVisibility(View.GONE);
                } else {
                    showTransparentHeader();
                    observeScrollY();
                }
            }
        }, throwable -> {}));

        // The copy-link action in handleSharing only requests a link; the finished text arrives
        // here, is copied to the clipboard, a toast is shown and the copy is logged.
        shareViewModel = getViewModel(ShareToCopyLinkViewModel.class);
        shareViewModel.getLinkCommand().observe(getLifeCyclerOwner(), s -> {
            // Any exception inside the try ends the handler quietly, so the later steps, such as
            // logging, are skipped.
            try {
                ClipboardUtils.setPrimaryText(s);
                IESUIUtils.displayToast(getActivity(), R.string.im0);

                IUser user = getData(IUser.class);
                // If no user is loaded, the event is logged with user id 0.
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, isMyself ? "my_profile" : "other_profile")
                        .putModule("top_tab")
                        .put("platform", "copy_link")
                        .putUserId(user != null ? user.getId() : 0)
                        .putEnterFrom(getString("enter_from"))
                        .putSource(getString("source"))
                        .submit("profile_share");
                // The share_profile event is sent only for someone else's profile.
                if (!isMyself) {
                    V1Utils.newEvent("share_profile", "copy_link", user.getId())
                            .source(getString("source")).submit();
                }

            } catch (Exception e) {
            }
        });

    }


    /**
     * The ids e6z and e6x trigger a back press, and e81 fires EVENT_SCROLL_TO_TOP so the page can
     * scroll back up.
     */
    @OnClick({2131493137, 2131493135, 2131493187})
    public void onClick(View view) {
        int id = view.getId();
        if  (id == R.id.e6z || id == R.id.e6x) {
            getActivity().onBackPressed();
        } else if (id == R.id.e81) {
            EVENT_SCROLL_TO_TOP.notifyData(this);
        }
    }

    /**
     * Builds and shows the share menu for the profile's user; nothing happens if no IUser has been
     * loaded yet.
     */
    @OnClick({2131493418, 2131493417})
    public void handleSharing() {
        final boolean canReport = true;
        final IUser user = getData(IUser.class);
        // A user who is private to everyone gets share permission GONE, with no copy-link action
        // and no chat action.
        final boolean isPrivate = com.ss.android.ugc.live.tools.utils.PrivacyUtils.isPrivate2All(user);
        if (user != null) {
            // The copy-link action sends a template of share title, then description, then %s; the
            // resulting link comes back through the link command observed in onViewCreated.
            shareBuilderFactory.build(getActivity(), new ShareableUser(mContext, user))
                    .addIf(!isMyself, builder -> {
                        builder.setTitle(ResourceUtils.getString(R.string.cht, user.getShortId()));
                    })
                    .setSource(getString("source"))
                    .setSharePermission(isPrivate ? SharePermission.GONE : SharePermission.NORMAL)
                    .setEnterFrom(getString("enter_from"))
                    .setShareScene("profile")
                    .addIf(!isPrivate, ShareAction.COPY_LINK, () ->
                            shareViewModel.queryLinkCommand(user.getShareTitle() +  user.getShareDesc() + "%s", new ShareableUser(mContext, user)))
                    .addIf(!isMyself && canReport, shareBuilder -> {
                        shareBuilder.addAction(ShareAction.REPORT, () -> {
                            // When logged out, report opens the login prompt with the report
                            // arguments attached but passes no callback, so no report screen opens
                            // after login. When logged in, it opens the report screen with source
                            // top_tab and the page's log_pb and request_id.
                            if (!userCenter.isLogin()) {
                                Bundle arguments = new Bundle();
                                arguments.putString("enter_from", "other_profile");
                                arguments.putString("source", "share");
                                arguments.putString("action_type", "user_report");
                                arguments.putString("v1_source", "");
                                ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(9)
                                        .promptMsg(ResourceUtils.getString(R.string.js6))
                                        .extraInfo(arguments).build();
                                CombinationGraphHolder.combinationGraph().provideILogin().login(getActivity(), null, loginInfo);
                            } else {
                                Bundle arguments = new Bundle();
                                arguments.putString("enter_from", "other_profile");
                                arguments.putString("source", "top_tab");
                                arguments.putString("log_pb", getString("log_pb"));
                                arguments.putString("request_id",getString("request_id"));
                                ReportActivity.reportUser(mContext, user.getId(), arguments);
                            }
                        });
                        if (!AppConfig2.IS_I18N && !isPrivate) {
                           // Chat is added only when AppConfig2.IS_I18N is false and the user is
                           // not private. If a login is needed, the chat opens from the login
                           // success callback.
                           shareBuilder.addAction(0, ShareAction.CHAT, () -> {
                                if (!userCenter.isLogin()) {
                                    Bundle arguments = new Bundle();
                                    arguments.putString("enter_from", "other_profile");
                                    arguments.putString("source", "share");
                                    arguments.putString("action_type", "ichat");
                                    arguments.putString("v1_source", "ichat");
                                    ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(10)
                                            .promptMsg(ResourceUtils.getString(R.string.js6))
                                            .extraInfo(arguments).build();
                                    CombinationGraphHolder.combinationGraph().provideILogin().login(getActivity(), new ILogin.Callback() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onSuccess(IUser newUser) {
                                            im.chat(mContext, String.valueOf(user.getId()), "other_profile", "share");
                                        }
                                    }, loginInfo);
                                } else {
                                    im.chat(mContext,  String.valueOf(user.getId()), "other_profile", "share");
                                }
                            });
                        }
                        // Unblock is offered when the current user already blocks this user, block
                        // otherwise. Both confirm through a dialog, after a login if needed, and
                        // cancelling the login does nothing.
                        if (user.isCurrentUserBlockUser()) {
                            shareBuilder.addAction(ShareAction.UNBLOCK, () -> {
                                if (!userCenter.isLogin()) {
                                    ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(11)
                                            .promptMsg(ResourceUtils.getString(R.string.js6))
                                            .build();
                                    CombinationGraphHolder.combinationGraph().provideILogin().login(getActivity(), new ILogin.Callback() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onSuccess(IUser newUser) {
                                            showUnblockDialog(mContext, user.getId(), user.getEncryptedId());
                                        }
                                    }, loginInfo);
                                } else {
                                    showUnblockDialog(mContext, user.getId(), user.getEncryptedId());
                                }
                            });
                        } else {
                            shareBuilder.addAction(ShareAction.BLOCK, () -> {
                                if (!userCenter.isLogin()) {
                                    Bundle arguments = new Bundle();
                                    arguments.putString("enter_from", "other_profile");
                                    arguments.putString("source", "share");
                                    arguments.putString("action_type", "blacklisting");
                                    ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(11)
                                            .promptMsg(ResourceUtils.getString(R.string.js6))
                                            .extraInfo(arguments).build();
                                    CombinationGraphHolder.combinationGraph().provideILogin().login(getActivity(), new ILogin.Callback() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onSuccess(IUser newUser) {
                                            showBlockDialog(mContext, user.getId(), user.getEncryptedId());
                                        }
                                    }, loginInfo);
                                } else {
                                    showBlockDialog(mContext, user.getId(), user.getEncryptedId());
                                }
                            });

                        }
                    })
                    .show();
            // Show events are logged only for a positive user_id argument.
            long uid = getLong("user_id");
            if (uid > 0L) {
                String enterFrom = isMyself ? "my_profile" : "other_profile";
                V1Utils.newEvent("share_profile_popup", "show", uid).submit();
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.RELATION, enterFrom)
                        .put("event_module", "top_tab")
                        .put("user_id", uid)
                        .submit("share_show");
            }
        }
    }

    /**
     * Adds the level badge only when the FrameLayout exists and the user has level data. The
     * nickname view goes into the needGrey set handed to the helper.
     */
    private void showUserLevelIcon(IUser user) {

        FrameLayout layout = mView.findViewById(R.id.b_1);
        if (layout != null && user.getUserLevelStruct() != null) {
            Set<View> needGrey = new HashSet<>();
            needGrey.add(mUserNickName);
            userGradeHelper.addUserGradeIcon(layout, user, 2, needGrey);
            // The impression log pairs the viewer's id as user_id with the profile owner's id as
            // user_id2, plus the owner's level.
            V3Utils.newEvent().put("user_id", CombinationGraphHolder.combinationGraph().provideIUserCenter().currentUserId())
                    .put("user_id2", user.getId())
                    .put("author_user_level", user.getUserLevelStruct().getLevel())
                    .submit("other_profile_userlevel_icon_show");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the inflated view is returned without being added to
        // container.
        return inflater.inflate(R.layout.hzh, container, false);
    }

    /**
     * Switches to the opaque look: black icons shown, white ones gone, and the same alpha applied
     * to the black icons and the background. index must lie between 0 and 7 to stay inside
     * colorIds.
     */
    private void applyHeaderAlpha(float alpha, int index) {
        ivBackWhite.setVisibility(View.GONE);
        ivShareWhite.setVisibility(View.GONE);
        ivBackBlack.setVisibility(View.VISIBLE);
        ivShareBlack.setVisibility(View.VISIBLE);
        ivBackBlack.setAlpha(alpha);
        ivShareBlack.setAlpha(alpha);
        mBackground.setAlpha(alpha);
        mUserNickName.setTextColor(ResourceUtils.getColor(colorIds[index]));
    }

    /**
     * Asks for confirmation before unblocking. On confirm, the unBlock request is registered with
     * the block, the returned user is put back as data, and errors go to MediaTipsHelper; the
     * negative button does nothing.
     */
    public void showUnblockDialog(final Context context, final long userId, final String encryptedId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.ixf));

        builder.setPositiveButton(context.getString(R.string.jml), (dialog, which) -> {
                register(blockService.unBlock(userId, encryptedId).subscribe(user -> putData(user), err -> MediaTipsHelper.handleException(context, err)));
                })
                .setNegativeButton(context.getString(R.string.iux), (dialog, which) -> {});
        builder.create().show();
    }


    /**
     * Logs blacklist_click as soon as the dialog is built, then confirms using a message from
     * settings. Yes registers the block request and puts the returned user back as data; both
     * answers are logged as yes or no under blacklist_toast_click.
     */
    public void showBlockDialog(final Context context, final long userId, final String encryptedId) {

        V3Utils.newEvent(V3Utils.TYPE.CLICK,
                V3Utils.BELONG.RELATION,
                "other_profile"
        ).submit("blacklist_click");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.ivy) );

        builder.setMessage(SettingKeys.BLOCK_LIST_TEXT().getBlockUserConfirmTitle());
        builder.setPositiveButton(context.getString(R.string.jml), (dialog, which) -> {
                    register(blockService.block(userId, encryptedId).subscribe(user -> putData(user), err -> MediaTipsHelper.handleException(context, err)));
                    V3Utils.newEvent(V3Utils.TYPE.CLICK,
                            V3Utils.BELONG.RELATION,
                            ""
                    ).putEnterFrom("other_profile").putActionType("yes").submit("blacklist_toast_click");
                })
                .setNegativeButton(context.getString(R.string.iux), (dialog, which) -> {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK,
                            V3Utils.BELONG.RELATION,
                            ""
                    ).putEnterFrom("other_profile").putActionType("no").submit("blacklist_toast_click");
                });
        builder.create().show();
    }


}
