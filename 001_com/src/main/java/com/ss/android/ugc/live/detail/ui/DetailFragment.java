/*
 * Builds the video detail page as a tree of light blocks under a DetailRootBlock, picking each
 * block from the feed item, its ad data, settings and experiments. onCreateView reads the
 * arguments that newInst packs, looks the item up in FeedDataManager and fills the root block's
 * shared data store with keys that child blocks read, then builds the view. Lifecycle and pager
 * callbacks (resume, pause, visibility hint, primary state) become data keys on that same store,
 * and activity-scoped view models feed slide, scroll, release and delete events into it.
 * blockBuilder stays null until onCreateView gets past its argument and item checks, so callbacks
 * that can run earlier test it first.
 */
package com.ss.android.ugc.live.detail.ui;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.jedi.arch.IReceiver;
import com.bytedance.jedi.ext.adapter.JediViewHolder;
import com.bytedance.widget.Widget;
import com.ss.android.lightblock.BaseLightBlock;
import com.ss.android.lightblock.BlockManager;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.lightblock.group.MergedInfoBlockGroup;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.commerce.ad.track.IAdTrackService;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.jedi.ViewHolderInjectorProvider;
import com.ss.android.ugc.core.jedi.WidgetInjectorProvider;
import com.ss.android.ugc.core.lightblock.GestureBlock;
import com.ss.android.ugc.core.lightblock.InflatableBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdIndustryLabelIcon;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.LowDeviceOptSettingKeys;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.utils.OverdrawOptimizer;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.ad.detail.ui.block.AdActionGuideBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdDetailBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdDynamicCardBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdDynamicGuideBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdDynamicActionBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdDetailBlockLite;
import com.ss.android.ugc.live.ad.detail.ui.block.AdDownloadCardBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdMaskGuideBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdGoodsCardBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdFormCardBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdIndustryLabelBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdSurveyCardBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.ExcitationBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.InteractionEggBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.DetailNavBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyAuthorBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdVideoTrackingBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonySdkMediaBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.VideoAdDynamicColorActionBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.VideoGrandBlock;
import com.ss.android.ugc.live.detail.IToBeNextItem;
import com.ss.android.ugc.live.detail.KeyDownHandler;
import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoFinishTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoPlayTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.detail.ui.block.DetailBlockGroup;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomActionBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomDuetInfoBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomHashTagInfoBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomInfoBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomMusicInfoBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomNameBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomShareSourceBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomVideoDescBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailCommentViewBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailDebugInfoBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailEnergyBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailLiveLocationBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailLivePreviewBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailMiniAppInfoBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailOperateBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPoiTopBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPolarisTaskProgressBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailRootBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailTitleBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailVideoChatTopEntranceBlock;
import com.ss.android.ugc.live.detail.ui.block.FakeItemAdBottomActionBlock;
import com.ss.android.ugc.live.detail.ui.block.I18nDetailInfoBlock;
import com.ss.android.ugc.live.detail.ui.block.LikeLottieAnimationBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailUsefulVoteStickerBlock;
import com.ss.android.ugc.live.detail.ui.block.GuideBlock;
import com.ss.android.ugc.live.detail.ui.block.VolumeBlock;
import com.ss.android.ugc.live.detail.ui.block.BackgroundBlock;
import com.ss.android.ugc.live.detail.ui.block.MediaProgressBlock;
import com.ss.android.ugc.live.detail.ui.block.AsyncInflateBlock;
import com.ss.android.ugc.live.detail.ui.block.AdBottomPaddingBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomTagsBlock;
import com.ss.android.ugc.live.detail.ui.block.CircleDebateEntranceBlock;
import com.ss.android.ugc.live.detail.ui.block.CityLocationBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailConnectWSBlock;
import com.ss.android.ugc.live.detail.ui.block.ConvertBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailDownloadPopBlock;
import com.ss.android.ugc.live.detail.ui.block.EnterprisePhoneCardBlock;
import com.ss.android.ugc.live.detail.ui.block.EnterprisePhoneShowBlock;
import com.ss.android.ugc.live.detail.ui.block.FlamePendantWidgetBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailGestureBlock2;
import com.ss.android.ugc.live.detail.ui.block.DetailLayoutBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailMediaBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailMediaSourceBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailOneDrawWarningTipBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerCacheBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerDataBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerNetSpeedReportBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerPreloadBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPreProfileBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailProgressBlock;
import com.ss.android.ugc.live.detail.ui.block.SharePopBlock;
import com.ss.android.ugc.live.detail.ui.block.AdHalfWebViewBlock;
import com.ss.android.ugc.live.detail.ui.block.AutoGoDetailErrorBlock;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModelFactory;
import com.ss.android.ugc.live.detail.jedi.player.DetailPlayerContainerBlock;
import com.ss.android.ugc.live.detail.jedicomment.view.JediCommentDialog;
import com.ss.android.ugc.live.detail.ui.flame.FlameMessagePopBlock;
import com.ss.android.ugc.live.detail.ui.flame.SendFlamePopBlock;
import com.ss.android.ugc.live.detail.ui.flashblocks.FlashReceiveBlock;
import com.ss.android.ugc.live.detail.ui.flashblocks.FlashSendAnimWidget;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.ad.LastAdItemHelper;
import com.ss.android.ugc.live.feed.data.DetailCenter;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.viewmodel.FeedRelateSearchViewModel;
import com.ss.android.ugc.live.flame.usersend.FlameBubbleBlock;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;
import com.ss.android.ugc.live.profile.publish.live.LiveStatus;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.splash.TopViewSplashHelper;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

import dagger.Lazy;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import javax.inject.Inject;

