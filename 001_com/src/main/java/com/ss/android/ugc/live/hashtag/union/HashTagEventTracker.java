/*
 * Builds and submits analytics events for the music, hashtag or duet aggregation page, reading
 * every field from the LightBlock's shared data. Each method picks its source object from the
 * block by class, fills an event through the V3Utils builder and submits it under a name. pv also
 * writes "event_page" and "user_id" back into the block. The click methods read those keys, so
 * once pv has run on the same block they report the page it picked. In the single-type click
 * methods and showActivity, a missing Music or HashTag falls back to an empty name and id 0.
 */
package com.ss.android.ugc.live.hashtag.union;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.DuetInfo;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.V3Utils;

public class HashTagEventTracker {

    /**
     * 点击背景音乐头像事件
     */
    public static void clickMusicProfile(LightBlock block) {
        // Music may be absent; the fields below then fall back to "" and 0 instead of
        // dereferencing null.
        Music music = block.getData(Music.class);

        // The page comes from the block's "event_page" value, which pv sets for music pages to
        // karaoke_aggregation, music_video or music_track; the event name adds "_click", e.g.
        // "music_track_click".
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, block.getString("event_page"))
                .putEnterFrom(block.getString("enter_from"))
                .put("music", music == null ? "" : music.getMusicName())
                .put("music_id", music == null ? 0 : music.getId())
                .put("user_id", block.getData("user_id"))
                .put("superior_page_from", block.getString("superior_page_from"))
                .put("action_type", "enter_profile")
                .submit(block.getData("event_page") + "_click");
    }

    /**
     * 活动展示埋点
     */
    public static void showActivity(LightBlock block) {
        // Always reported as a PV on "hashtag_aggregation" and named "hashtag_spe_show", whatever
        // the block's event_page holds; a missing HashTag gives empty content and id 0.
        HashTag hashTag = block.getData(HashTag.class);

        V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "hashtag_aggregation")
                .putEnterFrom(block.getString("enter_from"))
                .put("hashtag_content", hashTag == null ? "" : hashTag.getTitle())
                .put("hashtag_id", hashTag == null ? 0 : hashTag.getId())
                .put("superior_page_from", block.getString("superior_page_from"))
                .submit("hashtag_spe_show");
    }

    /**
     * 点击音乐封面事件
     */
    public static void clickMusic(LightBlock block) {
        Music music = block.getData(Music.class);

        // Same fields as clickMusicProfile plus the block's video id, with action_type
        // "play_music" telling the two clicks apart.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, block.getString("event_page"))
                .putEnterFrom(block.getString("enter_from"))
                .put("music", music == null ? "" : music.getMusicName())
                .put("music_id", music == null ? 0 : music.getId())
                .put("video_id", block.getLong("video_id"))
                .put("user_id", block.getData("user_id"))
                .put("superior_page_from", block.getString("superior_page_from"))
                .put("action_type", "play_music")
                .submit(block.getData("event_page") + "_click");
    }


    /**
     * 上报聚合页展示事件。
     */
    public static void pv(LightBlock block) {

        // Branches are tried in order Music, HashTag, DuetInfo, so a block holding both Music and
        // HashTag reports only the music page, and a block holding none submits nothing.
        if (block.getData(Music.class) != null) {
            Music music = block.getData(Music.class);
            //两个参数需要随type变化，这里需要分开处理
            if(block.getBoolean("is_karaoke")){
                // Karaoke is checked before the uploader id, so a karaoke block is reported as
                // karaoke_aggregation even when its music has an original user.
                block.putData("event_page","karaoke_aggregation");
                block.putData("user_id","");
            }else if(music.getOroginalUserId() <= 0){
                // An original user id of zero or less means no uploader, so user_id is blanked and
                // the page is music_video.
                block.putData("event_page","music_video");
                block.putData("user_id","");
            }else{
                // For an original user id of 12345 this gives page "music_track", user_id "12345"
                // and event name "music_track_show".
                block.putData("event_page","music_track");
                // Stored as a string, so getData("user_id") here and in the click methods yields
                // the same string value.
                block.putData("user_id",String.valueOf(music.getOroginalUserId()));
            }
            // event_page is read back right after being written, so the builder's page and the
            // submitted event name share the chosen value.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, block.getString("event_page"))
                    .putEnterFrom(block.getString("enter_from"))
                    .put("music", music.getMusicName())
                    .put("music_id", music.getId())
                    .putSource(block.getString("source"))
                    .put("superior_page_from", block.getString("superior_page_from"))
                    .put("karaoke_type", block.getString("key_karaoke_type"))
                    .put("user_id", block.getData("user_id"))
                    .submit(block.getData("event_page") + "_show");
        } else if (block.getData(HashTag.class) != null) {
            HashTag hashTag = block.getData(HashTag.class);
            // Overwrites any earlier event_page with hashtag_aggregation, which later click calls
            // on this block then read.
            block.putData("event_page","hashtag_aggregation");
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, block.getString("event_page"))
                    .putEnterFrom(block.getString("enter_from"))
                    .putSource(block.getString("source"))
                    .put("hashtag_content", hashTag.getTitle())
                    .put("superior_page_from", block.getString("superior_page_from"))
                    .put("hashtag_id", hashTag.getId())
                    .putSource(block.getString("source"))
                    .put("action_type", block.getString("action_type"))
                    .submit(block.getData("event_page") + "_show");

        } else if (block.getData(DuetInfo.class) != null) {
            // The duet's origin item supplies origin_video_id, sent next to the block's own
            // video_id, both as strings.
            Media media = block.getData(DuetInfo.class).getOriginItem();
            block.putData("event_page","cooperation_aggregation");

            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, block.getString("event_page"))
                    .putEnterFrom(block.getString("enter_from"))
                    .put("video_id", String.valueOf(block.getLong("video_id")))
                    .put("origin_video_id", String.valueOf(media.getId()))
                    .submit(block.getData("event_page") + "_show");
        }
    }

    /**
     * 点击拍摄按钮，上报事件
     */
    public static void clickRecord(LightBlock block) {
        // Unlike pv, HashTag is checked before Music here, so a block holding both reports a
        // hashtag camera click.
        if (block.getData(HashTag.class) != null) {
            HashTag hashTag = block.getData(HashTag.class);
            // is_login is 1 when the user center reports a logged-in user, otherwise 0; the event
            // is named "camera" with module "bottom".
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, block.getString("event_page"))
                    .putModule("bottom")
                    .putEnterFrom(block.getString("enter_from"))
                    .putSource(block.getString("source"))
                    .put("video_id", block.getLong("video_id"))
                    .put("request_id", block.getString("request_id"))
                    .put("log_pb", block.getString("log_pb"))
                    .put("is_login", GraphProvider.combinationGraph().provideIUserCenter().isLogin() ? 1 : 0)
                    .put("hashtag_content", hashTag.getTitle())
                    .put("hashtag_id", hashTag.getId())
                    .put("superior_page_from", block.getString("superior_page_from"))
                    .submit("camera");
        } else if (block.getData(Music.class) != null) {
            Music music = block.getData(Music.class);
            if(block.getBoolean("is_karaoke")){
                // Karaoke uses a fixed page and its own event name, "karaoke_play_music", and
                // repeats the music id in string form as "value".
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_aggregation")
                        .putModule("bottom")
                        .putEnterFrom(block.getString("enter_from"))
                        .put("music_id", music.getId())
                        .put("music", music.getMusicName())
                        .put("request_id", block.getString("request_id"))
                        .put("log_pb", block.getString("log_pb"))
                        .put("video_id", block.getLong("video_id"))
                        .put("superior_page_from", block.getString("superior_page_from"))
                        .put("karaoke_type", block.getString("key_karaoke_type"))
                        .put("value", String.valueOf(music.getId()))
                    .submit("karaoke_play_music");
            }else{
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, block.getString("event_page"))
                        .putModule("bottom")
                        .putEnterFrom(block.getString("enter_from"))
                        .putSource(block.getString("source"))
                        .put("request_id", block.getString("request_id"))
                        .put("log_pb", block.getString("log_pb"))
                        .put("video_id", block.getLong("video_id"))
                        .put("is_login", GraphProvider.combinationGraph().provideIUserCenter().isLogin() ? 1 : 0)
                        .put("music", music.getMusicName())
                        .put("music_id", music.getId())
                        .put("superior_page_from", block.getString("superior_page_from"))
                        .submit("camera");
            }
        } else if (block.getData(DuetInfo.class) != null) {
            Media media = block.getData(DuetInfo.class).getOriginItem();
            // Duet music comes from the origin item rather than the block and may be null, in
            // which case the music fields are empty strings; the module here is "share" instead of
            // "bottom".
            Music music = media.getMusic();


            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "cooperation_aggregation")
                    .putModule("share")
                    .putEnterFrom(block.getString("enter_from"))
                    .put("is_login", GraphProvider.combinationGraph().provideIUserCenter().isLogin() ? 1 : 0)
                    .put("request_id", block.getString("request_id"))
                    .put("log_pb", block.getString("log_pb"))
                    .put("video_id", media.getId())
                    .put("request_id", block.getString("request_id"))
                    .put("music", music == null ? "" : music.getMusicName())
                    .put("music_id", music == null ? "" : music.getMusicName())
                    .submit("camera");

        }
    }


}
