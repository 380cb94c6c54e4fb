/*
 * Feeds a RecyclerView of time effects from a list of SPEffectModel. The row whose key equals
 * mCurTimeEffect is highlighted with that key's mask drawable and a different text color.
 * setCurTimeEffect and setDatasAndNotify redraw all rows, while setShowTimebackLoading redraws
 * only row 1, the only row whose icon bind can swap for a spinning loading image.
 * TimeEffectClickListener turns taps into TimeEffectSelectListener.onSelectItem calls. The adapter
 * never sets mCurTimeEffect itself, so the highlight moves only when its owner calls
 * setCurTimeEffect.
 */
package com.ss.android.ugc.live.tools.edit.view.effect;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.effect.TimeEffectProvider;
import com.ss.android.ugc.live.shortvideo.model.SPEffectModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeEffectListAdapter extends RecyclerView.Adapter {
    public List<SPEffectModel> mSpEffectDatas;

    @Override
    public int getItemCount() {
        // The list must never be null, because this call would then throw.
        return mSpEffectDatas.isEmpty() ? 0 : mSpEffectDatas.size();
    }

    public TimeEffectSelectListener mOnSelectTimeEffectListener;
    public Context mContext;
    /**
     * Key of the highlighted effect. While it is null, no row is highlighted, because equals
     * against null is false.
     */
    public String mCurTimeEffect;
    public IFrescoHelper mFrescoHelper;
    /**
     * Read only when position 1 is bound.
     */
    public boolean mIsShowTimebackLoading; //时光倒流开关是否在loading
    public TimeEffectProvider mTimeEffectProvider; //时间特效提供器

    public void setOnSelectTimeEffectListener(TimeEffectSelectListener listener) {
        mOnSelectTimeEffectListener = listener;
    }

    /**
     * Rebinds all rows so the old highlight is removed and the new one drawn.
     */
    public void setCurTimeEffect(String key) {
        mCurTimeEffect = key;
        notifyDataSetChanged();
    }

    public void setDatasAndNotify(List<SPEffectModel> datas) {
        mSpEffectDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Only position 1 is refreshed, because bind applies this flag at that position alone.
     */
    public void setShowTimebackLoading(boolean loading) {
        mIsShowTimebackLoading = loading;
        notifyItemChanged(1);
    }

    /**
     * Starts with an empty list so getItemCount works before any data arrives.
     */
    public TimeEffectListAdapter(Context context) {
        mContext = context;
        mTimeEffectProvider = TimeEffectProvider.inst();
        mSpEffectDatas = new ArrayList<>();
        mFrescoHelper = EnvUtils.graph().getFrescoHelper();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TimeEffectViewHolder)holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeEffectViewHolder(TimeInflaterHelper.getInflater(mContext).inflate(R.layout.hrk, parent, false));
    }

    class TimeEffectViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iconView;
        TextView nameView;
        RelativeLayout iconContainer;
        LinearLayout itemLayout;
        View backgroundView;

        /**
         * Turns the view a full circle about its own centre every second, repeating without end
         * (repeat count -1 is Animation.INFINITE).
         */
        private Animation createRotateAnimation() {
            final RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(-1);
            return rotate;
        }

        /**
         * First loads the icon from the model's image resource and then sets the highlight. For
         * row 1 it then replaces the icon with a loading or fixed image. Finally it installs a new
         * click listener that holds this model.
         */
        public void bind(int position) {
            if (mSpEffectDatas != null) {
                SPEffectModel model = mSpEffectDatas.get(position);


                if (model != null) {
                    // Builds a URI with the res scheme whose path is the model's numeric image
                    // resource id.
                    Uri iconUri = new Uri.Builder().scheme("res")
                            .path(String.valueOf(model.getImagePath()))
                            .build();

                    mFrescoHelper.loadGif(iconView, iconUri);
                    nameView.setText(model.getName());
                }

                // Both branches set the text color and the background, so a recycled view never
                // keeps an earlier row's highlight.
                if (model.getKey().equals(mCurTimeEffect)) {
                    backgroundView.setBackgroundResource(mTimeEffectProvider.getMaskDrawableByKey(model.getKey()));
                    nameView.setTextColor(mContext.getResources().getColor(R.color.asd));
                } else {
                    nameView.setTextColor(mContext.getResources().getColor(R.color.asi));
                    backgroundView.setBackgroundResource(0);
                }

                // For row 1, the icon always ends as one of two fixed drawables, whatever the
                // model's image is.
                if (position == 1) { //表示时光倒流即将进行loading渲染
                    updateLoading(iconView, mIsShowTimebackLoading);
                }

                // A new listener per bind keeps the held model in step with the row's current
                // data.
                iconView.setOnClickListener(new TimeEffectClickListener(this, TimeEffectListAdapter.this, model));
            }
        }

        TimeEffectViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.eru);
            nameView = itemView.findViewById(R.id.gue);
            iconContainer = itemView.findViewById(R.id.g9h);
            itemLayout = itemView.findViewById(R.id.flf);
            backgroundView = itemView.findViewById(R.id.f7n);
        }

        /**
         * When loading, it shows one drawable and starts the rotation. Otherwise it shows the
         * other drawable and clears any running rotation so the icon stops turning.
         */
        private void updateLoading(SimpleDraweeView iconView, boolean loading) {
            if (loading) {
                Uri iconUri = new Uri.Builder().scheme("res")
                        .path(String.valueOf(R.drawable.czt))
                        .build();

                mFrescoHelper.loadGif(iconView, iconUri);
                iconView.startAnimation(createRotateAnimation());
            } else { //恢复原图标
                Uri iconUri = new Uri.Builder().scheme("res")
                        .path(String.valueOf(R.drawable.ckt))
                        .build();

                mFrescoHelper.loadGif(iconView, iconUri);
                iconView.clearAnimation();
            }
        }
    }

    /**
     * Implemented by the adapter's owner to learn which time effect was tapped. It receives
     * TimeEffectProvider's color for the key, the key itself, and the row position.
     */
    public interface TimeEffectSelectListener {
        void onSelectItem(int maskId, String effectKey, int pos);
    }
}
