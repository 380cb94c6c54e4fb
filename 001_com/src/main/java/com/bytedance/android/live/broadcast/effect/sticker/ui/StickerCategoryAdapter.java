/*
 * Binds effect categories to rows that hold a category icon and a horizontal sticker list backed
 * by a GestureMagicAdapter cached per position. Child adapters report selections to
 * notifySelectChange, which keeps one sticker per category id, informs the external
 * SelectChangeListener and refreshes that row so its icon switches between the selected and normal
 * URLs. openStickerSelect and closeStickerSelect switch every child adapter's select mode
 * together.
 */
package com.bytedance.android.live.broadcast.effect.sticker.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.broadcast.effect.sticker.composer.StickerComposer;
import com.bytedance.android.livesdk.chatroom.utils.ImageLoader;
import com.bytedance.android.livesdkapi.depend.model.StickerModel;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.CategoryViewHolder> {
    private final StickerComposer stickerComposer;
    private Context context;
    private List<EffectCategoryResponse> categories;
    private boolean selectMode;
    /**
     * Last requested mode; bindData re-runs openStickerSelect when it is true.
     */
    private boolean pendingSelectMode;

    /**
     * Maps a category id to its selected sticker; put replaces, so each category holds at most
     * one, and membership picks the selected icon.
     */
    private Map<String, StickerModel> selectedStickers;
    /**
     * Child adapters keyed by category position, built in onBindViewHolder or in openStickerSelect
     * and kept across holder rebinding.
     */
    private SparseArray<GestureMagicAdapter> stickerAdapters;
    private SelectChangeListener selectChangeListener;

    /**
     * Acts only on a change from off to on; adapters are also built for rows not yet bound, so
     * every category enters select mode, not just the visible ones.
     */
    void openStickerSelect() {
        pendingSelectMode = true;
        if (!selectMode) {
            selectMode = true;
            for (int i = 0; i < categories.size(); ++i) {
                if (stickerAdapters.get(i) == null) {
                    EffectCategoryResponse category = categories.get(i);
                    GestureMagicAdapter stickerAdapter = new GestureMagicAdapter(stickerComposer);
                    stickerAdapters.put(i, stickerAdapter);
                    stickerAdapter.bindData(category);
                    // A final copy of the index lets the lambda capture the row position.
                    final int position = i;
                    stickerAdapter.setSelectChangeListener(
                            (isSelect, stickerModel) -> notifySelectChange(stickerModel, isSelect, category, position)
                    );
                }
                stickerAdapters.get(i).openSelectSticker();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Clearing selectedStickers before the full refresh makes every row rebind with its normal
     * icon.
     */
    void closeStickerSelect() {
        pendingSelectMode = false;
        if (selectMode) {
            selectMode = false;
            selectedStickers.clear();
            // get(i) looks up by position key and returns null for a position that never got an
            // adapter.
            for (int i = 0; i < stickerAdapters.size(); i++) {
                GestureMagicAdapter adapter = stickerAdapters.get(i);
                if (adapter != null) {
                    adapter.closeSelectSticker();
                }
            }
            notifyDataSetChanged();
        }
    }


    public void setGestureSelectChangeListener(
            SelectChangeListener selectChangeListener) {
        this.selectChangeListener = selectChangeListener;
    }

    public interface SelectChangeListener {
        void onSelectChange(Boolean isSelect, StickerModel sticker);
    }


    public StickerCategoryAdapter(StickerComposer stickerComposer) {
        this.stickerComposer = stickerComposer;
        selectedStickers = new HashMap<>();
        stickerAdapters = new SparseArray<>();
    }

    /**
     * A null or empty list is ignored, and the previous categories stay in place.
     */
    public void bindData(List<EffectCategoryResponse> categories) {
        if (!Lists.isEmpty(categories)) {
            this.categories = categories;
            // openStickerSelect sets pendingSelectMode back to true, so it is cleared afterwards;
            // when select mode is already on, the call changes nothing else.
            if (pendingSelectMode) {
                openStickerSelect();
                pendingSelectMode = false;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int i) {
        // Delegates with no payloads; the payload overload ignores them and always does a full
        // rebind.
        onBindViewHolder(holder, i, new ArrayList<>());
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new CategoryViewHolder(InflaterProvider.createInflater(parent.getContext())
                .inflate(R.layout.i8g, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position, List<Object> payloads) {
        EffectCategoryResponse category = categories.get(position);
        ImageModel imageModel = new ImageModel();
        List<String> iconUrls = new ArrayList<>();
        // Example: a selected category with an empty selected URL shows the dli placeholder, even
        // if its normal URL is set.
        if (selectedStickers.containsKey(category.getId())) {
            if (!StringUtils.isEmpty(category.getIcon_selected_url())) {
                iconUrls.add(category.getIcon_selected_url());
            }
        } else {
            if (!StringUtils.isEmpty(category.getIcon_normal_url())) {
                iconUrls.add(category.getIcon_normal_url());
            }
        }
        if (Lists.isEmpty(iconUrls)) {
            holder.icon.setImageResource(R.drawable.dli);
        } else {
            imageModel.setUrls(iconUrls);
            ImageLoader.loadImage(holder.icon, imageModel);
        }

        // The first bind of a position creates its adapter and attaches it; the else branch below
        // then binds the category again.
        if (stickerAdapters.get(position) == null) {
            GestureMagicAdapter stickerAdapter = new GestureMagicAdapter(stickerComposer);
            stickerAdapters.put(position, stickerAdapter);
            stickerAdapter.bindData(category);
            stickerAdapter.setSelectChangeListener(
                    (isSelect, stickerModel) -> notifySelectChange(stickerModel, isSelect, category, position)
            );
            holder.stickerList.setAdapter(stickerAdapter);
        }
        // A fresh holder gets the cached adapter for its position; a holder that already has one
        // keeps it and rebinds it to this category.
        if (holder.stickerList.getAdapter() == null) {
            GestureMagicAdapter adapter = stickerAdapters.get(position);
            holder.stickerList.setAdapter(adapter);
        } else {
            ((GestureMagicAdapter) holder.stickerList.getAdapter()).bindData(category);
        }
    }

    /**
     * Null stickers are ignored; the map is updated before the listener runs, and the payload
     * change rebinds the row so its icon follows the selection.
     */
    private void notifySelectChange(StickerModel stickerModel, boolean isSelect, EffectCategoryResponse
            category, int position) {
        if (stickerModel != null) {
            if (isSelect) {
                selectedStickers.put(category.getId(), stickerModel);
            } else {
                selectedStickers.remove(category.getId());
            }
            if (selectChangeListener != null) {
                selectChangeListener.onSelectChange(isSelect, stickerModel);
            }
            notifyItemChanged(position, 0);
        }
    }

    @Override
    public int getItemCount() {
        return Lists.isEmpty(categories) ? 0 : categories.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        RecyclerView stickerList;

        CategoryViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.f86);
            stickerList = (RecyclerView) itemView.findViewById(R.id.g6v);
            // The layout manager and decoration are added once per holder at creation, so
            // rebinding never stacks extra decorations.
            stickerList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            stickerList.addItemDecoration(new StickerListItemDecoration());
        }
    }
}
