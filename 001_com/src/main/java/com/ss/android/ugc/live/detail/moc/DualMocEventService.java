/*
 * Combines two finish trackers. Click and next-item notices go to both, in order, primary first; a
 * finish report goes to only one of them, chosen by whether the feed item is an ad. Either tracker
 * may be null, and a null tracker is skipped.
 */
package com.ss.android.ugc.live.detail.moc;

import android.content.Context;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.ad.AdHelper;

public class DualMocEventService implements MocVideoFinishTracker {
    private MocVideoFinishTracker primaryService;
    private MocVideoFinishTracker secondaryService;

    public DualMocEventService(MocVideoFinishTracker primaryService, MocVideoFinishTracker secondaryService) {
        this.primaryService = primaryService;
        this.secondaryService = secondaryService;
    }

    @Override
    public void onLeftRightClick(long fromItemId, DetailMocServiceHelper.ActionType clickType) {
        if (primaryService != null) {
            primaryService.onLeftRightClick(fromItemId, clickType);
        }
        if (secondaryService != null) {
            secondaryService.onLeftRightClick(fromItemId, clickType);
        }
    }

    @Override
    public void setAsNext(long preItemId, int preIndex) {
        if (primaryService != null) {
            primaryService.setAsNext(preItemId, preIndex);
        }
        if (secondaryService != null) {
            secondaryService.setAsNext(preItemId, preIndex);
        }
    }

    /**
     * Ads go to the secondary tracker when it exists and otherwise fall back to the primary.
     * Non-ads go only to the primary, so with no primary they are not reported.
     */
    @Override
    public void mocVideoFinish(Context context, FeedItem feedItem, LightBlock lb) {
        boolean isAd = AdHelper.isAD(feedItem);
        if (secondaryService != null && isAd) {
            secondaryService.mocVideoFinish(context, feedItem, lb);
        } else if (primaryService != null) {
            primaryService.mocVideoFinish(context, feedItem, lb);
        }
    }
}
