/*
 * Shows music categories in a RecyclerView, each row with a cover image and a title, and opens the
 * category's schema URL when a row is tapped. setData replaces the backing list and redraws.
 * onCreateViewHolder inflates one row layout through the setting-dependent inflater.
 * onBindViewHolder passes the category at that position, together with the stream service, to
 * KaraokeMusicClassifyViewHolder.bind. That service is the only route for navigation, so with a
 * null service a tap sends its analytics event but opens nothing.
 */
package com.ss.android.ugc.live.shortvideo.music.adapter;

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
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.music.model.MusicClassify;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;

import java.util.ArrayList;
import java.util.List;

public class MusicClassifyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ILiveStreamService mLiveStreamService;
    /**
     * setData copies entries into this list instead of keeping the caller's list, so later changes
     * to the caller's list do not reach the adapter.
     */
    private List<MusicClassify> mClassifyList;

    public MusicClassifyListAdapter(final ILiveStreamService liveStreamService) {
        this.mLiveStreamService = liveStreamService;
        this.mClassifyList = new ArrayList<>();
    }

    public void setData(List<MusicClassify> classifyList) {
        if (mClassifyList != null) {
            mClassifyList.clear();
        } else {
            mClassifyList = new ArrayList<>();
        }

        mClassifyList.addAll(classifyList);
        // The old and new lists are not compared, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = MusicClassifyListAdapter$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(parent.getContext()).inflate(R.layout.hf7, parent, false);
        return new KaraokeMusicClassifyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With these checks, an empty list, an out-of-range position or another holder type leaves
        // the row unbound instead of throwing.
        if (!CollectionUtils.isEmpty(mClassifyList) && holder instanceof KaraokeMusicClassifyViewHolder && position >= 0 && position < mClassifyList.size()) {
            ((KaraokeMusicClassifyViewHolder)holder).bind(mClassifyList.get(position), this.mLiveStreamService);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(mClassifyList) ? 0 : mClassifyList.size();
    }

    static class KaraokeMusicClassifyViewHolder extends RecyclerView.ViewHolder {
        private TextView mMusicTitle;
        private TextView mMusicNumber;
        private SimpleDraweeView mClassifyCover;
        private Context mContext;

        KaraokeMusicClassifyViewHolder(View itemView) {
            super(itemView);
            this.mMusicTitle = itemView.findViewById(R.id.gwf);
            this.mMusicNumber = itemView.findViewById(R.id.gwe);
            this.mClassifyCover = itemView.findViewById(R.id.fck);
            this.mContext = itemView.getContext();
        }

        public void bind(final MusicClassify classify, final ILiveStreamService liveStreamService) {
            // Uses the first cover URL; with no cover or an empty URL list the image gets an empty
            // URI.
            String coverUrl = classify.getCover() != null && !CollectionUtils.isEmpty(classify.getCover().getUrls()) ? classify.getCover().getUrls().get(0) : "";
            this.mClassifyCover.setImageURI(Uri.parse(coverUrl));
            this.mMusicTitle.setText(classify.getTitle());
            // Hidden on every bind, so category rows never show a count.
            this.mMusicNumber.setVisibility(View.GONE);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Repeated taps are filtered per view id. A rejected tap sends no event and
                    // opens nothing, but ActionLogger still records it below.
                    if (!DoubleClickUtil.isDoubleClick(view.getId())) {
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_class").put("classify", classify.getTitle()).submit("karaoke_music_class_click");
                        if (liveStreamService != null) {
                            liveStreamService.openScheme(KaraokeMusicClassifyViewHolder.this.mContext, classify.getSchemaUrl(), classify.getTitle(), true);
                        }

                    }
                    ActionLogger.onViewClick(view, false);
                }
            });
        }
    }
}
