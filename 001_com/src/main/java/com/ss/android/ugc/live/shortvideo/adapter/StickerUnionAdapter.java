/*
 * Binds a list of child sticker effects to RecyclerView rows showing an icon, a selection marker,
 * a "new" tag dot and a loading indicator. Tapping a row makes it the selection, clears its tag,
 * and applies it. If the effect is already downloaded, its unzip path and numeric id go to the
 * IStickerProcecor and the selection listener is told. If not, a fetch is started and its result
 * is applied only if it is still the last tapped sticker. setChildEffects supplies both the list
 * and the processor, and curSelectPosition is shared between binding, clicks and restoreSticker.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.effectmanager.EffectManager;
import com.ss.android.ugc.effectmanager.common.model.UrlModel;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.live.shortvideo.IStickerProcecor;
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager;
import com.ss.android.ugc.live.shortvideo.model.ImageModel;
import com.ss.android.ugc.live.shortvideo.plugin.StickerUtils;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerUnionAdapter extends RecyclerView.Adapter {
    public interface OnSelectChildStickerListener {
        void onSelectChildSticker(Effect effect);
    }
    /**
     * Used only to build the inflater for new rows.
     */
    private Context context;
    /**
     * Null or empty yields zero items; indexed both by adapter position and by curSelectPosition.
     */
    public List<Effect> childEffects;
    /**
     * Index into childEffects of the highlighted row; starts at 0, so the first row shows as
     * selected until a click or the setter changes it. Not range-checked here.
     */
    public int curSelectPosition;
    public IStickerProcecor stickerProcecor;
    public OnSelectChildStickerListener selectChildStickerListener;
    /**
     * Set on every click and compared with each fetched effect, so a download finishing for a
     * sticker no longer selected is not applied.
     */
    public Effect lastSelectSticker;

    public int getCurSelectPosition() {
        return curSelectPosition;
    }

    public void setCurSelectPosition(int curSelectPosition) {
        this.curSelectPosition = curSelectPosition;
    }

    public void setSelectChildStickerListener(OnSelectChildStickerListener selectChildStickerListener) {
        this.selectChildStickerListener = selectChildStickerListener;
    }

    public StickerUnionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation goes through the helper so the quality setting picks the inflater;
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ChildStickerViewHolder(StickerUnionAdapter$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(this.context).inflate(R.layout.hrn, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ChildStickerViewHolder) holder).bindData(position);
    }


    /**
     * The list is kept by reference, and every row is redrawn after the swap.
     */
    public void setChildEffects(List<Effect> childEffects, IStickerProcecor stickerProcecor) {
        this.childEffects = childEffects;
        this.stickerProcecor = stickerProcecor;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null-safe count.
        return CollectionUtils.isEmpty(childEffects)? 0: childEffects.size();
    }

    /**
     * Reapplies the selected effect. It needs childEffects non-null and curSelectPosition in
     * range, and the effect id must parse as an int. The last argument is the current time in
     * whole seconds, e.g. 12,345,678 ms gives 12,345.
     */
    public void restoreSticker() {
        if (stickerProcecor != null) {
            Effect effect = childEffects.get(curSelectPosition);
            stickerProcecor.processSticker(effect.getUnzipPath(),
                    Integer.valueOf(effect.getEffectId()),
                    (int) (System.currentTimeMillis() / 1000), false);
        }
    }

    class ChildStickerViewHolder extends RecyclerView.ViewHolder {
        private ImageView selectView;
        private ImageView stickerIcon;
        public ImageView loadingView;
        public View dotView;
        private RelativeLayout container;
        private View itemView;
        ChildStickerViewHolder(View itemView) {
            super(itemView);
            selectView = (ImageView) itemView.findViewById(R.id.fdh);
            stickerIcon = (ImageView) itemView.findViewById(R.id.git);
            loadingView = (ImageView) itemView.findViewById(R.id.fcb);
            dotView = itemView.findViewById(R.id.eph);
            container = (RelativeLayout) itemView.findViewById(R.id.f7i);
            this.itemView = itemView;
        }

        public void bindData(final int position) {
            // Drops positions outside the current list, such as a bind arriving after the list
            // shrank.
            if (position < 0 || position > childEffects.size() - 1) {
                return;
            }
            final Effect effect = childEffects.get(position);
            final EffectManager effectManager = ShortVideoEffectManager.inst().getEffectManager();
            setImageByUrlModel(effect.getIconUrl(), stickerIcon);
            // INVISIBLE rather than GONE keeps the marker's space so rows do not shift when the
            // selection moves.
            selectView.setVisibility(curSelectPosition == position? View.VISIBLE: View.INVISIBLE);
            // Only effects tagged "new" ask the effect manager whether the tag is newer than the
            // stored time; the reply shows or removes the dot. Other rows hide it. getTags() must
            // not be null.
            if (effect.getTags().contains("new")) {
                this.checkTagUpdate(effectManager, effect.getEffectId(), effect.getTagsUpdatedAt(), new IIsTagNeedUpdatedListener() {
                    @Override
                    public void onTagNeedUpdate() {
                        dotView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onTagNeedNotUpdate() {
                        dotView.setVisibility(View.GONE);
                    }
                });
            } else {
                this.dotView.setVisibility(View.INVISIBLE);
            }
            // The listener captures this bind's position and effect; rebinding the row replaces
            // it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection and lastSelectSticker are set before any download starts, so the
                    // fetch callback can tell whether this sticker is still wanted;
                    // notifyDataSetChanged moves the marker.
                    curSelectPosition = position;
                    lastSelectSticker = childEffects.get(curSelectPosition);
                    notifyDataSetChanged();
                    // The tag is marked as seen on every click, and the dot is hidden in onFinally
                    // whatever the outcome of the update.
                    updateTag(effectManager, effect.getEffectId(), effect.getTagsUpdatedAt(), new IUpdateTagListener() {
                        @Override
                        public void onFinally() {
                            ChildStickerViewHolder.this.dotView.setVisibility(View.GONE);
                        }
                    });
                    // Not yet downloaded: show the loading view. If a download for this effect is
                    // already under way, no second fetch is started.
                    if (!ToolsSourceProvider.isEffectDownloaded(effectManager, effect)) {
                        loadingView.setVisibility(View.VISIBLE);
                        if (!effectManager.isEffectDownloading(effect)) {
                            // Without a network a toast is shown and nothing is fetched.
                            if (NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext())) {
                                Map<String, String> labelExtra = new HashMap<>();
                                if (effect != null) {
                                    labelExtra.put("sticker_id", effect.getEffectId());
                                    // Logs a download_sticker event carrying the sticker_id before
                                    // fetching.
                                    EnvUtils.graph().getLogService().onMobCombinerEventV3("download_sticker", labelExtra);
                                    try {
                                        // Start time for the download duration reported on
                                        // success.
                                        final long start = System.currentTimeMillis();
                                        effectManager.fetchEffect(effect, new IFetchEffectListener() {
                                            @Override
                                            public void onStart(Effect effect) {

                                            }

                                            @Override
                                            public void onSuccess(Effect fetchedEffect) {
                                                loadingView.setVisibility(View.GONE);
                                                // The loading view is hidden for any success, but
                                                // the effect is applied only if it matches the last
                                                // tap. For example, tap A then B: when A finishes it
                                                // is logged nowhere and not applied, while B is
                                                // applied when it arrives.
                                                if (fetchedEffect != null && TextUtils.equals(fetchedEffect.getEffectId(), lastSelectSticker.getEffectId())) {
                                                    StickerUtils.mobDownload(true, fetchedEffect.getEffectId());
                                                    StickerUtils.monitorStickerDownLoadSuccess(fetchedEffect, System.currentTimeMillis() - start);
                                                    if (stickerProcecor != null) {
                                                        // Unzip path comes from the captured effect, the id
                                                        // from the fetched one; both refer to the same id
                                                        // after the check above.
                                                        stickerProcecor.processSticker(effect.getUnzipPath(),
                                                                Integer.valueOf(fetchedEffect.getEffectId()),
                                                                (int) (System.currentTimeMillis() / 1000), false);
                                                    }
                                                    if (selectChildStickerListener != null) {
                                                        selectChildStickerListener.onSelectChildSticker(effect);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFail(Effect effect, ExceptionResult e) {
                                                loadingView.setVisibility(View.GONE);
                                                // Failure details are passed to StickerUtils for
                                                // handling; no selection change is undone.
                                                StickerUtils.handleDownloadEffectException(e, effect);
                                            }
                                        });
                                    } catch (Exception ignored) {}
                                }
                            } else {
                                // The toast uses the application context from the live stream
                                // service rather than the adapter's context.
                                Context context = EnvUtils.graph().getLiveStreamService().getApplicationContext();
                                IESUIUtils.displayToast(context, context.getString(R.string.kll));
                            }
                        }
                    } else {
                        // Already downloaded: the effect is applied at once and the listener is
                        // told, with no selection check needed since it is this tap.
                        loadingView.setVisibility(View.GONE);
                        if (stickerProcecor != null) {
                            stickerProcecor.processSticker(effect.getUnzipPath(),
                                    Integer.valueOf(effect.getEffectId()),
                                    (int) (System.currentTimeMillis() / 1000), false);
                        }
                        if (selectChildStickerListener != null) {
                            selectChildStickerListener.onSelectChildSticker(effect);
                        }
                    }
                    // Records the click for analytics after all branches.
                    ActionLogger.onViewClick(v, false);
                }
            });
        }

        /**
         * Copies the UrlModel's URI and URL list into an ImageModel for the Fresco helper, with a
         * placeholder drawable while loading; urlModel must not be null.
         */
        private void setImageByUrlModel(UrlModel urlModel, ImageView imageView) {
            ImageModel imageModel = new ImageModel();
            imageModel.setUri(urlModel.getUri());
            imageModel.setUrls(urlModel.getUrlList());
            EnvUtils.frescoHelper().bindImage(imageView, imageModel, R.drawable.d5w);
        }

        /**
         * Silently does nothing without an effect manager, in which case the listener's onFinally
         * is never called and the dot stays as it was.
         */
        public void updateTag(EffectManager effectManager, String effectId, String offsetTime, IUpdateTagListener listener) {
            if (effectManager != null) {
                effectManager.updateTag(effectId, offsetTime, listener);
            }
        }

        /**
         * Without a listener nothing happens. Missing manager, id or time, or a time that reads
         * "null" in any letter case (e.g. "Null" becomes "NULL"), reports that no update is
         * needed. Otherwise the manager answers through the listener.
         */
        public void checkTagUpdate(EffectManager effectManager, String effectId, String offsetTime, IIsTagNeedUpdatedListener listener) {
            if (listener != null) {
                if (effectManager == null || effectId == null || offsetTime == null || TextUtils.equals("NULL", offsetTime.toUpperCase())) {
                    listener.onTagNeedNotUpdate();  //不更新
                } else {
                    effectManager.isTagUpdated(effectId, offsetTime, listener);
                }
            }
        }

    }
}
