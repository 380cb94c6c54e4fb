/*
 * Static helpers used around the detail player for feed labels, image scaling, logging fields,
 * current-media checks and share-source lookup. They share no state and each can be called on its
 * own.
 */
package com.ss.android.ugc.live.detail.click;

import android.text.TextUtils;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.widget.HSImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerUtils {
    private static final String STR_TT_ENGINE = "TTEngine";

    /**
     * Always reports the fixed "TTEngine" name, which addPlayerTypeAndH265Info also writes into
     * its payload.
     */
    public static String getPlayerType() {
        return STR_TT_ENGINE;
    }

    /**
     * True only for the labels moment, video, city and karaoke_hot_board; a null key or any other
     * label gives false.
     */
    public static boolean needShowFullEdition(FeedDataKey feedDataKey) {
        String label;
        boolean shouldShow = false;
        if (feedDataKey != null) {
            label = feedDataKey.getLabel();

            if (TextUtils.equals(label, "moment")
                    || TextUtils.equals(label, "video")
                    || TextUtils.equals(label, "city")
                    || TextUtils.equals(label, "karaoke_hot_board")) {
                shouldShow = true;
            }
        }
        return shouldShow;
    }

    public static void setScaleType(HSImageView imageView, ScalingUtils.ScaleType scaleType) {
        // Any failure, such as a null controller or a hierarchy of another type, is swallowed and
        // leaves the scale type unchanged.
        try {
            ((GenericDraweeHierarchy) imageView.getController().getHierarchy())
                    .setActualImageScaleType(scaleType);
        } catch (Exception ignored) {

        }
    }

    public static void addPlayerTypeAndH265Info(ListenableMediaPlayer player, JSONObject object) {
        try {
            object.put("playerType", getPlayerType());
            // The H265 flags are written as the integers 1 or 0. A JSONException stops at the
            // failing key and keeps the keys already written.
            object.put("is_video_h265", player.isVideoH265() ? 1 : 0);
            object.put("is_play_h265", player.isPlayingH265() ? 1 : 0);
        } catch (JSONException e) {
        }
    }

    /**
     * 判断是否播放当前video
     */
    public static boolean isPlayCurrentMedia(ListenableMediaPlayer player, IPlayable media) {
        // Media without a video model never counts as the one playing.
        if (media == null || media.getVideoModel() == null) {
            return false;
        }
        IPlayable playingMedia = player.getPlayingMedia();
        // Matches either the same instance or an equal id, so a separate copy of the same media
        // still counts as current.
        return playingMedia != null && (playingMedia == media || playingMedia.getId() == media.getId());
    }


    /**
     * Returns an empty string when there is no media or no share source; otherwise it returns the
     * stored package name as is.
     */
    public static String getMediaSharePkgName(Media media) {
        if (media == null) {
            return "";
        }
        if (media.getShareSourceInfo() == null) {
            return "";
        }
        return media.getShareSourceInfo().getPkgName();
    }
}
