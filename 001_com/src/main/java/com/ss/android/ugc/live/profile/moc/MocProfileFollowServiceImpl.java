/*
 * Reports follow and unfollow clicks on another user's profile page to two analytics pipelines: a
 * V3 event built with V3Utils and a legacy event built with EventFactory. Each public method reads
 * context such as request_id, log_pb, media_id and enter_from from the LightBlock, and the login
 * state from UserStatus. It then picks action names from the target's follow status.
 * mocProfileFollow also calls trackAdFollow, which sends ad follow and click reports from the
 * block's native-ad fields or from the AdRoomHolder singleton. No state is kept between calls.
 */
package com.ss.android.ugc.live.profile.moc;

import android.text.TextUtils;

import com.ss.android.ugc.core.t.AdRoomHolder;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.profile.userprofile.model.RecommendUserItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.ss.android.lightblock.LightBlock;

public class MocProfileFollowServiceImpl implements IMocProfileFollowService {
    @Override
    public void mocRecFollowAll(LightBlock block, BaseGuestMocService.UserStatus userStatus, RecommendUserItem user) {
        // Any null input ends the call with nothing sent to either pipeline.
        if (block == null || userStatus == null || user == null || user.getUser() == null) return;
        long userId = user.getUser().getId();
        // A follow status of 0 means this click starts a follow, and any other value is treated as
        // an unfollow. For example, status 0 gives follow/follow and status 1 gives
        // unfollow/cancel_follow.
        boolean isFollow = user.getUser().getFollowStatus() == 0;
        String v3Action = isFollow ? "follow" : "unfollow";
        String daAction = isFollow ? "follow" : "cancel_follow";
        // A logged-out click replaces both names with unlogin_follow, whatever the follow status
        // was.
        if(!userStatus.isLogin()){
            v3Action = daAction = "unlogin_follow";
        }
        // Fixed enter_from and source values mark this as the bulk follow. user_id is the block's
        // own user_id, while recommend_user_id is the recommended user.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "recommend_user")
                .putModule("recommend")
                .putEnterFrom("other_profile")
                .putSource("recommend_pulldown")
                .putUserId(block.getLong("user_id"))
                .put("video_id", block.getLong("media_id"))
                .put("recommend_user_id", userId)
                .putRequestId(block.getString("request_id"))
                .putLogPB(block.getString("log_pb"))
                .put("pre_type", userStatus.preType())
                .put("recommend_reason",user.getRecommendReason())
                .compatibleWithV1()
                .submit(v3Action);

        // The legacy event repeats the same data under its own keys, with follow_source_2 set to
        // other_profile_recommend_bar_all to separate it from single recommend follows.
        EventFactory.newEvent(daAction, "other_profile", block.getLong("user_id"))
                .put("follow_source_2", "other_profile_recommend_bar_all")
                .source("recommend_pulldown")
                .requestId(block.getString("request_id"))
                .put("log_pb", block.getString("log_pb"))
                .put("recommend_user_id", userId)
                .put("pre_type", userStatus.preType())
                .put("user_id", block.getLong("user_id"))
                .submit();
    }

    @Override
    public void mocProfileFollow(LightBlock block, BaseGuestMocService.UserStatus userStatus, IMocProfileFollowService.Pos pos) {
        // Unlike the recommend methods, the followed user comes from the block through
        // getData(User.class), and both events report that user's id.
        if (block == null || userStatus == null || pos == null) return;
        IUser user = block.getData(User.class);
        long userId = user.getId();
        boolean isFollow = user.getFollowStatus() == 0;
        // Prefer v3_source, fall back to source
        String source = block.getString("v3_source") == null ? block.getString("source") : block.getString("v3_source");
        String v3Action = isFollow ? "follow" : "unfollow";
        String daAction = isFollow ? "follow" : "cancel_follow";
        if(!userStatus.isLogin()){
            v3Action = daAction = "unlogin_follow";
        }
        // Both event names are formatted under the same native-ad flag, so the two pipelines stay
        // consistent for ad and non-ad follows.
        boolean nativeAd = block.getBoolean("is_native_ad");
        String daEvent  = EventNameFormatter.formatEvent(nativeAd,daAction);
        String v3Event  = EventNameFormatter.formatEvent(nativeAd,v3Action);

        // The module comes from pos.getPos(), for example top_tab for OTHER_PROFILE_TOP, and
        // source is the v3_source-first value chosen above.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "other_profile")
                .putModule(pos.getPos())
                .put("request_id", block.getString("request_id"))
                .putLogPB(block.getString("log_pb"))
                .compatibleWithV1()
                .putEnterFrom(block.getString("enter_from"))
                .putSource(source)
                .put("pre_type", userStatus.preType())
                .put("video_id", block.getLong("media_id"))
                .putUserId(userId)
                .submit(v3Event);

        // The legacy event uses pos.getLabel() and the block's plain source. After it,
        // trackAdFollow runs whenever the follow status was 0, including logged-out clicks,
        // because the login override changes only the names and not isFollow.
        EventFactory.newEvent(daEvent, pos.getLabel(), userId)
                .vid(block.getLong("media_id"))
                .put("request_id", block.getString("request_id"))
                .put("enter_from", block.getString("enter_from"))
                .logPB(block.getString("log_pb"))
                .source(block.getString("source"))
                .put("pre_type", userStatus.preType())
                .put("position", pos.getPos())
                .submit();

        //trackAd
        if(isFollow) trackAdFollow(block);
    }

