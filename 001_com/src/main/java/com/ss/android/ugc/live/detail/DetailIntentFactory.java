/*
 * Builds and fires Intents that open the video detail screen, either DetailActivity or
 * MinorDetailActivity. The factory methods first put the target item where the detail page can
 * read it back: under a FeedDataKey in FeedDataManager, or under its mix id in DetailCenter. Each
 * then returns a DetailJumpBuilder seeded with the context, key, item id, mix id and entry labels.
 * Callers chain optional setters on that builder and finish with jump(). jump() writes every
 * collected value as an Intent extra, may start preparing playback early, starts the activity and
 * begins an FPS trace. Instance factory methods read the current minor status from
 * MinorStatusManager, while the static ones take that flag from the caller or leave it false.
 */
package com.ss.android.ugc.live.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayOptions;
import com.ss.android.ugc.core.qualitystat.FpsReporter;
import com.ss.android.ugc.core.qualitystat.FpsSceneDef;
import com.ss.android.ugc.live.detail.click.PlayerUtils;
import com.ss.android.ugc.live.feed.data.DetailCenter;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.util.FeedItemFactory;
import com.ss.android.ugc.live.minor.detail.MinorDetailActivity;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

import java.util.List;

public class DetailIntentFactory {
    DetailCenter feedItemCache;
    FeedDataManager feedDataManager;
    private MinorStatusManager statusService;

    /**
     * Derives the mix id for the fixed-id and id-only entry points by appending "_0" to the id, so
     * 2 becomes "2_0". It is not the plain String.valueOf form that the four-argument builder
     * constructor uses.
     */
    private String buildDetailKey(long id) {
        return id + "_0";
    }

    public DetailIntentFactory(FeedDataManager feedDataManager, DetailCenter feedItemCache,
                               MinorStatusManager minorStatusManager) {
        this.feedDataManager = feedDataManager;
        this.feedItemCache = feedItemCache;
        this.statusService = minorStatusManager;
    }

    /**
     * Uses the fixed item id 2 with mix id "2_0". jump() treats item id 2 specially and skips
     * click timing and early prepare for it. The key's label goes into the builder's enterFrom
     * slot, and the enterFrom argument goes into the source slot.
     */
    public DetailIntentFactory.DetailJumpBuilder drawOnly(Context context, FeedDataKey feedDataKey, String enterFrom) {
        return new DetailIntentFactory.DetailJumpBuilder(context, feedDataKey, 2L,
                buildDetailKey(2L), feedDataKey.getLabel(), enterFrom,
                statusService.currentStatusOpen())
                .feedDataManager(feedDataManager);
    }

    /**
     * Same shape as drawOnly but with item id 1 and mix id "1_0". Since only id 2 is special-cased
     * in jump(), this path still records click time and may prepare in advance.
     */
    public DetailIntentFactory.DetailJumpBuilder schemaDrawOnly(Context context, FeedDataKey feedDataKey, String enterFrom) {
        return new DetailIntentFactory.DetailJumpBuilder(context, feedDataKey, 1L,
                buildDetailKey(1L), feedDataKey.getLabel(), enterFrom,
                statusService.currentStatusOpen())
                .feedDataManager(feedDataManager);
    }

    /**
     * If the media preloader already holds a Media for this id, it is stored under SINGLE_WITH_ID
     * so the detail page can show it right away. Otherwise nothing is stored and the builder still
     * opens the page by id.
     */
    public DetailIntentFactory.DetailJumpBuilder with(Context context, long id, String enterFrom, String source) {
        Media media = GraphProvider.combinationGraph().provideIMediaPreloader().getPreloadMedia(id);
        if (media != null) {
            feedDataManager.storeItem(FeedDataManager.FeedDataKeys.SINGLE_WITH_ID, FeedItemFactory.toFeedItem(media));
        }
        return new DetailIntentFactory.DetailJumpBuilder(context, FeedDataManager.FeedDataKeys.SINGLE_WITH_ID, id,
                buildDetailKey(id), enterFrom, source,
                statusService.currentStatusOpen())
                .feedDataManager(feedDataManager);
    }