public class DetailFragment extends InjectableFragment implements ViewHolderInjectorProvider, WidgetInjectorProvider, IToBeNextItem, KeyDownHandler, PrimaryFragmentListener {
    /**
     * Read once per instance into detailAdBlockOptimize when the fragment is constructed, with
     * false as the default. When the value is true, createBottomBlock leaves out
     * FakeItemAdBottomActionBlock for feed-UI-style ads.
     */
    public static final SettingKey<Boolean> DETAIL_AD_BLOCK_OPTIMIZE = new InvariantSettingKey<>("detail_ad_block_optimize", Boolean.valueOf(false));
    @Inject
    FeedDataManager feedDataManager;
    @Inject
    MocVideoTracker videoMocTracker;
    @Inject
    MocVideoPlayTracker nextMocTracker;
    @Inject
    MocVideoFinishTracker asNextTracker;
    @Inject
    ICommerceService commerceService;
    @Inject
    GuideViewTracker detailEventHelper;
    @Inject
    VideoSlideTips detailConfig;
    @Inject
    IPreloadService preloadService;
    @Inject
    DetailListViewModelFactory viewModelFactory;
    @Inject
    IAdTrackService adTrackService;
    @Inject
    LiveStatus liveStateProvider;
    /**
     * Provides isOneDraw, which chooses between the energy block and the warning-tip block in the
     * title area and picks the promotion bubble variant. It also gets the data key and the root
     * block in onCreateView.
     */
    @Inject
    PrimaryFeedFragment oneDrawHelper;
    /**
     * In onDestroy, the entry keyed by this fragment's "extra_mix_id" argument is deleted from
     * here, but only while the backup-cache setting is on.
     */
    @Inject
    DetailCenter feedItemCache;
    /**
     * Held lazily, so the dispatching injector is resolved only when widgetInjector first calls
     * get.
     */
    @Inject
    Lazy<DispatchingAndroidInjector<Widget>> widgetInjectorProvider;
    /**
     * Held lazily in the same way, and resolved through viewHolderInjector.
     */
    @Inject
    Lazy<DispatchingAndroidInjector<JediViewHolder<? extends IReceiver, ?>>> viewHolderInjectorProvider;
    /**
     * Parcelled under "key_pos_key". Its width and height size the player container block, and
     * both fall back to 0 when it is absent.
     */
    private ZoomAnimationUtils.ZoomInfo zoomInfo;
    private FeedItem feedItem;
    /**
     * Non-null only for native ads, because onCreateView sets it from AdHelper.fromFeed only when
     * isNativeAd is true. Every ad-specific condition reads it with a null guard.
     */
    private SSAd ad;
    private FeedDataKey feedDataKey;
    /**
     * The root block and also the key/value store that all child blocks share. Every putData call
     * in this class writes to it, and it stays null until onCreateView has found the feed item.
     */
    private GestureBlock blockBuilder;
    /**
     * The bottom overlay group that receives the share pop, the bottom info blocks, the guide
     * blocks, the comment UI, the commerce blocks and the like-animation block, all through
     * onCreateView and the add*Blocks helpers.
     */
    private MediaProgressBlock bottomBlockGroup;
    private String fromSource;
    /**
     * Fixed when the fragment is constructed, so a change to the setting takes effect only in
     * fragments created afterwards.
     */
    private boolean detailAdBlockOptimize = DETAIL_AD_BLOCK_OPTIMIZE.getValue();
    /**
     * Taken from the activity intent in onCreateView, where a missing extra counts as true. The
     * extra is then rewritten to false, so only the first fragment built from a given intent sees
     * true. setVisible uses the flag to choose which playback setting decides between posting and
     * running at once.
     */
    private boolean firstFragment = false;
    /**
     * Copied from the ad's pure-show flag. While it is true, the card, guide, dynamic-colour and
     * fake-item action blocks are all left out.
     */
    private boolean pureShow = false;
    /**
     * True when the ad's web URL type equals 1. It adds DetailNavBlock and suppresses both the
     * action guide block and the mask guide block.
     */
    private boolean webPageFlag = false;
    /**
     * Set when the ad has an egg model. It adds InteractionEggBlock and removes AdDetailBlock and
     * the top industry label block.
     */
    private boolean hasEggModel = false;
    /**
     * Bound to the main looper. A post from here runs after the message now being handled, which
     * delays the primary-state updates and, when the settings ask for it, the visibility updates.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns null until onCreateView has read the arguments, and afterwards the latest key
     * accepted by updateFeedDataKey.
     */
    public FeedDataKey getFeedDataKey() {
        return this.feedDataKey;
    }

    /**
     * Nests an AdBottomPaddingBlock that holds an InflatableBlock, which in turn holds the bottom
     * info group from createBottomBlock and the ad card blocks. Two more action blocks are then
     * added beside the padding block. Only isAd comes from the parameter; the other flags read
     * this.feedItem, and the only caller passes that same field. With a null container or a null
     * item, nothing is added.
     */
    private void addBottomBlocks(BaseLightBlock containerBlock, FeedItem feedItem) {
        if (containerBlock != null && feedItem != null) {
            boolean isAd = AdHelper.isAD(feedItem);
            // True for a fake native ad only when it is not also the new ad style. The new style
            // moves the item into isAdReal instead.
            boolean isFakeItem = isAd && AdHelper.isFakeNativeAd(this.feedItem) && !AdHelper.isAdNewStyle(this.feedItem);
            boolean isAdReal = isAd && (AdHelper.isRealNativeAd(this.feedItem) || AdHelper.isAdNewStyle(this.feedItem));
            boolean i18n = AppConfig2.IS_I18N;
            boolean isDrawUiStyle = AdHelper.isDrawUIStyle(this.feedItem);
            boolean isFeedUiStyle = AdHelper.isFeedUIStyle(this.feedItem);
            boolean isShortDynamicColorButton = AdHelper.isShortDynamicColorButton(this.feedItem);
            boolean isLongDynamicColorButton = AdHelper.isLongDynamicColorButton(this.feedItem);
            // Since && binds tighter than ||, this means: fake item, or (ad and i18n build), or
            // draw UI style. When it is true, the padding block uses the lite layout instead of
            // the style helper's bottom layout.
            boolean isFakeNativeLiteAd = isFakeItem || isAd && i18n || isDrawUiStyle;
            AdHelper.isNativeAd(this.feedItem);
            // True when the item is a Media whose author is an enterprise account. It adds the
            // enterprise phone card here and, in addCommerceBlocks, the phone show block.
            boolean isEntAuthor = this.feedItem.item instanceof Media && ((Media) this.feedItem.item).getAuthor() != null && ((Media) this.feedItem.item).getAuthor().isEntAccount();
            boolean isSupportDynamicLayout = AdHelper.isSupportDynamicLayout(this.feedItem);
            // The card blocks are chained onto the InflatableBlock's addBlock call, so they sit
            // beside the bottom info group. The dynamic card needs dynamic-layout support, and the
            // download, goods and form cards need it absent, so the dynamic card never appears
            // with those three. For example, a non-ad item gets no cards, no dynamic-colour action
            // block and one DetailBottomActionBlock. An ad that is not draw style gets no
            // DetailBottomActionBlock here.
            containerBlock.addBlock((new AdBottomPaddingBlock(isFakeNativeLiteAd ? R.layout.hi_ : DetailStyleHelper.getDetailBottomLayout(isAd))).addBlock((new InflatableBlock(R.layout.hsq)).addBlock(this.createBottomBlock(this.blockBuilder, isShortDynamicColorButton, isFeedUiStyle)).addBlockIf(isAd && !isSupportDynamicLayout && AdHelper.isDownloadCardStyle(this.feedItem) && !this.pureShow, new AdDownloadCardBlock()).addBlockIf(isAd && !isSupportDynamicLayout && AdHelper.isGoodsAd(this.feedItem) && !this.pureShow, new AdGoodsCardBlock()).addBlockIf(isAd && isSupportDynamicLayout && !this.pureShow, new AdDynamicCardBlock()).addBlockIf(isAd && !isSupportDynamicLayout && AdHelper.isFormCardStyle(this.feedItem) && !this.pureShow, new AdFormCardBlock()).addBlockIf(isEntAuthor, new EnterprisePhoneCardBlock()))).addBlockIf((isAdReal && i18n || isLongDynamicColorButton) && !this.pureShow, new VideoAdDynamicColorActionBlock()).addBlockIf(isDrawUiStyle || !isAd, new DetailBottomActionBlock());
        }
    }

