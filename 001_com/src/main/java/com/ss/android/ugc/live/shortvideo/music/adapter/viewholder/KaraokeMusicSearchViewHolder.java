/*
 * Binds one song row of karaoke search results: the name, the author unless tabType is 7, a MIDI
 * badge when the song has a MIDI link, and a cover. Tap and long-press listeners are attached only
 * when their collections are non-empty. For tabType 4, a result-show event carrying the search
 * text and request id is logged once per Music object, guarded by its showed flag.
 */
package com.ss.android.ugc.live.shortvideo.music.adapter.viewholder;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.ksong.list.KSongMusicCommonListAdapter;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;

import java.util.Collection;

public class KaraokeMusicSearchViewHolder extends RecyclerView.ViewHolder {
    private TextView svName;
    private TextView svAuthor;
    private SimpleDraweeView ivMusicCover;
    private TextView svMark;

    public KaraokeMusicSearchViewHolder(View itemView) {
        super(itemView);

        this.svName = itemView.findViewById(R.id.gjt);
        this.svAuthor = itemView.findViewById(R.id.gjr);
        this.ivMusicCover = itemView.findViewById(R.id.fcl);
        this.svMark = itemView.findViewById(R.id.gwh);

    }

    public void bind(final int index, final Music music, final Collection<KSongMusicCommonListAdapter.OnItemClickerListener<Music>> clickListeners, final Collection<KSongMusicCommonListAdapter.OnItemLongClickListener<Music>> longClickListeners, final int tabType, String searchInfo, String requestId) {
        this.svName.setText(music.getMusicName());
        // Visibility is set in both branches, so a recycled row that came from tabType 7 gets its
        // author back.
        if (tabType == 7) {
            this.svAuthor.setVisibility(View.GONE);
        } else {
            this.svAuthor.setText(music.getAuthorName());
            this.svAuthor.setVisibility(View.VISIBLE);
        }
        this.svMark.setVisibility(View.GONE);
        if (music.getMidiLink() != null) {
            svMark.setText(this.itemView.getContext().getString(R.string.itr));
            svMark.setBackgroundResource(R.drawable.c9q);
            svMark.setVisibility(View.VISIBLE);
        }

        if (music.getCoverThumb() != null && !CollectionUtils.isEmpty(music.getCoverThumb().getUrls())) {
            String coverUrl = music.getCoverThumb().getUrls().get(0);
            this.ivMusicCover.setImageURI(Uri.parse(coverUrl));
        } else {
            // This is the same fallback as the library row: with no thumbnail URLs the cover is
            // given an empty URI.
            this.ivMusicCover.setImageURI(Uri.parse(""));
        }
        if (!CollectionUtils.isEmpty(clickListeners)) {
            this.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view) {
                    // Taps repeated within 500 ms on the same view id are dropped, but each click
                    // is still passed to ActionLogger after the check.
                    if (!DoubleClickUtil.isDoubleClick(view.getId(), 500L)) {
                        for (KSongMusicCommonListAdapter.OnItemClickerListener<Music> clickListener : clickListeners) {
                            clickListener.onClick(index, music);
                        }
                    }

                    ActionLogger.onViewClick(view, false);
                }
            });
        }

        if (!CollectionUtils.isEmpty(longClickListeners)) {
            this.itemView.setOnLongClickListener(new android.view.View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    // The results are OR-ed rather than short-circuited, so every long-click
                    // listener runs even after one returns true. The press counts as consumed if
                    // any listener consumed it; for example, false then true returns true.
                    boolean clickResult = false;

                    for (KSongMusicCommonListAdapter.OnItemLongClickListener<Music> longClickListener : longClickListeners) {
                        clickResult |= longClickListener.onItemLongClick(index, music);
                    }

                    return clickResult;
                }
            });
        }

        // Other tab types never log here and leave the showed flag untouched, so a song first
        // bound under another tab can still be logged later when tabType is 4.
        if (tabType == 4 && !music.isShowed()) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_music_search_result").put("value", music.getMid()).put("search_content", searchInfo).put("search_id", requestId).submit("karaoke_music_result_show");
            music.setShowed(true);
        }

    }
}
