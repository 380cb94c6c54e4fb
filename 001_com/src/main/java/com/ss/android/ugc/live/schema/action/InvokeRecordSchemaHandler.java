/*
 * Turns a record link into a launch of the camera recorder. act reads every value from the url's
 * query string, except from_notification, which comes from SchemaParams. The finally block then
 * builds an InvokeRecordActivity intent whose optional extras are set only for values that are
 * non-empty or positive. When the host app reports the recorder already resumed, the intent is
 * dropped and the values go to ToolPlayInfoDispatcher in a CameraJbInfo instead; city_id reaches
 * only that path.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.shortvideo.InvokeRecordActivity;
import com.ss.android.ugc.live.shortvideo.bridge.CameraJbInfo;
import com.ss.android.ugc.live.shortvideo.bridge.ToolPlayInfoDispatcher;

public class InvokeRecordSchemaHandler extends SchemaAction {
    /**
     * Returns rst when str is empty or not an int, e.g. "abc" keeps the default 0 for
     * show_sticker_panel while "1" gives 1.
     */
    private int parseIntOrDefault(String str, int rst) {
        if (!TextUtils.isEmpty(str)) {
            try {
                rst = Integer.parseInt(str);
            } catch (Exception ignored) {
                ;
            }
        }

        return rst;
    }

    @Override
    public boolean act(Context context, String s, SchemaParams schemaParams) {
        String activityId = "";
        String durationLimit = "";
        String recordType = "";
        int showSticker = 0;
        boolean fromNotify = false;
        long mHashtagId = 0L;
        String mStickerId = "";
        String mMusicId = "";
        String mMvId = "";
        long mMomentId = 0L;
        int mIsFromThride = 0;
        int mIsMVMark = 0;
        String mTopicId = "";
        String mCityId = "";
        String mStickerCategoryKey = "";
        String mEnterFrom = "";
        Intent intent;

        // Fields are parsed in order, and the first exception skips the rest, which keep their
        // defaults: a hashtag_id of "x" leaves sticker, music, mv, topic, city and moment unread.
        // Absent query keys come back as null, which the TextUtils.isEmpty checks below treat as
        // empty.
        try {
            Uri e = Uri.parse(s);
            activityId = e.getQueryParameter("activity_id");
            durationLimit = e.getQueryParameter("video_duration_upper_limit");
            recordType = e.getQueryParameter("record_type");
            showSticker = this.parseIntOrDefault(e.getQueryParameter("show_sticker_panel"), 0);
            mEnterFrom = e.getQueryParameter("enter_from");
            fromNotify = schemaParams != null && schemaParams.getBoolean("from_notification");
            if (!TextUtils.isEmpty(e.getQueryParameter("hashtag_id"))) {
                mHashtagId = Long.parseLong(e.getQueryParameter("hashtag_id"));
                e.getQueryParameter("hashtag_title");
            }

            mStickerId = e.getQueryParameter("sticker_id");
            mMusicId = e.getQueryParameter("music_id");
            mMvId = e.getQueryParameter("mv_template_id");
            mTopicId = e.getQueryParameter("topic_id");
            mStickerCategoryKey = e.getQueryParameter("sticker_category_key");
            mCityId = e.getQueryParameter("city_id");
            if (!TextUtils.isEmpty(e.getQueryParameter("moment_id"))) {
                mMomentId = Long.parseLong(e.getQueryParameter("moment_id"));
            }

            // jsb_mark and mv_mark have no defaults; a missing or non-numeric jsb_mark throws, so
            // mv_mark stays 0 while every earlier field is already set.
            mIsFromThride = Integer.parseInt(e.getQueryParameter("jsb_mark"));
            mIsMVMark = Integer.parseInt(e.getQueryParameter("mv_mark"));
        } catch (Exception ex) {
            ;
        } finally {
            // Runs even after a parse failure, so a malformed link still opens the recorder with
            // whatever was read.
            intent = new Intent(context, InvokeRecordActivity.class);
            if (!TextUtils.isEmpty(durationLimit)) {
                intent.putExtra("com.ss.android.ugc.live.intent.extra.RECORD_DURATION_LIMIT", durationLimit);
            }

            if (!TextUtils.isEmpty(recordType)) {
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_RECORD_TYPE", recordType);
            }

            if (mHashtagId > 0L) {
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_HASHTAG_ID", mHashtagId);
            }

            if (!TextUtils.isEmpty(mStickerId)) {
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_STICKER_ID", mStickerId);
            }

            if (!TextUtils.isEmpty(mMusicId)) {
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_MUSIC_ID", mMusicId);
            }

            if (!TextUtils.isEmpty(mMvId)) {
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_MV_ID", mMvId);
            }

            if (!TextUtils.isEmpty(mTopicId)) {
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_TOPIC_ID", mTopicId);
            }

            if (!TextUtils.isEmpty(mStickerCategoryKey)) {
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_JSB_STICKER_CATEGORY_KEY", mStickerCategoryKey);
            }

            if (mMomentId > 0L) {
                intent.putExtra("circle_id", mMomentId);
            }

            intent.putExtra("jsb_mark", mIsFromThride);
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MV_MARK", mIsMVMark);
            // activity_id "message" sends an empty upload activity id with notify value 2 and
            // enter source 4; a notification launch sets only enter source 5; every other link
            // carries the activity id, notify value 1, the sticker panel choice and enter_from.
            if ("message".equals(activityId)) {
                intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_UPLOAD_ACTIVITY_ID", "");
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_UPLOAD_FROM_NOTIFY", 2);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", 4);
            } else if (fromNotify) {
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", 5);
            } else {
                intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_UPLOAD_ACTIVITY_ID", activityId);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", 6);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_UPLOAD_FROM_NOTIFY", 1);
                intent.putExtra("show_sticker_panel", showSticker);
                intent.putExtra("enter_from", mEnterFrom);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", 5);
            }
        }

        // A recorder already in front gets the parameters dispatched instead of a new activity.
        if (GraphProvider.combinationGraph().provideIHostApp().isRecorderResumed()) {
            String mvTemplateId = mMvId;
            // An mv_mark of 1 with no template id sends "0", so the resumed recorder still
            // receives a template value.
            if (mIsMVMark == 1 && TextUtils.isEmpty(mMvId)) {
                mvTemplateId = "0";
            }

            CameraJbInfo jbInfo = new CameraJbInfo(mMusicId, mStickerId, Long.valueOf(mMomentId), Long.valueOf(mHashtagId), mvTemplateId, mTopicId, mCityId, mStickerCategoryKey, activityId);
            ToolPlayInfoDispatcher.inst().disPatchToolPlayInfo(jbInfo);
        } else {
            context.startActivity(intent);
        }

        return true;
    }
}