    /**
     * Marks the blocks hidden whatever the user hint says. onResume restores visibility from the
     * hint.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.setVisible(false);
    }

    /**
     * The pager makes this fragment primary. The root block learns of it on a later main-thread
     * turn, through dispatchPrimaryState.
     */
    @Override
    public void onSetAsPrimaryFragment() {
        this.dispatchPrimaryState(true);
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        this.dispatchPrimaryState(false);
    }

    @Override
    public AndroidInjector<JediViewHolder<? extends IReceiver, ?>> viewHolderInjector() {
        return this.viewHolderInjectorProvider.get();
    }

    @Override
    public AndroidInjector<Widget> widgetInjector() {
        return this.widgetInjectorProvider.get();
    }

    /**
     * A style value of 10 or more counts as new. For example, 12 is new and 9 is old. The answer
     * decides whether hashtag, music and duet go into one merged group or into separate blocks.
     */
    private boolean isNewDetailStyle() {
        return DetailStyleHelper.getDetailStyle() >= 10;
    }

    /**
     * Stamps the resume time for the blocks, then sets visibility from the current user hint.
     * Combined with setUserVisibleHint and onPause, the blocks see the fragment as visible only
     * when it is both hinted visible and resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.blockBuilder != null) {
            this.blockBuilder.putData("fragment_on_resume", SystemClock.elapsedRealtime());
        }

        this.setVisible(this.getUserVisibleHint());
    }

    /**
     * Checks only the first industry label icon. Position 1 puts the label at the top, which makes
     * addCommerceBlocks add AdIndustryLabelBlock, unless an egg model is present. An empty list, a
     * null list or a null first icon gives false.
     */
    private boolean isIndustryLabelAtTop() {
        return this.ad != null && this.ad.getIndustryLabelIcons() != null && !this.ad.getIndustryLabelIcons().isEmpty() && this.ad.getIndustryLabelIcons().get(0) != null && ((SSAdIndustryLabelIcon)this.ad.getIndustryLabelIcons().get(0)).getPosition() == 1;
    }

    /**
     * All three conditions must hold: the A/B setting equals 1, the feed label is "city", and the
     * build is the i18n build. The result is stored under "is_city_revise".
     */
    private boolean isCityDetailUi() {
        return SettingKeys2.CITY_DETAIL_UI_AB.getValue().equals(1) && "city".equals(this.feedDataKey.getLabel()) && AppConfig2.IS_I18N;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the super call, and only when arguments exist, the cache was injected and the
        // backup-cache optimisation setting is on. It removes this fragment's item from
        // DetailCenter by its mix id.
        if (this.getArguments() != null && this.feedItemCache != null && LowDeviceOptSettingKeys.ENABLE_BACKUP_CACHE_OPT.getValue()) {
            this.feedItemCache.deleteFeedItem(this.getArguments().getString("extra_mix_id"));
        }

    }

    /**
     * Starts at false and stays false for non-Media items. For a Media item it needs the i18n
     * build, the stranger-flash setting equal to 1, the "city" label and an author whose flash
     * info allows sending.
     */
    private boolean canSendFlashToStranger() {
        boolean canSendFlashToStranger = false;
        if (this.feedItem.item instanceof Media) {
            Media media = (Media)this.feedItem.item;
            canSendFlashToStranger = AppConfig2.IS_I18N && SettingKeys2.VIGO_SEND_FLASH_TO_STRANGER_ENABLE.getValue().equals(1) && "city".equals(this.feedDataKey.getLabel()) && media.author != null && media.author.getFlashInfo() != null && media.author.getFlashInfo().isEnableSendFlash();
        }

        return canSendFlashToStranger;
    }

    /**
     * Sets activity-scoped bar visibility, so whichever fragment last became primary decides the
     * shared state. On i18n only the title bar is hidden. Otherwise the title bar is shown and the
     * first match wins: a bottom-action-button ad shows the action bar, an ad with bottom comment
     * enabled shows comments, a native ad that is not full screen hides comments, and every other
     * item shows comments.
     */
    public void setDetailBottomWidget() {
        if (this.getActivity() != null) {
            DetailBottomCommentEventViewModel viewModel = ViewModelProviders.of(this.getActivity()).get(DetailBottomCommentEventViewModel.class);
            if (AppConfig2.IS_I18N) {
                viewModel.getTitleBarVisibility().setValue(false);
            } else {
                viewModel.getTitleBarVisibility().setValue(true);
                if (AdHelper.isBottomActionBtn(this.feedItem)) {
                    viewModel.getBottomActionVisibility().setValue(true);
                } else if (AdHelper.isAdEnableBottomComment(this.feedItem)) {
                    // postValue delivers on a later main-thread turn, while the other branches use
                    // setValue, which updates at once.
                    viewModel.getBottomCommentVisibility().postValue(true);
                } else if (AdHelper.isNativeAd(this.feedItem) && (!AdHelper.isNativeAd(this.feedItem) || !AdHelper.isMatchFullScreen(this.feedItem))) {
                    if (AdHelper.isNativeAd(this.feedItem) && !AdHelper.isMatchFullScreen(this.feedItem)) {
                        viewModel.getBottomCommentVisibility().setValue(false);
                    }
                } else {
                    viewModel.getBottomCommentVisibility().setValue(true);
                }
            }

        }
    }

