/*
 * Chooses the card view type for each item of a discovery feed, on top of FeedAdapter3.
 * getViewType sends feed media to special keys for native ads and follow-display cards. Circle
 * items get a layout from FeedCardLayoutUtils by card style. Everything else goes to
 * getDefaultViewType, whose switch covers this feed's item types and passes the rest to the
 * superclass.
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

public class DiscoverCardAdapter extends FeedAdapter3 {

    public DiscoverCardAdapter(Map<Integer, Provider<ViewHolderFactory>> factories,
                               Lazy<IPreloadService> preloadService, FeedDataManager feedDataManager) {
        super(factories, preloadService, feedDataManager);
    }

    @Override
    protected int getViewType(FeedItem feedItem) {
        // The native ad check comes before the follow card check, so media that is both still gets
        // the mapping under key 9002.
        if (feedItem != null && feedItem.type == 3
                && ((Media) feedItem.item).isNativeAd()) {
            return getDefaultViewType(9002);
        } else if (feedItem != null && feedItem.type == 3){


            Media media = (Media) feedItem.item;
            // A follow card needs both the media flag and the setting; without either, type 3
            // falls through to the plain type 3 mapping.
            if (media != null && media.followDisplay && SettingKeys2.FEED_VIDEO_WITH_FOLLOW_CARD.getValue()) {
                return getDefaultViewType(2003);
            }

        }
        if (feedItem != null && feedItem.type == 101) {
            final Circle circle = (Circle) feedItem.item;
            if (circle != null) {
                // Circle layouts skip getDefaultViewType entirely. A type 101 item with a null
                // circle goes to getDefaultViewType(101), which has no case here and reaches the
                // superclass.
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
                return 2131690134;
            case 4:
                return 2131690130;
            case 5:
            case 9002:
                return AdSettingKeys.DISCOVER_WITH_SIMPLE_AD.getValue() ? 2131690131 : 2131690124;
            case 2003:
                return 2131690293;
            default:
                return super.getDefaultViewType(type);
        }
    }
}
