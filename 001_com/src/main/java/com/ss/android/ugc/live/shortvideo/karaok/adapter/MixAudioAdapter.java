/*
 * Lists mix-audio effects as icons with names, marking one selected item with a red circle and
 * full-opacity text. Data and the default selection are set from outside, and each set triggers a
 * full refresh. Tapping an icon tells the listener, moves the selection to that row and refreshes
 * every row, so the marker shows on one row at a time. Row views come from
 * MixAudioAdapterInflaterHelper, so the inflater follows the same quality setting used for the
 * lyric rows.
 */
package com.ss.android.ugc.live.shortvideo.karaok.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.karaok.model.MixAudioModel;
import com.ss.android.ugc.live.shortvideo.karaok.widget.RedCircleView;

import java.util.List;

public class MixAudioAdapter extends RecyclerView.Adapter {
    public List<MixAudioModel> mixAudioModels;
    public Context context;
    /**
     * Row index of the selected effect. Bind compares it with each position, and a click
     * overwrites it.
     */
    public int selectPosition;
    private IFrescoHelper mFrescoHelper;
    /**
     * May be null; the click handler checks it before calling.
     */
    public MixAudioEffectSelectListener mixAudioEffectSelectListener;

    public List<MixAudioModel> getData() {
        return mixAudioModels;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows.
        return CollectionUtils.isEmpty(mixAudioModels) ? 0 : mixAudioModels.size();
    }

    public void setDatasAndNotify(List<MixAudioModel> mixAudioModels) {
        this.mixAudioModels = mixAudioModels;
        notifyDataSetChanged();
    }

    /**
     * Sets which row starts selected; a value outside the list simply selects no row.
     */
    public void setDefaultSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    class MixViewHolder extends RecyclerView.ViewHolder {

        private ImageView mMixIcon;
        private TextView mMixName;
        private RedCircleView redCircleView;
        private TextPaint textPaint;

        public void bind(int position) {
            // With no data the row is left as inflated: no icon, name or click handler is set.
            if (mixAudioModels != null) {
                // Unselected rows hide the circle with INVISIBLE rather than GONE, and dim the
                // name to 0.64.
                if (selectPosition == position) {
                    redCircleView.setVisibility(View.VISIBLE);
                    mMixName.setAlpha(1f);
                } else {
                    redCircleView.setVisibility(View.INVISIBLE);
                    mMixName.setAlpha(0.64f);
                }

                // A null entry keeps whatever icon and name the recycled view last showed, but it
                // still gets a click handler.
                MixAudioModel mixAudioModel = mixAudioModels.get(position);
                if (mixAudioModel != null) {
                    // The model supplies a drawable resource id, which is loaded through the
                    // context's resources.
                    mMixIcon.setImageDrawable(context.getResources().getDrawable(mixAudioModel.getIconId()));
                    mMixName.setText(mixAudioModel.getMixName());
                }
                // The lambda captures this bind's position and model. The listener is told first,
                // which can be with a null model, and then the selection moves.
                mMixIcon.setOnClickListener(v -> {
                    if (mixAudioEffectSelectListener != null) {
                        mixAudioEffectSelectListener.onMixAudioEffectSelect(mixAudioModel);
                    }
                    selectPosition = position;
                    // A full refresh is needed so the previously selected row also re-binds and
                    // hides its circle.
                    notifyDataSetChanged();

                    // The tap is logged after the selection change has been made.
                    ActionLogger.onViewClick(v, false);
                });
            }
        }

        MixViewHolder(final View itemView) {
            super(itemView);
            mMixIcon = itemView.findViewById(R.id.fre);
            mMixName = itemView.findViewById(R.id.gw_);
            redCircleView = itemView.findViewById(R.id.g6x);
            // Rows start dimmed until bind decides whether they are selected.
            mMixName.setAlpha(0.64f);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((MixViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflates the row against the parent without attaching it, which the RecyclerView
        // requires.
        return new MixViewHolder(MixAudioAdapterInflaterHelper.createLayoutInflater(context).inflate(R.layout.hqq, parent,
                false));
    }

    public MixAudioAdapter(IFrescoHelper mFrescoHelper,
                           Context context,
                           MixAudioEffectSelectListener mixAudioEffectSelectListener) {
        this.mFrescoHelper = mFrescoHelper;
        this.context = context;
        this.mixAudioEffectSelectListener = mixAudioEffectSelectListener;
    }

    public interface MixAudioEffectSelectListener {
        void onMixAudioEffectSelect(MixAudioModel mixAudioModel);
    }
}
