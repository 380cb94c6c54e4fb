/*
 * Turns a chosen track and its local file path into the next step of the music flow, picked by
 * action type. Types 68 and 102 put the track details into an Intent, set it as the Activity's OK
 * result and finish the Activity. Type 85 opens the cut-music route for a result instead, and any
 * other type does nothing. Local tracks, those with id 0, get no cover URL and are flagged as
 * local. The context must be an Activity.
 */
package com.ss.android.ugc.live.tools.music.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.router.SmartRoute;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;

public class MusicResultSender {

    /**
     * Tries the medium, large, hd and thumb covers in that order and returns the first URL of the
     * first one that has any; returns an empty string when none has one.
     */
    private static String getCoverUrl(CameraMusic cameraMusic) {
        String coverUrl = "";
        if (cameraMusic.getCoverMedium() != null && !CollectionUtils
                .isEmpty(cameraMusic.getCoverMedium().getUrls())) {
            coverUrl = cameraMusic.getCoverMedium().getUrls().get(0);
        } else if (cameraMusic.getCoverLarge() != null && !CollectionUtils
                .isEmpty(cameraMusic.getCoverLarge()
                        .getUrls())) {
            coverUrl = cameraMusic.getCoverLarge().getUrls().get(0);
        } else if (cameraMusic.getConverHd() != null && !CollectionUtils.isEmpty(cameraMusic.getConverHd().getUrls())) {
            coverUrl = cameraMusic.getConverHd().getUrls().get(0);
        } else if (cameraMusic.getCoverThumb() != null && !CollectionUtils
                .isEmpty(cameraMusic.getCoverThumb().getUrls())) {
            coverUrl = cameraMusic.getCoverThumb().getUrls().get(0);
        }
        return coverUrl;
    }

    public static void setResult(CameraMusic cameraMusic, int actionType, Context context, String targePath, String musicNewRecType) {
        final Activity activity = (Activity) context;
        // Each branch sends its own set of extras, so a receiver can read only the ones its branch
        // fills.
        switch (actionType) {
            case 68: {
                if (cameraMusic != null) {
                    // Stays empty when there is no audio track, so this branch always sends the
                    // extra; the other two branches omit it.
                    String audioTrack = "";
                    if (cameraMusic.getAudioTrack() != null && cameraMusic.getAudioTrack().getUrls() != null) {
                        audioTrack = cameraMusic.getAudioTrack().getUrls().get(0);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID", cameraMusic.getMid());
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH", targePath);
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_USER_ID", cameraMusic.getOroginalUserId());
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_TEXT", cameraMusic.getOriginalTitelTpl());
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT", cameraMusic.getMusicName());
                    // Only server tracks have a cover; LocalMusicScanner gives local ones id 0 and
                    // an empty cover.
                    if (cameraMusic.getId() != 0) {
                        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PIC", getCoverUrl(cameraMusic));
                    }
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR", cameraMusic.getAuthorName());
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_CUT_START_TIME", 0);
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_LOCAL_MUSIC", cameraMusic.getId() != 0 ? false : true);
                    // Duration is stored in seconds and sent in milliseconds, so 185 becomes
                    // 185,000.
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_DURATION", cameraMusic.getDuration() * 1000);
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUDIO_TRACK", audioTrack);
                    activity.setResult(Activity.RESULT_OK, intent);
                    // Finishing delivers the result to the screen that started this one.
                    activity.finish();
                }
                break;
            }
            case 85: {
                // Opens the cut screen for a result with request code 1100 and leaves this
                // Activity open, so the cut result comes back to it.
                final SmartRoute smartRoute = SmartRouter.buildRoute(context, "//camera/cutMusic");
                smartRoute.withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH", targePath).withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT", cameraMusic.getMusicName());
                if (cameraMusic.getId() != 0) {
                    smartRoute.withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PIC", getCoverUrl(cameraMusic));
                }
                smartRoute.withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR", cameraMusic.getAuthorName())
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID", cameraMusic.getMid())
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_IS_LOCAL_MUSIC", cameraMusic.getId() == 0)
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_USER_ID", cameraMusic.getOroginalUserId())
                        .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_TEXT", cameraMusic.getOriginalTitelTpl());
                if (cameraMusic.getAudioTrack() != null && cameraMusic.getAudioTrack().getUrls() != null) {
                    smartRoute.withParam("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUDIO_TRACK", cameraMusic.getAudioTrack().getUrls().get(0));
                }
                activity.startActivityForResult(smartRoute.buildIntent(), 1100);
                break;
            }
            case 102: {
                Intent intent = new Intent();
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH", targePath);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT", cameraMusic.getMusicName());
                if (cameraMusic.getId() != 0) {
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PIC", getCoverUrl(cameraMusic));
                }
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR", cameraMusic.getAuthorName());
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID", cameraMusic.getMid());
                // Only this branch forwards the recommendation type and marks the source as
                // video_edit.
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_NEW_REC_TYPE", musicNewRecType);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_LOCAL_MUSIC", cameraMusic.getId() != 0 ? false : true);
                if (cameraMusic.getAudioTrack() != null && cameraMusic.getAudioTrack().getUrls() != null) {
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUDIO_TRACK", cameraMusic.getAudioTrack().getUrls().get(0));
                }
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_FROM", "video_edit");
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_DURATION", cameraMusic.getDuration() * 1000);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_USER_ID", cameraMusic.getOroginalUserId());
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_TEXT", cameraMusic.getOriginalTitelTpl());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
            // Unknown action types send nothing and leave the Activity open.
            default:
                break;
        }
    }
}
