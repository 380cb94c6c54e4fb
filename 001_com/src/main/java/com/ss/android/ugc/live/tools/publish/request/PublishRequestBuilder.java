/*
 * Builds the form parameters for publishing a recorded or edited short video and sends them
 * through the publish API as an Observable. publishItem reads the PublishModel and its WorkModel
 * and adds one name/value pair per feature in use: music, effects, stickers, captions, votes,
 * location, cover and encoding flags. buildParamMap then turns the pair list into a map, dropping
 * empty values, and resolveSourceFrom works out the enter_from value. Any exception while
 * building, including a null model, comes back as Observable.error instead of being thrown to the
 * caller.
 */
package com.ss.android.ugc.live.tools.publish.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectUtil;
import com.ss.android.ugc.live.shortvideo.effect.TimeEffectProvider;
import com.ss.android.ugc.live.shortvideo.model.Circle;
import com.ss.android.ugc.live.shortvideo.model.MaterialModel;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager;
import com.ss.android.ugc.live.tools.cover.SelectCoverHelper;
import com.ss.android.ugc.live.tools.edit.view.sound.SoundEffectSegmentManager;
import com.ss.android.ugc.live.tools.publish.api.IPublishApi;
import com.ss.android.ugc.live.tools.publish.model.PublishModel;
import com.ss.android.ugc.live.tools.publish.model.UploadWrapper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only helper; the API prefix is read from EnvUtils.graph() when the class loads, so that
 * graph must be ready before the class is first used.
 */
public class PublishRequestBuilder {
    private static final String TAG = PublishRequestBuilder.class.getSimpleName();
    private static final String apiPrefix = EnvUtils.graph().getLiveStreamService().getApiPrefix();
    private static final String publishUrl = apiPrefix + "/hotsoon/item/post/";

    /**
     * Private so the class is never instantiated; all entry points are static.
     */
    private PublishRequestBuilder() {
    }