    private void addVideoChatBottomBlocks() {
        // A fixed bottom layout for video-chat items: the action block, the name block and the top
        // entrance block. The flame blocks are added only while the video-chat flame setting is
        // on. An animate type of 0, read with false, adds the bubble block, while a non-zero type,
        // read with true, adds the send pop and, outside i18n, the message pop.
        this.bottomBlockGroup.addBlock(new DetailBottomActionBlock()).addBlock((new InflatableBlock(R.layout.bxi)).addBlock(new DetailBottomNameBlock())).addBlockIf(SettingKeys2.VIDEO_CHAT_DETAIL_ENABLE_SEND_FLAME.getValue() && ExperimentConfigs.getDetailFlameAnimateType(false).intValue() == 0, new FlameBubbleBlock(true)).addBlockIf(SettingKeys2.VIDEO_CHAT_DETAIL_ENABLE_SEND_FLAME.getValue() && ExperimentConfigs.getDetailFlameAnimateType(true).intValue() != 0, new SendFlamePopBlock()).addBlockIf(SettingKeys2.VIDEO_CHAT_DETAIL_ENABLE_SEND_FLAME.getValue() && !AppConfig2.IS_I18N && ExperimentConfigs.getDetailFlameAnimateType(true).intValue() != 0, new FlameMessagePopBlock()).addBlock(new DetailVideoChatTopEntranceBlock());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Posted to the main handler, so FRAGMENT_PRIMARY is written after the current message
     * finishes, and only if the root block exists by then. When the fragment becomes primary, the
     * item show is reported and the shared bottom widget state is reset. Losing primary only
     * writes false.
     */
    private void dispatchPrimaryState(final boolean isPrimary) {
        this.mainHandler.post(new Runnable() {
            public void run() {
                if (DetailFragment.this.blockBuilder != null) {
                    DetailFragment.this.blockBuilder.putData("FRAGMENT_PRIMARY", isPrimary);
                    if (isPrimary) {
                        FeedItem item = DetailFragment.this.blockBuilder.getData(FeedItem.class);
                        // Reports at once when the stored item passes the same test reportItemShow
                        // uses: type other than 3, or an id above 2. Otherwise the report waits
                        // for the first FeedItem the root block emits.
                        if (item != null && (item.type != 3 || item.item.getId() > 2L)) {
                            DetailFragment.this.reportItemShow(item);
                        } else {
                            // wait for the first real item before reporting the show
                            DetailFragment.this.register(DetailFragment.this.blockBuilder.getObservable(FeedItem.class).take(1L).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FeedItem>() {
                                public void accept(FeedItem feedItem) {
                                    DetailFragment.this.reportItemShow(feedItem);
                                }
                            }, NoOpConsumer.INSTANCE));
                        }

                        DetailFragment.this.setDetailBottomWidget();
                    }

                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible only while resumed. A hint of true that arrives before onResume is picked up
        // again when onResume runs.
        this.setVisible(isVisibleToUser && this.isResumed());
    }

    /**
     * Ignores a null key, the same key instance, and any call made before the root block exists.
     * In the last case the field is not updated either, so onCreateView later keeps the key from
     * its arguments.
     */
    public void updateFeedDataKey(FeedDataKey feedDataKey) {
        if (feedDataKey != this.feedDataKey && feedDataKey != null && this.blockBuilder != null) {
            this.feedDataKey = feedDataKey;
            this.blockBuilder.putData(this.feedDataKey);
        }
    }

    /**
     * Returns false unless the video-chat setting equals 1. For a type-3 item the payload is cast
     * to Media and asked whether it is a video-chat topic; any other item, a null item or a null
     * payload gives false.
     */
    private boolean isVideoChatItem(FeedItem feedItem) {
        if (SettingKeys2.ENABLE_VIDEO_CHAT.getValue().intValue() != 1) {
            return false;
        } else {
            return feedItem != null && feedItem.item != null && feedItem.type == 3 ? ((Media)feedItem.item).isVideoChatTopic() : false;
        }
    }

    /**
     * Writes FRAGMENT_USE_VISIBLE_HINT only when it differs from the stored value, with a missing
     * value read as false. Repeated calls with the same value therefore cause no further updates.
     * Whether the write is posted or run at once depends on which fragment this is: the first one
     * follows the click-post setting, every later one follows the draw-post setting.
     */
    public void setVisible(final boolean visible) {
        Runnable runnable = new Runnable() {
            public void run() {
                // blockBuilder is read when the runnable runs, not when setVisible was called. A
                // posted update therefore still applies if the root block was created in between.
                if (DetailFragment.this.blockBuilder != null && DetailFragment.this.blockBuilder.getData("FRAGMENT_USE_VISIBLE_HINT", false) != visible) {
                    DetailFragment.this.blockBuilder.putData("FRAGMENT_USE_VISIBLE_HINT", visible);
                }

            }
        };
        if (this.firstFragment) {
            if (PlaybackSettingKeys.DETAIL_CLICK_BLOCK_POST_VISIBLE.getValue()) {
                this.mainHandler.post(runnable);
            } else {
                runnable.run();
            }
        } else if (PlaybackSettingKeys.DETAIL_DRAW_BLOCK_POST_VISIBLE.getValue()) {
            this.mainHandler.post(runnable);
        } else {
            runnable.run();
        }

    }

    /**
     * Always false on i18n builds and for anything that is not a type-3 item with a payload. For
     * media, it needs both a circle and a circle debate, and then returns the circle's open-debate
     * flag.
     */
    private boolean isCircleDebateOpen(FeedItem feedItem) {
        boolean isCircleDebateOpen;
        if (AppConfig2.IS_I18N) {
            isCircleDebateOpen = false;
        } else if (feedItem != null && feedItem.item != null && feedItem.type == 3) {
            Media media = (Media)feedItem.item;
            isCircleDebateOpen = media.getCircle() != null && media.getCircleDebate() != null ? media.getCircle().isOpenDebate() : false;
        } else {
            isCircleDebateOpen = false;
        }

        return isCircleDebateOpen;
    }

    /**
     * Does nothing for a null item or for a type-3 item whose id is 2 or less. Otherwise it
     * notifies LastAdItemHelper with 2, records the show, records the play unless a continued play
     * is in progress, marks the item read under the current key, and adds one to the relate-search
     * play count when that view model exists.
     */
    private void reportItemShow(FeedItem feedItem) {
        if (feedItem != null && (feedItem.type != 3 || feedItem.item.getId() > 2L)) {
            LastAdItemHelper.onItemShow(2, feedItem);
            this.videoMocTracker.mocVideoShow(this.getActivity(), feedItem, this.blockBuilder);
            // The play event is skipped both for a top-view splash continued play and for an ad
            // continued play. The show event above is still recorded in both cases.
            if (!TopViewSplashHelper.isContinuedPlay() && !GraphProvider.combinationGraph().provideIAdActionService().isContinuePlay()) {
                this.videoMocTracker.mocVideoPlay(this.getActivity(), feedItem, this.blockBuilder);
            }

            // The ad continue-play flag is consumed here. After it has suppressed one play event
            // it is reset, so the next item show records its play normally.
            if (GraphProvider.combinationGraph().provideIAdActionService().isContinuePlay()) {
                GraphProvider.combinationGraph().provideIAdActionService().setContinuePlay(false);
            }

            this.feedDataManager.markRead(this.feedDataKey, feedItem);
            if (this.getViewModel(FeedRelateSearchViewModel.class) != null) {
                this.getViewModel(FeedRelateSearchViewModel.class).increaseVideoPlayNum();
            }

        }
    }

    /**
     * Despite the name, most blocks here go in whatever the item is, split by build: the flash
     * send and receive blocks for i18n, the flame pendant, bubble, pop and other domestic blocks
     * otherwise. The excitation block goes here only for inspire show position 1. Position 0 is
     * added later to the media progress group in onCreateView.
     */
    private DetailBlockGroup addAdBlocks(DetailBlockGroup bottomBlockGroup) {
        boolean i18n = AppConfig2.IS_I18N;
        bottomBlockGroup.addBlockIf(this.ad != null && this.ad.getInspireData() != null && this.ad.getInspireData().getShowPosition() == 1 && this.ad.getInspireType() == 1 && !AppConfig2.IS_I18N, new ExcitationBlock()).addBlockIf(AdHelper.isNativeAd(this.feedItem) && !this.hasEggModel, new AdDetailBlock()).addBlockIf(!i18n, new DetailUsefulVoteStickerBlock()).addBlockIf(!i18n, new DetailLivePreviewBlock()).addBlock(new DetailOperateBlock()).addBlockIf(!AppConfig2.IS_I18N, new FlamePendantWidgetBlock()).addBlockIf(!i18n, new DetailPolarisTaskProgressBlock()).addBlockIf(!i18n, new DetailLiveLocationBlock()).addBlockIf(AppConfig2.IS_I18N, new FlashSendAnimWidget()).addBlockIf(AppConfig2.IS_I18N, new FlashReceiveBlock()).addBlockIf(!AppConfig2.IS_I18N, new FlameBubbleBlock()).addBlockIf(!AppConfig2.IS_I18N && ExperimentConfigs.getDetailFlameAnimateType(true).intValue() != 0, new SendFlamePopBlock()).addBlockIf(!AppConfig2.IS_I18N, new FlameMessagePopBlock());
        return bottomBlockGroup;
    }

    private DetailBlockGroup addCommerceBlocks(DetailBlockGroup bottomBlockGroup) {
        // Computed the same way as in addBottomBlocks. It adds the enterprise phone show block to
        // the info group.
        boolean isEntAuthor = this.feedItem.item instanceof Media && ((Media)this.feedItem.item).getAuthor() != null && ((Media)this.feedItem.item).getAuthor().isEntAccount();
        // The commerce A/B style decides where the goods, mini-app and POI blocks sit. Style 1
        // puts goods here. Any style other than style 2 puts mini-app and POI here. Style 2 moves
        // all three into createBottomBlock: into the merged group on the new detail style, or
        // goods alone after the music block on the old style.
        bottomBlockGroup.addBlock(new AsyncInflateBlock()).addBlock(new DetailBottomInfoBlock()).addBlockIf(isEntAuthor, new EnterprisePhoneShowBlock()).addBlock(new CityLocationBlock()).addBlockIf(this.commerceService.getCommerceDetailUIAB().isStyle1(), this.commerceService.getDetailBottomGoodsBlock()).addBlockIf(!AppConfig2.IS_I18N, new AdDetailBlockLite()).addBlockIf(!this.commerceService.getCommerceDetailUIAB().isStyle2(), new DetailMiniAppInfoBlock()).addBlockIf(!this.commerceService.getCommerceDetailUIAB().isStyle2(), new DetailPoiTopBlock()).addBlockIf(AppConfig2.IS_I18N, new I18nDetailInfoBlock()).addBlockIf(this.isIndustryLabelAtTop() && !this.hasEggModel, new AdIndustryLabelBlock()).addBlock(new DetailBottomTagsBlock()).addBlock(new DetailMediaSourceBlock());
        return bottomBlockGroup;
    }

    /**
     * Shows a toast, logs, and submits two finish events with the reason and the current data key,
     * or "null" when there is none. It then finishes the host activity if one is attached.
     * onCreateView passes 1 when the arguments are missing and 2 when the feed item is not found.
     */
    private void finishWithReason(int reason) {
        ToastHelper.showToast(ToastHelper.makeToast(this.getContext(), R.string.lvc, 0));
        Log.d("jiabujia_bug", "DetailFragment -> onCreate ->  feedDataKey = " + (this.feedDataKey == null ? "null" : this.feedDataKey.toString()) + "; x = " + reason);
        EventFactory.newEvent("detail_finish", "detailframgent", reason).put("feedDataKey", this.feedDataKey == null ? "null" : this.feedDataKey.toString()).submit();
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "video", "video_detail").put("pos", "detailframgent").put("feedDataKey", this.feedDataKey == null ? "null" : this.feedDataKey.toString()).put("x", reason).submit("detail_finish");
        if (this.getActivity() != null) {
            this.getActivity().finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Lets the block tree handle key presses. Before the root block exists, every key is
        // reported as not handled.
        return this.blockBuilder != null ? this.blockBuilder.onKeyDown(keyCode, event) : false;
    }

    /**
     * Forwards the same duration and source to each of the three injected trackers, skipping any
     * that were not injected.
     */
    @Override
    public void setAsNext(long duration, int mFrom) {
        if (this.videoMocTracker != null) {
            this.videoMocTracker.setAsNext(duration, mFrom);
        }

        if (this.nextMocTracker != null) {
            this.nextMocTracker.setAsNext(duration, mFrom);
        }

        if (this.asNextTracker != null) {
            this.asNextTracker.setAsNext(duration, mFrom);
        }

    }

    /**
     * Builds the inner bottom info group in a fixed order: ad blocks, commerce blocks, then the
     * name block, which is SymphonyAuthorBlock for fake native ads. After that come the hashtag,
     * music and duet blocks, laid out according to the detail style, then the share source and
     * action blocks. Block order inside the group follows this call order.
     */
    private BaseLightBlock createBottomBlock(BlockManager manager, boolean isDynamicColor, boolean isFeedUiStyle) {
        DetailBlockGroup bottomBlockGroup = new DetailBlockGroup();
        this.addAdBlocks(bottomBlockGroup);
        this.addCommerceBlocks(bottomBlockGroup);
        // On the old style, hashtag and duet share one inflatable layout, and music stands alone
        // after the description. On the new style, all three share a merged layout inside a
        // MergedInfoBlockGroup, which also takes the POI, mini-app and goods blocks under commerce
        // style 2.
        bottomBlockGroup.addBlock(AdHelper.isFakeNativeAd(this.feedItem) ? new SymphonyAuthorBlock() : new DetailBottomNameBlock()).addBlockIf(!this.isNewDetailStyle(), (new InflatableBlock(DetailStyleHelper.getDetailHashtagDuetLayout())).addBlock(new DetailBottomHashTagInfoBlock()).addBlock(new DetailBottomDuetInfoBlock())).addBlock(new DetailBottomVideoDescBlock()).addBlockIf(!this.isNewDetailStyle(), new DetailBottomMusicInfoBlock()).addBlockIf(!this.isNewDetailStyle() && this.commerceService.getCommerceDetailUIAB().isStyle2(), this.commerceService.getDetailBottomGoodsBlock()).addBlockIf(this.isNewDetailStyle(), (new MergedInfoBlockGroup()).addBlock((new InflatableBlock(DetailStyleHelper.getDetailMergeHashtagMusicDuetLayout())).addBlock(new DetailBottomHashTagInfoBlock()).addBlock(new DetailBottomMusicInfoBlock()).addBlock(new DetailBottomDuetInfoBlock())).addBlockIf(this.commerceService.getCommerceDetailUIAB().isStyle2(), new DetailPoiTopBlock()).addBlockIf(this.commerceService.getCommerceDetailUIAB().isStyle2(), new DetailMiniAppInfoBlock()).addBlockIf(this.commerceService.getCommerceDetailUIAB().isStyle2(), this.commerceService.getDetailBottomGoodsBlock())).addBlockIf(!DetailStyleHelper.isNew12Style(), new DetailBottomShareSourceBlock()).addBlockIf(isDynamicColor && !this.pureShow, new VideoAdDynamicColorActionBlock());
        if (!this.detailAdBlockOptimize) {
            bottomBlockGroup.addBlockIf(isFeedUiStyle && !this.pureShow, new FakeItemAdBottomActionBlock());
        }

        return bottomBlockGroup;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;

        // The first-fragment flag is consumed from the activity intent. Any exception thrown while
        // reading or rewriting it is swallowed and leaves firstFragment at its default, false.
        try {
            Activity mActivity = this.getActivity();
            Intent intent = mActivity == null ? null : mActivity.getIntent();
            if (intent != null) {
                this.firstFragment = intent.getBooleanExtra("__KEY_FIRST_FRAGMENT__", true);
                intent.putExtra("__KEY_FIRST_FRAGMENT__", false);
            } else {
                this.firstFragment = false;
            }
        } catch (Exception e) {
        }

        Bundle args = this.getArguments();
        // Without arguments, a monitor status of 2 is recorded, the activity is asked to finish,
        // and a bare FrameLayout is returned. Without a context, null is returned. No blocks are
        // created, so blockBuilder stays null.
        if (args == null) {
            MonitorManager.monitorStatusRate("hotsoon_feed_data_manager_error", 2, null);
            this.finishWithReason(1);
            if (this.getContext() != null) {
                rootView = new FrameLayout(this.getContext());
            }

            return rootView;
        } else {
            // The start time is written back into the arguments bundle itself rather than into the
            // block store, which does not exist yet.
            this.getArguments().putLong("fragment_on_create_view_start", SystemClock.elapsedRealtime());
            this.feedDataKey = (FeedDataKey)args.getParcelable("key_data_key");
            this.zoomInfo = (ZoomAnimationUtils.ZoomInfo)args.getParcelable("key_pos_key");
            this.fromSource = args.getString("extra_from");
            // Looks the item up by data key and mix id. When it is missing, this follows the same
            // finish path as missing arguments, with monitor status 3 and reason 2.
            this.feedItem = this.feedDataManager.getFeedItem(this.feedDataKey, args.getString("extra_mix_id"));
            if (this.feedItem == null) {
                MonitorManager.monitorStatusRate("hotsoon_feed_data_manager_error", 3, null);
                this.finishWithReason(2);
                if (this.getContext() != null) {
                    rootView = new FrameLayout(this.getContext());
                }

                return rootView;
            } else {
                LightBlock.traceBegin(this, "new_block");
                // Everything from here to build(-3) adds children or data to this root. Data
                // written before build is already in the store when the blocks are built.
                this.blockBuilder = new DetailRootBlock(this);
                this.blockBuilder.putData("__KEY_FIRST_FRAGMENT__", this.firstFragment);
                // Stores the payload, the data key and the feed item together, so blocks can look
                // each one up, for example the FeedItem that dispatchPrimaryState reads.
                this.blockBuilder.putAll(this.feedItem.item, this.feedDataKey, this.feedItem);
                if (!TextUtils.isEmpty(this.fromSource)) {
                    this.blockBuilder.putData("extra_from", this.fromSource);
                }

                if (this.oneDrawHelper != null) {
                    this.oneDrawHelper.putData(this.feedDataKey, this.blockBuilder);
                }

                this.blockBuilder.putData("log_pb", this.feedItem != null ? this.feedItem.logPb : "");
                this.blockBuilder.putData("event_page", "video_detail");
                this.blockBuilder.putData("request_id", this.feedItem != null ? this.feedItem.resId : "");
                this.blockBuilder.putData("key_show_nav_list", args.getBoolean("key_show_nav_list", false));
                this.blockBuilder.putData("is_city_revise", this.isCityDetailUi());
                this.blockBuilder.putData("vigo_send_flash_to_stranger_enable", this.canSendFlashToStranger());
                this.blockBuilder.supportGesture(true);
                int position = this.feedDataManager.index(this.feedDataKey, this.feedItem.item.getMixId());
                // The position of this item in the feed list, shifted by one while the live-state
                // provider reports live. For example, index 4 while live is stored as 5, and index
                // 4 while not live stays 4.
                int liveBgOffSet = this.liveStateProvider != null && this.liveStateProvider.isLive() ? position + 1 : position;
                this.blockBuilder.putData("feed_count_not_feeditem", this.feedDataManager.countNotFeedItem(this.feedDataKey, this.feedItem.item.getMixId()));
                this.blockBuilder.putData("current_item_position", liveBgOffSet);
                int width = this.zoomInfo != null ? this.zoomInfo.getWidth() : 0;
                int height = this.zoomInfo != null ? this.zoomInfo.getHeight() : 0;
                // Only native ads count as ads here. Promotion ads are added later for the
                // tracking block and the is_advert data.
                boolean isAd = AdHelper.isNativeAd(this.feedItem);
                if (isAd) {
                    this.ad = AdHelper.fromFeed(this.feedItem);
                }

                if (this.ad != null) {
                    this.pureShow = this.ad.isPureshow();
                    AdOpenHelper.preloadMiniApp(this.ad);
                    this.blockBuilder.putData("is_pure_show", this.pureShow);
                    // A symphony ad of type 1 with an invalid inline VAST payload is removed from
                    // the feed and reported as a late wrapper response. An empty FrameLayout is
                    // returned, or null with no context, without building any blocks.
                    if (this.ad.getSymphonyType() == 1 && !AdHelper.isValidInLineVastAd(this.ad)) {
                        if (this.feedDataManager != null && this.feedDataKey != null) {
                            this.feedDataManager.deleteItem(this.feedDataKey, this.feedItem.item.getMixId());
                        }

                        AdEventReporter2.onWrapperLateResponse(this.ad.getId(), this.ad.getDrawLogExtra());
                        if (this.getContext() != null) {
                            rootView = new FrameLayout(this.getContext());
                        }

                        return rootView;
                    }

                    // These flags must be set before the block lists below, because the player,
                    // guide and detail blocks all test them.
                    this.webPageFlag = this.ad.getWebUrlType() == 1;
                    this.hasEggModel = this.ad.getEggModel() != null;
                }

                if (!isAd) {
                    // A non-ad item always gets the native player container, with false as the ad
                    // flag, together with the preload, cache and data blocks.
                    this.blockBuilder.addBlock(new DetailPlayerContainerBlock(this.blockBuilder, width, height, false));
                    this.blockBuilder.addBlock(new DetailPlayerPreloadBlock());
                    this.blockBuilder.addBlock(new DetailPlayerCacheBlock());
                    this.blockBuilder.addBlock(new DetailPlayerDataBlock());
                } else {
                    boolean isSymphonyAd = AdHelper.isSymphonySDKAd(this.feedItem);
                    // For ads, symphony SDK ads swap the four native player blocks for
                    // SymphonySdkMediaBlock. The egg block and the nav block are added on their
                    // flags.
                    this.blockBuilder.addBlockIf(!isSymphonyAd, new DetailPlayerContainerBlock(this.blockBuilder, width, height, true)).addBlockIf(!isSymphonyAd, new DetailPlayerPreloadBlock()).addBlockIf(!isSymphonyAd, new DetailPlayerCacheBlock()).addBlockIf(!isSymphonyAd, new DetailPlayerDataBlock()).addBlockIf(isSymphonyAd, new SymphonySdkMediaBlock()).addBlockIf(this.hasEggModel, new InteractionEggBlock()).addBlockIf(this.webPageFlag, new DetailNavBlock());
                }

                this.blockBuilder.addBlock(new VideoGrandBlock());
                this.blockBuilder.addBlock(new DetailPlayerNetSpeedReportBlock());
                this.blockBuilder.addBlock(new DetailConnectWSBlock());
                if (com.ss.android.ugc.live.detail.style.DetailStyleHelper.isNew()) {
                    this.blockBuilder.addBlock(new DetailLayoutBlock());
                }

                // The title area is one inflatable layout holding the title block and either the
                // energy block or the one-draw warning tip, plus the circle debate entrance when a
                // debate is open. The tracking block covers both native and promotion ads.
                this.blockBuilder.addBlock(new DetailMediaBlock()).addBlockIf(DetailStyleHelper.isNewVertical(), new BackgroundBlock()).addBlockIf(isAd || AdHelper.isPromotionAd(this.feedItem), new AdVideoTrackingBlock()).addBlock((new InflatableBlock(R.layout.hk0)).addBlock(new DetailTitleBlock()).addBlockIf(!this.oneDrawHelper.isOneDraw(), new DetailEnergyBlock()).addBlockIf(this.oneDrawHelper.isOneDraw(), new DetailOneDrawWarningTipBlock()).addBlockIf(this.isCircleDebateOpen(this.feedItem), new CircleDebateEntranceBlock()));
                this.bottomBlockGroup = new MediaProgressBlock();
                // The progress block is left out for native ads. The bottom group is added to the
                // root before it is filled, and it is filled by the calls that follow.
                this.blockBuilder.addBlock(new DetailGestureBlock2()).addBlock(this.bottomBlockGroup).addBlockIf(!AdHelper.isNativeAd(this.feedItem), new DetailProgressBlock());
                // The share pop goes into the bottom group before any other block. Video-chat
                // items then get their own fixed layout in place of the usual bottom blocks.
                this.bottomBlockGroup.addBlock(new SharePopBlock());
                if (this.isVideoChatItem(this.feedItem)) {
                    this.addVideoChatBottomBlocks();
                } else {
                    this.addBottomBlocks(this.bottomBlockGroup, this.feedItem);
                }

                boolean isDynamicLayout = AdHelper.isSupportDynamicLayout(this.feedItem);
                // A mask type of 1 switches the guide. For a non-dynamic ad that is not pure show
                // and has no web page flag, mask type 1 adds AdMaskGuideBlock, and any other mask
                // type adds AdActionGuideBlock, unless the guide comes with the detail.
                // Dynamic-layout ads get the dynamic guide and action blocks instead.
                boolean isOpenButatNormalTime = this.ad != null && this.ad.getMaskType() == 1;
                this.bottomBlockGroup.addBlockIf(AdHelper.isSurveyCardStyle(this.feedItem), new AdSurveyCardBlock());
                this.bottomBlockGroup.addBlockIf(!isAd && DetailStyleHelper.isNewVertical(), new VolumeBlock()).addBlockIf(this.ad != null && this.ad.getInspireData() != null && this.ad.getInspireData().getShowPosition() == 0 && this.ad.getInspireType() == 1 && !AppConfig2.IS_I18N, new ExcitationBlock()).addBlockIf(isAd && !isDynamicLayout && !AdHelper.isGuideWithDetail(this.feedItem) && !this.pureShow && !this.webPageFlag && !isOpenButatNormalTime, new AdActionGuideBlock()).addBlockIf(isAd && !isDynamicLayout && !this.pureShow && !this.webPageFlag && isOpenButatNormalTime, new AdMaskGuideBlock()).addBlockIf(isAd && isDynamicLayout && !this.pureShow, new AdDynamicGuideBlock()).addBlockIf(isAd && isDynamicLayout && !this.pureShow, new AdDynamicActionBlock()).addBlock(new DetailPreProfileBlock()).addBlock(new DetailDebugInfoBlock());
                // Exactly one comment UI is added, and the setting chooses which: the Jedi dialog
                // or the classic comment view block.
                if (!SettingKeys2.IS_COMMENT_JEDI.getValue()) {
                    this.bottomBlockGroup.addBlock(new DetailCommentViewBlock());
                } else {
                    this.bottomBlockGroup.addBlock(new JediCommentDialog());
                }

                if (this.ad != null && (this.ad.isHalfWebView() || this.ad.isLightWeb())) {
                    this.bottomBlockGroup.addBlock(new AdHalfWebViewBlock());
                }

                this.bottomBlockGroup.addBlockIf(this.commerceService.getCommerceDetailUIAB().isOldStyle(), this.commerceService.getCommodityBagBlock(this.feedItem.item));
                this.bottomBlockGroup.addBlock(this.commerceService.getCommodityCardBlockV2());
                this.bottomBlockGroup.addBlock(this.commerceService.getPromotionBubbleBlock(this.oneDrawHelper.isOneDraw())).addBlock(this.commerceService.getPromotionVideoCheckBlock());
                this.bottomBlockGroup.addBlockIf(AdHelper.isPromotionWithConvert(this.feedItem), new ConvertBlock());
                this.bottomBlockGroup.addBlock(new GuideBlock()).addBlock(new DetailDownloadPopBlock());
                this.bottomBlockGroup.addBlock(new AutoGoDetailErrorBlock());
                // Captured by the feed item observer below. It is the same activity-scoped
                // instance that the next line fetches again.
                DetailAndProfileViewModel viewModel = ViewModelProviders.of(this.getActivity()).get(DetailAndProfileViewModel.class);
                ViewModelProviders.of(this.getActivity()).get(DetailAndProfileViewModel.class).feedItem().observe(this, new Observer<FeedItem>() {
                    public void onChanged(FeedItem feedItem) {
                        boolean isSameObj;
                        // Treats the broadcast item as this fragment's when it is the same object
                        // or has the same item id. Only then, and only while the view model
                        // reports visible, is the hint set to true; any other item sets it to
                        // false.
                        if (feedItem == DetailFragment.this.feedItem) {
                            isSameObj = true;
                        } else if (feedItem.item != null && DetailFragment.this.feedItem.item != null) {
                            isSameObj = feedItem.item.getId() == DetailFragment.this.feedItem.item.getId();
                        } else {
                            isSameObj = false;
                        }

                        boolean isVisible = viewModel.isVisible();
                        DetailFragment.this.setUserVisibleHint(isSameObj && isVisible);
                    }
                });
                // Stored as false before any pager state arrives. After that, every non-zero pager
                // state counts as scrolling.
                this.blockBuilder.putData("event_scrolling", false);
                ViewModelProviders.of(this.getActivity()).get(DetailAndProfileViewModel.class).getViewPagerState().observe(this, new Observer<Integer>() {
                    public void onChanged(Integer state) {
                        DetailFragment.this.blockBuilder.putData("event_scrolling", state.intValue() != 0);
                    }
                });
                // One observer serves two network-state streams. Each successful result stamps a
                // fresh detail click time, and any other result leaves the stored time as it is.
                Observer<NetworkStat> configActionObserver = new Observer<NetworkStat>() {
                    public void onChanged(NetworkStat data) {
                        if (data != null && data.isSuccess()) {
                            DetailFragment.this.blockBuilder.putData("com.ss.android.ugc.live.intent.extra.DETAIL_CLICK_TIME", SystemClock.elapsedRealtime());
                        }

                    }
                };
                DetailListViewModel listViewModel = ViewModelProviders.of(this.getActivity(), this.viewModelFactory).get(DetailListViewModel.class);
                listViewModel.autoGoDetailNetWorkstate().observe(this, configActionObserver);
                listViewModel.oneDrawNetWorkState().observe(this, configActionObserver);
                ViewModelProviders.of(this.getActivity()).get(DetailAndProfileViewModel.class).slideEvent().observe(this, new Observer<FeedItem>() {
                    public void onChanged(FeedItem feedItem) {
                        // A null item or a null payload is sent as id 0, so blocks still receive a
                        // slide event.
                        long id = feedItem != null && feedItem.item != null ? feedItem.item.getId() : 0L;
                        DetailFragment.this.blockBuilder.putData("event_pager_slide", id);
                    }
                });
                ViewModelProviders.of(this.getActivity()).get(DetailAndProfileViewModel.class).releaseEvent().observe(this, new Observer<Long>() {
                    public void onChanged(Long pos) {
                        DetailFragment.this.blockBuilder.putData("event_player_release", pos);
                    }
                });
                ViewModelProviders.of(this.getActivity()).get(DetailAndProfileViewModel.class).deleteEvent().observe(this, new Observer<Long>() {
                    public void onChanged(Long id) {
                        DetailFragment.this.blockBuilder.putData("event_item_delete", id);
                    }
                });
                // Added last, after all the observers, so this is the final block in the bottom
                // group.
                this.bottomBlockGroup.addBlock(new LikeLottieAnimationBlock());
                LightBlock.traceEnd();
                // The tracing span opened by traceBegin closes just before the tree is built. The
                // build end time is stamped only after build returns.
                rootView = this.blockBuilder.build(-3);
                this.blockBuilder.putData("fragment_on_create_view_end", SystemClock.elapsedRealtime());
                // Native and promotion ads mark the store as advert and record ad position 6 and
                // the root view. Symphony SDK ads also register the root as the pre-register
                // container. Other items store false.
                if (!isAd && !AdHelper.isPromotionAd(this.feedItem)) {
                    this.blockBuilder.putData("is_advert", false);
                } else {
                    this.blockBuilder.putData("is_advert", true);
                    this.blockBuilder.putData("ad_position", 6);
                    this.blockBuilder.putData("ad_view", rootView);
                    if (AdHelper.isSymphonySDKAd(this.feedItem)) {
                        this.blockBuilder.putData("pre_register_container", rootView);
                    }
                }

                // These comment extras are removed once this view is built, so fragments created
                // later in the same activity do not find them in the intent.
                if (this.getActivity() != null && this.getActivity().getIntent() != null) {
                    this.getActivity().getIntent().removeExtra("extra_current_comment_id");
                    this.getActivity().getIntent().removeExtra("show_comment");
                    this.getActivity().getIntent().removeExtra("show_comment_input_keyboard");
                }
                // Strips the background of the view with this id to cut overdraw. The lookup runs
                // on the freshly built root.
                OverdrawOptimizer.INSTANCE.removeViewBackground(rootView.findViewById(R.id.ffy));

                return rootView;
            }
        }
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        if (this.blockBuilder != null) {
        }

    }

    /**
     * Packs the arguments this fragment reads in onCreateView: the data key, mix id, zoom info,
     * nav-list flag and source. The other values are stored under their own keys: showComment
     * under "extra_key_detail_push_slide", replyCommentId under "extra_key_detail_push_user_id",
     * enterMethod under "tab_content" and searchId under "search_content".
     */
    public static DetailFragment newInst(FeedDataKey feedDataKey, long mediaId, String mixId, String requestId, ZoomAnimationUtils.ZoomInfo zoomInfo, boolean showNavList, int detailPushType, boolean showComment, long replyCommentId, String enterMethod, String searchId, String fromSource) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_data_key", feedDataKey);
        bundle.putLong("media_id", mediaId);
        bundle.putString("extra_mix_id", mixId);
        bundle.putString("request_id", requestId);
        bundle.putParcelable("key_pos_key", zoomInfo);
        bundle.putBoolean("key_show_nav_list", showNavList);
        bundle.putInt("com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE", detailPushType);
        bundle.putBoolean("extra_key_detail_push_slide", showComment);
        bundle.putLong("extra_key_detail_push_user_id", replyCommentId);
        bundle.putString("tab_content", enterMethod);
        bundle.putString("search_content", searchId);
        bundle.putString("extra_from", fromSource);
        DetailFragment detailFragment = new DetailFragment();
        detailFragment.setArguments(bundle);
        return detailFragment;
    }
}
