/*
 * Shows a share panel over the detail page after a video has finished playing a configured number
 * of times, and hides it again on a user action, a timeout, page hide, view destruction or the
 * page becoming invisible. Each play-end event for the current media reports ad statistics and
 * runs shouldShowSharePop, which increments playEndCount and, only when the count reaches the
 * threshold, asks the FullScreenManager to show this block. showFullScreen initializes the
 * SharePopView once and, when its data is ready, makes the block visible, pauses playback and
 * wires the share, save, replay and timer callbacks. Every close goes through hideSharePop, which
 * releases the manager, resumes playback and passes flags describing how the panel was closed to
 * the panel view.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.lightblock.GestureEvents;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.share.ShareableMedia;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.detail.ui.FullScreenManager;
import com.ss.android.ugc.live.detail.ui.FullScreenView;
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel;
import com.ss.android.ugc.live.detail.widget.SharePopView;
import com.ss.android.ugc.live.feed2.SharePermissions;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.UserRelationUtils;

import javax.inject.Inject;

/**
 * 详情页播放结束时的分享面板交互组件
 */
public class SharePopBlock extends ReusableViewBlock implements FullScreenView {

    /**
     * Panel view looked up in doOnViewCreated; the show checks, the callbacks and hideSharePop all
     * call into it.
     */
    private SharePopView sharePopView;
    /**
     * Set true by the commodity-card show event and false by its dismiss event; while true,
     * shouldShowSharePop returns false.
     */
    private boolean commodityCardShown;
    /**
     * Once true, showSharePop skips initData, so only the postAction of the first call is handed
     * to the panel view.
     */
    private boolean popInitialized;
    /**
     * Play ends of the current media counted since the fragment last became invisible;
     * shouldShowSharePop compares it with the threshold.
     */
    private int playEndCount;

    @Override
    public boolean enableReuseView() {
        return true;
    }

    @Override
    protected String getBlockTag() {
        return "DetailSharePopBlock";
    }

    @Override
    protected void onHide() {
        // Closes a visible panel with dismissByUser false, so hiding the block is never reported
        // as a user dismissal.
        super.onHide();
        dismissSharePop(false);
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // Closes any visible panel when the view goes away; hideSharePop does nothing if the panel
        // is already gone.
        dismissSharePop(false);
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.DefaultBlockType.INSTANCE;
    }

    /**
     * Called with requestShow to ask to show this block and with clear on every close; set by
     * SharePopBlockMembersInjector.
     */
    @Inject FullScreenManager detailFullScreenViewManager;
    /**
     * Share service that fills the panel through initData and runs the share for a chosen channel;
     * injected.
     */
    @Inject Share share;

    private long getCurrentMediaId() {
        Media media = getMedia();
        // Yields 0 when no Media is bound; play-end ids are then matched against 0.
        return media == null ? 0 : media.getId();
    }

    private boolean isPromotionAd() {
        Media media = getMedia();
        return media != null && media.isPromotionMediaAd();
    }

