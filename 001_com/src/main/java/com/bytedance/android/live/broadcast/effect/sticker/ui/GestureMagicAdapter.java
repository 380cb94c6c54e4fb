/*
 * Shows the gesture-panel stickers as list items and tracks which one is selected while selection
 * mode is on. bindData turns the category's effects into StickerModel items, openSelectSticker and
 * closeSelectSticker switch the mode on and off, and row clicks reach onItemClick through
 * StickerItemClickListener. A sticker that isn't downloaded is kept as pendingSticker and
 * downloaded with this adapter as listener, so onDownloadSuccess can finish the selection later.
 * Each change of selection is reported to the SelectChangeListener as a deselect of the old
 * sticker followed by a select of the new one.
 */
package com.bytedance.android.live.broadcast.effect.sticker.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bytedance.android.live.broadcast.api.StickerPanels;
import com.bytedance.android.live.broadcast.api.sticker.listener.StickerDownloadListener;
import com.bytedance.android.live.broadcast.effect.sticker.StickerConverter;
import com.bytedance.android.live.broadcast.effect.sticker.manager.StickerComposer;
import com.bytedance.android.live.broadcast.service.LiveBroadcastService;
import com.bytedance.android.livesdk.chatroom.utils.ImageLoadUtils;
import com.bytedance.android.livesdk.utils.ClickLancet2;
import com.bytedance.android.livesdkapi.depend.model.StickerModel;
import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势魔法选择器
 */
public class GestureMagicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickerDownloadListener {

    /**
     * True while selection mode is on; clicks and finished downloads change the selection only in
     * this mode.
     */
    private boolean selecting;

    /**
     * Holds one sticker row's views: icon, a marker shown while not downloaded, a background shown
     * when selected, and a spinner shown while downloading.
     */
    class StickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public final View downloadIcon;

        public final View background;

        public final ProgressBar loading;

        StickerViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.f86);
            downloadIcon = itemView.findViewById(R.id.epm);
            background = itemView.findViewById(R.id.e76);
            loading = itemView.findViewById(R.id.fnc);
        }
    }

    /**
     * Placeholder row added after the stickers when there are at most three; it binds no data.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_EMPTY = 2;

    private final StickerComposer stickerManager;
    private List<StickerModel> stickers;
    private EffectCategoryResponse categoryResponse;
    /**
     * pendingSticker is the one waiting for a download to become selected; selectedSticker is the
     * highlighted one and is null while selection is closed.
     */
    private StickerModel pendingSticker, selectedSticker;

    private StickerCategoryAdapter.SelectChangeListener selectListener;

    public void setSelectChangeListener(StickerCategoryAdapter.SelectChangeListener selectListener) {
        this.selectListener = selectListener;
    }

    public GestureMagicAdapter(StickerComposer stickerManager) {
        this.stickerManager = stickerManager;
        stickers = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // With two stickers getItemCount is 3, so position 2 gets VIEW_TYPE_EMPTY.
        return position >= stickers.size() ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }
    /**
     * Records that opening was asked for, so bindData can open selection once data arrives;
     * closing clears it.
     */
    private boolean selectOpen;
    /**
     * Selection saved on close and reused on the next open instead of searching the applied
     * stickers again.
     */
    private StickerModel lastSelectedSticker;


    /**
     * 关闭手势魔法选择
     */
    public void closeSelectSticker() {
        // Cleared even when selection was never open, so a later bindData won't open it.
        selectOpen = false;
        if (!selecting) { return; }
        selecting = false;

        if (null != selectListener) {
            // The listener hears the deselect before the sticker is saved and cleared.
            selectListener.onSelectChange(false, selectedSticker);
        }

        lastSelectedSticker = selectedSticker;
        selectedSticker = null;

        notifyDataSetChanged();
    }

    /**
     * 打开手势魔法选择
     */
    public void openSelectSticker() {
        selectOpen = true;
        // Without category data nothing can be selected; selectOpen stays true, so bindData opens
        // selection once data is bound.
        if (null == categoryResponse || Lists.isEmpty(categoryResponse.getTotalEffects())) { return; }
        if (selecting) { return; }
        selecting = true;
        // With no saved selection, take the first listed sticker that the composer manager already
        // has applied on the gesture panel.
        if (lastSelectedSticker == null) {
            for (StickerModel stickerModel : stickers) {
                for (StickerModel cs : LiveBroadcastService.inst().composerManager().getCurrentSticker(StickerPanels.GESTURE_PANEL)) {
                    if (cs.equals(stickerModel)) {
                        selectedSticker = stickerModel;
                        break;
                    }
                }
                if (selectedSticker != null) {
                    break;
                }
            }
            if (selectedSticker == null) {
                // Fallback is a new StickerModel built from the first effect; rows compare by id,
                // so its row still shows the highlight.
                selectedSticker = StickerConverter.convertStickerBean(categoryResponse.getTotalEffects().get(0));
            }
        } else {
            selectedSticker = lastSelectedSticker;
        }

        // A sticker not yet on disk is downloaded first; onDownloadSuccess matches the finished
        // one to pendingSticker by id.
        if (!stickerManager.isStickerDownloaded(selectedSticker)) {
            pendingSticker = selectedSticker;
            stickerManager.downloadSticker(StickerPanels.GESTURE_PANEL, selectedSticker, this);
        } else if (null != selectListener) {
            selectListener.onSelectChange(true, selectedSticker);
        }
        if (selectListener != null) {
            selectListener.onSelectChange(true, selectedSticker);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows at all, not even the placeholder; 3 stickers give 4 rows,
        // and 4 stickers also give 4.
        if (Lists.isEmpty(stickers)) {
            return 0;
        }
        // 不超过 3 个时追加一个占位项
        return stickers.size() <= 3 ? stickers.size() + 1 : stickers.size();
    }

    /**
     * Returns the index of the entry that StickerModel.equals matches with model, or -1; on a
     * match it also stores model in that slot, so the row then binds from the object the download
     * callback passed in.
     */
    private int indexOfSticker(StickerModel model) {
        for (int i = 0; i < stickers.size(); i++) {
            if (StickerModel.equals(model, stickers.get(i))) {
                stickers.set(i, model);
                return i;
            }
        }
        return -1;
    }

    public void bindData(EffectCategoryResponse categoryResponse) {
        // Null or empty responses are ignored and the previous list stays.
        if (null == categoryResponse || Lists.isEmpty(categoryResponse.getTotalEffects())) { return; }

        this.categoryResponse = categoryResponse;

        stickers.clear();

        final int count = categoryResponse.getTotalEffects().size();

        for (int i = 0; i < count; i++) {
            final Effect effectBean = categoryResponse.getTotalEffects().get(i);
            final StickerModel stickerBean = StickerConverter.convertStickerBean(effectBean);
            // Each item's downloaded flag is read from the sticker manager at bind time.
            stickerBean.setDownloaded(stickerManager.isStickerDownloaded(stickerBean));
            stickers.add(stickerBean);
        }

        // An open asked for before data existed is carried out now, then the request is cleared.
        if (selectOpen) {
            openSelectSticker();
            selectOpen = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onDownloadStart(String category, StickerModel stickerBean) {
        // Redraws only when the sticker is in this list, binding from the passed object's flags.
        if (indexOfSticker(stickerBean) >= 0) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDownloadSuccess(String category, StickerModel stickerBean) {
        // Only the download started for the pending selection finishes a selection, and only while
        // selection is still open; ids are compared, not objects.
        if (selecting && stickerBean.getId() == pendingSticker.getId()) {
            if (null != selectListener) {
                selectListener.onSelectChange(false, selectedSticker);

                // jiuStickerModel holds the old selection so its row can be redrawn without the
                // highlight.
                final StickerModel jiuStickerModel = selectedSticker;
                selectedSticker = stickerBean;
                if (null != jiuStickerModel && stickers.contains(jiuStickerModel)) {
                    final int index = stickers.indexOf(jiuStickerModel);
                    if (index >= 0) {
                        notifyItemChanged(index);
                    }
                }

                selectListener.onSelectChange(true, selectedSticker);
            }
        }
        // Every successful download redraws its own row, selected or not, from the passed object.
        final int index = indexOfSticker(stickerBean);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public void onDownloadFail(String category, StickerModel stickerBean) {
        // The failure toast shows for any failed download, even one not in this list; the row is
        // redrawn only when it is.
        ClickLancet2.centerToast(R.string.ttlive_live_download_fail_tip);
        final int index = indexOfSticker(stickerBean);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = StickerInflaterProvider.createInflater(parent.getContext());

        if (viewType == VIEW_TYPE_EMPTY) {
            return new EmptyViewHolder(layoutInflater.inflate(R.layout.i8h, parent, false));
        }

        return new StickerViewHolder(layoutInflater.inflate(R.layout.i8f, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows need no binding.
        final int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_ITEM) {
            final StickerViewHolder itemHolder = (StickerViewHolder) holder;
            final StickerModel sticker = stickers.get(position);
            ImageLoadUtils.loadImage(itemHolder.icon, sticker.getIcon().toImgModel());

            itemHolder.background.setVisibility(View.GONE);
            // Matched by id, so a selection held as a different StickerModel instance still
            // highlights its row.
            if (selectedSticker != null && selectedSticker.getId() == sticker.getId()) {
                itemHolder.background.setVisibility(View.VISIBLE);
            }
            itemHolder.loading.setVisibility(sticker.isDownloading() ? View.VISIBLE : View.GONE);
            itemHolder.downloadIcon.setVisibility(sticker.isDownloaded() ? View.GONE : View.VISIBLE);

            // A new listener each bind captures this position; clicks go through
            // StickerAdapterClickLancet to onItemClick.
            itemHolder.itemView.setOnClickListener(new StickerItemClickListener(this, position));
        }
    }

    /**
     * Clicks outside selection mode, or on a sticker equal to the current selection, do nothing. A
     * sticker not yet downloaded becomes pending while the old selection stays until
     * onDownloadSuccess; a downloaded one replaces the selection at once.
     */
    final void onItemClick(int position, View v) {
        if (selecting) {
            StickerModel st = stickers.get(position);
            if (selectedSticker == null || !selectedSticker.equals(st)) {
                if (!stickerManager.isStickerDownloaded(st)) {
                    pendingSticker = st;
                    stickerManager.downloadSticker(StickerPanels.GESTURE_PANEL, st, this);
                } else {
                    // No deselect is sent when the old selection has the same id as the clicked
                    // sticker.
                    if (null != selectedSticker && selectedSticker.getId() != st.getId() && null != selectListener) {
                        selectListener.onSelectChange(false, selectedSticker);
                    }
                    final StickerModel jiuStickerModel = selectedSticker;
                    selectedSticker = st;
                    if (null != jiuStickerModel && stickers.contains(jiuStickerModel)) {
                        final int index = stickers.indexOf(jiuStickerModel);
                        if (index >= 0) {
                            notifyItemChanged(index);
                        }
                    }
                    if (null != selectListener) {
                        selectListener.onSelectChange(true, selectedSticker);
                    }
                }
                int index = indexOfSticker(st);
                // The clicked row is redrawn so its highlight or loading state shows.
                notifyItemChanged(position);
            }
        }
    }
}
