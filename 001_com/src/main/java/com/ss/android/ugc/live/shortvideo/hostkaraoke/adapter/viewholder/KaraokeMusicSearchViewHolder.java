package com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.viewholder;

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

public class KaraokeMusicSearchViewHolder extends RecyclerView.ViewHolder {
    private TextView svName;
    private TextView svAuthor;
    private SimpleDraweeView ivMusicCover;
    private TextView svMark;

    public KaraokeMusicSearchViewHolder(View itemView) {
        super(itemView);
        svName = itemView.findViewById(R.id.gjt);
        svAuthor = itemView.findViewById(R.id.gjr);
        ivMusicCover = itemView.findViewById(R.id.fcl);
        svMark = itemView.findViewById(R.id.gwh);
    }

    /**
     * Author visibility is set in both branches, so a recycled row never keeps a state from
     * showType 7. Both listener collections may be empty or null, and in that case the matching
     * handler is not set.
     */
    public void bind(int position, Music music,
                     Collection<KSongMusicCommonListAdapter.OnItemClickerListener<Music>> clickListeners,
                     Collection<KSongMusicCommonListAdapter.OnItemLongClickListener<Music>> longClickListeners,
                     int showType, String requestId, String searchId) {
        // Binds one Music item to a search-result row: name, author (hidden for showType 7), a
        // mark shown only for music with a MIDI link, and the first cover-thumbnail URL. Clicks
        // and long clicks go to every listener in their collection. A result-show event is logged
        // once per Music object, and only for showType 4.
        svName.setText(music.getMusicName());
        if (showType == 7) {
            svAuthor.setVisibility(View.GONE);
        } else {
            svAuthor.setText(music.getAuthorName());
            svAuthor.setVisibility(View.VISIBLE);
        }

        // Reset before the MIDI check because holders are reused across items.
        svMark.setVisibility(View.GONE);
        if (music.getMidiLink() != null) {
            svMark.setText(itemView.getContext().getString(R.string.col));
            svMark.setBackgroundResource(R.drawable.zl);
            svMark.setVisibility(View.VISIBLE);
        }

        // An empty string is used when there is no thumbnail or no URLs; otherwise the first URL
        // is used.
        if (music.getCoverThumb() == null || CollectionUtils.isEmpty(music.getCoverThumb().getUrls())) {
            ivMusicCover.setImageURI(Uri.parse(""));
        } else {
            String url = music.getCoverThumb().getUrls().get(0);
            ivMusicCover.setImageURI(Uri.parse(url));
        }

        if (!CollectionUtils.isEmpty(clickListeners)) {
            itemView.setOnClickListener(v -> {
                // Click listeners run only when ClickGuard.isDoubleClick, given 500L, reports
                // false for this view's id; the view click is logged either way.
                if (!ClickGuard.isDoubleClick(v.getId(), 500L)) {
                    for (KSongMusicCommonListAdapter.OnItemClickerListener<Music> listener :  clickListeners) {
                        listener.onClick(position, music);
                    }
                }
                ActionLogger.onViewClick(v, false);
            });
        }

        if (!CollectionUtils.isEmpty(longClickListeners)) {
            itemView.setOnLongClickListener(v -> {
                // The non-short-circuit |= calls every listener, and the click counts as consumed
                // if any one returns true. For example, returns of false, true, false run all
                // three and give true.
                boolean consume = false;
                for (KSongMusicCommonListAdapter.OnItemLongClickListener<Music> clickListener : longClickListeners) {
                    consume |= clickListener.onItemLongClick(position, music);
                }
                return consume;
            });
        }

        // Only showType 4 logs this event. requestId is sent as the search content and searchId as
        // the search id, and the isShowed flag on the Music stops repeat events.
        if (showType == 4 && !music.isShowed()) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_music_search_result")
                    .put("value", music.getMid())
                    .put("search_content", requestId)
                    .put("search_id", searchId)
                    .submit("karaoke_music_result_show");
            music.setShowed(true);
        }
    }

}
