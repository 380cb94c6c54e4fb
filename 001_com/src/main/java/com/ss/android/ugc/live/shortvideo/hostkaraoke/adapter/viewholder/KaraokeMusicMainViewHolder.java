/*
 * Binds one Music item to a row in the main karaoke list. It shows the name and author, a mark
 * that appears only when the music has a MIDI link, and the first cover-thumbnail URL. The layout
 * depends on showType: type 1 shows the video count and a divider, and other types hide both.
 * Clicks go to every listener passed in. A show event is logged once per Music object, because the
 * isShowed flag lives on the Music itself and therefore survives rebinding and view recycling.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.KSongMusicCommonListAdapter;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import java.util.Collection;

public class KaraokeMusicMainViewHolder extends RecyclerView.ViewHolder {
    private TextView svName;
    private TextView svAuthor;
    private TextView svMark;
    private TextView svSongNumber;
    private SimpleDraweeView ivMusicCover;
    private View divider;

    private Context mContext;

    public KaraokeMusicMainViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        svName = itemView.findViewById(R.id.gjt);
        svAuthor = itemView.findViewById(R.id.gjr);
        svSongNumber = itemView.findViewById(R.id.gju);
        ivMusicCover = itemView.findViewById(R.id.fcl);
        divider = itemView.findViewById(R.id.h66);
        svMark = itemView.findViewById(R.id.gwh);
    }

    public void bind(
            int position,
            Music music,
            Collection<KSongMusicCommonListAdapter.OnItemClickerListener<Music>> listeners,
            int showType, boolean isHottest) {
        svName.setText(music.getMusicName());
        svAuthor.setText(music.getAuthorName());
        // Holders are reused, so the mark is hidden first and only the MIDI branch below turns it
        // back on.
        svMark.setVisibility(View.GONE);

        if (music.getMidiLink() != null) {
            svMark.setText(itemView.getContext().getString(R.string.col));
            svMark.setBackgroundResource(R.drawable.zl);
            svMark.setVisibility(View.VISIBLE);
        }

        if (music.getCoverThumb() == null || CollectionUtils.isEmpty(music.getCoverThumb().getUrls())) {
            ivMusicCover.setImageURI(Uri.parse(""));
        } else {
            String url = music.getCoverThumb().getUrls().get(0);
            ivMusicCover.setImageURI(Uri.parse(url));
        }

        // Type 1 fills the count text from a format string and getVideoCount, caps the author
        // width at 5 ems, and shows the divider.
        if (showType == 1) {
            String format = mContext.getResources().getString(R.string.crp);
            svSongNumber.setText(String.format(format, music.getVideoCount()));
            svAuthor.setMaxEms(5);
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
            svSongNumber.setVisibility(View.GONE);
        }

        // The click listener is only set when at least one listener exists.
        if (!CollectionUtils.isEmpty(listeners)) {
            itemView.setOnClickListener(v -> {
                // Listeners run only when ClickGuard.isDoubleClick, given 500L as its interval
                // argument, reports false for this view's id.
                if (!ClickGuard.isDoubleClick(v.getId(), 500L)) {
                    for (KSongMusicCommonListAdapter.OnItemClickerListener<Music> listener : listeners) {
                        // The position is the one passed to bind, captured when the lambda was
                        // created.
                        listener.onClick(position, music);
                    }
                }
                ActionLogger.onViewClick(v, false);
            });
        }

        // Logs unless showType is 2 and the item is not among the hottest. For example, showType 2
        // with isHottest false logs nothing, while showType 2 with isHottest true logs with module
        // "newest", because the module is "hottest" only when showType is 1.
        if (showType != 2 || isHottest) {
            if (!music.isShowed()) {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                        .putModule(1 == showType ? "hottest" : "newest")
                        .put("position", position)
                        .put("value", music.getMid())
                        .submit("karaoke_music_rec_show");
                // Marking the Music stops later binds of the same object from logging the show
                // event again.
                music.setShowed(true);
            }
        }
    }
}
