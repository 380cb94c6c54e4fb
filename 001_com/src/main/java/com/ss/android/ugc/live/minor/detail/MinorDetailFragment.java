/*
 * Hosts one video detail page as a fragment that builds a GestureBlock tree of player, layout,
 * title, bottom, volume, comment and retry blocks around a FeedItem taken from FeedDataManager.
 * onCreateView reads the data key, zoom info and mix id from the arguments packed by newInst,
 * closes the activity when the arguments or the item are missing, and otherwise fills the
 * container with item data and routes shared activity view-model events into it. The primary and
 * visibility callbacks post their work to a main-thread handler that writes flags such as
 * FRAGMENT_PRIMARY and FRAGMENT_USE_VISIBLE_HINT into the container, and they do nothing when no
 * container was built.
 */
package com.ss.android.ugc.live.minor.detail;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.lightblock.BaseLightBlock;
import com.ss.android.lightblock.BlockManager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.commerce.ad.track.IAdTrackService;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.lightblock.GestureBlock;
import com.ss.android.ugc.core.lightblock.InflatableBlock;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.IToBeNextItem;
import com.ss.android.ugc.live.detail.KeyDownHandler;
import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoFinishTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoPlayTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.detail.ui.block.AdBottomPaddingBlock;
import com.ss.android.ugc.live.detail.ui.block.BackgroundBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailConnectWSBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailLayoutBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailMediaBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerCacheBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerDataBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerNetSpeedReportBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerPreloadBlock;
import com.ss.android.ugc.live.detail.ui.block.MediaInfoFadeBlock;
import com.ss.android.ugc.live.detail.ui.flashblocks.I18nFlashBlock;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModelFactory;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.viewmodel.FeedRelateSearchViewModel;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;
import com.ss.android.ugc.live.minor.detail.block.DetailErrorRetryBlock;
import com.ss.android.ugc.live.minor.detail.block.MinorDetailBottomActionBlock;
import com.ss.android.ugc.live.minor.detail.block.MinorDetailBottomNameBlock;
import com.ss.android.ugc.live.minor.detail.block.MinorDetailBottomVideoDescBlock;
import com.ss.android.ugc.live.minor.detail.block.MinorDetailCommentViewBlock;
import com.ss.android.ugc.live.minor.detail.block.MinorDetailTitleBlock;
import com.ss.android.ugc.live.minor.detail.block.MinorVolumeBlock;
import com.ss.android.ugc.live.splash.TopViewSplashHelper;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

import javax.inject.Inject;

public class MinorDetailFragment extends InjectableFragment implements IToBeNextItem, KeyDownHandler, PrimaryFragmentListener {

    /**
     * Read from the arguments in onCreateView and replaced only through updateFeedDataKey, which
     * also pushes the new key into the container.
     */
    private FeedDataKey feedDataKey;
    /**
     * Root of the block tree and the shared data store for its blocks; it stays null when
     * onCreateView bails out early, so every later callback checks it before use.
     */
    private GestureBlock blockContainer;
    @Inject
    FeedDataManager feedDataManager;
    @Inject
    MocVideoTracker detailMocService;
    @Inject
    MocVideoPlayTracker videoDurationService;
    @Inject
    MocVideoFinishTracker videoFinishService;
    @Inject
    ICommerceService commerceService;
    @Inject
    GuideViewTracker guidePriService;
    @Inject
    VideoSlideTips videoSlideRepository;
    @Inject
    IPreloadService preloadService;
    @Inject
    DetailListViewModelFactory detailViewModelFactory;

    @Inject
    IAdTrackService adTrackService;

    /**
     * Optional size of the view the page zooms from; when absent the player block gets width and
     * height 0.
     */
    private ZoomAnimationUtils.ZoomInfo zoomInfo;

    /**
     * Item this page shows, looked up once in onCreateView and compared against the shared current
     * item to decide visibility.
     */
    private FeedItem feedItem;

