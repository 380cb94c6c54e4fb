/*
 * Builds the top toolbar of the aggregation page for a hashtag, a music track, a duet source video
 * or a chat topic. The title, share button and collect buttons are driven by whichever model
 * arrives through the block's observables. Scroll offsets from BlockEvent.EVENT_SCROLL_Y resize
 * and fade the bar through updateTitleScroll, using headerHeight and fadeStartY; several
 * subscriptions may rewrite those two fields before or after scrolling starts. Collect buttons
 * keep their on/off state in the view tag ("selected"/"unselected"), which the click handlers read
 * and switchState rewrites once its animation turns the icon. Share dialogs reuse one copy-link
 * view model, whose result is observed once in onViewCreated.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.BlockEvent;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.chat.TopVideoInfo;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.DuetInfo;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoChatTopicInfo;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.share.ShareableHashTag;
import com.ss.android.ugc.core.model.share.ShareableMedia;
import com.ss.android.ugc.core.model.share.ShareableMusic;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.share.ShareDialog2;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.utils.ClipboardUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.at.HashTagShareDialog;
import com.ss.android.ugc.live.at.adapter.AtFriendPagingAdapter;
import com.ss.android.ugc.live.at.vm.ImShareViewModel;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;
import com.ss.android.ugc.live.hashtag.union.moc.HashTagMocService;
import com.ss.android.ugc.live.hashtag.union.share.HashTagShareInfo;
import com.ss.android.ugc.live.hashtag.union.share.HashTagShareInfoViewModel;
import com.ss.android.ugc.live.music.data.MusicRepository;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class HashTagToolbarBlock extends InjectableBlock2 {

    @BindView(2131497375) View titleBar;
    @BindView(2131497368) TextView title;
    /**
     * Collapsed title bar height. updateTitleScroll shrinks the bar from headerHeight + min down
     * to exactly min once the header has scrolled out.
     */
    @BindDimen(R.drawable.n9) int min;
    @BindView(2131496937) View shareView;

    @BindView(R.layout.c4w) LinearLayout topLayout;
    @BindView(R.layout.c4u) AutoRTLTextView topTitle;
    @BindView(R.layout.i_h) View recentUnderline;
    @BindView(R.layout.i_f) AutoRTLTextView recentTitle;
    @BindView(R.layout.c4v) LinearLayout recentLayout;
    @BindView(R.layout.i_i) View topUnderline;

    @BindView(R.layout.i_g) LinearLayout nonActivityTypeLayout;

    @Inject MusicRepository musicCollectService;
    @Inject HashTagRepository hashTagCollectService;
    @Inject IUserCenter userCenter;
    @Inject Share shareHelper;
    @Inject HashTagMocService hashTagMocService;
    @Inject IM imService;

    /**
     * Evaluated once when the class loads. It reserves room beside the title for a visible collect
     * button: it goes on the left margin in RTL layouts and on the right margin otherwise.
     */
    private static final int collapsedMargin = ResourceUtils.dp2Px(88.0F);
    private HashTag hashTag;
    private Music music;

    /**
     * Guards the one-time view model and adapter setup in setupImShare, so later dialogs reuse the
     * same view models.
     */
    private boolean firstShare = true;

    AtFriendPagingAdapter imShareAdapter;
    private ShareToCopyLinkViewModel copyLinkViewModel;
    private ImShareViewModel imShareViewModel;
    private HashTagShareInfoViewModel shareInfoViewModel;

    /**
     * Non-null means the scroll listener is already attached; subscribeScroll uses this to attach
     * at most once, and onDestroy resets it.
     */
    private Disposable scrollDisposable;

    /**
     * Scroll distance over which the bar fades in. It starts at 200dp in onViewCreated and is
     * overwritten by the chat topic head and EVENT_MUSIC_HEIGHT subscriptions.
     */
    private int headerHeight;
    /**
     * Scroll offset at which the title starts to appear. It always lies some dp below
     * headerHeight, so the title fade range in updateTitleScroll is positive.
     */
    private int fadeStartY;

    @BindView(R.id.btn_collect_music) AutoRTLImageView btnCollectMusic;

    @BindView(R.id.btn_collect_tag) AutoRTLImageView btnCollectTag;

    @OnClick({ R.id.tv_title_back })
    public void onBack() {
        // Only music pages log a quit event; for other pages the block just finishes.
        if (this.music != null) {
            // A music with an original user id above zero is logged as "music_track", otherwise as
            // "music_video"; the submitted event name follows the same choice.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, music.getOroginalUserId() > 0 ? "music_track"  :"music_video").put("event_module", "bottom").put("superior_page_from", getString("superior_page_from")).put("video_id", getLong("video_id"))
                .putif(this.music != null, (event) -> {
                    event.put("music", music.getMusicName());
                    event.put("music_id", music.getId());
                }).putUserId(userCenter.currentUserId()).putEnterFrom(getString("enter_from")).putSource(getString("source"))
                .submit(music.getOroginalUserId() > 0 ? "music_track_quit" : "music_video_quit");
        }

        this.finish();
    }

    public static String getAppName(Context context) {
        String appName = "";

        // Reads the application label resource of this package. If the lookup throws
        // NameNotFoundException, the empty default is returned, so callers format share text with
        // an empty app name.
        try {
            PackageInfo packagesInfos = SyncBinderPackageUtils.getPackageInfoSafely(context.getPackageManager(), context.getPackageName(), 0);
            int stringId = packagesInfos.applicationInfo.labelRes;
            appName = context.getResources().getString(stringId);
        }
        catch (android.content.pm.PackageManager.NameNotFoundException ex) {
        }
        return appName;
    }

    private void subscribeScroll() {
        if (this.scrollDisposable == null) {
            // Negative scroll offsets, such as overscroll, are clamped to 0 before reaching
            // updateTitleScroll, and errors from the stream are ignored.
            this.scrollDisposable = BlockEvent.EVENT_SCROLL_Y.getObservableNotNull(this).subscribe(integer -> updateTitleScroll(integer < 0 ? 0 : integer), throwable -> { });
            // Sets the initial state at once: alpha 0, bar height headerHeight + min and title
            // GONE, without waiting for the first scroll event.
            updateTitleScroll(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the scroll subscription and clears the field; a later subscribeScroll call
        // would then attach again.
        if (this.scrollDisposable != null && !this.scrollDisposable.isDisposed()) {
            this.scrollDisposable.dispose();
            this.scrollDisposable = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hor, container, false);
    }

    @Override
    public boolean onCreate() {
        // A non-empty extra URL makes onCreate return false without running the base onCreate, so
        // none of this block's setup runs for that page.
        if (!TextUtils.isEmpty(this.getString("com.ss.android.ugc.live.intent.extra_url"))) {
            return false;
        } else {
            return super.onCreate();
        }
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, this.mView);
        // Pixel defaults for hashtag pages. At 3x density they give headerHeight 600 and
        // fadeStartY 480.
        headerHeight = ResourceUtils.dp2Px(200.0F);
        fadeStartY = ResourceUtils.dp2Px(160.0F);
        imShareAdapter = imService.provideIMShareAdapter();
        copyLinkViewModel = getViewModel(ShareToCopyLinkViewModel.class);
        String extraTitle = getString("com.ss.android.ugc.live.intent.extra_title");
        // A title passed in the intent wins, and everything in the else branch is skipped. That
        // includes the scroll, share, collect and copy-link observers.
        if (!TextUtils.isEmpty(extraTitle)) {
            title.setText(extraTitle);
            title.setCompoundDrawables(null, null, null, null);
        } else {
            // Chat topic pages show a bold topic title and hide the share button and both collect
            // buttons, whichever other model arrived before.
            this.register(this.getObservableNotNull(VideoChatTopicInfo.class).subscribe((Consumer<VideoChatTopicInfo>) topicInfo -> {
                String topicTitle = topicInfo.getTitle();
                title.setText(topicTitle);
                title.setCompoundDrawables(null, null, null, null);
                title.setTextColor(ResourceUtils.getColor(R.color.agy));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                shareView.setVisibility(View.GONE);
                btnCollectMusic.setVisibility(View.GONE);
                btnCollectTag.setVisibility(View.GONE);
            }));
            this.register(getObservableNotNull("chat_topic_head", Integer.class).subscribe(integer -> {
                // Heights under 44dp fall back to 120dp, then 44dp is taken off. At 3x density a
                // head of 300px gives headerHeight 168 and fadeStartY 138, while a head of 100px
                // gives 360 - 132 = 228.
                int headMaxHeight = integer.intValue() < ResourceUtils.dp2Px(44.0F) ? ResourceUtils.dp2Px(120.0F) : integer.intValue();
                headerHeight = headMaxHeight - ResourceUtils.dp2Px(44.0F);
                fadeStartY = headerHeight - ResourceUtils.dp2Px(10.0F);
                subscribeScroll();
            }));
            // Stores the hashtag so later Media emissions and share actions can use it, then wires
            // up the collect button.
            this.getObservableNotNull(HashTag.class).subscribe(hashTag -> {
                if (hashTag != null) {
                    title.setText(hashTag.getTitle());
                    this.hashTag = hashTag;
                    setupHashTagCollect(hashTag);
                    // Non-activity hashtags with the experiment on start with the title and
                    // collect button hidden. They show the hot/new tab switch, which only becomes
                    // visible once the scroll fraction reaches 1.0.
                    if (!hashTag.isActivity() && ExperimentConfigs.getVigoHashtagShowMutabletabs(true)) {
                        title.setVisibility(View.GONE);
                        btnCollectTag.setVisibility(View.GONE);
                        bindTabClicks();
                        register(getObservableNotNull("hashtag_union_scroll").subscribe(o -> {
                            // The float stored under "hashtag_union_scroll" is read again on each
                            // emission, so the visibility always matches the latest value.
                            if (getFloat("hashtag_union_scroll") >= 1.0f) {
                                nonActivityTypeLayout.setVisibility(View.VISIBLE);
                                btnCollectTag.setVisibility(View.VISIBLE);
                                title.setVisibility(View.VISIBLE);
                            } else {
                                nonActivityTypeLayout.setVisibility(View.GONE);
                                btnCollectTag.setVisibility(View.GONE);
                                title.setVisibility(View.GONE);
                            }
                        }));
                    }
                }
            }, (consumer) -> {});
            // Music pages report their header height. Fading then starts 40dp above the end, so
            // 540px at 3x gives fadeStartY 420.
            this.getObservable("EVENT_MUSIC_HEIGHT", Integer.class).subscribe((integer) -> {
                this.headerHeight = integer.intValue();
                this.fadeStartY = this.headerHeight - ResourceUtils.dp2Px(40.0F);
            }, (consumer) -> { });
            getObservableNotNull(Music.class).subscribe(music -> {
                this.music = music;
                // An original track whose template has a "%s" gets every "%s" replaced by
                // "@author"; any other music shows its plain name.
                if (music.getOroginalUserId() > 0 && !TextUtils.isEmpty(music.getOriginalTitelTpl()) &&
                    music.getOriginalTitelTpl().contains("%s")) {
                    String authorName = music.getAuthorName();
                    title.setText(music.getOriginalTitelTpl().replace("%s", String.format("@%s", authorName)));
                } else {
                    title.setText(music.getMusicName());
                }

                title.setCompoundDrawables(null, null, null, null);
                subscribeScroll();
                // Sharing is offered only when the music has a share URL and the page is not in
                // karaoke mode.
                if (!TextUtils.isEmpty(music.getShareUrl()) && !getBoolean("is_karaoke")) {
                    shareView.setVisibility(View.VISIBLE);
                    shareView.setOnClickListener(v -> onMusicShareClick(music, v));
                }
                setupMusicCollect(music);
            }, (consumer) -> { });
            getObservableNotNull(Media.class).subscribe(media -> {
                // The media share button needs the hashtag to be stored already. A Media emitted
                // before any HashTag leaves the button untouched.
                if (media != null && hashTag != null && !getBoolean("is_karaoke")) {
                    shareView.setVisibility(View.VISIBLE);
                    shareView.setOnClickListener(v -> onMediaShareClick(media, v));
                }
            }, (consumer) -> { });
            getObservableNotNull(DuetInfo.class).subscribe((duetInfo) -> {
                Media media = duetInfo.getOriginItem();
                if (duetInfo.getOriginItem() != null) {
                    String authorName = media.getAuthor().getNickName();
                    String duration = ResourceUtils.getString(R.string.kas);
                    String format = String.format("@%s", authorName);
                    // Author tags longer than 20 characters are cut to their first 19 plus "...".
                    // A 25-character nickname gives "@" plus 25 = 26 characters, shown as 19
                    // characters and then "...".
                    format = format.length() > 20 ? format.substring(0, 19) + "..." : format;
                    title.setText(TimeFormatUtils.format(duration, format));

                    title.setCompoundDrawables(null, null, null, null);
                    subscribeScroll();
                    // International builds leave the share button hidden for duet pages.
                    if (!AppConfig2.IS_I18N) {
                        shareView.setVisibility(View.VISIBLE);
                        shareView.setOnClickListener(v -> onDuetShareClick(duetInfo, v));
                    }
                    btnCollectMusic.setVisibility(View.GONE);
                    btnCollectTag.setVisibility(View.GONE);
                }

            }, throwable -> { });
            // Receives the link text produced by queryLinkCommand or setLinkCommand, copies it to
            // the clipboard and confirms with a toast. Any exception from that is swallowed.
            this.copyLinkViewModel.getLinkCommand().observe(getLifeCyclerOwner(), linkCommand -> {
                try {
                    ClipboardUtils.setPrimaryText(linkCommand);
                    IESUIUtils.displayToast(getContext(), R.string.im0);
                    // trackMusicShare tolerates a null music and logs an empty music name.
                    trackMusicShare(music, ShareAction.COPY_LINK);
                } catch (Exception ex) {
                }
            });
        }
    }

    private void bindTabClicks() {
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The tabs only write the selected type, "hot" or "new", into block data; the
                // subscription below restyles both tabs from that value.
                putData("hashtag_union_non_acti_type", "hot");
            }
        });

        recentLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                putData("hashtag_union_non_acti_type", "new");
            }
        });

        register(getObservable("hashtag_union_non_acti_type").subscribe(o -> {
            // Any value other than "hot" selects the "new" styling, including a missing value.
            if (TextUtils.equals(getString("hashtag_union_non_acti_type"), "hot")) {
                topUnderline.setVisibility(View.VISIBLE);
                topTitle.setTextColor(getActivity().getResources().getColor(R.color.agy));
                recentUnderline.setVisibility(View.INVISIBLE);
                recentTitle.setTextColor(getActivity().getResources().getColor(R.color.ahq));
            } else {
                recentUnderline.setVisibility(View.VISIBLE);
                recentTitle.setTextColor(getActivity().getResources().getColor(R.color.agy));
                topUnderline.setVisibility(View.INVISIBLE);
                topTitle.setTextColor(getActivity().getResources().getColor(R.color.ahq));
            }
        }));
    }

    private void setupHashTagCollect(HashTag tag) {
        // Karaoke pages never show the hashtag collect button, and no click handler is set.
        if (getBoolean("is_karaoke")) btnCollectTag.setVisibility(View.GONE);
        else {
            btnCollectTag.setVisibility(View.VISIBLE);
            // Posted so the margin is changed after the button has been laid out. Only the margin
            // fields are changed; the params are not set again.
            btnCollectTag.post(() -> {
                ViewGroup.MarginLayoutParams param = ((ViewGroup.MarginLayoutParams)title.getLayoutParams());
                if (RTLUtil.isAppRTL(this.getContext())) {
                    param.leftMargin = collapsedMargin;
                } else {
                    param.rightMargin = collapsedMargin;
                }
            });
            if (AppConfig2.IS_FG || AppConfig2.IS_I18N) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)btnCollectTag.getLayoutParams();
                // 21 is RelativeLayout's ALIGN_PARENT_END, the direction-aware form of the rule
                // added just before.
                params.addRule(11);//添加平齐父布局的右边
                params.addRule(21);
                if (RTLUtil.isAppRTL(this.getContext())) {
                    params.leftMargin = (int)UIUtils.dip2Px(mContext, 48f);
                } else {
                    params.rightMargin = (int)UIUtils.dip2Px(mContext, 48f);
                }
                btnCollectTag.setLayoutParams(params);
            }
            // Block data holds "Favorite" for not collected and "Favorited" for collected. Any
            // other value leaves the icon and tag unchanged.
            register(getObservableNotNull("hashtag_is_user_favorite").subscribe(o -> {
                if (TextUtils.equals("Favorite", getString("hashtag_is_user_favorite"))) {
                    btnCollectTag.setTag("unselected");
                    btnCollectTag.setImageResource(R.drawable.cnp);
                } else if (TextUtils.equals("Favorited", getString("hashtag_is_user_favorite"))) {
                    btnCollectTag.setTag("selected");
                    btnCollectTag.setImageResource(R.drawable.cnq);
                }
            }));
            // The initial icon and tag come from the model. After that, the tag alone decides
            // whether a click adds or cancels.
            btnCollectTag.setImageResource(tag.isUserFavorite() ? R.drawable.cnq : R.drawable.cnp);
            btnCollectTag.setTag(tag.isUserFavorite() ? "selected" : "unselected");
            btnCollectTag.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Fast repeat taps on the same view id are dropped before any request is sent.
                    if (!ClickGuard.isDoubleClick(v.getId())) {
                        this.onClick(v, false);
                    }
                }

                public void onClick(View v, boolean isAfterLogin) {
                    // For a collected tag, a click cancels. Only a result of 0 counts as success;
                    // other results and errors each show a failure toast.
                    if (TextUtils.equals((String)btnCollectTag.getTag(), "selected")) {
                        register(hashTagCollectService.cancelFavorite(tag.getId()).subscribe((result) -> {
                            if (result == 0) {
                                putData("hashtag_is_user_favorite", "Favorite");
                                switchState(tag.getId(), false, btnCollectTag, 2);
                            } else {
                                IESUIUtils.displayToast(btnCollectTag.getContext(), R.string.iz5);
                            }
                        }, (e) -> {
                            IESUIUtils.displayToast(btnCollectTag.getContext(), R.string.ls9);
                        }));
                    } else {
                        if (userCenter.isLogin()) {
                            // When the second pass runs after a login, it reports GUEST_LOGIN; a
                            // guest tap first reports GUEST and then opens login.
                            hashTagMocService.mocCollectHashTag(HashTagToolbarBlock.this, isAfterLogin ? BaseGuestMocService.UserStatus.GUEST_LOGIN : BaseGuestMocService.UserStatus.LOGIN);
                        } else {
                            hashTagMocService.mocCollectHashTag(HashTagToolbarBlock.this, BaseGuestMocService.UserStatus.GUEST);
                        }
                        if (!userCenter.isLogin()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("enter_from", "hashtag_aggregation");
                            bundle.putString("source", "top_tab");
                            bundle.putString("action_type", "favorite");
                            bundle.putString("v1_source", "login");
                            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(17).promptMsg(ResourceUtils.getString(R.string.kb_))
                                .extraInfo(bundle).build();

                            // On a successful login the same handler runs again with isAfterLogin
                            // set, which now takes the logged-in path and sends markFavorite. A
                            // cancelled login does nothing.
                            GraphProvider.combinationGraph().provideILogin().login(getActivity(), new ILogin.Callback() {
                                @Override
                                public void onSuccess(IUser user) {
                                    onClick(v, true);
                                }

                                @Override
                                public void onCancel() {
                                }
                            }, loginInfo);
                        } else {
                            register(hashTagCollectService.markFavorite(tag.getId()).subscribe((result) -> {
                                // Result 90405 shows its own toast and leaves the state unchanged;
                                // only 0 updates block data and animates.
                                if (result == 90405) {
                                    IESUIUtils.displayToast(btnCollectTag.getContext(), R.string.jfu);
                                } else if (result == 0) {
                                    putData("hashtag_is_user_favorite", "Favorited");
                                    switchState(tag.getId(), true, btnCollectTag, 2);
                                } else {
                                    IESUIUtils.displayToast(btnCollectTag.getContext(), R.string.iz5);
                                }

                            }, (e) -> {
                                IESUIUtils.displayToast(btnCollectTag.getContext(), R.string.iz5);
                            }));
                        }
                    }
                }
            });
        }
    }
    private void setupMusicCollect(Music music) {
        // Karaoke pages hide the music collect button, as with hashtags.
        if (getBoolean("is_karaoke")) {
            btnCollectMusic.setVisibility(View.GONE);
        } else {
            btnCollectMusic.setVisibility(View.VISIBLE);
            btnCollectMusic.post(() -> {
                ViewGroup.MarginLayoutParams param = ((ViewGroup.MarginLayoutParams)title.getLayoutParams());
                if (RTLUtil.isAppRTL(this.getContext())) {
                    param.leftMargin = collapsedMargin;
                } else {
                    param.rightMargin = collapsedMargin;
                }

            });
            btnCollectMusic.setImageResource(music.isUserFavorite() ? R.drawable.cnq : R.drawable.cnp);
            btnCollectMusic.setTag(music.isUserFavorite() ? "selected" : "unselected");
            btnCollectMusic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    this.onClick(v, false);
                }

                public void onClick(View v, boolean isAfterLogin) {
                    if (TextUtils.equals((String)btnCollectMusic.getTag(), "selected")) {
                        register(musicCollectService.cancelFavorite(music.getId()).subscribe((result) -> {
                            switchState(music.getId(), false, btnCollectMusic, 1);
                        }, (e) -> {
                            IESUIUtils.displayToast(btnCollectMusic.getContext(), R.string.ls9);
                        }));
                    } else {
                        // A music status of 0 blocks collecting with a toast, before the login
                        // check, so no login prompt is shown for it.
                        if (music.getStatus() == 0) {
                            IESUIUtils.displayToast(v.getContext(), R.string.jyy);
                            return;
                        }

                        if (userCenter.isLogin()) {
                            hashTagMocService.mocCollectMusic(HashTagToolbarBlock.this, isAfterLogin ? BaseGuestMocService.UserStatus.GUEST_LOGIN : BaseGuestMocService.UserStatus.LOGIN);
                        } else {
                            hashTagMocService.mocCollectMusic(HashTagToolbarBlock.this, BaseGuestMocService.UserStatus.GUEST);
                        }

                        if (!userCenter.isLogin()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("enter_from", "music_video");
                            bundle.putString("source", "top_tab");
                            bundle.putString("action_type", "favorite");
                            bundle.putString("v1_source", "login");
                            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(17).promptMsg(ResourceUtils.getString(R.string.kb_))
                                .extraInfo(bundle).build();

                            GraphProvider.combinationGraph().provideILogin().login(getActivity(), new ILogin.Callback() {
                                @Override
                                public void onSuccess(IUser user) {
                                    onClick(v, true);
                                }

                                @Override
                                public void onCancel() {
                                }
                            }, loginInfo);
                        } else {
                            // Here any successful emission animates to collected, whatever the
                            // result value; only errors show toasts.
                            register(musicCollectService.markFavorite(music.getId()).subscribe((result) -> {
                                switchState(music.getId(), true, btnCollectMusic, 1);
                            }, (e) -> {
                                // Server error code 20051 gets its own toast; every other error
                                // gets the generic one.
                                if (e instanceof ApiServerException && ((ApiServerException)e).getErrorCode() == 20051) {
                                    IESUIUtils.displayToast(btnCollectMusic.getContext(), R.string.iz4);
                                } else {
                                    IESUIUtils.displayToast(btnCollectMusic.getContext(), R.string.iz5);
                                }

                            }));
                        }
                    }
                }
            });
        }
    }

    /**
     * Plays a pop-out, swap and pop-in on the icon. Over 400ms it scales up to 1.08, then shrinks
     * to 0 while fading out. The end listener swaps the icon and tag, toasts, and for removals
     * logs a cancel event. Then 400ms more scale it from 0 to 1.08 while fading in and back to
     * 1.0. A collectType of 1 stands for music and 2 for hashtag, as the callers pass them.
     */
    public void switchState(long id, boolean isAdd, ImageView targetView, int collectType) {
        // Stops any running view animation. The AnimatorSets built here are separate objects and
        // are not cancelled by this.
        targetView.clearAnimation();
        ObjectAnimator scaleXAnimUp = ObjectAnimator.ofFloat(targetView, "scaleX", new float[]{1.0F, 1.08F});
        ObjectAnimator scaleYAnimUp = ObjectAnimator.ofFloat(targetView, "scaleY", new float[]{1.0F, 1.08F});
        scaleXAnimUp.setDuration(200L);
        scaleYAnimUp.setDuration(200L);
        ObjectAnimator scaleXAnimDown = ObjectAnimator.ofFloat(targetView, "scaleX", new float[]{1.08F, 0.0F});
        ObjectAnimator scaleYAnimDown = ObjectAnimator.ofFloat(targetView, "scaleY", new float[]{1.08F, 0.0F});
        scaleXAnimDown.setDuration(200L);
        scaleYAnimDown.setDuration(200L);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(targetView, "alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator alphaAni2 = ObjectAnimator.ofFloat(targetView, "alpha", new float[]{1.0F, 0.0F});
        alphaAni2.setDuration(200L);
        alpha.setDuration(200L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimUp).with(scaleYAnimUp);
        // The shrink-and-fade phase starts when the 200ms scale-up ends.
        animatorSet.play(scaleXAnimDown).with(scaleYAnimDown).with(alphaAni2).after(scaleXAnimUp);
        animatorSet.start();
        ObjectAnimator scaleXAnimUp2 = ObjectAnimator.ofFloat(targetView, "scaleX", new float[]{0.0F, 1.08F});
        ObjectAnimator scaleYAnimUp2 = ObjectAnimator.ofFloat(targetView, "scaleY", new float[]{0.0F, 1.08F});
        scaleXAnimUp2.setDuration(200L);
        scaleYAnimUp2.setDuration(200L);
        ObjectAnimator scaleXAnimDown2 = ObjectAnimator.ofFloat(targetView, "scaleX", new float[]{1.08F, 1.0F});
        ObjectAnimator scaleYAnimDown2 = ObjectAnimator.ofFloat(targetView, "scaleY", new float[]{1.08F, 1.0F});
        scaleXAnimDown2.setDuration(200L);
        scaleYAnimDown2.setDuration(200L);
        AnimatorSet animatorSet2 = new AnimatorSet();
        // Built but not started here; it starts from the first set's end listener, once the icon
        // has been swapped.
        animatorSet2.play(scaleXAnimUp2).with(scaleYAnimUp2).with(alpha);
        animatorSet2.play(scaleXAnimDown2).with(scaleYAnimDown2).after(scaleXAnimUp2);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If the context is gone by the end, no toast, icon swap, tag change or second
                // animation happens, and the view stays at scale 0 and alpha 0.
                if (mContext != null) {
                    // The tag is rewritten here and not when the request succeeded, so a tap
                    // during the first 400ms still sees the old state.
                    if (isAdd) {
                        if (collectType == 1) {
                            IESUIUtils.displayToast(targetView.getContext(), R.string.iz6);
                        }else {
                            IESUIUtils.displayToast(targetView.getContext(), R.string.jg8);
                        }

                        targetView.setImageResource(R.drawable.cnq);
                        targetView.setTag("selected");
                    } else {
                        if (collectType == 1) {
                            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "music_video").put("event_module", "top_tab").put("song_id", id).put("superior_page_from", getString("superior_page_from")).submit("cancel_collect_music");
                            IESUIUtils.displayToast(targetView.getContext(), R.string.iv5);
                        } else {
                            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "hashtag_aggregation").put("event_module", "top_tab").put("hashtag_id", id).put("enter_from", getString("enter_from")).submit("cancel_collect_hashtag");
                            IESUIUtils.displayToast(targetView.getContext(), R.string.jh_);
                        }

                        targetView.setImageResource(R.drawable.cnp);
                        targetView.setTag("unselected");
                    }

                    // Brings the now swapped icon back from scale 0 and alpha 0.
                    animatorSet2.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    // Fades in the title bar and title as the header scrolls out of view.
    private void updateTitleScroll(final int scrollY) {
        // The fraction of the header scrolled past. With headerHeight 600 and scrollY 300, alpha
        // is 0.5.
        float alpha = (float)scrollY * 1.0F / (float)headerHeight;
        if (alpha >= 1.0F) {
            titleBar.setAlpha(1.0F);
            titleBar.getLayoutParams().height = min;
            titleBar.requestLayout();
        } else {
            titleBar.setAlpha(alpha);
            // The bar grows from min toward headerHeight + min as the header shows; at alpha 0.5
            // with headerHeight 600 it is 300 + min tall.
            titleBar.getLayoutParams().height = (int)(((float)(headerHeight + min) - alpha * headerHeight));
            titleBar.requestLayout();
        }
        // The title is hidden above fadeStartY, slides and fades in up to headerHeight, then stays
        // fixed. With fadeStartY 480, headerHeight 600 and 3x density, scrollY 540 gives
        // translationY 48*60/120 = 24px and alpha 60/120 = 0.5.
        if (scrollY < fadeStartY) {
            title.setVisibility(View.GONE);
        } else if (scrollY < headerHeight) {
            title.setVisibility(View.VISIBLE);
            title.setTranslationY(1.0f * (float)ResourceUtils.dp2Px(16.0F) * (float)(headerHeight - scrollY) / (float)(headerHeight - fadeStartY));
            title.setAlpha((float)(scrollY - fadeStartY) * 1.0F / (float)(headerHeight - fadeStartY));
        } else {
            title.setVisibility(View.VISIBLE);
            title.setTranslationY(0.0f);
            title.setAlpha(1.0f);
        }
    }

    private void showMusicShare(Music music) {
        // A null music opens no dialog.
        if (music != null) {
            String appName = getAppName(getActivity());
            GraphProvider.combinationGraph().provideIShareDialogHelper().build(getActivity(), new ShareableMusic(music))
                .setTitle(ResourceUtils.getString(R.string.khw))
                .setShareItemList(shareHelper.getShareList("hashtag"))
                .setShareDialogEventListener((item) -> {
                    if (item != null && item.canShare()) {
                        trackMusicShare(music, item);
                    }

                })
                .addAction(ShareAction.COPY_LINK, () -> {
                    // International builds include the app name in the copy text. The trailing
                    // "%s" is passed as an argument, so the formatted text still holds a
                    // placeholder for queryLinkCommand.
                    copyLinkViewModel.queryLinkCommand(AppConfig2.IS_I18N ? ResourceUtils.getString(R.string.kho, appName, music.getMusicName(), "%s") : ResourceUtils.getString(R.string.khn, music.getMusicName(), "%s"), new ShareableMusic(music));
                    trackMusicShare(music, ShareAction.COPY_LINK);
                }).show();
        }
    }

    private void showDuetShare(DuetInfo info) {
        if (info != null) {
            ShareDialogBuilder builder = GraphProvider.combinationGraph().provideIShareDialogHelper();

            // Writes the duet's share URL into its origin media before wrapping it, so the shared
            // media carries that URL.
            info.getOriginItem().setShareUrl(info.getShareUrl());
            builder.build(getActivity(), new ShareableMedia(info.getOriginItem(), "item"))
                .setTitle(ResourceUtils.getString(R.string.khw))
                .setShareItemList(this.shareHelper.getShareList("hashtag")).addAction(ShareAction.COPY_LINK, () -> {
                    // Copy link here builds the final text locally with setLinkCommand instead of
                    // querying, so the observer in onViewCreated copies it straight away.
                    copyLinkViewModel.setLinkCommand(ResourceUtils.getString(R.string.khr, info.getOriginItem().getAuthor().getNickName(), info.getShareUrl()));
            }).show();
        }

    }

    private void shareHashTag(HashTag hashTag, Media currentMedia) {
        // With no network only a toast is shown; with a null hashtag or media nothing happens at
        // all.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
        } else if (hashTag != null && currentMedia != null) {
            String appName = getAppName(getActivity());
            ShareDialogBuilder builder = GraphProvider.combinationGraph().provideIShareDialogHelper();
            ShareDialog2 dialog = builder.build(getActivity(), new ShareableHashTag(hashTag, currentMedia, appName))
                .setTitle(ResourceUtils.getString(R.string.khw))
                .setShareItemList(shareHelper.getShareList("hashtag"))
                .setShareDialogEventListener((item) -> {
                    if (item != null && item.canShare()) {
                        trackHashTagShare(hashTag, item);
                    }

                })
                .addAction(ShareAction.COPY_LINK, () -> {
                    copyLinkViewModel.queryLinkCommand(ResourceUtils.getString(R.string.jh3, appName, hashTag.getTitle(), "%s"), new ShareableHashTag(hashTag, currentMedia, appName));
                    trackHashTagShare(hashTag, ShareAction.COPY_LINK);
                });
            // International builds add the IM share panel once the dialog is shown and use a
            // different title.
            if (AppConfig2.IS_I18N) {
                dialog.setShowListener((dialogInterface) -> setupImShare(dialog));
                dialog.setTitle(ResourceUtils.getString(R.string.jin));
            }
            dialog.show();
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "hashtag_aggregation").putModule("top_tab").put("hashtag_id", hashTag.getTitle()).put("hashtag_content", hashTag.getId()).submit("share_show");

        }
    }

    private void setupImShare(ShareDialog2 dialog) {
        // Read but not used below; the shares use the stored hashtag field.
        Media media = getData(Media.class);
        dialog.enableImShare().setAdapter(imShareAdapter);
        // The view models and adapter payload are set up on the first dialog only; each later
        // dialog just reattaches the same adapter.
        if (this.firstShare) {
            this.firstShare = false;
            this.imShareViewModel = getViewModel(ImShareViewModel.class);
            this.shareInfoViewModel = getViewModel(HashTagShareInfoViewModel.class);
            this.imShareAdapter.setViewModel(this.imShareViewModel);
            this.imShareAdapter.setPayload("");
        }

        if (this.imShareViewModel != null) {
            // Each time a dialog is shown, fresh subscriptions are made for the adapter's share
            // and @friend streams, and both are disposed when that dialog closes.
            Disposable shareDisposable = this.imShareAdapter.shareMediaToUser().subscribe(model -> {
                shareInfoViewModel.queryShareInfo(hashTag.getId());
                DialogManager.show(getActivity());
                // A loading dialog covers the share info request. The chat dialog opens once info
                // is delivered; the stored hashtag's video count stands in when the info is null.
                shareInfoViewModel.observeShareInfo().observe(getLifeCyclerOwner(), (hashTagShareInfo) -> {
                    DialogManager.dismiss(getActivity());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("at_user_model", model);
                    bundle.putLong("hash_tag_id", hashTag.getId());
                    bundle.putString("hash_tag_name", hashTag.getTitle());
                    bundle.putLong("item_count", hashTagShareInfo != null ? hashTagShareInfo.getVideoCnt() : hashTag.getVideoCount());
                    if (hashTagShareInfo != null)
                        bundle.putParcelable("top_video_info", TopVideoInfo.Companion.convertFromVideo(hashTagShareInfo.getVideos()));
                    HashTagShareDialog chatDialog = HashTagShareDialog.Companion.newInstance(model, bundle);
                    // After the chat dialog reports back, a toast is posted 200ms later.
                    chatDialog.setListener(() -> getHandler().postDelayed(() -> IESUIUtils.displayToast(getActivity(), R.string.ix0), 200L));
                    chatDialog.show(getFragmentManager(), "chat_share");
                    dialog.dismiss();
                });
            }, throwable -> { });
            // The @friend path fetches the same share info, then routes to the friend picker
            // through openAtFriend.
            Disposable atDisposable = this.imShareAdapter.goAtFriend().subscribe(o -> {
                shareInfoViewModel.queryShareInfo(hashTag.getId());
                DialogManager.show(getActivity());
                shareInfoViewModel.observeShareInfo().observe(getLifeCyclerOwner(), (hashTagShareInfo) -> {
                    DialogManager.dismiss(getActivity());
                    openAtFriend(hashTagShareInfo);
                    dialog.dismiss();
                });
            }, throwable -> { });

            // Dispose failures are ignored so closing the dialog cannot throw.
            dialog.setDisMissListener(dialogInterface -> {
                try {
                    shareDisposable.dispose();
                    atDisposable.dispose();
                } catch (Throwable e) {
                }
            });
            // The adapter's data loading starts only after its streams have been subscribed.
            this.imShareViewModel.start();
        }
    }

    private void openAtFriend(HashTagShareInfo hashTagShareInfo) {
        // Guests get a login prompt with no callback, so after login the user must tap again.
        if (!this.userCenter.isLogin()) {
            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(16).promptMsg(ResourceUtils.getString(R.string.js6)).build();
            GraphProvider.combinationGraph().provideILogin().login(getActivity(), null, loginInfo);
        } else {
            // The top video info is passed as null when no share info arrived; the item count then
            // falls back to the hashtag's own count.
            SmartRouter.buildRoute(this.mContext, "//at_friend").withParam("key_at_type", 8)
                .withParam("extra_at_chat_from_tab", "top_tab")
                .withParam("hash_tag_id", this.hashTag.getId())
                .withParam("hash_tag_name", this.hashTag.getTitle()).withParam("item_count", hashTagShareInfo != null ? hashTagShareInfo.getVideoCnt() : hashTag.getVideoCount())
                .withParam("top_video_info", hashTagShareInfo != null ? TopVideoInfo.Companion.convertFromVideo(hashTagShareInfo.getVideos()) : null)
                .withParam("enter_from", this.getString("event_page"))
                .withParam("source", "comment").open();
        }
    }

    private void trackHashTagShare(HashTag hashTag, IShareItem item) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "hashtag_aggregation").putModule("share").put("hashtag_id", hashTag.getId()).put("hashtag_content", hashTag.getTitle()).put("platform", item.getDotName()).submit("hashtag_share");
    }

    private void trackMusicShare(Music music, IShareItem item) {
        // The event name is the page's "event_page" value followed by "_share"; it is also the
        // event's page field.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getString("event_page"))
            .putModule("top_tab").put("music", music == null ? "" : music.getMusicName()).put("platform", item.getDotName())
            .submit(String.format("%s_share", new Object[]{getString("event_page")}));
    }

    final void onMediaShareClick(Media media, View view) {
        // Uses the stored hashtag, not the media's own data. The click listener is only set once
        // that field is non-null.
        this.shareHashTag(this.hashTag, media);
    }

    final void onMusicShareClick(Music music, View view) {
        this.showMusicShare(music);
    }

    final void onDuetShareClick(DuetInfo duetInfo, View view) {
        this.showDuetShare(duetInfo);
    }
}
