/*
 * Wraps a string map of tracking values and gives typed reads over fixed keys, plus a second map
 * of extra log values. Every string getter turns a missing or empty value into "", so results can
 * go straight into event builders. The scene checks compare the circle_feed_scene value against
 * fixed scene names. The static getItemType classifies a Media for the item_type field.
 */
package com.ss.android.ugc.live.community.tracking.circle;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.model.media.Media;

import java.util.HashMap;
import java.util.Map;

public class TrackingParams {
    /**
     * Replaced by the caller's map when a non-null one is passed, so the getter returns that same
     * map and writes through either reference are seen by both.
     */
    private Map<String, String> mocParamsMap = new HashMap<>();
    /**
     * Package-private and mutable. The two-map constructor replaces it when it is given a non-null
     * log map.
     */
    HashMap<String, String> extraLog = new HashMap<>();

    public HashMap<String, String> getExtraLog() {
        return extraLog;
    }

    public Map<String, String> getMocParamsMap() {
        return mocParamsMap;
    }

    public String getEnterFrom() {
        return orEmpty(mocParamsMap.get("enter_from"));
    }

    public String getLabel() {
        return orEmpty(mocParamsMap.get("label"));
    }

    public String getLogPB() {
        return orEmpty(mocParamsMap.get("log_pb"));
    }

    public String getModule() {
        return orEmpty(mocParamsMap.get("event_module"));
    }

    public String getPage() {
        return orEmpty(mocParamsMap.get("event_page"));
    }

    public String getPageScene() {
        return orEmpty(mocParamsMap.get("circle_feed_scene"));
    }

    public String getRequestId() {
        return orEmpty(mocParamsMap.get("request_id"));
    }

    public String getTabType() {
        return orEmpty(mocParamsMap.get("circle_aggregation_tab"));
    }

    public boolean isCircleDiscoveryPage() {
        return "circle_discovery".equals(getPageScene());
    }

    public boolean isCircleUnionPage() {
        return "circle_union".equals(getPageScene());
    }

    public boolean isDebateUnionPage() {
        return "debate_union".equals(getPageScene());
    }

    public boolean isFromDetail() {
        return "circle_detail".equals(getPageScene());
    }

    public boolean isFromFilterPage() {
        return "filter_union".equals(getPageScene());
    }

    public String getVideoId() {
        return orEmpty(mocParamsMap.get("video_id"));
    }

    public boolean isBanned() {
        return TextUtils.equals(mocParamsMap.get("is_current_user_has_banned"), "banned_status");
    }

    public boolean isFromPoiDetail(){
        // The key must be present and must hold its own name as its value; any other value yields
        // false.
        return mocParamsMap.containsKey("IS_FROM_DETAIL")
                &&  TextUtils.equals(mocParamsMap.get("IS_FROM_DETAIL"), "IS_FROM_DETAIL");
    }

    public boolean notFromCircle() {
        return mocParamsMap.containsKey("NOT_FROM_COMMUNITY")
                && TextUtils.equals(mocParamsMap.get("NOT_FROM_COMMUNITY"), "NOT_FROM_COMMUNITY");
    }

    public String getV1Source() {
        String source;
        source = mocParamsMap.get("v1_source");
        // Falls back to the generic source key when v1_source is absent or empty; getV3Source
        // works the same way with v3_source.
        if (TextUtils.isEmpty(source)) {
            source = mocParamsMap.get("source");
            return orEmpty(source);
        }
        return orEmpty(source);
    }

    public String getV3Source() {
        String source;
        source = mocParamsMap.get("v3_source");
        if (TextUtils.isEmpty(source)) {
            source = mocParamsMap.get("source");
            return orEmpty(source);
        }
        return orEmpty(source);
    }

    /**
     * Maps null and "" to "", so the getters never return null.
     */
    private String orEmpty(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }


    public TrackingParams(Map<String, String> mocParamsMap) {
        if (mocParamsMap != null) {
            this.mocParamsMap = mocParamsMap;
        }
    }

    public static String getItemType(Media item) {
        // Media type 4 is reported as video. For any other type, a non-empty picture list and a
        // description choose the label: both give pic_text, pictures alone give pic, and anything
        // else gives text.
        if (item.getMediaType() == 4) {
            return "video";
        } else {
            boolean hasDesc = !TextUtils.isEmpty(item.getDescription());
            boolean hasPic = item.getPicTextModel() != null
                    && !Lists.isEmpty(item.getPicTextModel().getSinglePicModelList());
            if (hasPic && hasDesc) {
                return "pic_text";
            } else if (!hasDesc && hasPic) {
                return "pic";
            } else {
                return "text";
            }
        }
    }

    public TrackingParams(HashMap<String, String> mocParamsMap, HashMap<String, String> logParamsMap) {
        if (mocParamsMap != null) {
            this.mocParamsMap = mocParamsMap;
        }
        if (logParamsMap != null) {
            this.extraLog = logParamsMap;
        }
    }
}
