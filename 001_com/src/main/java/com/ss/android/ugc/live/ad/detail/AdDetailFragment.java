/*
 * Shows one advertising feed item as a detail page built from blocks held by a single
 * GestureBlock. onCreateView reads the data key and mix id from the arguments made by newInst and
 * looks the item up in FeedDataManager. It then either returns an empty FrameLayout or registers
 * the item and adds the player, layout and ad blocks chosen by the ad's symphony type. After that,
 * primary-fragment changes, visibility hints, key presses and DetailAndProfileViewModel events
 * reach the blocks as keyed data. The handler callbacks check blockManager for null because they
 * can be posted before onCreateView has created it.
 */
package com.ss.android.ugc.live.ad.detail;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.lightblock.GestureBlock;
import com.ss.android.ugc.core.lightblock.InflatableBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.detail.ui.block.AdActionGuideBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdBottomActionNewBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdGestureBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdVideoTrackingBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyAuthorBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyDescBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonySdkMediaBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyTitleBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.VideoAdDynamicColorActionBlock;
import com.ss.android.ugc.live.detail.KeyDownHandler;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.ui.block.DetailCommentViewBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailLayoutBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerCacheBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerDataBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerNetSpeedReportBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerPreloadBlock;
import com.ss.android.ugc.live.detail.ui.block.MediaInfoFadeBlock;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModelFactory;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;

import javax.inject.Inject;

