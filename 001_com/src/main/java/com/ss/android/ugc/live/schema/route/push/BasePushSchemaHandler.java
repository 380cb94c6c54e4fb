/*
 * Shared base for the push handlers. readParams copies one schema's params into fields, and the
 * helpers then use those fields to switch main tabs, build a single-item feed and log preload
 * status. Every field describes only the last schema read, so each subclass calls readParams at
 * the start of act, before any helper. The injected tab switcher, detail intent factory and
 * preload service are passed in through each subclass constructor.
 */
package com.ss.android.ugc.live.schema.route.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;
import com.ss.android.ugc.live.schema.action.ForegroundRouteAction;

import java.net.URLDecoder;

abstract class BasePushSchemaHandler extends ForegroundRouteAction {

    protected TabSwitcher mainTabNavigator;
    protected final DetailIntentFactory feedRouter;
    protected DiffStreamConfig diffStreamHelper;
    protected final IPreloadService preloadService;

    BasePushSchemaHandler(ActivityMonitor activityMonitor, TabSwitcher mainTabNavigator,
                                 DetailIntentFactory feedRouter, DiffStreamConfig diffStreamHelper, IPreloadService preloadService) {
        super(activityMonitor);
        this.mainTabNavigator = mainTabNavigator;
        this.feedRouter = feedRouter;
        this.diffStreamHelper = diffStreamHelper;
        this.preloadService = preloadService;
    }


    /**
     * Starts at 1, but readParams resets it to -1 when type is absent, so this initial value
     * matters only before the first read.
     */
    protected int pushType = 1;
    protected String detailLabel;
    protected String extraFrom;
    protected int slide;
    protected long itemId;
    protected int profile;
    protected boolean fromPush;
    protected String encryptedId;
    protected long userId;
    protected String detailSource;
    protected long returnTab;
    protected boolean loggedIn;
    protected long pushId;
    protected int showComment;
    protected int hotComment;
    protected int flameTaskVideo;
    protected String flameTaskToken;

    /**
     * CLEAR_TOP brings an existing MainActivity to the top and finishes whatever sits above it.
     */
    protected void startMainActivity(Context context) {
        Intent pushIntent = new Intent(context, MainActivity.class);
        pushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(pushIntent);
    }

    /**
     * Builds a placeholder FeedItem of type 3 holding a Media that carries only the id and subId
     * 0.
     */
    protected FeedItem buildFeedItem(long id) {
        Media media = new Media();
        media.setId(id);
        media.setSubId(0);
        FeedItem feedItem = new FeedItem();
        feedItem.item = media;
        feedItem.type = 3;
        return feedItem;
    }

    /**
     * A returnTab of 0 leaves the tabs alone. Value 1 with a logged-in user selects follow; any
     * other value, or 1 while logged out, selects the main bottom tab plus that top tab.
     * MainActivity is relaunched only when the context is an Activity that is not the root of its
     * task.
     */
    protected void switchToMainTab(Context context) {
        if (returnTab != 0) {
            if (returnTab == 1 && loggedIn) {
                mainTabNavigator.changeBottomTab(
                        "follow");
            } else {
                mainTabNavigator.changeBottomTab(
                        "main");
                mainTabNavigator.changeTopTab(returnTab);
            }
            if (context instanceof Activity) {
                if (!((Activity) context).isTaskRoot()) {
                    startMainActivity(context);
                }
            }
        }
    }

    /**
     * preCover is set when either the first-frame or the cover URL is non-empty, and preVideo when
     * the preload service reports a positive size. The event is submitted even when no preloaded
     * media exists, with both flags 0.
     */
    void recordPreloadEvent(long id) {
        boolean preCover = false;
        boolean preVideo = false;
        Media media = GraphProvider.combinationGraph().provideIMediaPreloader().getPreloadMedia(id);
        if (media != null && media.getVideoModel() != null) {

            String firstFrame = FrescoImages.getImageUrl(media.getVideoModel().getFirstFrame());
            String cover = FrescoImages.getImageUrl(media.getVideoCoverImage());
            if (!TextUtils.isEmpty(firstFrame) || !TextUtils.isEmpty(cover)) {
                preCover = true;
            }
            long size = preloadService.getPreloadSize(media);
            if (size > 0) {
                preVideo = true;
            }

        }

        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.PUSH, "video_detail")
                .put("is_pre_cover", preCover ? 1 : 0)
                .put("is_pre_video", preVideo ? 1 : 0)
                .submit("pm_push_preload");
    }

    protected void readParams(String schema, SchemaParams params) {
        itemId = params.getLong("id", -1L);
        detailLabel = params.getString("detail_label");
        // A missing detail_label becomes web, and detail_source then defaults to the resulting
        // label.
        if (detailLabel == null) {
            detailLabel = "web";
        }
        detailSource = params.getString("detail_source");
        if (detailSource == null) {
            detailSource = detailLabel;
        }
        fromPush = false;
        // A missing or non-Bundle extra.schema is caught, leaving fromPush false.
        try {
            Bundle stuff = (Bundle) params.getParcel("extra.schema");
            fromPush = stuff.getBoolean("from_notification");
        } catch (Exception e) {
        }
        pushId = params.getLong("push_id");
        pushType = params.getInt("type", -1);
        slide = params.getInt("slide", 0);
        extraFrom = params.getString("extra_from");
        showComment = params.getInt("show_comment", 0);
        hotComment = params.getInt("hot_comment", 0);
        userId = params.getLong("user_id", 0);
        // handlers are reused, so drop the value left by an earlier schema
        encryptedId = null;
        try {
            // A failed decode, including one caused by a missing encrypted_id, leaves null, which
            // becomes an empty string below.
            encryptedId = URLDecoder.decode(params.getString("encrypted_id"), "UTF-8");
        } catch (Exception e) {

        }
        if (encryptedId == null) {
            encryptedId = "";
        }
        profile = params.getInt("profile", 0);
        returnTab = params.getLong("return_tab", 0);
        // Login state is sampled here, so switchToMainTab uses the state as it was at this read.
        loggedIn = GraphProvider.combinationGraph().provideIUserCenter().isLogin();
        flameTaskVideo = params.getInt("flame_task_video");
        flameTaskToken = params.getString("flame_task_token");
    }
}
