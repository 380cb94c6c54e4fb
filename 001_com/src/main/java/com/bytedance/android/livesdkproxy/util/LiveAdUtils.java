/*
 * Converts live ad JSON into the app's SSAd model and builds dislike events for such ads.
 * liveItem2SSAd parses the JSON into an SSAd. It then patches tracking lists and a VideoModel from
 * the video info, and forces display, landing and mask values for live ads. buildDislikeEvent maps
 * the chosen filter words through filterWord2DislikeReason into the event's reason set.
 */
package com.bytedance.android.livesdkproxy.util;

import android.text.TextUtils;

import com.bytedance.android.livesdkapi.depend.model.live.HotsoonAd;
import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdDislikeReason;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.utils.JsonUtils;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveAdUtils {
    /**
     * Copies only the id, name and selected flag into a new reason.
     */
    public static SSAdDislikeReason filterWord2DislikeReason(HotsoonAd.FilterWord filterWord) {
        SSAdDislikeReason reason = new SSAdDislikeReason();
        reason.setId(filterWord.getId());
        reason.setName(filterWord.getName());
        reason.setSelected(filterWord.isSelected);
        return reason;
    }

    public static SSAd liveItem2SSAd(JSONObject adObject) {
        if (adObject == null) {
            return null;
        }
        SSAd ssAd = com.ss.android.ugc.core.utils.JsonUtils.parse(adObject.toString(), SSAd.class);
        // A JSONException, such as a track list key holding a non-array, skips every later step.
        // The partly patched ssAd is still returned.
        try {
            if (ssAd.getVideoInfo() != null) {
                // Each of these keys is read from the raw JSON and copied onto the video info only
                // when present.
                if (adObject.has("effective_play_time")) {
                    ssAd.getVideoInfo().setEffectivePlayTime(adObject.getInt("effective_play_time"));
                }
                if (adObject.has("play_track_url_list")) {
                    List<String> list = JsonUtils.stringToList(adObject.getJSONArray("play_track_url_list").toString(), String.class);
                    ssAd.getVideoInfo().setPlayTrackUrlList(list);
                }
                if (adObject.has("playover_track_url_list")) {
                    List<String> list = JsonUtils.stringToList(adObject.getJSONArray("playover_track_url_list").toString(), String.class);
                    ssAd.getVideoInfo().setPlayOverTrackUrlList(list);
                }
                if (adObject.has("effective_play_track_url_list")) {
                    List<String> list = JsonUtils.stringToList(adObject.getJSONArray("effective_play_track_url_list").toString(), String.class);
                    ssAd.getVideoInfo().setEffectivePlayTrackUrlList(list);
                }
            }

            if (ssAd.getVideoInfo() != null) {
                // A group id of 0 falls back to the ad id.
                if (ssAd.getVideoInfo().getVideoGroupId() == 0) {
                    ssAd.getVideoInfo().setVideoGroupId(ssAd.getId());
                }

                // The model is built from the video info plus the ad's image model as cover, with
                // caching allowed.
                VideoModel videoModel = new VideoModel();
                videoModel.setUrlList(ssAd.getVideoInfo().getUrlList());
                videoModel.setDuration(ssAd.getVideoInfo().getVideoDuration());
                videoModel.setHeight(ssAd.getVideoInfo().getHeight());
                videoModel.setWidth(ssAd.getVideoInfo().getWidth());
                videoModel.setUri(ssAd.getVideoInfo().getVideoId());
                videoModel.setCoverModel(ssAd.getImageModel());
                videoModel.setAllowCache(true);

                ssAd.setVideoModel(videoModel);
            }

            // The draw log extra falls back to the plain log extra when absent.
            if (ssAd.getDrawLogExtra() == null) {
                ssAd.setDrawLogExtra(ssAd.getLogExtra());
            }

            // Style 2 applies only when the key is missing entirely; an explicit value from the
            // parse is kept.
            if (!adObject.has("pause_download_button_style")) {
                ssAd.setPauseDownloadButtonStyle(2);
            }

            // This runs before the display type is forced to 0. Landing type 2 is set only when
            // the parsed display type was 0 and use_compound_land_page is missing or false.
            if (!adObject.optBoolean("use_compound_land_page", false) && ssAd.getDisplayType() == 0) {
                ssAd.setLandingType(2);
            }

            // A non-empty title overwrites the text; an empty title leaves the parsed text alone.
            if (!TextUtils.isEmpty(ssAd.getTitle())) {
                ssAd.setText(ssAd.getTitle());
            }
            ssAd.setDisplayType(0);

            // Reads the parsed model's flag, not the raw JSON option checked above.
            if (ssAd.useCompoundLandPage()) {
                ssAd.setMaskType(4);
            }

            // optLong yields 0 when subId is missing.
            ssAd.setSubId(adObject.optLong("subId"));

            ssAd.setLiveAd(true);
        } catch (JSONException e) {
        }
        return ssAd;

    }
    public static AdDislikeEvent buildDislikeEvent(SSAd ad, List<HotsoonAd.FilterWord> dislikeFilterWords) {
        // The event is keyed by the ad's id with a fixed type value and carries the ad's log
        // extra.
        AdDislikeEvent event = new AdDislikeEvent(ad.getId(), 2);
        event.setLogExtra(ad.getLogExtra());

        // TreeSet orders reasons by their natural ordering and drops those that compare equal. A
        // null or empty word list yields an empty set, never null.
        Set<SSAdDislikeReason> reasons = new TreeSet<>();
        if (dislikeFilterWords != null && dislikeFilterWords.size() > 0) {
            for (HotsoonAd.FilterWord filterWord : dislikeFilterWords) {
                reasons.add(filterWord2DislikeReason(filterWord));
            }
        }
        event.setReasons(reasons);
        return event;
    }
}