public class AdDetailFragment extends InjectableFragment implements KeyDownHandler, PrimaryFragmentListener {
    @Inject
    FeedDataManager feedDataManager;
    @Inject
    MocVideoTracker detailMocService;
    @Inject
    DetailListViewModelFactory detailViewModelFactory;
    @Inject
    PrimaryFeedFragment detailConfig;
    /**
     * Root of the block tree. onCreateView creates it before any early return, so onViewCreated
     * can write to it even when the view is only an empty FrameLayout.
     */
    GestureBlock blockManager;
    /**
     * Set from the arguments in onCreateView and replaced later only through updateFeedDataKey.
     */
    private FeedDataKey feedDataKey;
    /**
     * Item shown by this page. onViewCreated compares it by reference with the view model's
     * selected item to decide visibility.
     */
    private FeedItem feedItem;
    /**
     * Bound to the main looper, so every posted callback runs on the UI thread after the current
     * call returns.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Stores the arguments under the keys that onCreateView reads back. putParcelable requires the
     * data key to be Parcelable.
     */
    public static AdDetailFragment newInst(FeedDataKey dataKey, long mediaId, String mixId, String requestId) {
        Bundle args = new Bundle();
        args.putParcelable("key_data_key", dataKey);
        args.putLong("media_id", mediaId);
        args.putString("extra_mix_id", mixId);
        args.putString("request_id", requestId);
        AdDetailFragment fragment = new AdDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public FeedDataKey getFeedDataKey() {
        return feedDataKey;
    }

    @Override
    public void onSetAsPrimaryFragment() {
        // With the flag set, show and play tracking both receive the FeedItem that onCreateView
        // registered through putAll, looked up by its class.
        handler.post(() -> {
            if (blockManager != null) {
                blockManager.putData("FRAGMENT_PRIMARY", true);
                FeedItem feed = blockManager.getData(FeedItem.class);
                if (detailMocService != null) {
                    detailMocService.mocVideoShow(getActivity(), feed, blockManager);
                    detailMocService.mocVideoPlay(getActivity(), feed, blockManager);
                }
            }
        });
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        handler.post(() -> {
            if (blockManager != null) {
                blockManager.putData("FRAGMENT_PRIMARY", false);
            }
        });
    }

    /**
     * A duration of 0 is Toast.LENGTH_SHORT. The activity is finished only while the fragment is
     * still attached.
     */
    private void showMessageAndFinish() {
        AdToasts.showHookedToast(AdToasts.makeToast(getContext(), R.string.lvc, 0));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The hint is written only when it differs from the stored value (default false), so a
        // repeated value causes no write. The comment title bar is hidden on every call either
        // way.
        handler.post(() -> {
            if (blockManager != null) {
                boolean oldValue = blockManager.getData("FRAGMENT_USE_VISIBLE_HINT", false);
                if (oldValue != visible) {
                    blockManager.putData("FRAGMENT_USE_VISIBLE_HINT", visible);
                }
            }
            if (getActivity() != null) {
                DetailBottomCommentEventViewModel mCommentVM = ViewModelProviders.of(getActivity()).get(DetailBottomCommentEventViewModel.class);
                mCommentVM.getTitleBarVisibility().setValue(false);
            }
        });
    }

    public void updateFeedDataKey(FeedDataKey feedDataKey) {
        // A null key, or the same instance already held, is ignored. The new key is kept only once
        // blockManager exists, so a call made before onCreateView has no effect.
        if (feedDataKey == this.feedDataKey || feedDataKey == null) {
            return;
        }
        if (blockManager != null) {
            this.feedDataKey = feedDataKey;
            blockManager.putData(this.feedDataKey);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without blocks the key press is reported as not handled.
        return blockManager != null && blockManager.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getActivity() == null) {
            return;
        }
        blockManager.putData("pre_register_container", view);

        // the page counts as visible while its own item is the selected one
        ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class).feedItem()
                .observe(this, data -> setUserVisibleHint(data == feedItem));

        // Each slide event is passed on as the id of that feed's item under the event_pager_slide
        // key.
        ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class).slideEvent()
                .observe(this, mediaFeed -> blockManager.putData("event_pager_slide", mediaFeed.item.getId()));

        ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class).releaseEvent()
                .observe(this, data -> blockManager.putData("event_player_release", data));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        blockManager = new GestureBlock(this);
        Bundle bundle = getArguments();
        if (bundle == null) {
            // Status 0 marks missing arguments and status 1 below marks an item not found. Both
            // paths toast, finish the activity and return a bare FrameLayout, or null when
            // detached.
            MonitorManager.monitorStatusRate("hotsoon_feed_data_manager_error", 0, null);
            showMessageAndFinish();
            return getContext() == null ? null : new FrameLayout(getContext());
        }

        feedDataKey = bundle.getParcelable("key_data_key");
        String mixId = bundle.getString("extra_mix_id");
        feedItem = feedDataManager.getFeedItem(feedDataKey, mixId);

        if (feedItem == null) {
            MonitorManager.monitorStatusRate("hotsoon_feed_data_manager_error", 1, null);
            showMessageAndFinish();
            return getContext() == null ? null : new FrameLayout(getContext());
        }
        SSAd ad = AdHelper.fromFeed(feedItem);
        // An item with no ad, or a type-1 ad that fails the inline VAST check, is deleted from the
        // feed data by its mix id and reported. Unlike the paths above, the activity is not
        // finished.
        if (ad == null || (ad.getSymphonyType() == 1 && !AdHelper.isValidInLineVastAd(ad))) {
            if (feedDataManager != null && feedDataKey != null) {
                feedDataManager.deleteItem(feedDataKey, feedItem.item.getMixId());
            }
            if (ad != null) {
                AdEventReporter2.onWrapperLateResponse(ad.getId(), ad.getDrawLogExtra());
            }
            return getContext() == null ? null : new FrameLayout(getContext());
        }

        // A type-2 ad with SDK info gets SymphonySdkMediaBlock, any other type gets the five
        // player blocks, and a type-2 ad without SDK info gets neither. For example, a type-1 ad
        // that passed the check above takes the player path.
        boolean isCustomAd = AdHelper.isCustomAd(feedItem);
        boolean isAdNewVideoPlayer = ad != null && ad.getSymphonyType() != 2;
        boolean isSdkAd = ad != null && ad.getSymphonyType() == 2 && ad.getSdkAdInfo() != null;
        // Registers the item, the key and the feed item so that blocks can fetch them by type, as
        // onSetAsPrimaryFragment does with FeedItem.class.
        blockManager.putAll(feedItem.item, feedDataKey, feedItem);
        blockManager.putData("is_advert", true);
        blockManager.putData("ad_position", 6);

        blockManager.supportGesture(true);

        // addBlockIf drops a block when its condition is false. The author, description and fade
        // blocks are nested inside InflatableBlocks built from layout resources.
        blockManager.addBlockIf(isAdNewVideoPlayer, new DetailPlayerBlock())
                .addBlockIf(isAdNewVideoPlayer, new DetailPlayerPreloadBlock())
                .addBlockIf(isAdNewVideoPlayer, new DetailPlayerCacheBlock())
                .addBlockIf(isAdNewVideoPlayer, new DetailPlayerDataBlock())
                .addBlockIf(isAdNewVideoPlayer, new DetailPlayerNetSpeedReportBlock())
                .addBlockIf(isSdkAd, new SymphonySdkMediaBlock())
                .addBlock(new DetailLayoutBlock())
                .addBlock(new AdVideoTrackingBlock())
                .addBlock(new SymphonyTitleBlock())
                .addBlock(new InflatableBlock(R.layout.hi_)
                        .addBlock(new InflatableBlock(R.layout.hsq).addBlock(new MediaInfoFadeBlock()
                                 .addBlock(new SymphonyAuthorBlock())
                                 .addBlock(new SymphonyDescBlock())
                        ))
                        .addBlockIf(isCustomAd, new VideoAdDynamicColorActionBlock()))
                .addBlockIf(isCustomAd, new AdBottomActionNewBlock())
                .addBlockIf(isCustomAd, new DetailCommentViewBlock());

        // Added after the main chain. SDK ads get no action guide.
        blockManager.addBlockIf(!isSdkAd, new AdActionGuideBlock())
                .addBlock(new AdGestureBlock());

        // The root view built from the block tree becomes the fragment's view.
        return blockManager.build(-3);
    }
}
