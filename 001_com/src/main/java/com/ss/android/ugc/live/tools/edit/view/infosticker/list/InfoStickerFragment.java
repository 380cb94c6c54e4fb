/*
 * Shows one sticker category as a vertical grid. getInstance puts the span count, category name
 * and key into the arguments bundle and sets the sticker list and click listener directly on the
 * instance. onAttach reads the bundle back. onCreateView then builds the grid with that span count
 * and passes the list and listener to a new InfoStickerAdapter.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.tools.edit.view.infosticker.model.InfoSticker;
import com.ss.android.ugc.live.tools.edit.view.infosticker.model.InfoStickerCategory;

import java.util.List;

public class InfoStickerFragment extends Fragment {
    private int spanCount;
    private List<InfoSticker> list;
    private String categoryName;
    private String key;
    private RecyclerView recyclerView;
    private InfoStickerAdapter infoStickerAdapter;
    private GridLayoutManager layoutManager;
    private InfoStickerAdapter.OnItemClickListener onClickInfoStickerInfoItemListener;

    public void setInfoStickerList(List<InfoSticker> list) {
        this.list = list;
    }

    public void setOnClickInfoStickerInfoItemListener(InfoStickerAdapter.OnItemClickListener onItemClickListener) {
        this.onClickInfoStickerInfoItemListener = onItemClickListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments is null unless arguments were set, as getInstance does; when the span count
        // is missing the grid falls back to 4 columns.
        this.spanCount = getArguments().getInt("span_count", 4);
        this.categoryName = getArguments().getString("category_name");
        this.key = getArguments().getString("key");
    }

    public static InfoStickerFragment getInstance(List<InfoSticker> list, InfoStickerCategory infoStickerCategory, InfoStickerAdapter.OnItemClickListener onItemClickListener) {
        Bundle bundle = new Bundle();
        InfoStickerFragment infoStickerFragment = new InfoStickerFragment();
        bundle.putInt("span_count", infoStickerCategory.getSpanCount());
        bundle.putString("category_name", infoStickerCategory.getName());
        bundle.putString("key", infoStickerCategory.getKey());
        infoStickerFragment.setInfoStickerList(list);
        infoStickerFragment.setOnClickInfoStickerInfoItemListener(onItemClickListener);
        infoStickerFragment.setArguments(bundle);
        return infoStickerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Orientation 1 is vertical and reverseLayout is false, so with a span count of 4 the
        // items fill rows of four from the top down.
        this.layoutManager = new GridLayoutManager(getContext(), this.spanCount, 1, false);
        View inflate = layoutInflater.inflate(R.layout.hmw, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.g6q);
        this.infoStickerAdapter = new InfoStickerAdapter();
        // A new adapter is created each time the view is created, and it holds the same list
        // reference this fragment was given.
        this.infoStickerAdapter.setList(this.list);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.infoStickerAdapter);
        // Setting the listener after the adapter is attached still works, because the holders read
        // the listener only when a tap is handled or a download finishes.
        this.infoStickerAdapter.setOnClickInfoStickerItemListener(this.onClickInfoStickerInfoItemListener);
        return inflate;
    }
}
