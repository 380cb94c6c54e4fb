/*
 * Binds a Singer to a horizontal row, showing the singer's name and the first avatar URL. A click
 * logs an analytics event under the caller's event name and opens KaraokeSingerDetailActivity with
 * the singer and request id. The three-argument bind delegates to the four-argument one with an
 * empty singer type.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerDetailActivity;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.Singer;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

public class KaraokeSingerHorizontalViewHolder extends RecyclerView.ViewHolder {

    private TextView tvSingerName;
    private ImageView ivSingerCover;

    private Context mContext;

    public KaraokeSingerHorizontalViewHolder(View itemView) {
        super(itemView);
        tvSingerName = itemView.findViewById(R.id.gyy);
        ivSingerCover = itemView.findViewById(R.id.fdm);
        mContext = itemView.getContext();
    }

    public void bind(Singer singer, String eventName, String requestId) {
        // The empty singer type is only ever sent when eventName is "karaoke_singer_type".
        bind(singer, eventName, "", requestId);
    }

    public void bind(Singer singer, String eventName, String singerType, String requestId) {
        String url;
        // Falls back to an empty string when there is no avatar or the avatar has no URLs;
        // otherwise the first URL is used.
        if (singer.getAvatar() == null || CollectionUtils.isEmpty(singer.getAvatar().getUrls())) {
            url = "";
        } else {
            url = singer.getAvatar().getUrls().get(0);
        }

        ivSingerCover.setImageURI(Uri.parse(url));

        tvSingerName.setText(singer.getSingerName());

        // Replaced on each bind and capturing this singer, eventName and requestId, so a recycled
        // row opens the singer it now shows.
        itemView.setOnClickListener(v -> {
            if (!ClickGuard.isDoubleClick(v.getId())) {
                V3Utils.EventBuilder eventBuilder = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, eventName);
                // The singer_type field is added only for this one event name; every other event
                // carries just singer_name.
                if ("karaoke_singer_type".equals(eventName)) {
                    eventBuilder.put("singer_type", singerType);
                }
                eventBuilder.put("singer_name", singer.getSingerName()).submit("karaoke_singer_name_click");
                KaraokeSingerDetailActivity.start(mContext, singer, requestId);
            }
            // Logged on every click, even when the guard skips the event and navigation.
            ActionLogger.onViewClick(v, false);
        });
    }

}
