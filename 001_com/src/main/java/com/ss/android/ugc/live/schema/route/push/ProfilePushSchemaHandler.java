/*
 * Handles push schemas of type 0 while the app is active. After logging push opens and restoring
 * the main tab, it may open the user's profile. It then opens the video detail in one of three
 * ways, chosen by slide, profile, userId and encryptedId.
 */
package com.ss.android.ugc.live.schema.route.push;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.detail.preprofile.PreProfileRepository;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;

import java.util.ArrayList;

public class ProfilePushSchemaHandler extends BasePushSchemaHandler {

    public ProfilePushSchemaHandler(
            ActivityMonitor activityMonitor,
            TabSwitcher mainTabNavigator,
            DetailIntentFactory feedRouter,
            DiffStreamConfig diffStreamHelper,
            IPreloadService preloadService) {
        super(activityMonitor, mainTabNavigator, feedRouter, diffStreamHelper, preloadService);
    }


    /**
     * The key uses the other_profile category, the profile URL built from both ids, and userId as
     * the key's id.
     */
    private FeedDataKey buildProfileFeedKey(long userId, String encryptedId) {
        String categoryName = "other_profile";
        return FeedDataKey.buildKey(categoryName, PreProfileRepository.getProfileUrl(userId, encryptedId), userId);
    }

    @Override
    public boolean act(Context context, String schema, SchemaParams params) {
        readParams(schema, params);
        // Declining leaves only the fields from readParams changed, and the next handler in the
        // dispatcher re-reads the params anyway.
        if (isActive() && pushType == 0) {
            if (fromPush) {
                EventLogger.onEvent(context, "open_push", "video", pushId, itemId);
                recordPreloadEvent(itemId);
            }
            switchToMainTab(context);
            // The profile page is started before the detail, so the detail ends up on top of it.
            if (profile == 1 && userId > 0) {
                UserProfileActivity.startActivity(context, userId, detailLabel, detailLabel, "", "");
            }

            // For example, slide 1, profile 1, userId 7 and an encryptedId take this branch. If
            // encryptedId is empty, the same values fall through to the last branch, because the
            // middle branch needs profile other than 1.
            if (slide == 1 && userId > 0 && profile == 1 && !TextUtils.isEmpty(encryptedId)) {
                feedRouter.with(context, itemId, detailLabel, detailSource)
                        .v1Source(detailLabel)
                        .pushType(0)
                        .fromPush(fromPush)
                        .pushSlide(true)
                        .pushShowComment(showComment)
                        .pushUserId(userId)
                        .pushEncryptUserId(encryptedId)
                        .extraFrom(extraFrom)
                        .jump();
            } else if (slide == 1 && userId > 0 && profile != 1) {
                // Reached with slide 1, a positive userId and profile not 1; the detail opens
                // inside the user's profile feed, seeded with only the pushed item.
                FeedDataKey feedDataKey = buildProfileFeedKey(userId, encryptedId);
                ArrayList<FeedItem> feedItems = new ArrayList<>();
                FeedItem middleItem = buildFeedItem(itemId);
                feedItems.add(middleItem);
                feedRouter.withStore(context, feedItems, (Media) middleItem.item, feedDataKey, "video", detailLabel)
                        .v1Source(detailSource)
                        .fromPush(fromPush)
                        .pushShowComment(showComment)
                        .extraFrom(extraFrom)
                        .jump();
            } else {
                // Fallback for every other case; it still passes push type 0 and both user ids.
                feedRouter.with(context, itemId, detailLabel, detailSource)
                        .v1Source(detailLabel)
                        .pushType(0)
                        .pushUserId(userId)
                        .pushEncryptUserId(encryptedId)
                        .fromPush(fromPush)
                        .extraFrom(extraFrom)
                        .pushShowComment(showComment)
                        .jump();
            }
            return true;
        }
        return false;
    }
}