    /**
     * Always overwrites the SINGLE_WITH_ID slot with this media. This path uses the six-argument
     * constructor, so isMinorDetail stays false whatever the minor status is.
     */
    public DetailIntentFactory.DetailJumpBuilder withStore(Context context, Media item,
                                                           String source, String enterFrom) {
        feedDataManager.storeItem(FeedDataManager.FeedDataKeys.SINGLE_WITH_ID, FeedItemFactory.toFeedItem(item));
        return new DetailIntentFactory.DetailJumpBuilder(context, FeedDataManager.FeedDataKeys.SINGLE_WITH_ID,
                item.getId(), item.getMixId(),
                enterFrom, source)
                .feedDataManager(feedDataManager);
    }

    /**
     * Converts the ad to a FeedItem and stores it under FROM_LIVE_FEED rather than SINGLE_WITH_ID.
     * A null ad fails inside FeedItemFactory or at getId, which is why NullPointerException is
     * declared.
     */
    public DetailIntentFactory.DetailJumpBuilder with(Context context, SSAd ssAd, String enterFrom,
                                                      String source) throws NullPointerException {
        FeedItem feedItem = FeedItemFactory.toFeedItem(ssAd);
        feedDataManager.storeItem(FeedDataManager.FeedDataKeys.FROM_LIVE_FEED, feedItem);
        return new DetailIntentFactory.DetailJumpBuilder(context, FeedDataManager.FeedDataKeys.FROM_LIVE_FEED,
                ssAd.getId(), ssAd.getMixId(),
                enterFrom, source, statusService.currentStatusOpen()).feedDataManager(feedDataManager);
    }

    /**
     * Caches the item in DetailCenter keyed by its mix id and does not store it in
     * FeedDataManager. tryPrepareInAdvance, which reads FeedDataManager, finds it there only if
     * the caller already put it under feedDataKey.
     */
    public DetailIntentFactory.DetailJumpBuilder with(
            Context context, FeedDataKey feedDataKey, FeedItem feedItem, String enterFrom) {
        feedItemCache.cacheFeedItem(feedItem.item.getMixId(), feedItem);
        return new DetailIntentFactory.DetailJumpBuilder(context, feedDataKey, feedItem.item.getId(),
                feedItem.item.getMixId(), feedDataKey.getLabel(), enterFrom,
                statusService.currentStatusOpen())
                .feedDataManager(feedDataManager);
    }

    /**
     * Static, so it has no statusService and always builds a non-minor jump. The caller must pass
     * the FeedDataManager, which tryPrepareInAdvance needs to be non-null.
     */
    public static DetailIntentFactory.DetailJumpBuilder with(Context context, FeedDataKey feedDataKey,
                                                             Item item, String enterFrom,
                                                             FeedDataManager feedDataManager) {
        return new DetailIntentFactory.DetailJumpBuilder(context, feedDataKey, item.getId(), item.getMixId(), feedDataKey.getLabel(), enterFrom)
                .feedDataManager(feedDataManager);
    }

    /**
     * Stores a single converted media under the caller's key, then opens it. The minor flag is
     * again left false.
     */
    public DetailIntentFactory.DetailJumpBuilder withStore(
            Context context, FeedDataKey feedDataKey, Media media, String source, String enterFrom) {
        feedDataManager.storeItem(feedDataKey, FeedItemFactory.toFeedItem(media));
        return new DetailIntentFactory.DetailJumpBuilder(context, feedDataKey, media.getId(), media.getMixId(), enterFrom, source)
                .feedDataManager(feedDataManager);
    }

