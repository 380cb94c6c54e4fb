/*
 * Picks card view types for a moment-style discovery feed, with the same routing as
 * DiscoverCardAdapter. Native ads and follow-display media go to special keys, circles take their
 * layout from FeedCardLayoutUtils, and other items fall to getDefaultViewType. Its switch differs
 * by giving type 3 another value and by adding cases for 101 and 9011.
 */
package com.ss.android.ugc.live.feed.discovery.tabs.cards;

import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter3;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.util.FeedCardLayoutUtils;
import com.ss.android.ugc.live.setting.AdSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Provider;

public class DiscoverMomentCardAdapter extends FeedAdapter3 {

    public DiscoverMomentCardAdapter(Map<Integer, Provider<ViewHolderFactory>> factories,
                                     Lazy<IPreloadService> preloadService, FeedDataManager feedDataManager) {
        super(factories, preloadService, feedDataManager);
    }

    @Override
    protected int getViewType(FeedItem feedItem) {
        // For type 3 media, the ad check takes priority over the follow card check.
        if (feedItem != null && feedItem.type == 3
                && ((Media) feedItem.item).isNativeAd()) {
            return getDefaultViewType(9002);
        } else if (feedItem != null && feedItem.type == 3){


            Media media = (Media) feedItem.item;
            if (media != null && media.followDisplay && SettingKeys2.FEED_VIDEO_WITH_FOLLOW_CARD.getValue()) {
                return getDefaultViewType(2003);
            }

        }
        // Only a type 101 item whose circle is null reaches the 101 case below.
        if (feedItem != null && feedItem.type == 101) {
            final Circle circle = (Circle) feedItem.item;
            if (circle != null) {
                return FeedCardLayoutUtils.getLayoutByCircleCardStyle(circle.getCircleCardStyle());
            }
        }
        return getDefaultViewType(feedItem.type);
    }

    // Maps an item type to its layout resource id.
    @Override
    protected int getDefaultViewType(int type) {
        switch (type) {
            case 0:
                return 2131689973;
            case 1:
                return 2131690127;
            case 3:
                return 2131690172;
            case 4:
                return 2131690130;
            case 5:
            case 9002:
                // Types 5 and 9002 share one choice, driven by DISCOVER_WITH_SIMPLE_AD.
                return AdSettingKeys.DISCOVER_WITH_SIMPLE_AD.getValue() ? 2131690131 : 2131690124;
            case 101:
                // For type 101, the FEED_MOMENT_BUTTON_LONG setting picks between two values and
                // is read each time this runs.
                return SettingKeys2.FEED_MOMENT_BUTTON_LONG.getValue() ? 2131690505 : 2131690504;
            case 2003:
                return 2131690293;
            // getViewType reaches 9011 only for an item whose own type is 9011.
            case 9011:
                return 2131690171;
            default:
                return super.getDefaultViewType(type);
        }
    }
}