    @Override
    public void mocRecFollow(LightBlock block, BaseGuestMocService.UserStatus userStatus, RecommendUserItem user) {
        // Same guard as the bulk method: any null input or a missing inner user sends nothing.
        if (block == null || userStatus == null || user == null || user.getUser() == null) return;
        long userId = user.getUser().getId();
        boolean isFollow = user.getUser().getFollowStatus() == 0;
        // Same v3_source-first choice as in mocProfileFollow, while the legacy event below still
        // uses the plain source.
        String source = block.getString("v3_source") == null ? block.getString("source") : block.getString("v3_source");
        String v3Action = isFollow ? "follow" : "unfollow";
        String daAction = isFollow ? "follow" : "cancel_follow";
        if(!userStatus.isLogin()){
            v3Action = daAction = "unlogin_follow";
        }
        // Unlike the bulk variant, enter_from and source come from the block here, and the module
        // recommend_pulldown marks a single recommended-user follow.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "other_profile")
                .putModule("recommend_pulldown")
                .putEnterFrom(block.getString("enter_from"))
                .putSource(source)
                .putUserId(block.getLong("user_id"))
                .put("video_id", block.getLong("media_id"))
                .put("recommend_user_id", userId)
                .putRequestId(block.getString("request_id"))
                .putLogPB(block.getString("log_pb"))
                .put("pre_type", userStatus.preType())
                .put("recommend_reason",user.getRecommendReason())
                .compatibleWithV1()
                .submit(v3Action);

        // follow_source_2 set to other_profile_recommend_bar marks this as a single follow from
        // the recommend bar.
        EventFactory.newEvent(daAction, "other_profile", block.getLong("user_id"))
                .put("follow_source_2", "other_profile_recommend_bar")
                .source(block.getString("source"))
                .requestId(block.getString("request_id"))
                .put("pre_type", userStatus.preType())
                .put("log_pb", block.getString("log_pb"))
                .put("recommend_user_id", userId)
                .put("user_id", block.getLong("user_id"))
                .submit();
    }

    /**
     * Runs two independent checks, so one follow can produce ad reports both from the block's
     * native-ad data and from the live-room holder.
     */
    private void trackAdFollow(LightBlock block) {
       boolean isAd = block.getBoolean("is_native_ad");
       boolean isPromotionAd = block.getBoolean("is_promotion_ad");
        if (isAd) {
            long adId = block.getLong("native_ad_id");
            String adExt = block.getString("native_ad_ext");
            // A non-positive id or an empty native_ad_ext skips every native-ad report.
            if (adId > 0 && !TextUtils.isEmpty(adExt)) {
                try {
                    JSONObject eventJson = new JSONObject(adExt);
                    JSONObject adExtraData = new JSONObject();
                    // An existing ad_extra_data object is reused and updated in place. If that key
                    // holds a value that is not a JSON object, getJSONObject throws and the whole
                    // native-ad report is skipped.
                    if (eventJson.has("ad_extra_data")) {
                        adExtraData = eventJson.getJSONObject("ad_extra_data");
                    }
                    // route is 3 for promotion live ads and 1 for other native ads, while the
                    // live-detail path below uses 2.
                    if(block.getBoolean("is_promotion_live_ad")){
                        adExtraData.put("route", 3);
                    } else adExtraData.put("route", 1);
                    eventJson.put("ad_extra_data", adExtraData);
                    AdEventReporter3.onEvent(ResourceUtils.getContext(), "homepage_ad", "follow", adId, 0L, eventJson);
                    // Promotion ads also count the follow as a click. The click goes to
                    // AdEventReporter3 and, when a click_track_url list is present, to the C2S
                    // tracker with log_extra taken from the parsed ext.
                    if (isPromotionAd) {
                        AdEventReporter3.onEvent(ResourceUtils.getContext(), "homepage_ad",
                                "click", adId, 0L, eventJson);
                        if(block.getData("click_track_url") != null) {
                            Object data = block.getData("click_track_url");
                            if(data instanceof List) {
                                ArrayList<String> urlList = (ArrayList<String>) data;
                                SSAdEventData ssAdEventData = AdEventReporter2.buildTrackEventData(adId,"click",eventJson.optString("log_extra"));
                                GraphProvider.combinationGraph().provideIC2STrackerService().onC2SClick(null,urlList,ssAdEventData);
                            }
                        }
                    }

                } catch (JSONException ignored) {
                }
            }
        }

        // Ad follow coming from a live detail page
        AdRoomHolder holder = AdRoomHolder.getsInstance();
        // Only follows from a live detail page while the holder has data reach this branch, and
        // the holder's ad item and display position supply the common params.
        if(block.getBoolean("from_live_detail") && holder.hasData()) {
            try {
                JSONObject eventJson = holder.getAdItem().buildEventCommonParams(holder.getDisplayPosition());
                JSONObject adExtraData = new JSONObject();
                if (eventJson.has("ad_extra_data")) {
                    adExtraData = eventJson.getJSONObject("ad_extra_data");
                }
                // Route 2 marks the live-detail path, and both the follow and the click are
                // reported under the holder's ad id.
                adExtraData.put("route", 2);
                eventJson.put("ad_extra_data", adExtraData);
                AdEventReporter3.onEvent(ResourceUtils.getContext(), "homepage_ad", "follow", holder.getAdItem().getId(), 0L, eventJson);
                AdEventReporter3.onEvent(ResourceUtils.getContext(), "homepage_ad",
                        "click", holder.getAdItem().getId(), 0L, eventJson);
                SSAdEventData ssAdEventData = AdEventReporter2.buildTrackEventData(holder.getAdItem().getId(),"click",holder.getAdItem().getLogExtra());
                // The click tracking URLs here come from the holder's ad item, not from the block.
                GraphProvider.combinationGraph().provideIC2STrackerService().onC2SClick(null,holder.getAdItem().getClickTrackUrlList(),ssAdEventData);
            } catch (JSONException ignored) {
            }
        }
    }
}