    /**
     * Stores the whole list under feedDataKey, so the detail page can slide through it. The media
     * argument only supplies the id and mix id of the starting item, and the code does not check
     * that it is part of the list.
     */
    public DetailIntentFactory.DetailJumpBuilder withStore(
            Context context, List<FeedItem> feedItems, Media media, FeedDataKey feedDataKey, String source, String enterFrom) {
        feedDataManager.storeItem(feedDataKey, feedItems);
        return new DetailIntentFactory.DetailJumpBuilder(context, feedDataKey, media.getId(), media.getMixId(), enterFrom, source)
                .feedDataManager(feedDataManager);
    }


    /**
     * A static variant where the caller decides whether MinorDetailActivity is the target.
     */
    public static DetailIntentFactory.DetailJumpBuilder with(Context context, FeedDataKey feedDataKey, Item item,
                                                             String enterFrom, boolean isMinorDetail,
                                                             FeedDataManager feedDataManager) {
        return new DetailIntentFactory.DetailJumpBuilder(context, feedDataKey, item.getId(), item.getMixId(), feedDataKey.getLabel(),
                enterFrom, isMinorDetail).feedDataManager(feedDataManager);
    }







    /**
     * Collects all launch options as mutable fields. Setters return this for chaining, and jump()
     * reads the final state, so the order of setter calls does not matter.
     */
    public static class DetailJumpBuilder {
        private FeedDataManager feedDataManager;
        private boolean showCommentKeyboard;
        /**
         * Always written as the "encryptedId" extra, so this default is what the page receives
         * unless pushEncryptUserId is called.
         */
        private String pushEncryptUserId = "";
        private boolean isFromPush;
        private int flameTaskVideo;
        private String flameTaskToken;
        /**
         * Unlike most numeric options, pushType is written even when left at -1, so the receiver
         * can tell "not a push type" from a real value.
         */
        private int pushType = -1;

