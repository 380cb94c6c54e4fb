/*
 * Builds and runs the author row of a video detail page: avatar, nickname, organization or
 * enterprise name, follow button, flame and flash entries, location, ad industry label and a
 * one-time profile guide bubble. doOnViewCreated binds the views and subscribes to block data
 * events, and each Item pushed to the block runs bindItem, then bindFlashTopArea, then
 * bindFollowService, so the follow service is tied to the author that bindItem has just stored.
 * Follow changes arrive both from the follow service stream and from the user center, and each
 * path resets the follow button and the flame or flash entries. Clicks open the author's profile,
 * the live room or an ad's playable page, or start a follow or login, and every such action logs
 * analytics built from tracking values in block data. The follow pulse animation and the profile
 * bubble are gated by shared fields (mAnimaTime, guideShowing, commentListShowing) that decide
 * whether they may start.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.follow.refactor.FollowState;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.t.AdRoomHolder;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdIndustryLabelIcon;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.follow.FollowPair;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.MediaItemStats;
import com.ss.android.ugc.core.model.user.FlameDecoration;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.operators.base.ViewEventAdapter;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.core.widget.LitePopUpWindow;
import com.ss.android.ugc.flameapi.callback.FlameSendCallback;
import com.ss.android.ugc.flameapi.pojo.FlameSendResult;
import com.ss.android.ugc.flameapi.pojo.FlameSenderStats;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.nav.DetailNavManager;
import com.ss.android.ugc.live.detail.preprofile.ProfilePreloader;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.detail.ui.flamerank.FlameRankViewHolder;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.detail.widget.OverShootInterpolator2;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.flame.abtest.FlameGate;
import com.ss.android.ugc.live.flame.panel.FlamePanelHelper;
import com.ss.android.ugc.live.flash.info.FamilyViewProvider;
import com.ss.android.ugc.live.flash.info.FlashRankingRenderer;
import com.ss.android.ugc.live.flash.info.FlashSendView;
import com.ss.android.ugc.live.follow.FollowFeedKeys;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.live.ui.widget.NetworkFreeDialog;
import com.ss.android.ugc.live.manager.config.ManagerConfig;
import com.ss.android.ugc.live.profile.userprofilev2.util.OrgEntNameUtils;
import com.ss.android.ugc.live.feed2.FollowBundleBuilder;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickGuard;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;
import com.ss.android.ugc.live.vigoupdate.dialog.VigoUpdateHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class DetailBottomNameBlock extends ReusableViewBlock {
    @BindView(R.layout.hfb)
    protected LiveHeadView mAvatarView;
    @BindView(R.layout.i42)
    protected TextView mFollowView;
    @BindView(2131496004)
    protected TextView mNameView;
    @BindView(2131496124)
    protected TextView mOrgEntName;
    @BindView(2131495207)
    protected ImageView mLight;
    protected HSImageView locationIcon;
    protected AutoRTLTextView locationText;
    protected LinearLayout locationLayout;
    /**
     * Avatar edge length in pixels, passed as both width and height when bindItem loads the
     * author's avatar thumbnail.
     */
    @BindDimen(R.drawable.c16)
    int size;

    @Inject
    VigoUpdateHelper vigoUpdateHelper;
    @Inject
    IUserCenter userCenter;
    @Inject
    Provider<AppVersionProvider> guideServiceProvider;
    @Inject
    GuideViewTracker guideManager;
    @Inject
    IHSHostConfig hostConfig;
    @Inject
    IVideoActionMocService videoActionMocService;
    @Inject
    DetailNavManager detailNavigator;
    @Inject
    ProfilePreloader preProfileLoader;
    @Inject
    FlashRankingRenderer flashRankingService;
    @Inject
    FamilyViewProvider familyLabelService;
    @Inject
    FlashSendView flashSendService;
    @Inject
    IMobileOAuth mobileOAuth;
    /**
     * Shared holder that receives the current author and media just before the profile or the live
     * room is opened, so the next screen can read them.
     */
    private AdRoomHolder detailDataHolder = AdRoomHolder.getsInstance();

    /**
     * Created lazily by bindFollowService for the first bound author and rebound with
     * updateBindUser for later ones; followOrLogin needs it to exist already.
     */
    IFollowService followService;

    /**
     * Set only by bindItem from the pushed Item; doOnViewCreated and the follow handlers read it,
     * so it stays null until an Item with an author has been bound.
     */
    protected IUser author;

    private DetailFragmentViewModel fragmentViewModel;
    private FlameRankViewHolder flameRankManager;
    /**
     * True from showProfileGuide until dismissGuide; onAuthorClick reads it to decide whether the
     * click also counts as a tutorial click.
     */
    private boolean guideShowing;
    /**
     * Toggled by the comment list show and hide events; while true the profile guide is neither
     * scheduled nor shown, and its dismissal does not mark it as seen.
     */
    private boolean commentListShowing;
    /**
     * Rebuilt on every call to startFollowGuideAnima; the delayed runnable there starts whichever
     * set is current when it runs.
     */
    public AnimatorSet set;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    private ViewPropertyAnimator lightAnimator;
    protected TextView selfSeeView;
    private static final String AVATAR_DATA = "AVATAR_DATA";
    /**
     * Publishes the avatar's on-screen rectangle under AVATAR_DATA after every layout pass; it is
     * attached only while the fragment is primary and the ad has an egg model, and removed again
     * on unbind.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            mAvatarView.getGlobalVisibleRect(rect);
            putData(AVATAR_DATA, rect);
        }
    };

    private DetailAndProfileViewModel profileViewModel;

    private void onFirstPlayEnd() {
        this.handleFirstPlayEnd();
    }

    private void handleFirstPlayEnd() {
    }

    /**
     * Opens the flame panel for the media's author unless the flame button was tapped twice in
     * quick succession, after logging a click event with the author id.
     */
    final void onFlameClick(Media media, View view) {
        if (!ClickGuard.isDoubleClick(R.id.be9)) {
            V3Utils.newEvent().put("user_id", media.getAuthor().getId()).putEnterFrom(this.getString("enter_from")).submit("flame_true_fans_click");
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", media.getAuthor().getIdStr());
            map.put("flame_from", "video_detail");
            map.put("enter_from", "video_detail");
            map.put("superior_page_from", String.valueOf(this.getString("enter_from")));
            map.put("event_page", "video_detail");
            // Media without a circle reports circle id 0; media whose mediaType is 5 is tagged
            // "pic", all other media "video".
            map.put("circle_id", String.valueOf(media.getCircle() != null ? media.getCircle().getId() : 0L));
            map.put("item_type", media.mediaType == 5 ? "pic" : "video");
            if (media.getVideoChatTopicInfo() != null) {
                map.put("chat_topic_id", media.getVideoChatTopicInfo().getIdStr());
            }
            FlamePanelHelper.setFlamePannelKeyboardCustomMonitHeight(map, true);
            // The panel gets the author's encrypted id, the viewer's encrypted id and the feed
            // item id (0 when there is no feed item) together with the tracking map built above.
            GraphProvider.combinationGraph().provideIFlameProvideService().provideFlamePannelDialogFrament(this.getMedia().author.getEncryptedId(), this.userCenter.currentEncryptedId(), 0, this.getFeedItemId(), map, new FlameSendCallback() {
                @Override
                public void sendError(ApiServerException e) {
                }

                @Override
                public void sendSuccess(FlameSendResult result) {
                    // After a successful send the flame sender count is written into the media's
                    // item stats, creating the stats object when the media has none, and
                    // republished under "flame_num" for the blocks that show the count.
                    if (result != null) {
                        FlameSenderStats flameSendItemStats = result.getFlameSendItemStats();
                        if (flameSendItemStats != null) {
                            long flameSenderCount = flameSendItemStats.getFlameSenderCount();
                            MediaItemStats itemStats = DetailBottomNameBlock.this.getData(Media.class).getItemStats();
                            if (itemStats == null) {
                                itemStats = new MediaItemStats();
                            }
                            itemStats.setFlameCount(flameSenderCount);
                            DetailBottomNameBlock.this.getMedia().setItemStats(itemStats);
                            DetailBottomNameBlock.this.putData("flame_num", Long.valueOf(flameSenderCount));
                        }
                    }
                }
            }).show(this.getFragmentManager(), "detailflame");
        }
    }

    /**
     * Binds the author of a new item into every view of the row; with a null author only the
     * follow-feed visibility rule at the end runs.
     */
    protected void bindItem(Item item) {
        this.author = item.author();
        if (this.author != null) {
            // A cached copy of the same user wins for follow status so the button matches what
            // other screens already changed; an author not yet cached becomes the cached copy.
            IUser cacheUser = this.userCenter.getCacheUser(this.author.getId());
            if (cacheUser != null) {
                this.author.setFollowStatus(cacheUser.getFollowStatus());
            } else {
                this.userCenter.cache(this.author);
            }
            // On the viewer's own video the follow button is hidden and the flame button is set up
            // as if followed, which also makes updateFlameButton show the own-video text.
            if (this.author.getId() == this.userCenter.currentUserId()) {
                this.mFollowView.setVisibility(8);
                this.updateFlameButton(true);
            } else {
                // For other authors the follow button shows only when not followed and the media
                // is not fake; flash and flame entries are set up as followed only when followed
                // and not fake.
                boolean notFollowed = this.author.notFollowed();
                boolean fakeMedia = this.isFakeMedia();
                this.mFollowView.setVisibility(notFollowed && !fakeMedia ? 0 : 8);
                if (!notFollowed && !fakeMedia) {
                    this.updateFlashSendView(true);
                    this.updateFlameButton(true);
                } else {
                    this.updateFlashSendView(false);
                    this.updateFlameButton(false);
                }
            }
            FrescoImages.bindAvatar(this.mAvatarView.getHeadView(), this.author.getAvatarThumb(), this.size, this.size);
            // Live room ids of 0 or below mean the author is not live, so live effects are turned
            // off and the pendant and verification badge are drawn instead; live authors keep the
            // live look for showLiveAnimation.
            if (this.author.getLiveRoomId() <= 0L) {
                this.mAvatarView.disableAllLiveEffect();
                this.mAvatarView.showAvatarPendant(this.author.getMarketBorderDetail());
                UserVerifyUtils.addAvatarV(this.author, this.mAvatarView.getHeadView());
            }
            if (!DetailStyleHelper.isNewVertical()) {
                this.mNameView.setShadowLayer(3.0F, 0.0F, 1.0F, ResourceUtils.getColor(R.color.aor));
            }
            // Two detail styles wrap the nickname in a formatted string resource; every other
            // style shows the bare nickname.
            if (!DetailStyleHelper.isNew14() && !DetailStyleHelper.isNew15()) {
                this.mNameView.setText(this.author.getNickName());
            } else {
                this.mNameView.setText(ResourceUtils.getString(R.string.krl, this.author.getNickName()));
            }
            // The organization or enterprise label is shown only for an author bound to one; an
            // organization keeps its name and an enterprise name is passed through
            // OrgEntNameUtils, each with its own leading icon.
            if (this.author.isBindOrgEnt()) {
                String name = this.author.getOrgEntBindInfo().getName();
                this.mOrgEntName.setVisibility(0);
                if (this.author.isBindOrg()) {
                    this.mOrgEntName.setText(name);
                    this.mOrgEntName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cvm, 0, 0, 0);
                } else if (this.author.isBindEnt()) {
                    this.mOrgEntName.setText(OrgEntNameUtils.getDisplayEntName(name));
                    this.mOrgEntName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cvl, 0, 0, 0);
                } else {
                    this.mOrgEntName.setVisibility(8);
                }
            } else {
                this.mOrgEntName.setVisibility(8);
            }
            // The self-see marker is shown only when the media's self-see flag equals 1.
            if (item instanceof Media && this.selfSeeView != null) {
                this.selfSeeView.setVisibility(((Media) item).getUserSelfSee() != 1 ? 8 : 0);
            }
            // Ad label and location are bound before the flame rank check below, because that
            // check can return early.
            this.initBlock();
            this.bindLocation();
            FrameLayout layout = (FrameLayout) this.mView.findViewById(R.id.anv);
            FlameDecoration flameDecoration = this.author.getFlameDecoration();
            // No flame rank view is added when the author has no decoration or its type is 1; this
            // return also skips the follow-feed visibility check at the end of the method.
            if (flameDecoration == null || flameDecoration.getDecroType() == 1L) {
                return;
            }
            // When the flame rank view becomes visible it hides the organization label, so the two
            // never show at the same time.
            this.flameRankManager.addView(layout, this.author, FlameRankViewHolder.Companion.getVIDEO_DETAIL(), new ViewEventAdapter() {
                @Override
                public void onClickCurrentView() {
                }

                @Override
                public void viewVisiblityChange(boolean visible) {
                    if (visible) {
                        DetailBottomNameBlock.this.mOrgEntName.setVisibility(8);
                    }
                }
            });
            // When the fragment is already visible the flame is shown right away instead of
            // waiting for the next visibility event in doOnViewCreated.
            if (this.getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
                this.flameRankManager.mockShowFlame("video_detail", this.author.getFlameDecoration());
            }
        }
        // Runs after the follow button has been set above and may hide it again for the new follow
        // feed.
        this.updateFollowVisibility();
    }

    /**
     * Shows the ad's first industry label as icon and text when the feed item is an ad whose first
     * label has position 0.
     */
    protected void initBlock() {
        SSAd ad = AdHelper.fromFeed(this.getData(FeedItem.class));
        if (this.hasIndustryLabel(ad)) {
            TextView labelText = (TextView)this.mView.findViewById(R.id.akk);
            HSImageView labelIcon = (HSImageView)this.mView.findViewById(R.id.at9);
            if (labelIcon != null && labelText != null) {
                // Both url and description must be non-empty; otherwise icon and text stay hidden,
                // although their click listeners are still attached below.
                String url = ((SSAdIndustryLabelIcon)ad.getIndustryLabelIcons().get(0)).getUrl();
                String desc = ((SSAdIndustryLabelIcon)ad.getIndustryLabelIcons().get(0)).getDesc();
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(desc)) {
                    labelText.setVisibility(0);
                    labelText.setText(desc);
                    labelIcon.setVisibility(0);
                    // A failed icon load hides both icon and text; a successful load starts
                    // reporting the ad show each time the fragment becomes primary.
                    FrescoImages.bindAvatar(labelIcon, ImageModel.genBy(url), new ImageLoadUtils.ImageLoadListener() {
                        public void onLoadStarted(ImageModel imageModel) {
                        }

                        public void onLoadFailed(ImageModel imageModel, Exception e) {
                            labelIcon.setVisibility(8);
                            labelText.setVisibility(8);
                        }

                        public void onLoadSuccess(ImageModel imageModel, int bitmapWidth, int bitmapHeight) {
                            DetailBottomNameBlock.this.observerShow();
                        }
                    });
                } else {
                    labelIcon.setVisibility(8);
                    labelText.setVisibility(8);
                }

                // Tapping the label routes to updateConvertButton through onConvertClick.
                labelIcon.setOnClickListener(v -> this.onConvertClick(v));
                labelText.setOnClickListener(v -> this.onConvertClick(v));
            }
        }
    }

    /**
     * Logs a tutorial click on the profile guide bubble; it is passed as the bubble's click
     * listener in showProfileGuide.
     */
    static final void reportBubbleClick(View view) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail").putModule("author_tab").put("position", "bubble").putType("more_information").submit("introductory_tutorial_click");
    }

    /**
     * Handles taps on the avatar and on the nickname and decides between a playable ad page, the
     * live room and the author's profile.
     */
    @OnClick({2131493121, 2131496004})
    public void onAuthorClick(View view) {
        // Two separate double-click guards are checked, so a quick repeat on either guarded id
        // cancels the click.
        if (!ClickGuard.isDoubleClick(R.id.aby)) {
            if (!ClickGuard.isDoubleClick(R.id.fvc)) {
                Media media = this.getMedia();
                // Media ids of 2 or below and fake media are ignored.
                if (media != null && media.getId() > 2L && !this.isFakeMedia()) {
                    SSAd ad = AdHelper.fromFeed(this.getData(FeedItem.class));
                    // An ad whose web url type is 1 goes to the playable page path; any other feed
                    // item continues to the avatar or profile path.
                    if (ad == null || ad.getWebUrlType() != 1) {
                        // Only a tap on the avatar while it shows the living state opens the live
                        // room; every other case opens the profile.
                        if (view.getId() != R.id.aby || !this.mAvatarView.isShowLiving()) {
                            Item item = this.getData(Item.class);
                            if (item != null && item.author() != null) {
                                // The author and media are handed to the shared holder before
                                // posting to userProfile so the profile screen finds them.
                                this.detailDataHolder.setData(this.author, this.getMedia());
                                this.profileViewModel.userProfile().postValue(0);
                                this.reportAuthorClick("author_tab");
                                AdEventReporter.mocAdCommonEvent(this.getActivity(), this.getMedia(), "draw_ad", "click_source", 6, false, false);
                            } else {
                                return;
                            }
                        } else if (!AppConfig2.IS_I18N && NetworkUtils.isMobile(this.getContext()) && !this.hostConfig.appConfig().canPlayInMobile()) {
                            (new NetworkFreeDialog(this.getContext(), new NetworkFreeDialog.Callback2() {
                                // Shown outside the international build when the device is on
                                // mobile data and playing on mobile data has not been allowed; the
                                // dialog cannot be dismissed by itself.
                                public boolean canDismiss() {
                                    return false;
                                }

                                public void cancel() {
                                }

                                // Choosing to continue stores permission to play on mobile data,
                                // so later taps skip the dialog, then opens the live room.
                                public void open() {
                                    DetailBottomNameBlock.this.hostConfig.appConfig().setCanPlayInMobile(true);
                                    DetailBottomNameBlock.this.openLive();
                                }

                                // The free-data option opens the scheme and button text from the
                                // FREE_FLOW setting and does nothing when that setting is missing.
                                public void networkFree() {
                                    ManagerConfig config = SettingKeys2.FREE_FLOW.getValue();
                                    if (config != null) {
                                        SchemaHelper.openScheme(DetailBottomNameBlock.this.getContext(), config.getUrl(), config.getButtonText());
                                    }

                                }
                            })).show();
                            return;
                        } else {
                            this.openLive();
                        }
                    } else if (!AdOpenHelper.handlePlayableWeb(this.getContext(), ad, 6, this.getString("request_id"))) {
                        // When AdOpenHelper does not handle the playable web page, the block asks
                        // other blocks to show the playable content through an event.
                        this.notifyData("EVENT_SHOW_PLAYABLE");
                    }

                    // A visible profile guide turns this tap into a tutorial click; the position
                    // is "nickname" for that view id and "button" otherwise. The dialog path and
                    // an item without author return before this point.
                    if (this.guidePopup != null && this.guideShowing) {
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail").putModule("author_tab").putType("more_information").put("position", view.getId() == R.id.fvc ? "nickname" : "button").submit("introductory_tutorial_click");
                    }

                }
            }
        }
    }

    /**
     * Null-safe check used by the follow guide animations so they only run on a visible follow
     * button.
     */
    private boolean isFollowVisible() {
        return this.mFollowView != null && this.mFollowView.getVisibility() == 0;
    }

    /**
     * Reuse is allowed only for that one layout, so resetView clears views only when it is in use.
     */
    @Override
    public boolean enableReuseView() {
        return this.getLayoutResource() == R.layout.bqc;
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.DefaultBlockType2.INSTANCE;
    }

    @Override
    protected String getBlockTag() {
        return "DetailBottomNameBlock";
    }

    /**
     * Chooses the row layout: international native ads get their own layout, draw-style ads and
     * detail styles 12 and 13 use the scroll-fix layout when DETAIL_FIX_SCROLL_ERROR is on, and
     * other styles map to fixed layouts with a default.
     */
    @Override
    public int getLayoutResource() {
        Media media = this.getMedia();
        if (media != null && media.isNativeAd() && AppConfig2.IS_I18N) {
            return R.layout.hj9;
        } else {
            if (AdHelper.isDrawUIStyle(this.getData(FeedItem.class))) {
                if (PlaybackSettingKeys.DETAIL_FIX_SCROLL_ERROR.getValue()) {
                    return R.layout.bqc;
                }

                return R.layout.hj5;
            } else {
                int newLayout;
                // Example: style 9 or 11 gives the same layout; any style not listed falls to the
                // default branch.
                switch(DetailStyleHelper.getDetailStyle()) {
                    case 8:
                    case 10:
                    case 16:
                        newLayout = R.layout.hj7;
                        break;
                    case 9:
                    case 11:
                        newLayout = R.layout.hj8;
                        break;
                    case 12:
                    case 13:
                        if (PlaybackSettingKeys.DETAIL_FIX_SCROLL_ERROR.getValue()) {
                            newLayout = R.layout.bqc;
                        } else {
                            newLayout = R.layout.hj5;
                        }
                        break;
                    case 14:
                    case 15:
                        newLayout = R.layout.hj6;
                        break;
                    default:
                        newLayout = R.layout.hj4;
                }

                return newLayout;
            }
        }
    }

    /**
     * The global layout listener is removed before the base unbind so it cannot keep publishing
     * avatar bounds for an unbound view.
     */
    @Override
    protected void onViewUnbind() {
        this.mView.getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
        super.onViewUnbind();
    }

    /**
     * The guide popup is dismissed and dropped so a destroyed view does not keep a window attached
     * to its avatar.
     */
    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        this.dismissGuide();
        this.guidePopup = null;
    }

    /**
     * Called at the end of each play of this feed item; skipped for the two styles excluded
     * throughout this block.
     */
    private void checkFollowGuideOnEnter() {
        if (!DetailStyleHelper.isNew14() && !DetailStyleHelper.isNew15()) {
            this.checkFollowGuideOnLoop();
        }
    }

    /**
     * Setting value 2 means the follow pulse starts when a play ends; value 1 is handled by the
     * double-click path.
     */
    private void checkFollowGuideOnLoop() {
        if (this.isFollowVisible() && SettingKeys2.VIDEO_FOLLOW_GUIDE.getValue() == 2) {
            this.startFollowGuideAnima(this.mFollowView, 0L);
        }

    }

    /**
     * Clears guideShowing, dismisses the bubble, frees the "PROFILE_GUIDE" slot in the guide
     * tracker and tells other blocks the avatar popup is gone; nothing happens when no popup was
     * ever created.
     */
    private void dismissGuide() {
        if (this.guidePopup != null) {
            this.guideShowing = false;
            this.guidePopup.dismiss();
            this.guideManager.removeGuideView("PROFILE_GUIDE");
            this.putData("key_useful_sticker_show_with_avatar_popup", false);
        }

    }

    /**
     * Reports an ad show with ref "small_icon" for ads only; called from observerShow each time
     * the fragment becomes primary.
     */
    private void reportFeedAdShow() {
        SSAd ad = AdHelper.fromFeed(this.getData(FeedItem.class));
        if (ad != null) {
            AdEventReporter.reportAdCommonEvent(this.getContext(), ad, "draw_ad", "othershow", "small_icon", 6);
        }

    }

    /**
     * Reads a block data flag with false as the default when it was never set.
     */
    private boolean isFlashToStrangerEnabled() {
        return this.getData("vigo_send_flash_to_stranger_enable", false);
    }

    /**
     * Fake accounts and fake native ads both count as fake; no media means not fake.
     */
    private boolean isFakeMedia() {
        return this.getMedia() != null && (this.getMedia().isFakeAccount() || this.getMedia().isFakeNativeAd());
    }

    /**
     * Returns 0 when there is no feed item or it has no item; the play-end filters compare event
     * ids against this value.
     */
    private long getFeedItemId() {
        FeedItem feedItem = this.getData(FeedItem.class);
        return feedItem != null && feedItem.item != null ? feedItem.item.getId() : 0L;
    }

    private boolean hasFlameView() {
        return this.getView().findViewById(R.id.be9) != null;
    }

    /**
     * Returns the feed item's content only when it is a Media, otherwise null.
     */
    public Media getMedia() {
        FeedItem feedItem = this.getData(FeedItem.class);
        return feedItem != null && feedItem.item instanceof Media ? (Media)feedItem.item : null;
    }

    /**
     * Each call registers another subscription to the primary-fragment stream; it is called from
     * the ad label's successful icon load.
     */
    public void observerShow() {
        this.register(this.getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class).subscribe(new Consumer<Boolean>() {
            public void accept(Boolean o) throws Exception {
                if (o) {
                    DetailBottomNameBlock.this.reportFeedAdShow();
                }

            }
        }, Throwable::printStackTrace));
    }

    /**
     * When block data marks the media as not playable, shows its tip as a toast and returns true
     * so the caller stops; a missing flag counts as playable.
     */
    private boolean checkDisablePlay() {
        Boolean disablePlay = this.getData("disable_play_media", Boolean.class);
        String displayText = this.getData("disable_play_media_tips", String.class);
        if (disablePlay != null && disablePlay) {
            IESUIUtils.displayToast(this.getContext(), displayText);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Setting value 1 starts the follow pulse 200 ms after a double click, for the same styles and
     * visible-button condition as the play-end path.
     */
    private void startFollowGuideOnDoubleClick() {
        if (!DetailStyleHelper.isNew14() && !DetailStyleHelper.isNew15()) {
            if (this.isFollowVisible() && SettingKeys2.VIDEO_FOLLOW_GUIDE.getValue() == 1) {
                this.startFollowGuideAnima(this.mFollowView, 200L);
            }

        }
    }

    /**
     * Fills the flash top area with either the family label or, when the experiment is off and the
     * layout exists, the flash rank (which itself falls back to the family label).
     */
    private void bindFlashTopArea() {
        Item data = this.getData(Item.class);
        if (data != null && data.author() != null) {
            FrameLayout layout = (FrameLayout)this.getView().findViewById(R.id.ewv);
            if (ExperimentConfigs.getFlashTopAreaRankShow(true)) {
                this.bindFamilyLabel(layout);
            } else if (layout != null) {
                this.bindFlashRank(data.author(), layout);
            }

        }
    }

    /**
     * Counts views towards the profile guide and shows it when due; nothing happens while comments
     * are open or when the media has operation info.
     */
    private void showProfileGuideIfNeeded() {
        if (!this.commentListShowing) {
            Media media = this.getMedia();
            if (media == null || media.getOperateInfo() == null) {
                SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(this.mContext, "client_ab");
                // The view counter keeps growing only until the guide has been marked as shown.
                if (!sharedPrefHelper.getBoolean("profile_guide_show", false)) {
                    sharedPrefHelper.putEnd("video_play_vv", 1 + sharedPrefHelper.getInt("video_play_vv", 0));
                }

                if (this.shouldShowProfileGuide()) {
                    this.showProfileGuide();
                }

            }
        }
    }

    /**
     * In the new follow feed, hides the follow button while this media's position among the
     * author's videos is below the configured count; example: with a count of 3, positions 0 to 2
     * have no follow button.
     */
    private void updateFollowVisibility() {
        FeedDataKey feedDataKey = this.getData(FeedDataKey.class);
        if (FollowFeedKeys.isNewFollowFeed(this.userCenter.isLogin(), feedDataKey)) {
            int hotUserRecommendFollowStateCount = SettingKeys2.FOLLOW_HOT_USER_RECOMMEND_FOLLOW_STATE_COUNT.getValue();
            IPlayable playable = this.getData(IPlayable.class);
            if (playable instanceof Media && this.detailNavigator.getVideoPositionOfAuthor((Media)playable) < hotUserRecommendFollowStateCount) {
                this.mFollowView.setVisibility(8);
            }
        }
    }

    /**
     * Click target for the industry label icon and text.
     */
    final void onConvertClick(View view) {
        this.updateConvertButton(view);
    }

    /**
     * Flash UI is handled only when both the pendant group and the flash group are present in the
     * inflated layout.
     */
    private boolean hasFlashViews() {
        ViewGroup flashPendantViewGroup = (ViewGroup)this.getView().findViewById(R.id.exg);
        ViewGroup flashViewGroup = (ViewGroup)this.getView().findViewById(R.id.exq);
        return flashPendantViewGroup != null && flashViewGroup != null;
    }

    /**
     * Ignores media ids of 2 or below and media marked not playable; otherwise shows the update
     * dialog for follow when it may be shown, and only then skips the follow.
     */
    @OnClick({2131494488})
    public void onFollowClick() {
        Media media = this.getMedia();
        if (media != null && media.getId() > 2L && !this.checkDisablePlay()) {
            if (this.vigoUpdateHelper.canShow("follow_action")) {
                this.vigoUpdateHelper.showDialog("follow_action", this.getFragmentManager());
            } else {
                this.followOrLogin();
            }

        }
    }

    /**
     * Runs when the fragment becomes primary: for an author with a live room id above 0 it turns
     * off the verification badge, plays the white live animation (1600 passed as its duration
     * argument) and logs a live show.
     */
    private void showLiveAnimation() {
        Item item = this.getData(Item.class);
        if (item != null && item.author() != null && item.author().getLiveRoomId() > 0L) {
            this.mAvatarView.getHeadView().setVAble(false);
            boolean headStyleEnable = SettingKeys2.HOTSOON_LIVE_DETAIL_HEAD_STYLE.getValue() == 1;
            this.mAvatarView.showLiveAnimation(LiveHeadView.LiveAnimationColor.WHITE, true, 1600, headStyleEnable);
            this.reportLiveShow(item);
        }
    }

    /**
     * True only for another user's media when the guide has not been shown, no flash receive popup
     * is up, and the view counter is above 2.
     */
    private boolean shouldShowProfileGuide() {
        Media media = this.getMedia();
        if (media != null && media.getAuthor() != null && media.getAuthor().getId() != this.userCenter.currentUserId()) {
            if (SharedPrefHelper.from(this.mContext, "client_ab").getBoolean("profile_guide_show", false)) {
                return false;
            } else if (this.getData("FLASH_RECEIVE_POP_UP_SHOW", false)) {
                return false;
            } else {
                // Example: the counter goes 1, 2, 3 over three visible videos, so the guide first
                // appears on the third.
                return SharedPrefHelper.from(this.mContext, "client_ab").getInt("video_play_vv", 0) > 2;
            }
        } else {
            return false;
        }
    }

    /**
     * Later Items only rebind the existing service; the first call also subscribes to its follow
     * state stream.
     */
    private void bindFollowService() {
        if (this.author != null) {
            if (this.followService != null) {
                this.followService.updateBindUser(this.author);
            } else {
                this.followService = GraphProvider.combinationGraph().provideIFollowServiceCreateFactory().createService(this.getActivity(), this.author);
                // This map step runs for every follow state, including ones started elsewhere:
                // success with a non-zero user status hides the follow button and, when flash to
                // strangers is off, plays the balance animation at once; zero status or failure
                // shows it.
                this.register(this.followService.observeFollowState().map(new Function<FollowState, FollowState>() {
                    public FollowState apply(FollowState followState) throws Exception {
                        if (followState.isSuccess()) {
                            if (followState.getUserStatus() != 0) {
                                if (!DetailBottomNameBlock.this.isFlashToStrangerEnabled()) {
                                    DetailBottomNameBlock.this.flashSendService.showBalanceAnim(0L);
                                    DetailBottomNameBlock.this.flashSendVisible = true;
                                }

                                DetailBottomNameBlock.this.mFollowView.setVisibility(8);
                            } else {
                                DetailBottomNameBlock.this.mFollowView.setVisibility(0);
                            }
                        } else if (followState.isFail()) {
                            DetailBottomNameBlock.this.mFollowView.setVisibility(0);
                        }

                        return followState;
                    }
                }).filter(new Predicate<FollowState>() {
                    public boolean test(FollowState followState) throws Exception {
                        return followState.equalsFrom(String.valueOf(DetailBottomNameBlock.this.hashCode()));
                    }
                }).subscribe(new Consumer<FollowState>() {
                    public void accept(FollowState state) throws Exception {
                        // Status 1 reports a follow with login or guest status, 2 shows the follow
                        // guide and preloads the profile unless already prefetched, 4 shows a
                        // toast chosen by user status, 5 hands the error to ApiErrorHelper, and 6
                        // reports a guest-login follow.
                        switch(state.getUIStatus()) {
                            case 1:
                                if (DetailBottomNameBlock.this.userCenter.isLogin()) {
                                    DetailBottomNameBlock.this.videoActionMocService.mocFollow(BaseGuestMocService.UserStatus.LOGIN, DetailBottomNameBlock.this);
                                } else {
                                    DetailBottomNameBlock.this.videoActionMocService.mocFollow(BaseGuestMocService.UserStatus.GUEST, DetailBottomNameBlock.this);
                                }
                                break;
                            case 2:
                                // Uses getActivity and getMedia without null checks, so it expects
                                // the block to still be attached to a media item.
                                DetailBottomNameBlock.this.guideServiceProvider.get().checkAndShowGuide(DetailBottomNameBlock.this.getActivity(), "video", "follow", DetailBottomNameBlock.this.getActivity().getResources().getString(R.string.k_f));
                                if (!DetailBottomNameBlock.this.getMedia().prefetchProfile) {
                                    DetailBottomNameBlock.this.preProfileLoader.preloadFeedInitial(DetailBottomNameBlock.this.author.getId(), DetailBottomNameBlock.this.author.getEncryptedId());
                                }
                                break;
                            // User status 4 and other non-zero statuses show different toasts;
                            // status 0 shows none, and this case then falls into default and ends.
                            case 4:
                                if (state.getUserStatus() == 4) {
                                    IESUIUtils.displayToast(DetailBottomNameBlock.this.getActivity(), R.string.cgr);
                                } else if (state.getUserStatus() != 0) {
                                    IESUIUtils.displayToast(DetailBottomNameBlock.this.getActivity(), R.string.jpt);
                                }
                            default:
                                break;
                            case 5:
                                ApiErrorHelper.handleException(DetailBottomNameBlock.this.getActivity(), state.getThrowable());
                                break;
                            case 6:
                                DetailBottomNameBlock.this.videoActionMocService.mocFollow(BaseGuestMocService.UserStatus.GUEST_LOGIN, DetailBottomNameBlock.this);
                        }

                    }
                }));
            }
        }
    }

    /**
     * Without a network shows a toast and stops; with an author it starts the follow through a
     * login-only interrupter, tagged with this block's hashCode so the follow stream filter
     * recognises it.
     */
    private void followOrLogin() {
        if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
            IESUIUtils.displayToast(this.getActivity(), R.string.k0t);
        } else if (this.author != null) {
            String loginSource = !AppConfig2.IS_I18N ? "video_detail" : "";
            // The login source is "video_detail" only outside the international build and empty
            // inside it.
            this.followService.act(InterrupterFactory.INSTANCE.createLoginOnly(this.getActivity(), (new FollowBundleBuilder()).uid(this.author.getId()).encryptUid(this.author.getEncryptedId()).source("author_tab").loginSource(loginSource).v1source("follow")), (new PageParams.Builder()).queryLabel("video_play").queryObj(this.getFeedItemId()).enterfrom(this.getString("enter_from")).query("action_backtrace", this.getString("enter_from")).build(), String.valueOf(this.hashCode()));
        }

    }

    /**
     * Created once on first use and reset for each later showing; onDestroyView sets it back to
     * null.
     */
    private LitePopUpWindow guidePopup;

    /**
     * Shows the bubble only when the guide tracker grants the "PROFILE_GUIDE" slot and the media
     * is not fake.
     */
    private void showProfileGuide() {
        if (this.guideManager.addGuideView("PROFILE_GUIDE") && !this.isFakeMedia()) {
            View view = View.inflate(this.mContext, R.layout.i07, null);
            if (this.guidePopup == null) {
                this.guidePopup = new LitePopUpWindow();
            }
            // The bubble waits 1000 ms before showing and its pre-show hook cancels it if comments
            // opened in the meantime; it is placed relative to the avatar with a 50 dp content
            // offset.
            this.guidePopup.reset().setOnClickListener(DetailBottomNameBlock::reportBubbleClick).setDelayShow(1000L).setOutSideTouchable(true)
                    .setPositionRelateToTarget(0).setTargetAlignPosition(0.5F).setPreShowHook(window -> !this.commentListShowing)
                    .setContentAbsoluteAlignPosition((int) UIUtils.dip2Px(this.mContext, 50.0F), true)
                    .setOnDismissListener(() -> {
                        // Dismissal marks the guide as shown for good unless comments were open,
                        // so a bubble hidden by the comment list can appear again.
                        if (!this.commentListShowing) {
                            SharedPrefHelper.from(this.mContext, "client_ab").putEnd("profile_guide_show", true);
                        }
                    }).show(this.mAvatarView, view);
            this.guideShowing = true;
            this.putData("key_useful_sticker_show_with_avatar_popup", true);
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "video_detail").putModule("author_tab")
                    .putType("more_information").submit("introductory_tutorial_show");
        }
    }

    /**
     * In the international build with the experiment on, a present location layout replaces the
     * flash top area, and the location is shown only when the media has a location struct with
     * both icon and text.
     */
    private void bindLocation() {
        if (AppConfig2.IS_I18N && ExperimentConfigs.enableFlashTopFansShowOnVideoDetail(true)) {
            View flashTopArea = this.mView.findViewById(R.id.ewv);
            this.locationLayout = (LinearLayout) this.mView.findViewById(R.id.b04);
            this.locationText = (AutoRTLTextView) this.mView.findViewById(R.id.b0a);
            this.locationIcon = (HSImageView) this.mView.findViewById(R.id.fnu);
            if (this.locationLayout != null && this.locationText != null && this.locationIcon != null) {
                // The flash top area is hidden whenever the location views exist, even if this
                // media has no location to show.
                if (flashTopArea != null) {
                    flashTopArea.setVisibility(8);
                }
                Media media = this.getMedia();
                if (media != null && media.getLocationDisplayStruct() != null
                        && media.getLocationDisplayStruct().icon != null
                        && media.getLocationDisplayStruct().text != null) {
                    this.locationText.setText(media.getLocationDisplayStruct().text);
                    FrescoImages.bindImage(this.locationIcon, media.getLocationDisplayStruct().icon);
                    this.locationLayout.setVisibility(0);
                }
            }
        }
    }

    /**
     * Without network shows a toast; otherwise posts the item to the organization or enterprise
     * profile stream and logs v3 and v1 profile events under the bound organization's raw user id.
     */
    @OnClick(2131496124)
    public void onClickOrgEnt() {
        if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
            IESUIUtils.displayToast(this.getActivity(), R.string.k0t);
        } else {
            Item item = this.getData(Item.class);
            if (item != null && item.author() != null) {
                ViewModelProviders.of(this.getActivity()).get(DetailAndProfileViewModel.class).orgEntProfile()
                        .postValue(item);
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail")
                        .putModule("organization_name").putEnterFrom(this.getString("enter_from"))
                        .putSource(this.getString("source")).putUserId(item.author().getOrgEntBindInfo().getRawUserId())
                        .putVideoId(item.getId()).putRequestId(this.getString("request_id")).putLogPB(this.getString("log_pb"))
                        .compatibleWithV1().submit("enter_profile");
                EventFactory.newEvent("other_profile", "video_play", item.author().getOrgEntBindInfo().getRawUserId())
                        .vid(item.getId()).logPB(this.getString("log_pb")).source(this.getString("v1_source"))
                        .requestId(this.getString("request_id")).submit();
            }
        }
    }

    /**
     * Empties the reusable layout before the next item binds so no avatar, name, flame views,
     * labels or self-see marker from the previous item remain.
     */
    @Override
    public void resetView() {
        if (this.enableReuseView()) {
            this.mAvatarView.getHeadView().setImageDrawable(null);
            this.mNameView.setText("");
            this.mNameView.requestLayout();
            this.mView.findViewById(R.id.bar).setVisibility(8);
            this.mView.findViewById(R.id.be9).setVisibility(8);
            this.mLight.setVisibility(8);
            ((ViewGroup) this.mView.findViewById(R.id.anv)).removeAllViews();
            this.mOrgEntName.setVisibility(8);
            this.mOrgEntName.setText("");
            this.mOrgEntName.requestLayout();
            this.selfSeeView.setVisibility(8);
            HSImageView labelIcon = (HSImageView) this.mView.findViewById(R.id.at9);
            labelIcon.setVisibility(8);
            labelIcon.setImageDrawable(null);
            TextView labelText = (TextView) this.mView.findViewById(R.id.akk);
            labelText.setVisibility(8);
            labelText.setText("");
            labelText.requestLayout();
        }
    }

    /**
     * Binds views and registers every data subscription; ButterKnife must bind first because all
     * later steps use the bound views.
     */
    @Override
    protected void doOnViewCreated() {
        // Fields marked with BindView, BindDimen and the OnClick handlers are connected here.
        ButterKnife.bind(this, this.mView);
        this.selfSeeView = (TextView) this.mView.findViewById(R.id.g1m);
        this.profileViewModel = ViewModelProviders.of(this.getActivity()).get(DetailAndProfileViewModel.class);
        this.fragmentViewModel = this.getViewModel(DetailFragmentViewModel.class);
        if (flameRankManager == null) {
            flameRankManager = new FlameRankViewHolder(getFragment());
        }
        // Publishes the avatar view so the flame message popup can be placed next to it.
        this.putData("FLAME_SHOW_MESS_POP_LOCATE_VIEW", this.mAvatarView);

        // On becoming visible (in every style except the two excluded ones) checks the profile
        // guide, observes profile click sources for reportAuthorClick, and shows the flame for an
        // author with a decoration.
        this.register(this.getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe(visible -> {
            if (DetailStyleHelper.isNew14() || DetailStyleHelper.isNew15()) {
                return;
            }

            if (visible) {
                this.showProfileGuideIfNeeded();
                profileViewModel.userProfileMoc().observe(getLifeCyclerOwner(), source -> reportAuthorClick(source));
            }
            if (visible && author != null && author.getFlameDecoration() != null) {
                flameRankManager.mockShowFlame("video_detail", author.getFlameDecoration());
            }
        }, Throwable::printStackTrace));
        // Starts the live avatar animation each time the fragment becomes primary.
        this.register(this.getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class).subscribe(visible -> {
            if (DetailStyleHelper.isNew14() || DetailStyleHelper.isNew15()) {
                return;
            }
            if (visible) {
                this.showLiveAnimation();
            }

        }, Throwable::printStackTrace));
        // Only ads with an egg model track avatar bounds: the layout listener is added while
        // primary and removed otherwise.
        this.register(this.getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class).subscribe(visible -> {
            SSAd ad = AdHelper.fromFeed(this.getData(FeedItem.class));
            if (ad == null || ad.getEggModel() == null) {
                return;
            }

            if (visible) {
                this.mView.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
            } else {
                this.mView.getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
            }
        }, Throwable::printStackTrace));
        // Play-end events carry a feed item id; the filter keeps only those for this item.
        this.register(this.getObservableNotNull("event_first_play_end", Long.class).filter(aLong -> aLong == this.getFeedItemId()).subscribe(aLong -> this.onFirstPlayEnd(), Throwable::printStackTrace));
        this.register(this.getObservableNotNull("event_each_play_end", Long.class).filter(aLong -> aLong == this.getFeedItemId()).subscribe(aLong -> this.checkFollowGuideOnEnter(), Throwable::printStackTrace));
        // Errors on these streams are ignored; only the flag value matters.
        this.register(this.getObservableNotNull("DETAIL_COMMENT_LIST_SHOW").subscribe(o -> this.commentListShowing = true, o -> {
        }));
        this.register(this.getObservableNotNull("DETAIL_COMMENT_LIST_HIDE").subscribe(o -> this.commentListShowing = false, o -> {
        }));
        this.register(this.getObservable("hide_all_bubble").subscribe(o -> this.dismissGuide(), o -> {
        }));
        this.getObservableNotNull("event_double_click").subscribe(o -> this.startFollowGuideOnDoubleClick(), o -> {
        });
        // Each pushed Item rebinds the row in this fixed order: views, flash top area, then the
        // follow service.
        this.getObservableNotNull(Item.class).subscribe(item -> {
            this.bindItem(item);
            this.bindFlashTopArea();
            this.bindFollowService();
        }, Throwable::printStackTrace);
        // Watches follow changes for the media's author: follow status 0 or 4 counts as not
        // followed, any other as followed, and the flash and flame entries follow that before the
        // detail is queried again.
        final Media media = this.getData(Media.class);
        if (media != null && media.getAuthor() != null) {
            this.register(this.userCenter.followStateChanged(media.getAuthor().getId()).subscribe(followPair -> {
                if (followPair.getUserId() == media.getAuthor().getId()) {

                    // Example: status 4 gives follow true, so finalHasFollowed is false and the
                    // flame button is hidden.
                    final boolean follow = followPair.getFollowStatus() == 0 || followPair.getFollowStatus() == 4;
                    final boolean finalHasFollowed = follow == false;
                    notifyFollowAuthor(finalHasFollowed);
                    updateFlameVisibility(finalHasFollowed);

                    // Re-queries the detail so other parts of the page pick up the new follow
                    // state.
                    fragmentViewModel.queryDetail(DetailBottomNameBlock.this, true);
                }
            }, Throwable::printStackTrace));
        }
        // Registered only when an author is already bound at this point; changes for the viewer's
        // own account are filtered out, and the rest are handled on the main thread.
        if (this.author != null) {
            this.register(this.userCenter.followStateChanged(this.author.getId()).observeOn(AndroidSchedulers.mainThread()).filter(followPair -> {
                return DetailBottomNameBlock.this.author != null && DetailBottomNameBlock.this.author.getId() != DetailBottomNameBlock.this.userCenter.currentUserId();
            }).subscribe(followPair -> {
                this.onFollowStateChanged(followPair);
            }, Throwable::printStackTrace));
        }
        // Fake media never shows the follow button.
        if (this.isFakeMedia()) {
            this.mFollowView.setVisibility(8);
        }
        if (!AppConfig2.IS_I18N) {
            // Outside the international build, a cancel-logout result whose first value is true
            // and second is 2 retries the follow.
            this.register(GraphProvider.combinationGraph().provideICancelLogout().cancelLogoutResult().subscribe(pair -> {
                if (pair != null && (Boolean) pair.first && (Integer) pair.second == 2) {
                    this.followOrLogin();
                }
            }, Throwable::printStackTrace));
        }
    }

    /**
     * Logs the avatar-live click, reports an ad event for promotion ads, then opens the author's
     * live room with tracking values, doing nothing further without an author.
     */
    public void openLive() {
        HashMap<String, String> values = new HashMap();
        values.put("source", "video_detail");
        EventLogger.onEventV3("click_avatar_living", values);
        FeedItem feedItem = this.getData(FeedItem.class);
        if (AdHelper.isPromotionAd(feedItem)) {
            AdEventReporter.reportAdCommonEvent(this.getContext(), AdHelper.fromFeed(feedItem), "draw_ad", "live_click_source", "", this.getInt("ad_position"));
        }

        if (this.author != null) {
            Bundle bundle = new Bundle();
            bundle.putString("request_id", this.getString("request_id"));
            bundle.putString("log_pb", this.getString("log_pb"));
            bundle.putString("superior_page_from", this.getString("enter_from"));
            bundle.putString("video_id", this.getString("video_id"));
            bundle.putString("source", "author_tab");
            bundle.putLong("video_id", this.getLong("media_id"));
            bundle.putString("superior_page_from", this.getString("enter_from"));
            bundle.putString("request_id", this.getString("request_id"));
            bundle.putString("live.intent.extra.REQUEST_ID", this.getString("request_id"));
            bundle.putString("log_pb", this.getString("log_pb"));
            bundle.putString("live.intent.extra.LOG_PB", this.getString("log_pb"));
            bundle.putString("enter_from_merge", "video");
            bundle.putString("enter_method", "video_head");
            // The nested extra bundle carries its own enter_from, source page, video id, request
            // id and log_pb for the live screen.
            Bundle extra = new Bundle();
            extra.putString("enter_from", "video_detail");
            extra.putString("superior_page_from", this.getString("v1_source"));
            extra.putLong("video_id", this.getLong("video_id"));
            extra.putString("request_id", this.getString("request_id"));
            extra.putString("log_pb", this.getString("log_pb"));
            bundle.putBundle("live.intent.extra.ENTER_LIVE_EXTRA_V1", extra);
            // The holder gets author and media before the intent is built; the activity starts
            // only if buildIntent returns an intent.
            this.detailDataHolder.setData(this.author, this.getMedia());
            Intent intent = LiveDetailActivity.buildIntent(this.mContext, this.author, "video_detail", bundle);
            if (intent != null) {
                this.mContext.startActivity(intent);
            }
        }

    }

    /**
     * Passes the follow state to the flash send view in the international build, only when both
     * flash groups exist.
     */
    private void notifyFollowAuthor(boolean hasFollowed) {
        if (AppConfig2.IS_I18N && this.hasFlashViews()) {
            this.flashSendService.followAuthorStatusChange(hasFollowed, this.getActivity(), this.getMedia());
        }

    }

    /**
     * Stores the new status on the bound author, shows the follow button only for status 0, then
     * reapplies the follow-feed rule that can hide it again.
     */
    private void onFollowStateChanged(FollowPair followPair) {
        int followStatus = followPair.getFollowStatus();
        this.author.setFollowStatus(followStatus);
        this.mFollowView.setVisibility(followStatus == 0 ? View.VISIBLE : View.GONE);
        this.updateFollowVisibility();
    }

    /**
     * Pulses the given view with a 1500 ms scale animation (width up to 1.2, height down to 0.8,
     * then back), and when it ends slides the light across the follow button.
     */
    public void startFollowGuideAnima(final View view, long delay) {
        this.scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0F, 1.2F, 1.0F});
        this.scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0F, 0.8F, 1.0F});
        this.set = new AnimatorSet();
        this.set.playTogether(new Animator[]{this.scaleXAnimator, this.scaleYAnimator});
        this.set.setDuration(1500L);
        this.set.setInterpolator(new OverShootInterpolator2());
        this.set.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                DetailBottomNameBlock.this.startLightAnima(view);
            }
        });
        // The runnable starts the pulse only while mAnimaTime is 1 or less, which ends the pulse
        // and light loop.
        this.mFollowView.postDelayed(new Runnable() {
            public void run() {
                if (DetailBottomNameBlock.this.mAnimaTime <= 1) {
                    DetailBottomNameBlock.this.set.start();
                }

            }
        }, delay);
    }

    /**
     * Counts finished light sweeps and is never reset: starting at 0 the loop plays twice, and
     * after the second sweep it is 2, so later pulse requests are ignored for this block.
     */
    public int mAnimaTime;

    /**
     * Slides the light over the button, hides it, counts the sweep and asks for another pulse one
     * second later; nothing happens in the two excluded styles.
     */
    public void startLightAnima(final View view) {
        if (!DetailStyleHelper.isNew14() && !DetailStyleHelper.isNew15()) {
            this.mLight.setVisibility(View.VISIBLE);
            this.mLight.post(new Runnable() {
                public void run() {
                    // Runs after a post so the light has been measured. Example: view x 300, width
                    // 120, light width 70 gives target x 300 + 120 - 420 / 7 = 360.
                    DetailBottomNameBlock.this.lightAnimator = DetailBottomNameBlock.this.mLight.animate().x(view.getX() + view
                            .getWidth() - DetailBottomNameBlock.this.mLight.getMeasuredWidth() * 6 / 7);
                    DetailBottomNameBlock.this.lightAnimator.setDuration(100L);
                    DetailBottomNameBlock.this.lightAnimator.setListener(new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animation) {
                            // Moves the light back to its start, the follow button x minus a sixth
                            // of its width (70 / 6 = 11 in integer math), ready for the next
                            // sweep.
                            DetailBottomNameBlock.this.mLight.setX(DetailBottomNameBlock.this.mFollowView.getX() - DetailBottomNameBlock
                                    .this.mLight.getMeasuredWidth() / 6);
                            DetailBottomNameBlock.this.mLight.setVisibility(View.GONE);
                            ++DetailBottomNameBlock.this.mAnimaTime;
                            DetailBottomNameBlock.this.mFollowView.postDelayed(new Runnable() {
                                public void run() {
                                    DetailBottomNameBlock.this.startFollowGuideAnima(DetailBottomNameBlock.this.mFollowView, 0L);
                                }
                            }, 1000L);
                        }
                    });
                    DetailBottomNameBlock.this.lightAnimator.start();
                }
            });
        }
    }

    /**
     * Shows the layout and adds the family view only when the media has a family label; otherwise
     * the layout is left unchanged.
     */
    private void bindFamilyLabel(FrameLayout layout) {
        if (this.getMedia() != null && this.getMedia().getFamilyLabel() != null) {
            layout.setVisibility(View.VISIBLE);
            this.familyLabelService.addAuthorFamilyView(this.getActivity(), layout, this.getMedia().getFamilyLabel());
        }

    }

    /**
     * Outside the international build, shows the flame button only when the flame experiment
     * returns 1 and the author is followed.
     */
    private void updateFlameVisibility(boolean followed) {
        if (!AppConfig2.IS_I18N) {
            if (this.hasFlameView()) {
                TextView flameBtnView = (TextView)this.getView().findViewById(R.id.be9);
                if (ExperimentConfigs.videoDetailFlameV2(true) != 1) {
                    flameBtnView.setVisibility(8);
                } else if (followed) {
                    flameBtnView.setVisibility(View.VISIBLE);
                } else {
                    flameBtnView.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Set from the followed flag by updateFlashSendView and to true on a successful follow; the
     * visibility subscription plays the balance animation only while it is true.
     */
    private boolean flashSendVisible = false;

    /**
     * Sets up the flash send entry in the international build when both flash groups exist; the
     * stranger flag decides whether clicks are forwarded and whether visibility drives the balance
     * animation.
     */
    private void updateFlashSendView(boolean followed) {
        if (AppConfig2.IS_I18N && this.hasFlashViews()) {
            ViewGroup flashPendantViewGroup = (ViewGroup)this.getView().findViewById(R.id.exg);
            ViewGroup flashViewGroup = (ViewGroup)this.getView().findViewById(R.id.exq);
            Map<String, String> map = new HashMap();
            map.put("enter_from", this.getString("enter_from"));
            boolean isFlashToStrangerEnabled = this.isFlashToStrangerEnabled();
            this.flashSendService.vigoSendFlashToStrangerEnable(isFlashToStrangerEnabled);
            // With flash to strangers on, a true "key_send_flash_click_action" event clicks the
            // pendant's child view as if the user had tapped it.
            if (isFlashToStrangerEnabled) {
                this.register(this.<Boolean>getObservable("key_send_flash_click_action", Boolean.class).subscribe(new Consumer<Boolean>() {
                    public void accept(Boolean flag) throws Exception {
                        if (flag) {
                            flashPendantViewGroup.findViewById(R.id.aoq).performClick();
                        }

                    }
                }));
            }

            // Passes the fragment, view model factory, media, both view groups, the followed flag
            // and the enter_from map to the flash send view.
            this.flashSendService.initFlashSendView(this.getFragment(), this.getData(ViewModelFactory.class), this.getMedia(), flashViewGroup, flashPendantViewGroup, followed, map, false);
            this.flashSendVisible = followed;
            // With flash to strangers off, the balance animation plays after 2000 ms on becoming
            // visible if the flash entry is shown, and the flash view's show flag is changed on
            // becoming invisible.
            if (!isFlashToStrangerEnabled) {
                this.register(this.observeVisible().subscribe(new Consumer<Boolean>() {
                    public void accept(Boolean visible) throws Exception {
                        if (visible && DetailBottomNameBlock.this.flashSendVisible) {
                            DetailBottomNameBlock.this.flashSendService.showBalanceAnim(2000L);
                        }

                        if (!visible) {
                            DetailBottomNameBlock.this.flashSendService.changeShowFlagWhileInvisible();
                        }

                    }
                }));
            }

        }
    }

    /**
     * Requests the convert button for this feed item, then either shows a toast and stops or also
     * posts a convert click with ref "small_icon"; it reads the feed item without a null check.
     */
    private void updateConvertButton(View view) {
        long feedItemId = this.getData(FeedItem.class).item.getId();
        this.putData("action_show_convert_button", feedItemId);
        Pair<Long, Integer> updateStatusPair = this.getData("event_update_download_status") instanceof Pair ? (Pair)this.getData("event_update_download_status") : null;
        int downloading;
        // A download status pair for this same item with status 2 or 4 only shows the toast; the
        // click is not posted.
        if (updateStatusPair != null && (Long)updateStatusPair.first == feedItemId && ((Integer)updateStatusPair.second == 2 || (Integer)updateStatusPair.second == 4)) {
            downloading = R.string.cmt;
            IESUIUtils.displayToast(this.getContext(), downloading);
        } else {
            // Status -2 for this item shows the same toast and still posts the click below; any
            // other status, or a pair for another item, posts it silently.
            if (updateStatusPair != null && (Long)updateStatusPair.first == feedItemId && (Integer)updateStatusPair.second == -2) {
                downloading = R.string.cmt;
                IESUIUtils.displayToast(this.getContext(), downloading);
            }

            Map<String, String> map = new HashMap();
            map.put("ref", "small_icon");
            this.putData("action_convert_click", new Pair(feedItemId, map));
        }

    }

    /**
     * Logs a live show for the author's live room with anchor, room, video and tracking values.
     */
    private void reportLiveShow(Item item) {
        if (item != null && item.author() != null) {
            long userId = item.author().getId();
            long roomId = item.author().getLiveRoomId();
            V3Utils.newEvent(V3Utils.TYPE.CORE, "live_view", "video_detail").put("event_module", "author_tab").put("anchor_id", userId).put("request_id", this.getString("request_id")).put("log_pb", this.getString("log_pb")).put("enter_from", this.getString("enter_from")).put("room_id", roomId).put("sdk_version", 1300).put("video_id", item.getId()).put("enter_from_merge", this.getString("v1_source")).put("enter_method", "video_head").put("_param_live_platform", "live").put("action_type", "click").submit("livesdk_live_show");
        }

    }

    /**
     * True only when the ad's first industry label icon exists and has position 0; later icons are
     * never checked.
     */
    private boolean hasIndustryLabel(SSAd ad) {
        return ad != null && ad.getIndustryLabelIcons() != null && !ad.getIndustryLabelIcons().isEmpty() && ad.getIndustryLabelIcons().get(0) != null && ((SSAdIndustryLabelIcon)ad.getIndustryLabelIcons().get(0)).getPosition() == 0;
    }

    /**
     * Logs the profile entry for the bound item, formatting event names by whether the item is an
     * ad.
     */
    private void reportAuthorClick(String module) {
        Item item = this.getData(Item.class);
        if (item != null && item.author() != null) {
            boolean isAd = AdHelper.isAd(item);
            String otherProfileName = EventNameFormatter.formatEvent(isAd, "other_profile");
            String enterProfileName = EventNameFormatter.formatEvent(isAd, "enter_profile");
            // When "filter_v1_log" is set, the v3 event is sent without its v1 compatibility
            // fields and the separate v1 event is skipped.
            boolean filterV1Log = this.getBoolean("filter_v1_log");
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule(module).putEnterFrom(this.getString("enter_from")).putSource(this.getString("source")).putActionType("click_head").putVideoId(item.getId()).putUserId(item.author().getId()).putRequestId(this.getString("request_id")).putLogPB(this.getString("log_pb")).putif(!filterV1Log, V3Utils.EventBuilder::compatibleWithV1).submit(enterProfileName);
            if (!filterV1Log) {
                EventFactory.newEvent(otherProfileName, "video_play", item.author().getId()).vid(item.getId()).logPB(this.getString("log_pb")).source(this.getString("v1_source")).requestId(this.getString("request_id")).submit();
            }

        }
    }

    /**
     * Outside the international build, sets the flame button text for own versus other authors,
     * then shows it only when the experiment returns 1, flame entries are not all closed, the
     * author can receive flames and the author is followed.
     */
    private void updateFlameButton(boolean followed) {
        if (!AppConfig2.IS_I18N) {
            if (!this.hasFlameView()) {
                return;
            }

            TextView flameBtnView = (TextView)this.getView().findViewById(R.id.be9);
            // Own media is recognised by matching encrypted ids, which picks the other text
            // resource.
            if (this.getMedia() != null && this.getMedia().getAuthor() != null && TextUtils.equals(this.userCenter.currentEncryptedId(), this.getMedia().getAuthor().getEncryptedId())) {
                flameBtnView.setText(ResourceUtils.getString(R.string.ce2));
            } else {
                flameBtnView.setText(ResourceUtils.getString(R.string.ce3));
            }

            // Any experiment value other than 1 hides the button and skips the click listener.
            if (ExperimentConfigs.videoDetailFlameV2(true) != 1) {
                flameBtnView.setVisibility(8);
                return;
            }

            Media media = this.getMedia();
            if (media != null && media.getAuthor() != null) {
                // When the gate allows flames, the click listener is attached even while the
                // button is hidden for an unfollowed author.
                if (!FlameGate.isFlameEntryAllClose() && FlameGate.detectMediaAuthorCanReceive(this.getMedia().author)) {
                    if (followed) {
                        flameBtnView.setVisibility(View.VISIBLE);
                        V3Utils.newEvent().put("user_id", media.getAuthor().getId()).putEnterFrom(this.getString("enter_from")).submit("flame_ture_fans_show");
                    } else {
                        flameBtnView.setVisibility(8);
                    }

                    // Captures the media from this bind so the click opens the panel for that
                    // media's author.
                    flameBtnView.setOnClickListener(v -> this.onFlameClick(media, v));
                } else {
                    flameBtnView.setVisibility(8);
                }
            }
        }
    }

    /**
     * A user counts as ranked only with flash info and a rank of 1 or more.
     */
    private boolean hasFlashRank(IUser user) {
        return user != null && user.getFlashInfo() != null && user.getFlashInfo().getRank() >= 1;
    }

    /**
     * Unranked users fall back to the family label; ranked users make the layout visible and get a
     * ranking view, with 2 passed as the last argument.
     */
    private void bindFlashRank(IUser user, FrameLayout layout) {
        if (!this.hasFlashRank(user)) {
            this.bindFamilyLabel(layout);
        } else {
            layout.setVisibility(0);
            this.flashRankingService.addAuthorFlashRankingView(this.getActivity(), layout, user, 2);
        }
    }
}
