/*
 * Shows a list of special-effect models as icon-and-name cells in a RecyclerView and turns a press
 * and hold on an icon into start and stop callbacks. setDatasAndNotify replaces the whole list,
 * and each EffectViewHolder reads that shared list by position when it binds. On touch down the
 * holder stores the start time in the adapter-wide mTouchStartTime and asks the
 * OnSelectEffectListener to start the effect with a color and key from SPEffectProvider. It then
 * grows and fades the icon in and shows the key's mask; on up or cancel it reports the stop time,
 * shrinks the icon back and hides the mask. Every overridable method first asks PatchProxy and,
 * when a redirect is registered, passes the call to it instead of running its own body.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.core.utils.FrescoHelper;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.config.SPEffectProvider;
import com.ss.android.ugc.live.shortvideo.model.SPEffectModel;

import java.util.ArrayList;
import java.util.List;

public class SPEffectListAdapter extends RecyclerView.Adapter {
    private static final String TAG = SPEffectListAdapter.class.getSimpleName();

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Time of the latest ACTION_DOWN on any item; all holders share this one field, so a new press
     * on another item overwrites it.
     */
    private long mTouchStartTime;
    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives.
     */
    private List<SPEffectModel> mSpEffectDatas;
    /**
     * May stay null, in which case touches still animate the icon and mask but no effect callbacks
     * are made.
     */
    private OnSelectEffectListener mSelectEffectListener;

    public SPEffectListAdapter(Context context) {
        mContext = context;
        mSpEffectDatas = new ArrayList<SPEffectModel>();
    }

    /**
     * Keeps the caller's list object itself, so changes the caller makes to it later show up only
     * after another notify; notifyDataSetChanged rebinds every visible cell.
     */
    public void setDatasAndNotify(List<SPEffectModel> spEffectModels) {
        if (PatchProxy.isSupport(new Object[]{spEffectModels}, this, changeQuickRedirect, false, 16665, new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{spEffectModels}, this, changeQuickRedirect, false, 16665, new Class[]{List.class}, void.class);
        } else {
            mSpEffectDatas = spEffectModels;
            notifyDataSetChanged();
        }
    }

    public void setOnSelectEffectListener(OnSelectEffectListener selectEffectListener) {
        mSelectEffectListener = selectEffectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 16666, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 16666, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        } else {
            // attachToRoot is false because RecyclerView attaches item views itself; passing
            // parent still lets the layout params in item_sp_effect take effect.
            return new EffectViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sp_effect, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, 16667, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, 16667, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class);
        } else {
            ((EffectViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16668, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16668, new Class[0], Integer.TYPE)).intValue();
        } else {
            // An empty list and size() both give 0 here, so the count is simply the list size.
            return !mSpEffectDatas.isEmpty() ? mSpEffectDatas.size() : 0;
        }
    }

    /**
     * Inner, non-static holder, so it reads mSpEffectDatas, mTouchStartTime and
     * mSelectEffectListener directly from the enclosing adapter.
     */
    class EffectViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private SimpleDraweeView mEffectIcon;
        private TextView mEffectName;
        private RelativeLayout mEffectLayout;
        private LinearLayout mLLEffectLayout;
        /**
         * Overlay shown only while the icon is held; its background is chosen per effect key in
         * bind.
         */
        private View mMask;

        public EffectViewHolder(View itemView) {
            super(itemView);
            mEffectIcon = (SimpleDraweeView) itemView.findViewById(R.id.effect_icon);
            mEffectName = (TextView) itemView.findViewById(R.id.tv_effect_name);
            mMask = itemView.findViewById(R.id.icon_mask);

            // mEffectLayout is the view that startEffectIconAnima scales and fades.
            mEffectLayout = (RelativeLayout) itemView.findViewById(R.id.rl_effect_icon);
            mLLEffectLayout = (LinearLayout) itemView.findViewById(R.id.ll_effect_icon);
        }

        public void bind(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 16669, new Class[]{int.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 16669, new Class[]{int.class}, void.class);
                return;
            }
            if (mSpEffectDatas != null) {
                // Position is the adapter position RecyclerView passes through onBindViewHolder,
                // so it indexes straight into the shared list.
                final SPEffectModel effectModel = mSpEffectDatas.get(position);
                if (effectModel != null) {
                    FrescoHelper.bindDrawableResource(mEffectIcon, effectModel.getImagePath());
                    mEffectName.setText(effectModel.getName());
                }
                // Each effect key maps to its own mask drawable, so the overlay shown on press
                // differs per effect.
                int resId = SPEffectProvider.getMaskDrawableByKey(effectModel.getKey());
                mMask.setBackgroundResource(resId);
                // A new listener replaces the old one on every rebind and captures this item's
                // model, so the callbacks report the key of the item now shown in this holder.
                mEffectIcon.setOnTouchListener(new View.OnTouchListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 16671, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 16671, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
                        } else {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    Logger.e("xs", "DOWN.....");
                                    // The same timestamp is stored and passed to onStartEffect, so
                                    // the adapter and the listener agree on when the effect began.
                                    mTouchStartTime = System.currentTimeMillis();
                                    if (mSelectEffectListener != null) {
                                        mSelectEffectListener.onStartEffect(mTouchStartTime, SPEffectProvider.getEffectColorByKey(effectModel.getKey()), effectModel.getKey());
                                    }
                                    // Grows the layout toward 1.2x while alpha snaps to 0 and
                                    // rises to 0.5 over 200 ms.
                                    startEffectIconAnima(false, 0, 0.5f);
                                    mMask.setVisibility(View.VISIBLE);
                                    mMask.setAlpha(0.8f);
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    Logger.e("xs", "MOVE.....");
                                    break;
                                // Cancel is treated like up, so an effect started on down also
                                // stops when the gesture is taken away, for example by a scrolling
                                // parent.
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    if (mSelectEffectListener != null) {
                                        mSelectEffectListener.onStopEffect(System.currentTimeMillis(), effectModel.getKey());
                                    }
                                    // Shrinks back to 1x while alpha goes from 0 to 1.
                                    startEffectIconAnima(true, 0, 1);
                                    mMask.setAlpha(1);
                                    mMask.setVisibility(View.GONE);

                                    break;
                            }
                            // Returning true consumes every event so the icon keeps receiving
                            // MOVE, UP and CANCEL after DOWN; the view's own click handling is
                            // skipped as a result.
                            return true;
                        }
                    }
                });
            }
        }

        /**
         * Scales mEffectLayout on both axes from its current scale to 1.2 (grow) or 1.0 (shrink)
         * and animates alpha from from to to, all together for 200 ms with linear timing. Because
         * the start scale is read from the view, a release partway through a grow shrinks smoothly
         * from wherever it reached, while alpha restarts at from on each call.
         */
        public void startEffectIconAnima(boolean isShrink, float from, float to) {
            if (PatchProxy.isSupport(new Object[]{new Byte(isShrink ? (byte) 1 : (byte) 0), new Float(from), new Float(to)}, this, changeQuickRedirect, false, 16670, new Class[]{Boolean.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(isShrink ? (byte) 1 : (byte) 0), new Float(from), new Float(to)}, this, changeQuickRedirect, false, 16670, new Class[]{Boolean.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE);
                return;
            }
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(mEffectLayout, "scaleX", mEffectLayout.getScaleX(),
                    isShrink ? 1f : 1.2f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(mEffectLayout, "scaleY", mEffectLayout.getScaleY(),
                    isShrink ? 1f : 1.2f);


            // Set before the alpha animator is built so getAlpha below returns from as the start
            // value.
            mEffectLayout.setAlpha(from);
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(mEffectLayout, "alpha", mEffectLayout.getAlpha(), to);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.playTogether(animatorX, animatorY, animatorAlpha);
            animatorSet.start();
        }
    }

    /**
     * Receives press and release events; showTime and hideTime are System.currentTimeMillis
     * values, and color comes from SPEffectProvider for the given key.
     */
    public interface OnSelectEffectListener {
        void onStartEffect(long showTime, int color, String key);

        void onStopEffect(long hideTime, String key);

    }
}
