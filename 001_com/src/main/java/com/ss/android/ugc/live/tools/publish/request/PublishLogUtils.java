/*
 * Does two jobs: it sends upload outcome events through the app log service, and it turns a
 * SynthModel into a JSONObject and back. putJson and getModelFromJson use the same key names, so a
 * model written by one is rebuilt by the other. Width and height are not stored and must be passed
 * in when reading. Both JSON methods swallow every exception, so a failure stops the remaining
 * fields but never reaches the caller. The three log methods share one category and label and
 * differ in event name and value, with the item id as the extra value.
 */
package com.ss.android.ugc.live.tools.publish.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ss.android.ugc.live.shortvideo.karaok.model.KSongInfo;
import com.ss.android.ugc.live.shortvideo.model.KarapkMixAudioModel;
import com.ss.android.ugc.live.shortvideo.model.SynthModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProduceDurationManager;

import org.json.JSONObject;

public class PublishLogUtils {

    /**
     * Logs an upload failure with value 0 and the item id as the extra value.
     */
    public static void markUploadFail(Context context, long itemId) {
        EnvUtils.graph().getLogService().onAppLogEvent(context, "umeng", "log_ac_follow_upload_fl", "gan", 0L, itemId, null);
    }

    /**
     * Same event shape as markUploadFail, under the retry event name.
     */
    public static void markUploadRetry(Context context, long itemId) {
        EnvUtils.graph().getLogService().onAppLogEvent(context, "umeng", "log_ac_follow_upload_rt", "gan", 0L, itemId, null);
    }

    /**
     * Does nothing when either argument is null. Keys are written in order, so an exception from a
     * put keeps the earlier keys and skips the rest.
     */
    public static void putJson(JSONObject object, SynthModel model) {
        if (model == null || object == null)
            return;
        try {
            object.put("dir", model.mDir);
            object.put("input_file", model.mInputFile);
            object.put("reverse_file", model.mReverseFile);
            object.put("audio_file", model.mInputAudioFile);
            object.put("is_music", model.mIsMusic);
            object.put("out_file", model.mOutputFile);

            object.put("effect_id", model.mEffect);
            object.put("effect_input", model.mEffectInput);

            object.put("filter_id", model.mFilterType);
            object.put("filter_input", model.mFilterPath);

            object.put("beauty_id", model.mBeautyFace);
            object.put("beauty_input", model.mFaceFile);

            object.put("draw_path", model.mDrawPath);

            object.put("use_filter", model.mUseFilter);
            object.put("face_path", model.mFacePath);
            object.put("sticker_path", model.mStickerPath);

            object.put("filter_file", model.mOveralFilterFile);
            object.put("face_profile", model.mFaceProfile);

            object.put("hotsoon_filter_file", model.mHotSoonFilterFile);
            object.put("is_hotsoon_filter", model.mIsHotSoonFilter);

            object.put("sticker_id", model.getStickerId());
            object.put("source_from", model.getMusicTypeUmengVal());
            object.put("song_id", model.getMusicId());
            object.put("song_title", model.getTitle());
            object.put("song_author", model.getAuthor());
            object.put("song_album", model.getAlbum());

            object.put("video_volume", model.getVideoVolume());
            object.put("music_volume", model.getMusicVolume());

            object.put("poster_delay", model.isChooseCover());
            object.put("self_filter", model.getSelfFilterId());
            // video_duration and video_length both come from getVideoLength; the reader sends the
            // first to mVideoLength and the second to setVideoLength.
            object.put("video_duration", model.getVideoLength());
            object.put("video_pic_nums", model.getVideoPicNums());
            object.put("video_extra_score", model.getScore());
            object.put("is_video_hardware", model.isVideoHardWare());
            object.put("is_compose_hardware", model.isComposeHardWare());
            // Writing has a side effect: the produce timer is ended and its result stored on the
            // model before produce_id is read, so calling putJson also ends the current produce
            // timing.
            model.updateProduceDuration(ProduceDurationManager.getInstance().endProduce());
            object.put("produce_id", model.getProduceDuration());

            object.put("isFromKaraok", model.isFromKaraok());
            // Inner catch: if the song info cannot be serialized, only ksonginfo is skipped and
            // the later keys are still written.
            try {
                object.put("ksonginfo", JSON.toJSONString(model.getKSongInfo()));
            } catch (Exception e) {

            }
            object.put("choose_duration", model.getChooseDuration());
            object.put("new_draft_id", model.getDraftId());
            object.put("is_new_publish", model.isNewPublish());
            object.put("music_duration", model.getMusicDuration());
            object.put("music_start", model.getMusicStart());
            object.put("music_path", model.getMusicPath());
            object.put("video_length", model.getVideoLength());
            object.put("draft_work_root", model.getWorkRoot());
            object.put("duet_item_id", model.getDuetId());
            object.put("origal_voice_used", model.isOriginVoiceUsed());
            object.put("music_track_index", model.getMusicTrack());
            // Written only when present; the reader likewise checks has() before parsing this key.
            if (model.getKarapkMixAudioModel() != null) {
                object.put("karaok_mix_model", JSON.toJSONString(model.getKarapkMixAudioModel()));
            }
        } catch (Exception e) {
        }

    }

    /**
     * key becomes the event value, so it must be a decimal long string; otherwise parseLong throws
     * to the caller, unlike the JSON helpers, which catch.
     */
    public static void markUploadSuccess(Context context, String key, long itemId) {
        EnvUtils.graph().getLogService().onAppLogEvent(context, "umeng", "log_ac_follow_upload_ss", "gan", Long.parseLong(key), itemId, null);
    }

