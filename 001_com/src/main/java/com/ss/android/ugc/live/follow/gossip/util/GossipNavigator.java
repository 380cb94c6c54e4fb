/*
 * Static helpers that open a user profile, a media detail or a moment detail from gossip. Most
 * overloads chain from fewer arguments to more, filling in defaults: "news" as the event page or
 * enter-from, "gossip" as the tag or category, and -1 for absent ids. Detail and moment launches
 * also set "following" as the v1 source. Profile opens stop early when the user is null or the uid
 * is -1.
 */
package com.ss.android.ugc.live.follow.gossip.util;

import android.content.Context;

import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.moment.listener.MomentDetailLauncher;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;

import java.util.List;

public class GossipNavigator {
    public static void goToProfile(Context context, long uid) {
        // Only the numeric uid is known here, so an empty secUid is passed along.
        goToProfile(context, uid, "", "news", "gossip");
    }

    public static void goToProfile(Context context, IUser user) {
        if (user != null) {
            goToProfile(context, user, "news");
        }
    }

    public static void goToDetail(DetailIntentFactory factory, Context context, Media media) {
        // -1 means no comment; it passes through the next overload, which also sets -1 as the
        // reply id, so both ids arrive as -1.
        goToDetail(factory, context, media, -1L);
    }

    public static void goToProfile(Context context, IUser user, String eventPage) {
        goToProfile(context, user, eventPage, "gossip");
    }

    public static void goToDetail(DetailIntentFactory factory, Context context, Media media, long commentId) {
        goToDetail(factory, context, media, commentId, -1L);
    }

    public static void goToMomentDetail(Context context, long momentId, long uid, int source) {
        MomentDetailLauncher.with(context, momentId, uid, source, "news", "gossip")
            .setV1Source("following")
            .setIsShowHash(1)
            .jump();
    }

    public static void goToDetail(DetailIntentFactory factory, Context context, Media media, List<FeedItem> items) {
        // Unlike the single-media overloads, this hands the whole item list and the GOSSIP feed
        // key to withStore and sets no comment ids.
        factory.withStore(context, items, media, FeedDataManager.FeedDataKeys.GOSSIP, "news", "gossip")
                .v1Source("following")
                .jump();
    }

    public static void goToProfile(Context context, IUser user, String eventPage, String eventTag) {
        if (user != null) {
            // A profile needs both the numeric id and the encrypted id taken from the user.
            goToProfile(context, user.getId(), user.getEncryptedId(), eventPage, eventTag);
        }
    }

    public static void goToDetail(DetailIntentFactory factory, final Context context, final Media media, final long commentId, long replyToCommentId) {
        goToDetail(factory, context, media, commentId, replyToCommentId, "news", "gossip");
    }

    public static void goToProfile(Context context, long uid, String secUid, String eventPage, String eventTag) {
        // Only -1 is treated as unknown; any other uid, including 0, starts UserProfileActivity
        // with empty strings for the last two arguments.
        if (uid != -1) {
            UserProfileActivity.startActivity(context, uid, secUid, eventPage, eventTag, "", "");
        }
    }

    /**
     * Same launch as the four-argument moment overload, with a comment id added.
     */
    public static void goToMomentDetail(Context context, long momentId, long uid, int source, long commentId) {
        MomentDetailLauncher.with(context, momentId, uid, source, "news", "gossip")
            .setV1Source("following")
            .setIsShowHash(1)
            .setCommentId(commentId)
            .jump();
    }

    public static void goToDetail(DetailIntentFactory factory, final Context context, final Media media, long commentId, long replyToCommentId, String enterFrom, String category) {
        // The comment and reply ids pass through as given, so the -1 defaults from the shorter
        // overloads reach the builder unchanged.
        factory.withStore(context, media, enterFrom, category)
            .v1Source("following")
            .commentId(commentId)
            .replyToCommentId(replyToCommentId)
            .jump();
    }
}
