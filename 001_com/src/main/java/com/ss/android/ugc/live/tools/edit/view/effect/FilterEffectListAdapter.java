/*
 * Feeds a RecyclerView of filter effects and splits rows into two kinds by category. Items whose
 * category key is "transition" get a ClickEffectViewHolder and apply on a single tap; all others
 * get a TouchEffectViewHolder and apply while the icon is held. Both holders share the adapter's
 * list, the FilterEffectListener set through setOnSelectEffectListener, and the Fresco and log
 * helpers taken from EnvUtils. Binding an undownloaded row starts a background download without a
 * listener. A tap or press on such a row starts a download whose listener sets and clears the
 * model's loading flag, redrawing the list each time.
 */
package com.ss.android.ugc.live.tools.edit.view.effect;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectModel;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectProvider;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class FilterEffectListAdapter extends RecyclerView.Adapter {
    private static final String TAG = FilterEffectListAdapter.class.getSimpleName();
    /**
     * Rows in display order. ClickEffectListener reads this field directly from the same package.
     */
    public List<FilterEffectModel> mfilterEffectDatas;

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list and the size otherwise. The list must never be null, because
        // this call would then throw.
        return mfilterEffectDatas.isEmpty() ? 0 : mfilterEffectDatas.size();
    }

    /**
     * Receives tap, press-start and press-end events from both holder kinds. Every call site
     * checks for null, so leaving it unset only disables selection.
     */
    public FilterEffectListener mSelectFilterEffectListener;
    /**
     * Loads each row's first icon URL into its SimpleDraweeView via loadGif.
     */
    public IFrescoHelper mFrescoHelper;
    private Context mContext;
    /**
     * Used only to log when binding starts a download.
     */
    public ILogService mLogService;

    public void setOnSelectEffectListener(FilterEffectListener listener) {
        mSelectFilterEffectListener = listener;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes by the caller appear on
     * the next rebind. It then redraws every row.
     */
    public void setDatasAndNotify(List<FilterEffectModel> datas) {
        mfilterEffectDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Starts with an empty list so getItemCount works before any data arrives.
     */
    public FilterEffectListAdapter(Context context) {
        mContext = context;
        mfilterEffectDatas = new ArrayList<>();
        mFrescoHelper = EnvUtils.graph().getFrescoHelper();
        mLogService = EnvUtils.graph().getLogService();
    }

    /**
     * Besides returning the type, this writes it into the model through setType. A model's type is
     * therefore only set once the RecyclerView has asked about its row. TextUtils.equals treats a
     * null key as unequal, so such an item gets type 1. An empty list also yields 1.
     */
    @Override
    public int getItemViewType(int position) {
        // Transition effects are applied by click (type 2), the others by touch (type 1)
        int type = 1;
        if (mfilterEffectDatas != null && mfilterEffectDatas.size() > 0) {
            FilterEffectModel model = mfilterEffectDatas.get(position);
            if (TextUtils.equals(model.getCategoryModel().getKey(), "transition")) {
                type = 2;
                model.setType(2);
            } else {
                model.setType(1);
            }
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Calls getItemViewType again instead of reading the holder's type. The cast matches the
        // holder made in onCreateViewHolder as long as the model's category has not changed in
        // between.
        if (getItemViewType(position) == 2) {
            ((ClickEffectViewHolder)holder).bind(position);
        } else {
            ((FilterEffectListAdapter.TouchEffectViewHolder)holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both kinds inflate the same layout. They differ only in whether the icon gets a click
        // listener or a touch listener.
        if (viewType == 2) {
            return new FilterEffectListAdapter.ClickEffectViewHolder(InflaterHelper.getInflater(mContext).inflate(R.layout.hpo, parent, false));
        }
        return new FilterEffectListAdapter.TouchEffectViewHolder(InflaterHelper.getInflater(mContext).inflate(R.layout.hpo, parent, false));
    }

    /**
     * Runs scale and alpha together for 200 ms, linearly. With isStopEffect false, scale goes from
     * its current value to 1.2; with true, it goes back to 1. For example, a press calls (false,
     * 0, 0.5): the icon drops to invisible and fades up to half opacity while growing to 1.2. A
     * release calls (true, 0, 1): it fades from invisible to full while shrinking to 1.
     */
    public void startEffectIconAnima(View iconContainer, boolean isStopEffect, float start, float end) {
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(iconContainer, "scaleX", new float[]{iconContainer.getScaleX(), isStopEffect ? 1f : 1.2f});
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(iconContainer, "scaleY", new float[]{iconContainer.getScaleY(), !isStopEffect ? 1.2f : 1f});
        // Alpha is set before the animator is built, so getAlpha returns start. The fade therefore
        // always begins at start, not where an earlier animation left it.
        iconContainer.setAlpha(start);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(iconContainer, "alpha", new float[]{iconContainer.getAlpha(), end});

        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(animatorScaleX, animatorScaleY, animatorAlpha);
        set.start();
    }

    /**
     * Holder for effects that apply while the icon is held down.
     */
    class TouchEffectViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iconView;
        private TextView nameView;
        private RelativeLayout iconContainer;
        private LinearLayout itemLayout;
        private View newView;
        private LoadingView loadingView;

        /**
         * Downloads started here pass position 0 and no listener, so the loading flag is left
         * untouched. The row only shows the finished state on a later rebind.
         */
        public void bind(int position) {
            if (mfilterEffectDatas != null) {
                final FilterEffectModel model = mfilterEffectDatas.get(position);
                if (model != null) {
                    if (!FilterEffectProvider.inst().isDownloadEffect(model)) {
                        mLogService.onALogEvent("CameraEdit", "download effect " + model.getEffect().getId());
                        FilterEffectProvider.inst().downloadEffect(model, 0, null);
                    }
                    // Only the first entry of the icon's URL list is used, so the list must hold
                    // at least one URL.
                    Uri iconUri = Uri.parse(model.getEffect().getIconUrl().getUrlList().get(0));
                    mFrescoHelper.loadGif(iconView, iconUri);
                    nameView.setText(model.getEffect().getName());

                    if (model.isNew()) {
                        newView.setVisibility(View.VISIBLE);
                    } else {
                        newView.setVisibility(View.INVISIBLE);
                    }

                    // The spinner follows only the model's flag. The touch and tap handlers set
                    // that flag before a user-started download and clear it in the download
                    // callbacks.
                    if (model.isShowLoading()) {
                        loadingView.showLoading(true);
                    } else {
                        loadingView.showLoading(false);
                    }
                }
            }
        }

        /**
         * Looks up child views by id. Both holders expect the same ids in the shared layout.
         */
        TouchEffectViewHolder(View itemView) {
            super(itemView);

            loadingView = itemView.findViewById(R.id.fa2);
            iconView = itemView.findViewById(R.id.eru);
            nameView = itemView.findViewById(R.id.gue);
            iconContainer = itemView.findViewById(R.id.g9h);
            itemLayout = itemView.findViewById(R.id.flf);
            newView = itemView.findViewById(R.id.f_v);

            // Returns true for every event, even on undownloaded rows. The icon therefore keeps
            // receiving the MOVE, UP and CANCEL events of the gesture.
            iconView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int position = getAdapterPosition();
                    // Ignores events while the holder has no valid adapter position.
                    if (position >= 0 && position < mfilterEffectDatas.size()) {
                        final FilterEffectModel model = mfilterEffectDatas.get(position);
                        // A press on an undownloaded effect only starts the download and shows the
                        // spinner. The effect itself is not started.
                        if (!FilterEffectProvider.inst().isDownloadEffect(model)) {
                            model.setShowLoading(true);
                            notifyDataSetChanged();
                            // Success and failure both just clear the flag and redraw. The user
                            // has to press again to apply the effect.
                            FilterEffectProvider.inst().downloadEffect(model, position, new FilterEffectProvider.EffectItemDownLoadListener() {
                                @Override
                                public void onDownLoadedSuccess(int position) {
                                    model.setShowLoading(false);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onDownLoadedFailure(int position) {
                                    model.setShowLoading(false);
                                    notifyDataSetChanged();
                                }
                            });
                        } else {
                            onTouchEffect(event, model);
                        }
                    }
                    return true;
                }
            });
        }

        /**
         * Maps the gesture onto the effect's lifetime. DOWN starts the effect and grows and dims
         * the icon. UP or CANCEL stops it, restores the icon, and clears the new badge on first
         * use. MOVE and other actions are ignored, so the effect runs until release.
         */
        public void onTouchEffect(MotionEvent event, final FilterEffectModel model) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mSelectFilterEffectListener != null) {
                        mSelectFilterEffectListener.onStartEffect(model);
                    }
                    startEffectIconAnima(iconContainer, false, 0f, 0.5f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mSelectFilterEffectListener != null) {
                        mSelectFilterEffectListener.onStopEffect(model);
                    }
                    startEffectIconAnima(iconContainer, true, 0f, 1.0f);

                    // Hides the badge at once and clears it on the model. updateTag is sent with
                    // the effect id and its tags timestamp. Its onFinally callback does nothing,
                    // so the local change does not wait for it.
                    if (model.isNew()) {
                        newView.setVisibility(View.INVISIBLE);
                        FilterEffectProvider.inst().updateTag(model.getEffect().getId(), model.getEffect().getTagsUpdatedAt(), new IUpdateTagListener() {
                            @Override
                            public void onFinally() {

                            }
                        });
                        model.setNew(false);
                        notifyDataSetChanged();
                    }

                    // Clears any loading flag still set, so the spinner does not remain after the
                    // effect has run.
                    if (model.isShowLoading()) {
                        model.setShowLoading(false);
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Holder for transition effects, which apply on a single tap handled by ClickEffectListener.
     * Its bind works the same as TouchEffectViewHolder.bind.
     */
    class ClickEffectViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iconView;
        private TextView nameView;
        private RelativeLayout iconContainer;
        private LinearLayout itemLayout;
        private View newView;
        private LoadingView loadingView;

        public void bind(int position) {
            if (mfilterEffectDatas != null) {
                final FilterEffectModel model = mfilterEffectDatas.get(position);
                if (model != null) {
                    if (!FilterEffectProvider.inst().isDownloadEffect(model)) {
                        mLogService.onALogEvent("CameraEdit", "download effect " + model.getEffect().getId());
                        FilterEffectProvider.inst().downloadEffect(model, 0, null);
                    }
                    Uri iconUri = Uri.parse(model.getEffect().getIconUrl().getUrlList().get(0));
                    mFrescoHelper.loadGif(iconView, iconUri);
                    nameView.setText(model.getEffect().getName());

                    if (model.isNew()) {
                        newView.setVisibility(View.VISIBLE);
                    } else {
                        newView.setVisibility(View.INVISIBLE);
                    }

                    if (model.isShowLoading()) {
                        loadingView.showLoading(true);
                    } else {
                        loadingView.showLoading(false);
                    }
                }
            }
        }

        ClickEffectViewHolder(View itemView) {
            super(itemView);

            loadingView = itemView.findViewById(R.id.fa2);
            iconView = itemView.findViewById(R.id.eru);
            nameView = itemView.findViewById(R.id.gue);
            iconContainer = itemView.findViewById(R.id.g9h);
            itemLayout = itemView.findViewById(R.id.flf);
            newView = itemView.findViewById(R.id.f_v);

            // Passes this holder so the listener reads the adapter position at tap time. The outer
            // adapter gives it access to the list and the selection listener.
            iconView.setOnClickListener(new ClickEffectListener(this, FilterEffectListAdapter.this));
        }
    }
}