        /**
         * Defaults to FLAG_ACTIVITY_NEW_TASK, which lets the jump start from a non-Activity
         * context such as an Application.
         */
        public void jump() {
            jump(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        /**
         * Returns true only when it actually calls prepare. It needs a feedDataManager, the
         * prepare setting equal to 2 and a non-null key. The item found under that key and mixId
         * must be playable and must not already be the player's current media, so a repeated jump
         * to the media already loaded never re-prepares it.
         */
        private boolean tryPrepareInAdvance() {
            if (feedDataManager == null) {
                return false;
            }

            if (PlaybackSettingKeys.PREPARE_IN_ADVANCE_TYPE.getValue() == 2 && feedDataKey != null) {
                ListenableMediaPlayer player = GraphProvider.combinationGraph().playerManager();
                FeedItem feedItem = feedDataManager.getFeedItem(feedDataKey, mixId);
                if (feedItem != null && feedItem.item instanceof IPlayable
                        && !PlayerUtils.isPlayCurrentMedia(player, (IPlayable) feedItem.item)) {
                    // Starts preparing muted, with hardware decoding taken from the playback
                    // setting, so loading can begin before the detail activity exists without
                    // sound leaking out.
                    player.prepare((IPlayable) feedItem.item, PlayOptions.newBuilder()
                            .hardware(PlaybackSettingKeys.PLAYER_ENABLE_HARDWARE.getValue())
                            .mute(true)
                            .build());
                    return true;
                }
            }
            return false;
        }



        private Context context;
        private FeedDataKey feedDataKey;
        private long itemId;
        private String mixId;
        private String source;
        private String enterFrom;

        /**
         * -1 and any other non-positive value mean "no comment". jump() writes
         * extra_current_comment_id only when the value is above 0. replyToCommentId works the same
         * way.
         */
        private long commentId = -1;
        private long replyToCommentId = -1;
        private boolean pushSlide;
        private int pushHotCommentTask;
        private int pushShowComment;
        private long pushUserId;
        /**
         * Defaults to true and is always written as key_detail_reply_current, so callers must
         * switch it off explicitly.
         */
        private boolean replyCurrentComment = true;
        /**
         * Filled by putExtraInfo and merged into the Intent partway through jump(). Its keys
         * override extras written before the merge, but filter_v1_log, detect_up_slide and the
         * conditional extras written later override it.
         */
        private Bundle extras = new Bundle();

        private String searchContent;
        private String tabContent;
        private String categoryContent;
        private String categoryId;
        private String superiorPageFrom;

        private long groupId;
        private long groupOwnerId;

        /**
         * Passed to ZoomAnimationUtils.getZoomInfo only when a zoomView is set. Without a view it
         * has no effect.
         */
        private boolean zoomDistinct = false;
        private View zoomView;
        private ZoomAnimationUtils.ZoomInfo zoomInfo;

        private String extraFrom;
        private boolean backToFeed = false;
        private boolean isMinorDetail = false;
        /**
         * Written as extra_detail_show_vote_result only when greater than 0, so the default -1 and
         * 0 both leave the extra absent.
         */
        private int showVoteResult = -1;
        private String v1Source;
        private boolean filterV1Log = false;
        private boolean hasMoreUpdateVideos;
        private boolean detectUpSlide = false;

        public DetailJumpBuilder backToFeed(boolean b) {
            backToFeed = b;
            return this;
        }

        public DetailJumpBuilder categoryContent(String categoryContent) {
            this.categoryContent = categoryContent;
            return this;
        }

        public DetailJumpBuilder categoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public DetailJumpBuilder commentId(long commentId) {
            this.commentId = commentId;
            return this;
        }

        public DetailJumpBuilder detectUpSlide(boolean detectUpSlide) {
            this.detectUpSlide = detectUpSlide;
            return this;
        }

        public DetailJumpBuilder extraFrom(String extraFrom) {
            this.extraFrom = extraFrom;
            return this;
        }

        public DetailJumpBuilder feedDataManager(FeedDataManager feedDataManager) {
            this.feedDataManager = feedDataManager;
            return this;
        }

        public DetailJumpBuilder filterV1Log(boolean filterV1Log) {
            this.filterV1Log = filterV1Log;
            return this;
        }

        public DetailJumpBuilder fromPush(boolean isFromPush) {
            this.isFromPush = isFromPush;
            return this;
        }

        public DetailJumpBuilder hasMoreUpdateVideos(boolean hasMoreUpdateVideos) {
            this.hasMoreUpdateVideos = hasMoreUpdateVideos;
            return this;
        }

        public DetailJumpBuilder pushEncryptUserId(String pushEncryptUserId) {
            this.pushEncryptUserId = pushEncryptUserId;
            return this;
        }

        public DetailJumpBuilder pushHotCommentTask(int pushHotCommentTask) {
            this.pushHotCommentTask = pushHotCommentTask;
            return this;
        }

        public DetailJumpBuilder pushShowComment(int pushShowComment) {
            this.pushShowComment = pushShowComment;
            return this;
        }

        public DetailJumpBuilder pushSlide(boolean pushSlide) {
            this.pushSlide = pushSlide;
            return this;
        }

        public DetailJumpBuilder pushType(int type) {
            this.pushType = type;
            return this;
        }

        public DetailJumpBuilder pushUserId(long pushUserId) {
            this.pushUserId = pushUserId;
            return this;
        }

        public DetailJumpBuilder replyCurrentComment(boolean replyCurrentComment) {
            this.replyCurrentComment = replyCurrentComment;
            return this;
        }

        public DetailJumpBuilder replyToCommentId(long replyToCommentId) {
            this.replyToCommentId = replyToCommentId;
            return this;
        }

        public DetailJumpBuilder searchContent(String searchContent) {
            this.searchContent = searchContent;
            return this;
        }

        public DetailJumpBuilder setFlameTaskToken(String flameTaskToken) {
            this.flameTaskToken = flameTaskToken;
            return this;
        }

        public DetailJumpBuilder setGroupId(long groupId) {
            this.groupId = groupId;
            return this;
        }

        public DetailJumpBuilder setGroupOwnerId(long ownerId) {
            this.groupOwnerId = ownerId;
            return this;
        }

        public DetailJumpBuilder setIsFlameTaskVideo(int isFlameTaskVideo) {
            this.flameTaskVideo = isFlameTaskVideo;
            return this;
        }

        public DetailJumpBuilder showCommentKeyboard(boolean showCommentKeyboard) {
            this.showCommentKeyboard = showCommentKeyboard;
            return this;
        }

        public DetailJumpBuilder showVoteResult(int showVoteResult) {
            this.showVoteResult = showVoteResult;
            return this;
        }

        public DetailJumpBuilder superiorPageFrom(String superiorPageFrom) {
            this.superiorPageFrom = superiorPageFrom;
            return this;
        }

        public DetailJumpBuilder tabContent(String tabContent) {
            this.tabContent = tabContent;
            return this;
        }

        public DetailJumpBuilder v1Source(String v1Source) {
            this.v1Source = v1Source;
            return this;
        }

        public DetailJumpBuilder zoomDistinct(boolean zoomDistinct) {
            this.zoomDistinct = zoomDistinct;
            return this;
        }

        public DetailJumpBuilder zoomInfo(ZoomAnimationUtils.ZoomInfo zoomInfo) {
            this.zoomInfo = zoomInfo;
            return this;
        }

        public DetailJumpBuilder zoomView(View zoomView) {
            this.zoomView = zoomView;
            return this;
        }

        /**
         * Returns without doing anything while DetailActivity.zoomAnimating is set. A tap during a
         * running zoom animation therefore opens nothing and is not queued.
         */
        public void jump(int flag) {
            if (DetailActivity.zoomAnimating) {
                return;
            }

            Intent intent;
            // The minor flag only picks the target activity class. Every extra below is the same
            // for both.
            if (isMinorDetail) {
                intent = new Intent(context, MinorDetailActivity.class);
            } else {
                intent = new Intent(context, DetailActivity.class);
            }
            intent.addFlags(flag);
            intent.putExtra("extra_key_detail_type", feedDataKey);
            intent.putExtra("extra_key_detail_push_slide", pushSlide);
            intent.putExtra("show_comment", pushShowComment);
            intent.putExtra("hot_comment", pushHotCommentTask);
            intent.putExtra("show_comment_input_keyboard", showCommentKeyboard);
            intent.putExtra("extra_key_detail_push_user_id", pushUserId);
            intent.putExtra("encryptedId", pushEncryptUserId);
            intent.putExtra("source", source);
            intent.putExtra("extra_key_id", itemId);
            intent.putExtra("extra_mix_id", mixId);
            intent.putExtra("enter_from", enterFrom);
            intent.putExtra("superior_page_from", superiorPageFrom);
            intent.putExtra("v1_source", v1Source);
            intent.putExtra("category_id", categoryId);
            intent.putExtra("category_content", categoryContent);
            intent.putExtra("tab_content", tabContent);
            intent.putExtra("search_content", searchContent);
            intent.putExtra("extra_has_more_update_videos", hasMoreUpdateVideos);
            intent.putExtra("key_detail_reply_current", replyCurrentComment);
            intent.putExtra("extra_from_push", isFromPush);
            intent.putExtra("back_to_feed", backToFeed);
            intent.putExtra("extra_from", extraFrom);
            // The merge sits after most fixed extras. A putExtraInfo key that matches one of them,
            // for example "source", replaces the builder's value.
            intent.putExtras(extras);
            intent.putExtra("filter_v1_log", filterV1Log);
            intent.putExtra("detect_up_slide", detectUpSlide);
            if (commentId > 0) {
                intent.putExtra("extra_current_comment_id", commentId);
            }

            if (replyToCommentId > 0) {
                intent.putExtra("key_detail_origin_comment_id", replyToCommentId);
            }

            // Both zoom branches write the same key. When a zoomView is set, its freshly measured
            // info replaces any zoomInfo given explicitly.
            if (zoomInfo != null) {
                intent.putExtra("extra_live_detail_zoom_info", zoomInfo);
            }

            if (zoomView != null) {
                intent.putExtra("extra_live_detail_zoom_info", ZoomAnimationUtils.getZoomInfo(zoomView, zoomDistinct));
            }

            if (groupId > 0) {
                intent.putExtra("session_short_id", groupId);
            }

            if (groupOwnerId > 0) {
                intent.putExtra("owner_id", groupOwnerId);
            }

            intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE", this.pushType);
            // draw-only pages (id 2) skip click timing and early prepare
            if (itemId != 2L) {
                // Click time and prepare time both use elapsedRealtime, so the receiver can
                // subtract them from its own elapsedRealtime readings even if the wall clock
                // changes. Prepare time is read after prepare returns.
                intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_CLICK_TIME", SystemClock.elapsedRealtime());
                if (tryPrepareInAdvance()) {
                    intent.putExtra("media_start_prepare_time", SystemClock.elapsedRealtime());
                }
            }
            if (showVoteResult > 0) {
                intent.putExtra("extra_detail_show_vote_result", showVoteResult);
            }
            // The token is sent only alongside a positive flameTaskVideo value. A token set
            // without that flag never reaches the Intent.
            if (flameTaskVideo > 0) {
                intent.putExtra("flame_task_video", flameTaskVideo);
                intent.putExtra("flame_task_token", flameTaskToken);
            }
            // The Intent is sent only after any early prepare has been triggered, so playback
            // loading and activity start overlap.
            context.startActivity(intent);
            // Starts the first-frame FPS trace with an automatic stop limit of 2 * 1000 = 2000, so
            // the trace ends even if nothing stops it explicitly.
            FpsReporter.traceAutoStop(FpsSceneDef.DETAIL_FIRST_FRAME.toString(), 2 * 1000);
        }

        /**
         * Accepts only String values. Calling it again with the same key replaces the earlier
         * value.
         */
        public DetailJumpBuilder putExtraInfo(String key, String info) {
            extras.putString(key, info);
            return this;
        }

        /**
         * Derives mixId as the plain decimal id, so 42 gives "42", not the "42_0" form from
         * buildDetailKey. Source is set to an empty string, and the minor flag stays false.
         */
        public DetailJumpBuilder(Context context, FeedDataKey feedDataKey, long itemId, String enterFrom) {
            this(context, feedDataKey, itemId, String.valueOf(itemId), enterFrom, "");
        }

        /**
         * Leaves isMinorDetail false and feedDataManager null. Every factory path chains
         * feedDataManager(...) afterwards, and without it tryPrepareInAdvance always returns
         * false.
         */
        public DetailJumpBuilder(Context context, FeedDataKey feedDataKey, long itemId, String mixId,
                                 String enterFrom, String source) {
            this.context = context;
            this.feedDataKey = feedDataKey;
            this.itemId = itemId;
            this.mixId = mixId;
            this.source = source;
            this.enterFrom = enterFrom;
        }


        /**
         * The only constructor that sets the minor flag. The instance factory methods pass
         * MinorStatusManager.currentStatusOpen() here, read once when the builder is created.
         */
        public DetailJumpBuilder(Context context, FeedDataKey feedDataKey, long itemId, String mixId,
                                 String enterFrom, String source, boolean isMinorDetail) {
            this.context = context;
            this.feedDataKey = feedDataKey;
            this.itemId = itemId;
            this.mixId = mixId;
            this.source = source;
            this.enterFrom = enterFrom;
            this.isMinorDetail = isMinorDetail;
        }

    }
}
