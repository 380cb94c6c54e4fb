/*
 * Feeds a RecyclerView with music categories. setData copies the given categories into the
 * adapter's own list and redraws everything. onCreateViewHolder inflates each row through
 * MusicClassifyListAdapterLancet, and onBindViewHolder passes the category at that position, plus
 * the ILiveStreamService from the constructor, to the nested holder. The holder shows the cover
 * and title and hides the count field. On a click it logs an analytics event and asks the service
 * to open the category's schema URL.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.MusicClassify;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import java.util.ArrayList;
import java.util.List;

public class MusicClassifyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: setData copies elements in with addAll, so later changes to the
     * caller's list do not reach the rows until setData is called again.
     */
    private List<MusicClassify> mClassifyList;

    /**
     * May be null; the row click handler checks before calling openScheme, so a null service only
     * skips navigation while the click event is still logged.
     */
    private ILiveStreamService mLiveStreamService;

    public MusicClassifyListAdapter(ILiveStreamService liveStreamService){
        this.mLiveStreamService = liveStreamService;
        mClassifyList = new ArrayList<>();
    }

    /**
     * Clears and refills the existing list rather than swapping references, recreating it only if
     * it is null. notifyDataSetChanged is needed because the new contents can differ in any
     * position and count.
     */
    public void setData(List<MusicClassify> data){
        if (mClassifyList != null) {
            mClassifyList.clear();
        } else {
            mClassifyList = new ArrayList<>();
        }

        mClassifyList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = MusicClassifyListAdapterLancet.from(parent.getContext())
                .inflate(R.layout.bzb, parent, false);
        return new KaraokeMusicClassifyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // CollectionUtils.isEmpty covers a null list as well as an empty one, so the count is
        // never read from a null reference.
        return CollectionUtils.isEmpty(mClassifyList) ? 0 : mClassifyList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bind requests outside the list's range are ignored, leaving the row's views as they
        // were.
        if (!CollectionUtils.isEmpty(mClassifyList)
                && position >= 0 && position < mClassifyList.size()) {
            // The adapter is typed on the base ViewHolder, so the cast is checked before binding.
            if (holder instanceof KaraokeMusicClassifyViewHolder) {
                ((KaraokeMusicClassifyViewHolder) holder).bind(mClassifyList.get(position), mLiveStreamService);
            }
        }
    }


    static class KaraokeMusicClassifyViewHolder extends RecyclerView.ViewHolder{

        private TextView mMusicTitle;
        private TextView mMusicNumber;

        private SimpleDraweeView mClassifyCover;

        /**
         * Kept from the row view so the click handler can pass a Context to openScheme.
         */
        private Context mContext;

        KaraokeMusicClassifyViewHolder(View itemView) {
            super(itemView);
            mMusicTitle = itemView.findViewById(R.id.gwf);
            mMusicNumber = itemView.findViewById(R.id.gwe);
            mClassifyCover = itemView.findViewById(R.id.fck);
            mContext = itemView.getContext();
        }

        public void bind(MusicClassify musicClassify, ILiveStreamService liveStreamService){
            String url;
            // Falls back to an empty string when the category has no cover or the cover has no
            // URLs; otherwise the first URL is used.
            if (musicClassify.getCover() == null || CollectionUtils.isEmpty(musicClassify.getCover().getUrls())) {
                url = "";
            } else {
                url = musicClassify.getCover().getUrls().get(0);
            }

            mClassifyCover.setImageURI(Uri.parse(url));

            mMusicTitle.setText(musicClassify.getTitle());
            // This list never shows the count field, whatever the category holds.
            mMusicNumber.setVisibility(View.GONE);

            // A new listener is set on every bind, and it captures this category, so a recycled
            // row always acts on the category it currently shows.
            itemView.setOnClickListener(v -> {
                if (!ClickGuard.isDoubleClick(v.getId())) {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_class")
                            .put("classify", musicClassify.getTitle())
                            .submit("karaoke_music_class_click");

                    if (liveStreamService != null) {
                        liveStreamService.openScheme(mContext, musicClassify.getSchemaUrl(), musicClassify.getTitle(), true);
                    }
                }
                // Runs on every click, including those the guard above filters out.
                ActionLogger.onViewClick(v, false);
            });
        }
    }
}
