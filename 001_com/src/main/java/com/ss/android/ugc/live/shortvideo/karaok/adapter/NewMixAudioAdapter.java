/*
 * Shows a list of mix audio effects, each row an icon and a name, with one highlighted row given
 * by the adapter-wide selectPosition. Callers hand in the list through setDatasAndNotify and the
 * starting choice through setDefaultSelectPosition. Each bind reads both fields and styles its row
 * as selected or dimmed. Tapping an icon reports that row's model to the listener, moves
 * selectPosition to the row and redraws every row.
 */
package com.ss.android.ugc.live.shortvideo.karaok.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.karaok.model.MixAudioModel;
import com.ss.android.ugc.live.shortvideo.karaok.widget.YellowCircleView;

import java.util.List;

public class NewMixAudioAdapter extends RecyclerView.Adapter {


    public List<MixAudioModel> mixAudioModels;
    public Context context;
    /**
     * Index of the highlighted row. It is not checked against the list size, so a value outside
     * 0..size-1 simply highlights no row.
     */
    public int selectPosition;
    public MixAudioEffectSelectListener mixAudioEffectSelectListener;

    public List<MixAudioModel> getData() {

        return mixAudioModels;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so bind is not reached before data arrives.
        return CollectionUtils.isEmpty(mixAudioModels)?0:mixAudioModels.size();
    }

    public void setDatasAndNotify(List<MixAudioModel> datas) {
        mixAudioModels = datas;
        // A full refresh is used because the selection and icons of any row may differ in the new
        // list.
        notifyDataSetChanged();
    }

    public void setDefaultSelectPosition(int position) {
        selectPosition = position;
        // Changing the selection restyles both the old and the new row, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MixViewHolder mixViewHolder = (MixViewHolder) holder;
        mixViewHolder.bind(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attach is false because RecyclerView adds the
        // view itself.
        return new MixViewHolder(NewMixAudioAdapter$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(context).inflate(R.layout.hez,parent,false));
    }

    private IFrescoHelper mFrescoHelper;

    public NewMixAudioAdapter(IFrescoHelper frescoHelper,Context context,MixAudioEffectSelectListener listener) {
        this.mFrescoHelper = frescoHelper;
        this.context = context;
        this.mixAudioEffectSelectListener = listener;
    }

    class MixViewHolder extends RecyclerView.ViewHolder {
        private ImageView mMixIcon;
        private TextView mMixName;
        private YellowCircleView yellowCircleView;

        MixViewHolder(View itemView) {
            super(itemView);
            mMixIcon = itemView.findViewById(R.id.fre);
            mMixName = itemView.findViewById(R.id.gw_);
            yellowCircleView = itemView.findViewById(R.id.h9o);
            // Starts at the dimmed alpha that bind gives unselected rows.
            mMixName.setAlpha(0.64f);
        }

        public void bind(final int position) {
            if (mixAudioModels != null) {
                // The selected row shows the yellow circle and full-opacity text. Other rows use
                // INVISIBLE, so the circle keeps its space and the icons stay aligned.
                if (selectPosition == position) {
                    yellowCircleView.setVisibility(View.VISIBLE);
                    mMixName.setTextColor(Color.parseColor("#ffc95c"));
                    mMixName.setAlpha(1.0f);
                } else {
                    yellowCircleView.setVisibility(View.INVISIBLE);
                    mMixName.setTextColor(Color.parseColor("#ffffff"));
                    mMixName.setAlpha(0.64f);
                }

               final MixAudioModel model =
                        mixAudioModels.get(position);
                if(model!=null) {

                    // The icon is loaded from the model's drawable resource id on every bind.
                    mMixIcon.setImageDrawable(context.getResources().getDrawable(model.getIconId()));
                    mMixName.setText(model.getMixName());
                }
                // A new listener is set on every bind and captures this bind's position and model,
                // so a recycled holder reports the row it now shows.
                mMixIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mixAudioEffectSelectListener!=null){
                            mixAudioEffectSelectListener.onMixAudioEffectSelect(model);
                        }
                        // The listener is told first, then the selection moves and all rows redraw
                        // to shift the highlight.
                        selectPosition = position;
                        notifyDataSetChanged();
                        ActionLogger.onViewClick(view, false);
                    }
                });
            }
        }

    }


    /**
     * Receives the tapped row's model. If the list holds a null entry, the model passed is null.
     */
    public interface MixAudioEffectSelectListener{
        void onMixAudioEffectSelect(MixAudioModel model);
    }
}
