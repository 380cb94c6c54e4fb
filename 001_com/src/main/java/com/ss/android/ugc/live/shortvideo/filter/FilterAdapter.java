/*
 * Binds a list of FilterModel items to RecyclerView cells and marks one position as selected. A
 * selected cell shows its border and a fully opaque name; other names are dimmed to 0.64 alpha.
 * Types 0 and 1 take their cover and name from a local resource, while type 2 loads the effect's
 * icon URL and spins a loader while FilterManager reports the filter downloading. A red dot marks
 * new effects, and binding the selected cell clears that flag and reports a tag update to
 * FilterManager. Clicks only pass the position to the listener; the selection changes only through
 * setSelectIndexInAll.
 */
package com.ss.android.ugc.live.shortvideo.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.TypeUtils;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    public final Context context;
    public List<FilterModel> data;
    public OnItemClickListener onItemClickListener;
    /**
     * Position in data of the selected cell; it starts at 0, so the first item shows as selected
     * until a caller sets another index.
     */
    private int selectedFilterIndexInAll;

    public FilterAdapter(Context context, List<FilterModel> data) {
        this.context = context;
        this.data = data;
    }

    public int getSelectIndexInAll() {
        return selectedFilterIndexInAll;
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty row.
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View border;
        private ImageView coverImg;
        private TextView nameTv;
        private ImageView loading;
        private View redDot;

        private Animation getAnimation() {
            RotateAnimation mAnim;
            // Type 1 is Animation.RELATIVE_TO_SELF, so 0.5 pivots on the view's centre; repeat -1
            // is INFINITE, one full turn per 1000 ms.
            mAnim = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
            mAnim.setDuration(1000L);
            mAnim.setRepeatCount(-1);
            return mAnim;
        }

        /**
         * Only items with a downloadable effect flagged new get the dot; local filters never show
         * it.
         */
        private void showRedDot(FilterModel model) {
            if (model.getEffect() == null) {
                redDot.setVisibility(View.INVISIBLE);
            } else {
                if (model.isNew()) {
                    redDot.setVisibility(View.VISIBLE);
                } else {
                    redDot.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * Clears the new flag on the model before reporting, so later rebinds of this item no
         * longer show the dot; the tag listener ignores the outcome.
         */
        private void dismissRedDot(int position) {
            if (data.get(position).getEffect() != null) {
                redDot.setVisibility(View.INVISIBLE);
                data.get(position).setNew(false);
                FilterManager.inst().updateTag(data.get(position).getEffect().getId(), data.get(position).getEffect().getTagsUpdatedAt(), new IUpdateTagListener() {
                    @Override
                    public void onFinally() {

                    }
                });
            }
        }

        /**
         * Each show starts a new animation instance; hiding clears the running animation before
         * making the view invisible.
         */
        private void setIconAnim(ImageView imageView, boolean shouldShow) {
            Animation mAnim;
            if (shouldShow) {
                imageView.setVisibility(View.VISIBLE);
                mAnim = getAnimation();
                imageView.startAnimation(mAnim);
            } else {
                imageView.clearAnimation();
                imageView.setVisibility(View.INVISIBLE);
            }
        }

        ViewHolder(View itemView) {
            super(itemView);
            border = itemView.findViewById(R.id.e9f);
            coverImg = (ImageView) itemView.findViewById(R.id.fas);
            nameTv = (TextView) itemView.findViewById(R.id.gwk);
            loading = (ImageView) itemView.findViewById(R.id.fcb);
            redDot = itemView.findViewById(R.id.f_x);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while the
                        // holder has no current position, and that value is passed through
                        // unchanged.
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                    // The click is logged whether or not a listener is set.
                    ActionLogger.onViewClick(v, false);
                }
            });
        }

        public void bindView(boolean selected, FilterModel model) {
            border.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            nameTv.setAlpha(selected ? 1.0f : 0.64f);
            switch (model.getFilterType()) {
                case 0:
                case 1:
                    coverImg.setImageDrawable(context.getResources().getDrawable(model.getLocalFilter().getCoverResId()));
                    nameTv.setText(model.getLocalFilter().getName());
                    setIconAnim(loading, false);
                    break;
                // This type requires a non-null effect, otherwise getEffect() calls here throw
                // NullPointerException.
                case 2:
                    EnvUtils.graph().getFrescoHelper().bindImage(coverImg, TypeUtils.toImgModel(model.getEffect().getIconUrl()));
                    nameTv.setText(model.getEffect().getName());
                    setIconAnim(loading, FilterManager.inst().isFilterDownloading(model));
                    break;
                // Other types set no cover, name or loader, so a recycled cell keeps whatever its
                // previous item showed.
                default:

            }
            showRedDot(model);
            // A selected new effect loses its dot as soon as it is bound.
            if (selected) {
                dismissRedDot(getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * This only stores the index and does not refresh; the caller must notify the adapter so the
     * old and new cells are rebound.
     */
    public void setSelectIndexInAll(int selectIndex) {
        selectedFilterIndexInAll = selectIndex;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FilterModel model = data.get(position);
        // Selection is plain position equality; with index 2 only the third cell gets the border.
        holder.bindView(position == selectedFilterIndexInAll, model);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = FilterAdapter$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(context);
        // With a null parent, the layout_ attributes on the item's root view are not applied.
        View root = inflater.inflate(R.layout.hpn, null);
        return new ViewHolder(root);
    }

    /**
     * Receives the clicked adapter position, which may be -1 as noted in the click handler.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