    /**
     * Adds parameters in a fixed order to a list and hands the map from buildParamMap to
     * IPublishApi.publishItem. Pairs with empty values are dropped later in buildParamMap, so most
     * blocks only guard against null objects and leave empty strings to that filter.
     */
    public static Observable<Response<UploadWrapper>> publishItem(PublishModel publishModel) {
        try {
            // A null model is thrown here and caught at the bottom of the method, so callers
            // always get an Observable back.
            if (publishModel == null || publishModel.getWorkModel() == null) {
                throw new Exception("model can not be null");
            }
            WorkModel workModel = publishModel.getWorkModel();

            List<BasicNameValuePair> paramList = new ArrayList<>();
            // Only the log line differs between the two branches; without a video id, the video_id
            // key is simply left out.
            if (!TextUtils.isEmpty(publishModel.getVideoId())) {
                AlogSubmitter.INSTANCE.submitAlog("UPLOAD", "===============has vid================");
                paramList.add(new BasicNameValuePair("video_id", publishModel.getVideoId()));
            } else {
                AlogSubmitter.INSTANCE.submitAlog("UPLOAD", "===============NO vid================");
            }
            if (!TextUtils.isEmpty(workModel.getVideoTitle())) {
                paramList.add(new BasicNameValuePair("title", workModel.getVideoTitle()));
            }
            if (!TextUtils.isEmpty(workModel.getVideoDescription())) {
                paramList.add(new BasicNameValuePair("description", workModel.getVideoDescription()));
            }
            // When the time effect key is 1, the cover offset is counted from the end of the
            // video. For example, length 15000 ms with cover at 3000 ms gives (15000 - 3000) /
            // 1000 = 12.0 here, while the else branch gives 3000 / 1000 = 3.0.
            if (workModel.getTimeEffectKey() == Integer.parseInt("1")) {
                float cover_second = 1.0f * (workModel.getVideoLength() - workModel.getCoverTimeStamp()) / 1000;
                paramList.add(new BasicNameValuePair("poster_delay", String.valueOf(cover_second)));
            } else {
                float cover_second = workModel.getCoverTimeStamp() / 1000f;
                paramList.add(new BasicNameValuePair("poster_delay", String.valueOf(cover_second)));
            }

            // Segment info is a JSON string parsed by fastjson. A null result or an empty list
            // skips the partition key, and malformed text throws, which the outer catch turns into
            // an error.
            List<MaterialModel> materialModels = JSON.parseArray(workModel.getVideoSegmentInfo(), MaterialModel.class);
            if (materialModels != null && materialModels.size() > 0) {
                // At most the first 20 segments are sent; with 25 segments, entries 0 to 19 are
                // kept and serialised again.
                if (materialModels.size() > 20) {
                    materialModels = materialModels.subList(0, 20);
                }
                String partitionListText = JSON.toJSONString(materialModels);
                paramList.add(new BasicNameValuePair("partition", partitionListText));
            }

            if (!TextUtils.isEmpty(workModel.getMicoInfo())) {
                try {
                    // getString throws when a key is missing, and the catch below swallows that.
                    // If micro_app_id is present but alias_id is absent, micro_app_id has already
                    // been added and stays in the request.
                    JSONObject micoJson = new JSONObject(workModel.getMicoInfo());
                    String microAppId = micoJson.getString("micro_app_id");
                    paramList.add(new BasicNameValuePair("micro_app_id", microAppId));

                    String alias_id = micoJson.getString("alias_id");
                    if (!TextUtils.isEmpty(alias_id)) {
                        paramList.add(new BasicNameValuePair("alias_id", alias_id));
                    }
                } catch (JSONException ignored) {

                }
            }

            // A chosen music id takes priority. The else-if branch covers only publishFrom 4104
            // with the default music in use, and it sends only the song id and the volume.
            if (workModel.getMusicId() != null && !TextUtils.isEmpty(workModel.getMusicId())) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("song_id", workModel.getMusicId());
                    jsonObject.put("volume", workModel.getMusicVolume());
                    // Music type code 3001 maps to "local"; every other value maps to "online".
                    jsonObject.put("music_type", workModel.getMusicType() == 3001 ? "local" : "online");
                    final String musicSelectType = workModel.getMusicSelectType();
                    // The two recommendation fields go together and are sent only when a select
                    // type is present.
                    if (!TextUtils.isEmpty(musicSelectType)) {
                        jsonObject.put("music_select_source", musicSelectType);
                        jsonObject.put("music_rec_type", workModel.getMusicNewRecType());
                    }
                    // scene is 1 when getChooseMusicFrom() is 1002 and 0 otherwise.
                    jsonObject.put("scene", workModel.getChooseMusicFrom() == 1002 ? 1 : 0);
                } catch (Exception e) {
                }
                // This runs after the empty catch, so if any put fails part-way, the object holds
                // only the fields set before the failure and is still sent.
                paramList.add(new BasicNameValuePair("music", jsonObject.toString()));
            } else if (workModel.getPublishFrom() == 4104 && workModel.getIsDefaultMusicUsed()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // If any link in this getter chain is null, the exception is swallowed and
                    // "{}" or a partial object is still added as music.
                    jsonObject.put("song_id", workModel.getMemoryModel().getMusicModel().getMusicId());
                    jsonObject.put("volume", workModel.getMusicVolume());
                } catch (Exception ignored) {
                }
                paramList.add(new BasicNameValuePair("music", jsonObject.toString()));
            }

            // volume, filter_id and activity_id are always added, even when the value is zero.
            paramList.add(new BasicNameValuePair("volume", String.valueOf(workModel.getWaveVolume())));
            paramList.add(new BasicNameValuePair("filter_id", workModel.getFilterId() + ""));
            // Effect ids come from FilterEffectUtil; a null array or an empty result means
            // effects_ids is omitted, because only a non-empty JSON array is added.
            String[] effectArr = FilterEffectUtil.getEffectIdsByArr(workModel.getFilterEffectArr());
            JSONArray jsonArray = new JSONArray();
            if (effectArr != null) {
                for (String anEffectArr : effectArr) {
                    jsonArray.put(anEffectArr);
                }
            }
            if (jsonArray.length() > 0) {
                paramList.add(new BasicNameValuePair("effects_ids", jsonArray.toString()));
            }

            if (workModel.getVideoPicNum() > 0) {
                paramList.add(new BasicNameValuePair("video_pic_num", String.valueOf(workModel.getVideoPicNum())));
            }

            if (workModel.getKSongInfo() != null) {
                paramList.add(new BasicNameValuePair("karaoke", JSON.toJSONString(workModel.getKSongInfo())));
            }

            paramList.add(new BasicNameValuePair("activity_id", String.valueOf(workModel.getActivityId())));

            if (workModel.getCircle() != null) {
                Circle circle = workModel.getCircle();
                paramList.add(new BasicNameValuePair("circle_id", "" + circle.getId()));
                if (circle.getDebateModel() != null) {
                    paramList.add(new BasicNameValuePair("circle_topic_id", "" + circle.getDebateModel().getId()));
                }
            }

            if (workModel.getHashTag() != null) {
                paramList.add(new BasicNameValuePair("hashtag_id", "" + workModel.getHashTag().getId()));
            } else if (workModel.getChallengeId() > 0) {
                paramList.add(new BasicNameValuePair("hashtag_id", "" + workModel.getChallengeId()));
            }

            if (workModel.getPoi() != null) {
                paramList.add(new BasicNameValuePair("poi_id", "" + workModel.getPoi().getId()));
            }

            // original and gallery_upload_num both depend on publishFrom 546. In that case
            // original is "1" and the gallery count is "0".
            paramList.add(new BasicNameValuePair("original", workModel.getPublishFrom() == 546 ? "1" : "0"));

            if (workModel.getPublishFrom() == 546) {
                paramList.add(new BasicNameValuePair("gallery_upload_num", "0"));
            } else {
                // For multi-cut publishes, the count comes from MediaSelectManager's remaining
                // videos; a single-clip publish reports "1".
                paramList.add(new BasicNameValuePair("gallery_upload_num", workModel.isMultiCut() ? String.valueOf(MediaSelectManager.getLeftVideoCount()) : "1"));
            }

            // at_users is always added as the fastjson serialisation of the friend list.
            paramList.add(new BasicNameValuePair("at_users", JSON.toJSONString(workModel.getAtFriendsList())));

            if (!TextUtils.isEmpty(workModel.getAppKey())) {
                paramList.add(new BasicNameValuePair("app_key", workModel.getAppKey()));
            }

            // The two sync flags are sent only when the new sync setting is on; otherwise neither
            // key appears.
            if (ShortVideoSettingKeys.ENABLE_NEW_SYNC_PROCESS.getValue()) {
                paramList.add(new BasicNameValuePair("sync_to_aweme", publishModel.isSyncToDouyin() ? "1" : "0"));
                paramList.add(new BasicNameValuePair("sync_to_toutiao", publishModel.isSyncToToutiao() ? "1" : "0"));
            }

            // Any non-zero time effect key sends time_effect_ids. If the provider returns an empty
            // name or "none", the value is "[]", which is non-empty text and so survives
            // buildParamMap.
            if (workModel.getTimeEffectKey() != 0) {
                JSONArray timeEffectArray = new JSONArray();

                final String timeEffects = TimeEffectProvider.inst().getEffectNamesByKey(workModel.getTimeEffectKey() + "");
                if (!TextUtils.isEmpty(timeEffects) && !"none".equals(timeEffects)) {
                    timeEffectArray.put(timeEffects);
                }

                paramList.add(new BasicNameValuePair("time_effect_ids", timeEffectArray.toString()));
            }

            // The retry count from the publish model is sent with every attempt.
            paramList.add(new BasicNameValuePair("retry_count", publishModel.getEachStepRetryCount() + ""));
            // The cropped flag uses "1" and "2", not "1" and "0".
            paramList.add(new BasicNameValuePair("is_cropped", workModel.getIsFullScreenCut() ? "1" : "2"));//全屏cut的标志
            paramList.add(new BasicNameValuePair("is_rotated", workModel.getIsRotated() + ""));//旋转的标志
            if (workModel.getDuetId() != 0) {
                paramList.add(new BasicNameValuePair("duet_item_id", String.valueOf(workModel.getDuetId())));
            }
            if (!TextUtils.isEmpty(workModel.getMvTemplateId())) {
                paramList.add(new BasicNameValuePair("mv_template_id", workModel.getMvTemplateId()));
            }

            if (!TextUtils.isEmpty(workModel.getChatTopicId())) {
                paramList.add(new BasicNameValuePair("videochat_topic_id", workModel.getChatTopicId()));
            }
            // Both values are needed: a non-negative start and a positive duration. Milliseconds
            // become seconds, so a start of 2500 and a duration of 4000 give "2.5" and "4.0".
            if (workModel.getChooseStartTime() >= 0 && workModel.getChooseDuration() > 0) {
                double startSeconds = workModel.getChooseStartTime() / 1000.0;
                double chooseDuration = workModel.getChooseDuration() / 1000.0;
                paramList.add(new BasicNameValuePair("feature_delay", String.valueOf(startSeconds)));
                paramList.add(new BasicNameValuePair("feature_duration", String.valueOf(chooseDuration)));
            }
            paramList.add(new BasicNameValuePair("hard_encode", workModel.getRecordEncodeMode() + ""));//采集是否硬编
            paramList.add(new BasicNameValuePair("compose_hard_encode", workModel.getCompileEncodeMode() + ""));//合成是否硬编

            // enter_from is omitted when the resolved source is null or empty.
            String enterFrom = resolveSourceFrom(workModel);
            if (!TextUtils.isEmpty(enterFrom)) {
                paramList.add(new BasicNameValuePair("enter_from", enterFrom));
            }

            if (publishModel.isSyncToFlameGroup()) {
                paramList.add(new BasicNameValuePair("sync_income_group", "1"));
            }

            // The guard checks the sticker list size, but the ids sent come from
            // getInfoStickerArrayIds.
            if (workModel.getInfoStickerModel() != null && workModel.getInfoStickerModel().stickers.size() > 0) {
                JSONArray stickerArray = new JSONArray();
                String[] ids = workModel.getInfoStickerModel().getInfoStickerArrayIds();
                for (int i = 0; i < ids.length; i++) {
                    stickerArray.put(ids[i]);
                }
                paramList.add(new BasicNameValuePair("information_sticker", stickerArray.toString()));
            }

            // Sound effect ids are derived by SoundEffectSegmentManager from the segment list and
            // sent only when the list is not empty.
            if (!CollectionUtils.isEmpty(workModel.getSoundEffectSegmentList())) {
                JSONArray soundEffectArray = new JSONArray();
                String[] ids = SoundEffectSegmentManager.getSegmentIds(workModel.getSoundEffectSegmentList());
                for (int i = 0; i < ids.length; i++) {
                    soundEffectArray.put(ids[i]);
                }
                paramList.add(new BasicNameValuePair("sound_effect_id", soundEffectArray.toString()));
            }

            // subtitle_num counts caption stickers, and three parallel JSON arrays are sent:
            // caption ids, word ids (as shayari_id) and template ids.
            if (workModel.getCaptionModel() != null && workModel.getCaptionModel().stickers.size() > 0) {
                paramList.add(new BasicNameValuePair("subtitle_num", String.valueOf(workModel.getCaptionModel().stickers.size())));
                JSONArray captionArray = new JSONArray();
                String[] ids = workModel.getCaptionModel().getCaptionArrayIds();
                for (int i = 0; i < ids.length; i++) {
                    captionArray.put(ids[i]);
                }

                JSONArray idArray = new JSONArray();
                String[] poetryIds = workModel.getCaptionModel().getCaptionWordIds();
                for (int i = 0; i < poetryIds.length; i++) {
                    idArray.put(poetryIds[i]);
                }

                JSONArray templateArray = new JSONArray();
                String[] templateIds = workModel.getCaptionModel().getCaptionTemplateIds();
                for (int i = 0; i < templateIds.length; i++) {
                    templateArray.put(templateIds[i]);
                }

                paramList.add(new BasicNameValuePair("subtitle_template_list", templateArray.toString()));
                paramList.add(new BasicNameValuePair("subtitle_list", captionArray.toString()));
                paramList.add(new BasicNameValuePair("shayari_id", idArray.toString()));

            }
            // Unlike the music blocks, JSONObject.put failures here are not caught locally, so
            // they reach the outer catch and the whole publish returns an error.
            if (workModel.getVoteModel() != null && workModel.getVoteModel().getItemModel() != null) {
                String question = workModel.getVoteModel().getContentText();
                String option1 = workModel.getVoteModel().getLeftText();
                String option2 = workModel.getVoteModel().getRightText();
                float startTime = workModel.getVoteModel().getStartTime();
                float endTime = workModel.getVoteModel().getEndTime();
                float widthOffset = workModel.getVoteModel().getWidthOffset();
                float heightOffset = workModel.getVoteModel().getHeightOffset();

                JSONObject voteJson = new JSONObject();
                voteJson.put("question", question);
                JSONArray optionArray = new JSONArray();
                optionArray.put(option1).put(option2);
                voteJson.put("options", optionArray);
                voteJson.put("width_offset", widthOffset);
                voteJson.put("height_offset", heightOffset);
                voteJson.put("start_time", startTime);
                voteJson.put("end_time", endTime);
                voteJson.put("vote_type", 0);
                paramList.add(new BasicNameValuePair("vote_info", voteJson.toString()));
            }
            // This vote form fixes both offsets at 0, takes its times from the item model and uses
            // vote_type 1. Both blocks add vote_info, and because buildParamMap uses put, this
            // later value replaces the earlier one when both models are present.
            if (workModel.getUsefulVoteModel() != null && workModel.getUsefulVoteModel().getItemModel() != null) {
                String question = workModel.getUsefulVoteModel().getContentText();
                String option1 = workModel.getUsefulVoteModel().getmLeftText();
                String option2 = workModel.getUsefulVoteModel().getmRightText();
                float startTime = (workModel.getUsefulVoteModel().getItemModel().startTime);
                float endTime = (workModel.getUsefulVoteModel().getItemModel().endTime);
                int widthOffset = 0;
                int heightOffset = 0;

                JSONObject voteJson = new JSONObject();
                voteJson.put("question", question);
                JSONArray optionArray = new JSONArray();
                optionArray.put(option1).put(option2);
                voteJson.put("options", optionArray);
                voteJson.put("width_offset", widthOffset);
                voteJson.put("height_offset", heightOffset);
                voteJson.put("start_time", startTime);
                voteJson.put("end_time", endTime);
                voteJson.put("vote_type", 1);
                paramList.add(new BasicNameValuePair("vote_info", voteJson.toString()));

            }

            // The guard checks the position name, but the value sent is the position id.
            if (workModel.getPosition() != null && workModel.getPosition().getName() != null) {
                paramList.add(new BasicNameValuePair("user_set_city", String.valueOf(workModel.getPosition().getId())));
            }
            if (!TextUtils.isEmpty(workModel.getVerifyVideoId())) {
                paramList.add(new BasicNameValuePair("original_frame_uri", workModel.getVerifyVideoId()));
            }
            if (!TextUtils.isEmpty(workModel.getCoverVideoId())) {
                paramList.add(new BasicNameValuePair("cover_image_uri", workModel.getCoverVideoId()));
            }
            // The cover type string is mapped by SelectCoverHelper from the work model's cover
            // type.
            paramList.add(new BasicNameValuePair("vesdk_new_cover", workModel.getNewCover() ? "1" : "0"));
            paramList.add(new BasicNameValuePair("cover_type", SelectCoverHelper.getCoverType(workModel.getCoverType())));
            // Video length in milliseconds is sent as seconds; 15000 becomes "15.0".
            paramList.add(new BasicNameValuePair("client_duration", String.valueOf(workModel.getVideoLength() * 1.0f / 1000)));

            // The time-album flag depends only on whether a memory model exists.
            paramList.add(new BasicNameValuePair("is_time_album", workModel.getMemoryModel() != null ? "1" : "0"));

            if (workModel.getGoodsInfo() != null) {
                paramList.add(new BasicNameValuePair("goods_draft_id", "" + workModel.getGoodsInfo().getGoodsId()));
            }

            // The API is created from the live stream service each call, and the returned
            // Observable is handed straight to the caller.
            return EnvUtils.graph().getLiveStreamService().createApi(IPublishApi.class).publishItem(buildParamMap(paramList));
        } catch (Exception e) {
            // Wraps every build failure, whether the null-model check, a fastjson parse error, a
            // vote JSON error or a runtime exception, so errors reach the subscriber.
            return Observable.error(e);
        }
    }

    /**
     * Drops pairs whose value is null or empty. Duplicate names keep the last value added, and the
     * insertion order of the list is not kept in the HashMap.
     */
    private static Map<String, String> buildParamMap(List<BasicNameValuePair> paramList) {
        Map<String, String> params = new HashMap<>();
        for (BasicNameValuePair p : paramList) {
            if (!TextUtils.isEmpty(p.getValue())) {
                params.put(p.getName(), p.getValue());
            }
        }
        return params;
    }


    /**
     * Refines only "video_detail": for example, shoot type "cooperation" gives
     * "video_detail_cooperation". Other shoot types and other sources are returned unchanged,
     * including null.
     */
    private static String resolveSourceFrom(WorkModel workModel) {
        String sourceFrom = workModel.getSourceFrom();
        if (TextUtils.equals(workModel.getSourceFrom(), "video_detail")) {
            String shootType = workModel.getShootType();
            if (!TextUtils.isEmpty(shootType)) {
                // A null shoot type is never switched on, because TextUtils.isEmpty screens it out
                // first; a Java switch on a null String would throw.
                switch (shootType) {
                    case "origin_music":
                        sourceFrom = "video_detail_origin_music";
                        break;
                    case "cooperation":
                        sourceFrom = "video_detail_cooperation";
                        break;
                    case "same_sticker":
                        sourceFrom = "video_detail_same_sticker";
                        break;
                }
            }
        }
        return sourceFrom;
    }
}