    /**
     * Main-looper handler so container writes from lifecycle callbacks run on the UI thread after
     * the current message, when blockContainer has been checked again.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public FeedDataKey getFeedDataKey() {
        return feedDataKey;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the page hidden on pause; onResume recomputes the real value from the user-visible
        // hint.
        setVisible(false);
    }


    @Override
    public void onSetAsPrimaryFragment() {
        // Deferred, so the null check and the reports happen when the message runs, not when the
        // pager calls this.
        handler.post(() -> {
            if (blockContainer == null) {
                return;
            }
            blockContainer.putData("FRAGMENT_PRIMARY", true);
            FeedItem item = blockContainer.getData(FeedItem.class);

            detailMocService.mocVideoShow(getActivity(), item, blockContainer);
            // The play report is skipped while playback is continuing from the TopView splash; the
            // show report is always sent.
            if (!TopViewSplashHelper.isContinuedPlay()) {
                detailMocService.mocVideoPlay(getActivity(), item, blockContainer);
            }
            // Records the item as read under the current data key, so a key swapped in by
            // updateFeedDataKey is the one used.
            feedDataManager.markRead(feedDataKey, item);
            // The related-search count is bumped only when a FeedRelateSearchViewModel is
            // available.
            if (getViewModel(FeedRelateSearchViewModel.class) != null) {
                getViewModel(FeedRelateSearchViewModel.class).increaseVideoPlayNum();
            }
        });
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        handler.post(() -> {
            if (blockContainer == null) {
                return;
            }
            // Only clears the primary flag; no tracking is sent when the page stops being primary.
            blockContainer.putData("FRAGMENT_PRIMARY", false);
        });
    }


    /**
     * Chains the name and description blocks onto a fading media-info block, which addBottomBlocks
     * nests inside its inflated bottom layout.
     */
    private BaseLightBlock createBottomBlock() {
        return new MediaInfoFadeBlock()
                .addBlock(new MinorDetailBottomNameBlock())
                .addBlock(new MinorDetailBottomVideoDescBlock());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (blockContainer != null) {
            // Resume time is written straight away, not through the handler, and only once the
            // container exists.
            blockContainer.putData("fragment_on_resume", SystemClock.elapsedRealtime());
        }
        // A page resumed while off screen stays hidden, because the visible state follows the
        // user-visible hint.
        setVisible(getUserVisibleHint());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void setVisible(boolean visible) {
        // Every caller (pause, resume, setUserVisibleHint) funnels through this post, so the
        // writes happen in call order on the main thread.
        handler.post(() -> {
            if (blockContainer == null) {
                return;
            }
            // The flag defaults to false and is written only when it changes, so repeated calls
            // with the same value do not write it again.
            if (blockContainer.getData("FRAGMENT_USE_VISIBLE_HINT", false) != visible) {
                blockContainer.putData("FRAGMENT_USE_VISIBLE_HINT", visible);
            }
            boolean isbottomaction = AdHelper.isBottomActionBtn(feedItem);
            // Nothing is hidden when visible is false; the bottom and title bar values are set
            // only for a visible page attached to an activity.
            if (visible && getActivity() != null) {
                DetailBottomCommentEventViewModel vm = ViewModelProviders.of(getActivity()).get(DetailBottomCommentEventViewModel.class);
                // An item with a bottom action button shows the action area and leaves comment
                // visibility as it was.
                if (isbottomaction) {
                    vm.getBottomActionVisibility().setValue(true);
                } else if (!AdHelper.isNativeAd(feedItem) || (AdHelper.isNativeAd(feedItem) && AdHelper.isMatchFullScreen(feedItem))) {
                    vm.getBottomCommentVisibility().setValue(true);
                } else if (AdHelper.isNativeAd(feedItem) && !AdHelper.isMatchFullScreen(feedItem)) {
                    vm.getBottomCommentVisibility().setValue(false);
                }
                vm.getTitleBarVisibility().setValue(true);

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint of true counts as visible only while the fragment is resumed, so a page made
        // current before resume waits for onResume.
        setVisible(isVisibleToUser && isResumed());
    }

    public void updateFeedDataKey(FeedDataKey dataKey) {
        // Uses reference equality, so the same key object is ignored; a null key, or a call before
        // the container exists, is also dropped.
        if (dataKey == feedDataKey || dataKey == null || blockContainer == null) {
            return;
        }
        feedDataKey = dataKey;
        blockContainer.putData(feedDataKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments there is no data key, so the page reports status 2, closes the
        // activity and returns an empty FrameLayout, or null with no context.
        if (arguments == null) {
            MonitorManager.monitorStatusRate("hotsoon_feed_data_manager_error", 2, null);
            finishDetailPage(1);
            return getContext() != null ? new FrameLayout(getContext()) : null;
        }
        // Start time goes into the arguments bundle because the container does not exist yet.
        getArguments().putLong("fragment_on_create_view_start", SystemClock.elapsedRealtime());
        feedDataKey = arguments.getParcelable("key_data_key");
        zoomInfo = arguments.getParcelable("key_pos_key");

        String mixId = arguments.getString("extra_mix_id");

        // The mix id is passed with the key to pick the item; a null result ends the page with
        // status 3 and finish code 2.
        feedItem = feedDataManager.getFeedItem(feedDataKey, mixId);

        if (feedItem == null) {
            MonitorManager.monitorStatusRate("hotsoon_feed_data_manager_error", 3, null);
            finishDetailPage(2);
            return getContext() != null ? new FrameLayout(getContext()) : null;
        }
        // From here on the container exists, so the posted callbacks and observers below can write
        // to it.
        blockContainer = new GestureBlock(this);

        blockContainer.putAll(feedItem.item, feedDataKey, feedItem);
        // The item is known to be non-null here, so the empty-string fallbacks for log_pb and
        // request_id never apply.
        blockContainer.putData("log_pb", feedItem != null ? feedItem.logPb : "");
        blockContainer.putData("event_page", "video_detail");
        blockContainer.putData("request_id", feedItem != null ? feedItem.resId : "");
        blockContainer.putData("key_show_nav_list", arguments.getBoolean("key_show_nav_list", false));
        blockContainer.supportGesture(true);

        int zoomInfoWidth = 0;
        int zoomInfoHeight = 0;
        if (zoomInfo != null) {
            zoomInfoWidth = zoomInfo.getWidth();
            zoomInfoHeight = zoomInfo.getHeight();
        }
        // Zoom size defaults to 0 by 0 when no ZoomInfo was passed.
        blockContainer.addBlock(new DetailPlayerBlock(zoomInfoWidth, zoomInfoHeight));
        blockContainer.addBlock(new DetailPlayerPreloadBlock());
        blockContainer.addBlock(new DetailPlayerCacheBlock());
        blockContainer.addBlock(new DetailPlayerDataBlock());
        blockContainer.addBlock(new DetailPlayerNetSpeedReportBlock());
        blockContainer.addBlock(new DetailConnectWSBlock());
        blockContainer.addBlock(new DetailLayoutBlock());
        blockContainer.addBlock(new DetailMediaBlock())
                .addBlock(new InflatableBlock(R.layout.hk0)
                        .addBlock(new MinorDetailTitleBlock()))
                .addBlock(new BackgroundBlock());
        addBottomBlocks(blockContainer, feedItem);

        blockContainer.addBlock(new MinorVolumeBlock());
        blockContainer.addBlock(new MinorDetailCommentViewBlock());
        blockContainer.addBlock(new DetailErrorRetryBlock());

        DetailAndProfileViewModel itemEventVM = ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class);
        // Visible only when the shared current item is this fragment's item
        itemEventVM.feedItem().observe(this, feedItem -> {
            // Visible when the shared item is the same object, or when both items have an item and
            // their ids match; for example ids 7 and 7 give true, 7 and 8 give false.
            setUserVisibleHint(!(feedItem != MinorDetailFragment.this.feedItem && (feedItem.item == null || MinorDetailFragment.this.feedItem.item == null ||
                    feedItem.item.getId() != MinorDetailFragment.this.feedItem.item.getId())));
        });

        DetailListViewModel detailListViewModel = ViewModelProviders.of(getActivity(), detailViewModelFactory).get(DetailListViewModel.class);
        detailListViewModel.autoGoDetailNetWorkstate().observe(this, (it) -> {
            // Only a successful network state stamps a new detail click time; other states are
            // ignored.
            if (it.isSuccess()) {
                blockContainer.putData("com.ss.android.ugc.live.intent.extra.DETAIL_CLICK_TIME", SystemClock.elapsedRealtime());
            }
        });

        itemEventVM.slideEvent().observe(this, (feedItem) -> {
            // A slide event with no item, or an item without a media item, is written as id 0.
            long itemId = 0;
            if (feedItem != null && feedItem.item != null) {
                itemId = feedItem.item.getId();
            }
            blockContainer.putData("event_pager_slide", itemId);
        });

        itemEventVM.releaseEvent().observe(this, value -> blockContainer.putData("event_player_release", value));
        itemEventVM.deleteEvent().observe(this, value -> blockContainer.putData("event_item_delete", value));

        // The flash block is added only in the international build.
        blockContainer.addBlockIf(AppConfig2.IS_I18N, new I18nFlashBlock());


        // Blocks must all be added before this call; the view it returns is what the fragment
        // shows.
        View view = blockContainer.build(-3);

        blockContainer.putData("fragment_on_create_view_end", SystemClock.elapsedRealtime());

        // Ad flags are written after build because ad_view needs the built view; non-promotion
        // items get only is_advert false.
        if (AdHelper.isPromotionAd(feedItem)) {
            blockContainer.putData("is_advert", true);
            blockContainer.putData("ad_position", 6);
            blockContainer.putData("ad_view", view);
            if (AdHelper.isSymphonySDKAd(feedItem)) {
                // Symphony SDK ads also get the same view as their pre-register container.
                blockContainer.putData("pre_register_container", view);
            }
        } else {
            blockContainer.putData("is_advert", false);
        }
        // Comment-related extras are removed from the activity intent after the first build, so a
        // later read of that intent no longer finds them.
        if (getActivity() != null && getActivity().getIntent() != null) {
            getActivity().getIntent().removeExtra("extra_current_comment_id");
            getActivity().getIntent().removeExtra("show_comment");
            getActivity().getIntent().removeExtra("show_comment_input_keyboard");
        }

        return view;
    }

    /**
     * Packs every parameter into the arguments bundle; onCreateView reads back key_data_key,
     * key_pos_key, extra_mix_id and key_show_nav_list.
     */
    public static MinorDetailFragment newInst(FeedDataKey dataKey, long mediaId, String mixId, String requestId, ZoomAnimationUtils.ZoomInfo zoomInfo, boolean showNavList, int pushType, boolean slidePush, long userId, String tabName, String searchKeyword) {
        Bundle args = new Bundle();
        args.putParcelable("key_data_key", dataKey);
        args.putLong("media_id", mediaId);
        args.putString("extra_mix_id", mixId);
        args.putString("request_id", requestId);
        args.putParcelable("key_pos_key", zoomInfo);
        args.putBoolean("key_show_nav_list", showNavList);
        args.putInt("com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE", pushType);
        args.putBoolean("extra_key_detail_push_slide", slidePush);
        args.putLong("extra_key_detail_push_user_id", userId);
        args.putString("tab_content", tabName);
        args.putString("search_content", searchKeyword);
        MinorDetailFragment detailFragment = new MinorDetailFragment();
        detailFragment.setArguments(args);
        return detailFragment;
    }


    // Bottom name/description area and the bottom action block
    private void addBottomBlocks(BlockManager blockManager, FeedItem feedItem) {
        // A null manager or item adds no bottom blocks.
        if (blockManager == null || feedItem == null) {
            return;
        }
        // The bottom name and description sit inside the padding and inflated layouts, followed by
        // the bottom action block.
        blockManager.addBlock(new AdBottomPaddingBlock(R.layout.hjf)
                .addBlock(new InflatableBlock(R.layout.hsq)
                        .addBlock(createBottomBlock())))
                .addBlock(new MinorDetailBottomActionBlock());
    }

    private void finishDetailPage(int x) {
        // Shows a toast, logs the failing data key (null in the no-arguments path), reports the
        // finish code x in both event formats, then closes the activity if attached.
        ToastUtils.showToast(ToastUtils.makeToast(getContext(), R.string.lvc, 0));
        Log.d("jiabujia_bug", "DetailFragment -> onCreate ->  feedDataKey = " + (feedDataKey == null ? "null" : feedDataKey.toString()) + "; x = " + x);
        EventFactory.newEvent("detail_finish", "detailframgent", x).put("feedDataKey", feedDataKey == null ? "null" : feedDataKey.toString()).submit();
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "video", "video_detail").put("pos", "detailframgent").put("feedDataKey", feedDataKey == null ? "null" : feedDataKey.toString()).put("x", x).submit("detail_finish");
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the block tree; with no container the event is reported as not handled.
        if (blockContainer != null) {
            return blockContainer.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void setAsNext(long mediaId, int cursor) {
        // Passes the next media id and cursor to each of the three trackers that has been
        // injected, skipping any that are null.
        if (detailMocService != null) {
            detailMocService.setAsNext(mediaId, cursor);
        }
        if (videoDurationService != null) {
            videoDurationService.setAsNext(mediaId, cursor);
        }
        if (videoFinishService != null) {
            videoFinishService.setAsNext(mediaId, cursor);
        }
    }
}