    /**
     * Returns null for a null object; otherwise it builds a new model with the given width and
     * height, then reads the fields in order.
     */
    public static SynthModel getModelFromJson(JSONObject object, int mWidth, int mHeifght) {
        SynthModel mModel = null;
        if (object != null) {
            mModel = new SynthModel();
            mModel.mWidth = mWidth;
            mModel.mHeifght = mHeifght;
            try {
                mModel.mDir = object.optString("dir");
                mModel.mInputFile = object.optString("input_file");
                mModel.mReverseFile = object.optString("reverse_file");
                mModel.mInputAudioFile = object.optString("audio_file");
                mModel.mIsMusic = object.optInt("is_music");
                mModel.mOutputFile = object.optString("out_file");

                mModel.mEffect = object.optInt("effect_id");
                // getLong, unlike the opt calls, throws when effect_input is missing or not
                // numeric; the outer catch then returns the model with only the fields above set.
                mModel.mEffectInput = object.getLong("effect_input");

                mModel.mFilterType = object.optInt("filter_id");
                mModel.mFilterPath = object.optString("filter_input");

                mModel.mBeautyFace = object.optInt("beauty_id");
                mModel.mFaceFile = object.optString("beauty_input");

                // putJson writes no action_id, so JSON produced by it leaves this at the optLong
                // default of 0.
                mModel.mActionId = object.optLong("action_id");
                mModel.mDrawPath = object.optString("draw_path");

                mModel.mUseFilter = object.optInt("use_filter", 0);
                mModel.mFacePath = object.optString("face_path");
                mModel.mVideoLength = object.optInt("video_duration");
                mModel.mSelfFilterId = object.optInt("self_filter");
                mModel.mStickerPath = object.optString("sticker_path");
                mModel.mFaceProfile = object.optInt("face_profile");

                mModel.mHotSoonFilterFile = object.optString("hotsoon_filter_file");
                mModel.mIsHotSoonFilter = object.optInt("is_hotsoon_filter");
                // Guarded by has(), so a missing key keeps the model's own value for
                // mOveralFilterFile instead of an opt default.
                if (object.has("filter_file")) {
                    mModel.mOveralFilterFile = object.optString("filter_file");
                }
                mModel.setStickerId(object.optString("sticker_id"));
                mModel.setMusicTypeUmengVal(object.optInt("source_from"));
                mModel.setMusicId(object.optString("song_id"));
                mModel.setTitle(object.optString("song_title"));
                mModel.setAuthor(object.optString("song_author"));
                mModel.setAlbum(object.optString("song_album"));

                mModel.setChooseCover(object.optInt("poster_delay"));
                mModel.setVideoVolume(object.optInt("video_volume"));
                mModel.setMusicVolume(object.optInt("music_volume"));
                mModel.setmVideoPicNums(object.optInt("video_pic_nums"));

                // The score falls back to -1 when absent, while the other ints fall back to 0.
                mModel.setScore(object.optInt("video_extra_score", -1));
                mModel.setComposeHardWare(object.optBoolean("is_compose_hardware"));
                mModel.setVideoHardWare(object.optBoolean("is_video_hardware"));
                mModel.setProduceDuration(object.optInt("produce_id"));
                // putJson does not write choose_starttime either, so after a round trip it reads
                // as 0.
                mModel.setChooseStartTime(object.optInt("choose_starttime"));
                mModel.setChooseDuration(object.optInt("choose_duration"));
                mModel.setDraftId(object.optString("new_draft_id"));
                mModel.setNewPublish(object.optBoolean("is_new_publish"));
                mModel.setMusicStart(object.optInt("music_start"));
                mModel.setMusicPath(object.optString("music_path"));
                mModel.setMusicDuration(object.optLong("music_duration"));
                mModel.setVideoLength(object.optInt("video_length"));
                mModel.setWorkRoot(object.optString("draft_work_root"));
                mModel.setDuetId(object.optLong("duet_item_id"));
                // getBoolean and getInt throw on a missing key, ending the fill through the outer
                // catch and leaving every later field unset.
                mModel.setOriginVoiceUsed(object.getBoolean("origal_voice_used"));
                mModel.setMusicTrack(object.getInt("music_track_index"));
                if (object.has("karaok_mix_model")) {
                    String modelString = object.optString("karaok_mix_model");
                    // Inner catch: a malformed mix model is dropped without stopping the later
                    // fields.
                    try {
                        mModel.setKarapkMixAudioModel(JSON.parseObject(modelString, KarapkMixAudioModel.class));
                    } catch (Exception e) {

                    }
                }
                // Another strict getter: if isFromKaraok is missing, the song info below is never
                // read.
                mModel.setFromKaraok(object.getBoolean("isFromKaraok"));
                String ksongInfo = object.optString("ksonginfo");
                // Song info is parsed only from a non-empty string; a parse failure falls to the
                // outer catch, but every other field is already set by then.
                if(!TextUtils.isEmpty(ksongInfo)) {
                    mModel.setKSongInfo(JSON.parseObject(ksongInfo, KSongInfo.class));
                }
            } catch (Exception e) {
            }
        }
        // Null only when object was null; otherwise the model holds whatever fields were read
        // before any exception.
        return mModel;
    }
}
