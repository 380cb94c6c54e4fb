/*
 * Binds one singer tile with avatar and name. On tap it logs a singer-name click event under the
 * given tag and opens KaraokeSingerDetailActivity for that singer. The two-argument bind delegates
 * here with an empty type.
 */
package com.ss.android.ugc.live.shortvideo.music.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerDetailActivity;
import com.ss.android.ugc.live.shortvideo.music.model.Singer;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;

public class KaraokeSingerHorizontalViewHolder extends RecyclerView.ViewHolder {
    private TextView tvSingerName;
    private ImageView ivSingerCover;
    private Context mContext;

    public KaraokeSingerHorizontalViewHolder(View itemView) {
        super(itemView);
        this.tvSingerName = itemView.findViewById(R.id.gyy);
        this.ivSingerCover = itemView.findViewById(R.id.fdm);
        this.mContext = itemView.getContext();
    }

    public void bind(final Singer singer, final String tag) {
        this.bind(singer, tag, "");
    }

    public void bind(final Singer singer, final String tag, final String type) {
        // Uses the first avatar URL, or an empty URI when the avatar or its URL list is missing.
        String coverUrl = singer.getAvatar() != null && !CollectionUtils.isEmpty(singer.getAvatar().getUrls()) ? singer.getAvatar().getUrls().get(0) : "";
        this.ivSingerCover.setImageURI(Uri.parse(coverUrl));
        this.tvSingerName.setText(singer.getSingerName());
        this.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This check passes no explicit interval, unlike the song rows. A filtered tap
                // neither logs nor navigates, but it still reaches ActionLogger.
                if (!DoubleClickUtil.isDoubleClick(view.getId())) {
                    V3Utils.Submitter submitter = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, tag);
                    // singer_type is added only for the karaoke_singer_type tag, so under any
                    // other tag the type argument has no effect.
                    if ("karaoke_singer_type".equals(tag)) {
                        submitter.put("singer_type", type);
                    }

                    submitter.put("singer_name", singer.getSingerName()).submit("karaoke_singer_name_click");
                    KaraokeSingerDetailActivity.start(mContext, singer);
                }

                ActionLogger.onViewClick(view, false);
            }
        });
    }
}
