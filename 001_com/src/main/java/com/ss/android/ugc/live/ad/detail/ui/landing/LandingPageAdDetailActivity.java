/*
 * Shows a landing-page ad detail screen built from blocks that share one GestureBlock. onCreate
 * fills the fields from the Intent and then from saved state, looks up the feed item by
 * feedDataKey and mixId, and finishes at once unless that item is an ad. Otherwise it pushes the
 * item and launch values into the block manager, assembles player blocks or the SDK media block
 * plus the common ad blocks, and sets the built view as content. Pause and resume toggle
 * visibility flags in the block data, and finish sends a release event before releasing the shared
 * player.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.lightblock.GestureBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.utils.StatusBarUtils2;
import com.ss.android.ugc.live.ad.detail.ui.block.AdVideoTrackingBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonySdkMediaBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyTitleBlock;
import com.ss.android.ugc.live.ad.detail.ui.landing.block.AdLandingActionBlock;
import com.ss.android.ugc.live.ad.detail.ui.landing.block.AdPlayEndBlock;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.ui.block.DetailLayoutBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerCacheBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerDataBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerPreloadBlock;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import javax.inject.Inject;

public class LandingPageAdDetailActivity extends InjectableActivity {
    /**
     * Filled by LandingPageAdDetailActivityMembersInjector, which assigns these package-private
     * fields directly.
     */
    @Inject
    FeedDataManager feedDataManager;
    @Inject
    ListenableMediaPlayer playerManager;
    @Inject
    MocVideoTracker detailMocService;
    /**
     * Set from the Intent by the router, then replaced from saved state on recreation;
     * onSaveInstanceState writes the same keys back.
     */
    String enterFrom;
    String mixId;
    FeedDataKey feedDataKey;
    String source;
    long id;
    String resId;
    /**
     * Null only before onCreate, which is why the lifecycle callbacks check it.
     */
    private GestureBlock blockManager;

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing both flags marks the screen as neither visible nor primary for the blocks;
        // onResume sets them back to true.
        if(this.blockManager != null) {
            this.blockManager.putData("FRAGMENT_USE_VISIBLE_HINT", Boolean.valueOf(false));
            this.blockManager.putData("FRAGMENT_PRIMARY", Boolean.valueOf(false));
        }

    }

    /**
     * Can run from onCreate when no feed item was stored; the release event then carries id 0.
     */
    @Override
    public void finish() {
        if(this.blockManager != null) {
            FeedItem feedItem = this.blockManager.getData(FeedItem.class);
            long id = 0L;
            if(feedItem != null && feedItem.item != null) {
                id = feedItem.item.getId();
            }

            this.blockManager.putData("event_player_release", Long.valueOf(id));
        }

        // Blocks receive the release event before the shared player itself is released.
        this.playerManager.release();
        super.finish();
    }

    @Override
    protected void onResume() {
        // Each lifecycle callback opens a trace with true and closes it with false; every exit
        // path of onCreate closes its trace.
        ActivityAgent.onTrace("com.ss.android.ugc.live.ad.detail.ui.landing.LandingPageAdDetailActivity", "onResume", true);
        super.onResume();
        if(this.blockManager != null) {
            this.blockManager.putData("FRAGMENT_USE_VISIBLE_HINT", Boolean.valueOf(true));
            this.blockManager.putData("FRAGMENT_PRIMARY", Boolean.valueOf(true));
        }

        ActivityAgent.onTrace("com.ss.android.ugc.live.ad.detail.ui.landing.LandingPageAdDetailActivity", "onResume", false);
    }

    /**
     * On first launch nothing changes and the Intent values stay. On recreation every field is
     * overwritten, and a key missing from the bundle gives 0 or null.
     */
    private void readIntentExtras(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            this.id = savedInstanceState.getLong("extra_key_id");
            this.mixId = savedInstanceState.getString("extra_mix_id");
            this.source = savedInstanceState.getString("source");
            this.enterFrom = savedInstanceState.getString("enter_from");
            this.resId = savedInstanceState.getString("com.ss.android.ugc.live.intent.extra.REQUEST_ID");
            this.feedDataKey = (FeedDataKey)savedInstanceState.getParcelable("extra_key_detail_type");
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(outState != null) {
            outState.putLong("extra_key_id", this.id);
            outState.putString("extra_mix_id", this.mixId);
            outState.putString("source", this.source);
            outState.putString("enter_from", this.enterFrom);
            outState.putString("com.ss.android.ugc.live.intent.extra.REQUEST_ID", this.resId);
            outState.putParcelable("extra_key_detail_type", this.feedDataKey);
        }

    }

    /**
     * Succeeds only when mixId is non-empty and the stored item is an ad whose ad data resolves.
     * It then stores the item, its inner item and the key by type, stores the launch values under
     * string keys, fixes ad_position at 8 (read later by AdGuideFragment's replay report) and
     * enables gestures; on false nothing is written.
     */
    private boolean bindAdData(GestureBlock blockMgr) {
        if(!TextUtils.isEmpty(this.mixId)) {
            FeedItem feedItem = this.feedDataManager.getFeedItem(this.feedDataKey, this.mixId);
            if(feedItem != null && AdHelper.isAD(feedItem) && AdHelper.fromFeed(feedItem) != null) {
                blockMgr.putAll(feedItem, feedItem.item, this.feedDataKey);
                blockMgr.putData("source", this.source);
                blockMgr.putData("request_id", this.resId);
                blockMgr.putData("enter_from", this.enterFrom);
                blockMgr.putData("extra_key_id", Long.valueOf(this.id));
                blockMgr.putData("extra_mix_id", this.mixId);
                blockMgr.putData("hide_report", Boolean.valueOf(true));
                blockMgr.putData("hide_status_bar", Boolean.valueOf(true));
                blockMgr.putData("is_advert", Boolean.valueOf(true));
                blockMgr.putData("ad_position", Integer.valueOf(8));
                blockMgr.supportGesture(true);
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.ad.detail.ui.landing.LandingPageAdDetailActivity", "onCreate", true);
        // Fills the fields from the Intent before readIntentExtras, so saved state wins when
        // present.
        SmartRouter.autowire(this);
        super.onCreate(savedInstanceState);
        this.blockManager = new GestureBlock(this);
        this.readIntentExtras(savedInstanceState);
        // Finishing here skips setContentView, so the activity closes without building any blocks.
        if(!this.bindAdData(this.blockManager)) {
            this.finish();
            ActivityAgent.onTrace("com.ss.android.ugc.live.ad.detail.ui.landing.LandingPageAdDetailActivity", "onCreate", false);
        } else {
            SSAd content = AdHelper.fromFeed(this.blockManager.getData(FeedItem.class));
            if(content == null) {
                this.finish();
                ActivityAgent.onTrace("com.ss.android.ugc.live.ad.detail.ui.landing.LandingPageAdDetailActivity", "onCreate", false);
            } else {
                // Symphony type 2 with SDK info gives symphony mode: no player blocks, the SDK
                // media block and no play-end block. Type 2 without SDK info clears both flags, so
                // neither player nor SDK media blocks are added but play-end is. Any other type
                // adds the five player and layout blocks plus play-end; tracking, title and
                // landing-action blocks are always added.
                boolean isVideoMode = content.getSymphonyType() != 2;
                boolean isSymphonyMode = content.getSymphonyType() == 2 && content.getSdkAdInfo() != null;
                this.blockManager.addBlockIf(isVideoMode, new DetailPlayerBlock()).addBlockIf(isVideoMode, new DetailPlayerPreloadBlock()).addBlockIf(isVideoMode, new DetailPlayerCacheBlock()).addBlockIf(isVideoMode, new DetailPlayerDataBlock()).addBlockIf(isVideoMode, new DetailLayoutBlock()).addBlockIf(isSymphonyMode, new SymphonySdkMediaBlock()).addBlock(new AdVideoTrackingBlock()).addBlock(new SymphonyTitleBlock()).addBlock(new AdLandingActionBlock()).addBlockIf(!isSymphonyMode, new AdPlayEndBlock());
                this.setContentView(this.blockManager.build(-3));
                StatusBarUtils2.hideStatusBar(this);
                // The tracker is optional; when present it starts video-play tracking with the
                // stored item and the manager.
                if(this.detailMocService != null) {
                    this.detailMocService.mocVideoPlay(this, this.blockManager.getData(FeedItem.class), this.blockManager);
                }

                ActivityAgent.onTrace("com.ss.android.ugc.live.ad.detail.ui.landing.LandingPageAdDetailActivity", "onCreate", false);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.ad.detail.ui.landing.LandingPageAdDetailActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