    /**
     * Returns the bound FeedItem's item only when it is a Media, otherwise null; most helpers here
     * read the media through it.
     */
    private Media getMedia() {
        FeedItem feedItem = getData(FeedItem.class);
        if (feedItem != null && feedItem.item instanceof Media) {
            return (Media) feedItem.item;
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutResource() {
        // Detail style 8 or higher selects layout he5, any lower style he4; style 7, for example,
        // gives he4.
        return DetailStyleHelper.getDetailStyle() >= 8 ?
            R.layout.he5 : R.layout.he4;
    }

    /**
     * Obtained in doOnViewCreated; the share click callback sends a share request through it
     * before calling Share.
     */
    private ShareRequestViewModel shareRequestViewModel;

    @Override
    protected void onBlockReady() {
        // Only play-end events whose id equals the current media id pass. Each one initializes the
        // block, reports ad play-over stats and, when the panel is not to be shown, ad play stats.
        // shouldShowSharePop runs on every matching event because it is also what increments the
        // count.
        register(getObservableNotNull("event_each_play_end", Long.class).filter(t -> t == getCurrentMediaId()).subscribe(o -> {
            initializeBlock();
            sendAdPlayOverStats();
            if (!shouldShowSharePop()) {
                sendAdPlayStats();
            }
        }, PlayEndErrorConsumer.INSTANCE));
    }

    @Override
    protected void doOnViewCreated() {
        // Panel view inside the block's root view; it must be set before any show or hide path
        // runs.
        sharePopView = (SharePopView) mView.findViewById(R.id.gf3);
        // Tracks whether a commodity card is on screen, so the panel is not requested while one
        // is.
        register(getObservableNotNull("event_commodity_card_show", Boolean.class).subscribe(o -> commodityCardShown = true, CommodityShowErrorConsumer.INSTANCE));
        register(getObservableNotNull("event_commodity_card_dismiss", Long.class).subscribe(o -> commodityCardShown = false, CommodityDismissErrorConsumer.INSTANCE));
        // When the fragment stops being visible, closes the panel and resets the count, so the
        // threshold is counted from zero again.
        register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe(showing -> {
            if (!showing) {
                dismissSharePop(false);
                playEndCount = 0;
            }
        }, VisibleHintErrorConsumer2.INSTANCE));
        // Interactive style: a tap on the root view dismisses the panel as a user action through
        // SharePopClickListener. Otherwise, a double click on the panel is put out as
        // ON_SINGLE_TAPUP gesture data.
        if (isShareInteractEnabled()) {
            mView.setOnClickListener(new SharePopClickListener(this));
        } else {
            sharePopView.setOnDoubleClickListener(event -> {
                GestureEvents.ON_SINGLE_TAPUP.putData(this, event);
                GestureEvents.ON_SINGLE_TAPUP.putData(this, event);
            });
        }
        shareRequestViewModel = getViewModel(ShareRequestViewModel.class);
    }

    // Counts play ends and asks to show the pop only when the count reaches the configured threshold.
    private boolean shouldShowSharePop() {
        // Incremented before any check, so every matching play end counts even when the panel ends
        // up not shown.
        playEndCount++;
        int threshold = SettingKeys2.SHARE_POP_THRESHOLD.getValue();
        // Shows only on the exact play end equal to the threshold: with threshold 2, the second
        // play end may show it and the third does not, until playEndCount is reset. A threshold of
        // 0 or less never shows it.
        if (threshold <= 0 || threshold != playEndCount || commodityCardShown) {
            return false;
        }
        Media media = getMedia();
        // Needs a Media with a nonzero share strong-guide value that is not a native ad.
        if (media == null || media.getShareStrongGuide() == 0 || media.isNativeAd()) {
            return false;
        } else if (!sharePopView.controlShow()) {
            return false;
        } else if (media != null && UserRelationUtils.isPrivate2All(media.author)) {
            return false;
        } else {
            // The full-screen manager makes the final decision, and its result is returned
            // unchanged.
            return detailFullScreenViewManager.requestShow(this);
        }
    }

    /**
     * Reached through SharePopClickListener and ViewClickLancet2 when the root view is tapped; it
     * counts as a user dismissal.
     */
    final void onContainerClick(View view) {
        dismissSharePop(true);
    }

    /**
     * Shared close path for hide, destroy, invisibility and taps; it sets no share, timer or
     * replay flag.
     */
    private void dismissSharePop(boolean dismissByUser) {
        hideSharePop(dismissByUser, false, false, false);
    }

    // Initializes the pop view once; the action runs when its data is ready.
    private void showSharePop(Runnable postAction) {
        if (!popInitialized) {
            popInitialized = true;
            sharePopView.initData(share, SharePermissions.isAllowDownload(getMedia()), postAction);
        }
    }

    @Override
    public void showFullScreen() {
        // When SharePopView.isCanPopInFreq returns false, releases the manager and shows nothing.
        if (!SharePopView.isCanPopInFreq()) {
            detailFullScreenViewManager.clear();
            return;
        }
        // Captured once, so every callback below works on the same Media.
        Media media = getMedia();
        showSharePop(() -> {
            // Shows the block, marks the share guide as shown and asks for playback of this media
            // id to pause.
            mView.setVisibility(View.VISIBLE);
            putData("detail_share_guide_shown", true);
            putData("action_pause_play", media.getId());
            sharePopView.setSharePopClickCallBack(item -> {
                // Save closes the panel with the share-click flag, then starts saving and
                // publishes download_complete_without_long_press once a path comes back.
                if (item == ShareAction.SAVE) {
                    hideSharePop(false, true, false, false);
                    GraphProvider.combinationGraph().provideISaveVideo().save(getActivity(), media, false, null, path -> {
                        putData("download_complete_without_long_press", true);
                    }, null);
                } else {
                    // Other actions send a share request, then share with source item_strong; the
                    // two callbacks close the panel with dismissOrReplay false or true, both with
                    // the share-click flag.
                    shareRequestViewModel.share(media, mContext, getString("source"));
                    share.share(getActivity(), item.getKey(), new ShareableMedia(getMedia(), "item_strong"), "", "", () -> hideSharePop(false, true, false, false),
                            () -> hideSharePop(true, true, false, false));
                }
            });
            // Replay closes with the replay flag and dismissOrReplay true.
            sharePopView.setReplayPopClickCallBack(() -> hideSharePop(true, false, false, true));
            if (isShareInteractEnabled()) {
                // Interactive style: delayTime gets 8 and a callback that closes with
                // timerIsFinished, and a tap on the blank area dismisses as a user action.
                // Otherwise delayTime gets 0 and no callback.
                sharePopView.delayTime(8, () -> hideSharePop(true, false, true, false));
                sharePopView.setClickBlankPopClickCallBack(() -> dismissSharePop(true));
            } else {
                sharePopView.delayTime(0, null);
            }
        });
    }

    private boolean isShareInteractEnabled() {
        // Setting value 1 turns interaction off; 2 and every other value turn it on.
        switch (SettingKeys2.VIDEO_PLAY_FINISH_SHARE_INTERACT_STYLE.getValue()) {
            case 1:
                return false;
            case 2:
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean isFullScreenShowing() {
        // Showing means the root view is VISIBLE; hideSharePop checks the same condition.
        return mView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void dismissFullScreen() {
        // Hides the view and clears the guide-shown flag without resuming playback or clearing the
        // manager, unlike hideSharePop.
        mView.setVisibility(View.GONE);
        putData("detail_share_guide_shown", false);
    }

    private void sendAdPlayOverStats() {
        // Reports only for promotion media ads, passing their ad pack info and 6.
        if (getMedia() == null || !isPromotionAd()) {
            return;
        }
        AdEventReporter.sendAdPlayOverStats(getContext(), getMedia().getAdPackInfo(), 6);
    }

    private void sendAdPlayStats() {
        // Runs on play ends that do not show the panel; it also passes the ad_view view from the
        // block data.
        if (getMedia() == null || !isPromotionAd()) {
            return;
        }
        AdEventReporter.sendAdPlayStats(getContext(), getMedia().getAdPackInfo(), 6, getData("ad_view", View.class));
    }

    private void sendAdReplayStats() {
        FeedItem feedItem = getData(FeedItem.class);
        // Runs on every close from hideSharePop; reports a replay only for feed items of type 3
        // whose media is a promotion ad.
        if (feedItem == null || feedItem.type != 3) {
            return;
        }
        if (feedItem.item == null) {
            return;
        }
        Media media = (Media) feedItem.item;
        if (media.isPromotionMediaAd()) {
            AdEventReporter.sendAdReplayStats(getContext(), media.getAdPackInfo(), 6, true, getData("ad_view", View.class));
        }
    }

    // Hides the pop and resumes playback; the flags tell the pop view how it was closed.
    private void hideSharePop(boolean dismissOrReplay, boolean clickedShareButton, boolean timerIsFinished, boolean clickedReplayButton) {
        // Acts only when the block is initialized and the panel is visible, so repeated or early
        // calls do nothing.
        if (initialized && mView.getVisibility() == View.VISIBLE) {
            // Order: release the manager, hide, resume playback, then tell the panel how it closed
            // and whether a share counted.
            detailFullScreenViewManager.clear();
            mView.setVisibility(View.GONE);
            putData("action_resume_play", getMedia().getId());
            sharePopView.closeTimer(clickedShareButton, timerIsFinished, clickedReplayButton);
            sharePopView.setShareTimes(clickedShareButton);
            sendAdReplayStats();
        }
    }
}
