/*
 * Binds one song row of the karaoke music library: name, author, an optional MIDI badge, a cover
 * and, depending on markType, a song count with a divider. Taps go to every listener in the given
 * collection after a 500 ms repeat-tap filter. A show event is logged once per Music object,
 * guarded by its showed flag, so rebinding or recycling the row does not log it again.
 */
package com.ss.android.ugc.live.shortvideo.music.adapter.viewholder;

import android.content.Context;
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

public class KaraokeMusicMainViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private TextView svName;
    private TextView svAuthor;
    private TextView svSongNumber;
    private SimpleDraweeView ivMusicCover;
    private View divider;
    private TextView svMark;

    public KaraokeMusicMainViewHolder(View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.svName = itemView.findViewById(R.id.gjt);
        this.svAuthor = itemView.findViewById(R.id.gjr);
        this.svSongNumber = itemView.findViewById(R.id.gju);
        this.ivMusicCover = itemView.findViewById(R.id.fcl);
        this.divider = itemView.findViewById(R.id.h66);
        this.svMark = itemView.findViewById(R.id.gwh);
    }

    public void bind(final int index, final Music music, final Collection<KSongMusicCommonListAdapter.OnItemClickerListener<Music>> clickListeners, final int markType, boolean isPlaying) {
        this.svName.setText(music.getMusicName());
        this.svAuthor.setText(music.getAuthorName());
        // The badge is hidden first and shown again only for songs with a MIDI link, so a recycled
        // row does not keep an earlier song's badge.
        this.svMark.setVisibility(View.GONE);
        if (music.getMidiLink() != null) {
            this.svMark.setText(this.itemView.getContext().getString(R.string.itr));
            this.svMark.setBackgroundResource(R.drawable.c9q);
            this.svMark.setVisibility(View.VISIBLE);
        }

        if (music.getCoverThumb() != null && !CollectionUtils.isEmpty(music.getCoverThumb().getUrls())) {
            String coverUrl = music.getCoverThumb().getUrls().get(0);
            this.ivMusicCover.setImageURI(Uri.parse(coverUrl));
        } else {
            // With no thumbnail URLs the view still gets a new source, an empty URI, rather than
            // the call being skipped.
            this.ivMusicCover.setImageURI(Uri.parse(""));
        }
        if (markType == 1) {
            String songNumber = this.mContext.getResources().getString(R.string.ksc);
            // The string resource is used as a format pattern, and a null song number is filled in
            // as 0.
            this.svSongNumber.setText(String.format(songNumber, music.getSongNumber() == null ? 0 : music.getSongNumber()));
            // Only this branch caps the author width at 5 ems. The other branch leaves the limit
            // as it was.
            svAuthor.setMaxEms(5);
            this.divider.setVisibility(View.VISIBLE);
        } else {
            this.divider.setVisibility(View.GONE);
            this.svSongNumber.setVisibility(View.GONE);
        }

        // No listener is attached when the collection is null or empty. Listeners receive the
        // index passed to bind, not the adapter position at tap time.
        if (!CollectionUtils.isEmpty(clickListeners)) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!DoubleClickUtil.isDoubleClick(view.getId(), 500L)) {
                        for (KSongMusicCommonListAdapter.OnItemClickerListener<Music> clickListener : clickListeners) {
                            clickListener.onClick(index, music);
                        }
                    }

                    ActionLogger.onViewClick(view, false);
                }
            });
        }

        // For markType 2 the event fires only while isPlaying is true; for any other markType it
        // fires regardless. The module is hottest for markType 1 and newest otherwise, so markType
        // 2 while playing logs newest.
        if ((2 != markType || isPlaying) && !music.isShowed()) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_music_library").putModule(1 == markType ? "hottest" : "newest").put("position", index).put("value", music.getMid()).submit("karaoke_music_rec_show");
            music.setShowed(true);
        }

    }
}
