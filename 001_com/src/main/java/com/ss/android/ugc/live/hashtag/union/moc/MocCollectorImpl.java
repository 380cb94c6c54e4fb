/*
 * Sends the click events for favoriting a hashtag or a music item, reading the model and page
 * context from the given block's data. Each method returns without logging when the block, the
 * status or the model is missing. Each method picks the submitted event name from the user's login
 * status.
 */
package com.ss.android.ugc.live.hashtag.union.moc;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;

public class MocCollectorImpl implements HashTagMocService {

    @Override
    public void mocCollectHashTag(LightBlock block, BaseGuestMocService.UserStatus userStatus) {
        // Nothing is logged without both a block and a status, since both feed the event fields.
        if (block == null || userStatus == null) return;

        HashTag hashTag = block.getData(HashTag.class);
        if (hashTag == null) return;

        // Context fields such as enter_from and log_pb are read from the block as stored; a
        // logged-out status submits unlogin_collect_hashtag.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,
                "hashtag_aggregation")
                .put("event_module", "top_tab")
                .put("hashtag_id", hashTag.getId())
                .put("pre_type", userStatus.preType())
                .put("superior_page_from", block.getString("superior_page_from"))
                .put("video_id", block.getLong("video_id"))
                .put("enter_from", block.getString("enter_from"))
                .put("request_id", block.getString("request_id"))
                .put("log_pb", block.getString("log_pb"))
                .submit(userStatus.isLogin() ? "collect_hashtag" : "unlogin_collect_hashtag");
    }

    @Override
    public void mocCollectMusic(LightBlock block, BaseGuestMocService.UserStatus userStatus) {
        if (block == null || userStatus == null) return;

        Music music = block.getData(Music.class);
        if (music == null) return;
        String eventName;
        // A positive getOroginalUserId picks music_track; zero or negative picks music_video. This
        // value is the page name, separate from the submitted event name.
        if (music.getOroginalUserId() > 0L) {
            eventName = "music_track";
        } else {
            eventName = "music_video";
        }


        // is_login gives the status as 1 or 0 next to pre_type, and the submitted name again
        // follows the login state.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,
                eventName)
                .put("event_module", "top_tab")
                .put("song_id", music.getId())
                .put("superior_page_from", block.getString("superior_page_from"))
                .put("video_id", block.getLong("video_id"))
                .put("request_id", block.getString("request_id"))
                .put("log_pb", block.getString("log_pb"))
                .put("is_login", userStatus.isLogin() ? "1" : "0")
                .put("pre_type", userStatus.preType())
                .put("enter_from", block.getString("enter_from"))
                .put("source", block.getString("source"))
                .submit(userStatus.isLogin() ? "collect_music" : "unlogin_collect_music");


    }

}
