/*
 * Feeds gift-panel items to a RecyclerView as fixed-size cells, padding and reordering them first.
 * addAll pads the input to whole pages of eight EmptyPanel slots and places each real item with
 * mapGridPosition. onCreateViewHolder sizes every cell from the screen or a fixed width, and
 * onBindViewHolder hands each BasePanel to GiftViewHolder. Items is the only shared state, and no
 * method here posts change notifications, so the view is refreshed elsewhere after clear or
 * addAll.
 */
package com.bytedance.android.livesdk.gift.dialog.view;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.android.livesdk.gift.dialog.viewmodel.GiftViewModel;
import com.bytedance.android.livesdk.gift.model.panel.BasePanel;
import com.bytedance.android.livesdk.gift.model.panel.EmptyPanel;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftViewHolder> {

    private final LayoutInflater inflater;
    private final GiftViewModel viewModel;
    /**
     * Always holds a multiple of eight entries after addAll, with EmptyPanel objects filling the
     * unused slots.
     */
    private final List<BasePanel> items = new ArrayList<>();

    public void clear() {
        items.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null entries fall back to the default RecyclerView view type
        // instead of throwing.
        if (position >= 0 && position < items.size()) {
            BasePanel data = items.get(position);
            return data != null ? data.type : super.getItemViewType(position);
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public GiftAdapter(Context context, GiftViewModel vm) {
        // The inflater type depends on a quality setting read once per adapter.
        inflater = GiftAdapterInflaterProvider.createInflater(context);
        viewModel = vm;
    }

    public void clearSelected() {
        // Only clears the flags; nothing here rebinds the cells, so visible cells keep their old
        // look until rebound.
        for (BasePanel panel : items) {
            if (panel != null) {
                panel.setSelected(false);
            }
        }
    }


    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params set below are the only size the cell
        // gets.
        View view = inflater.inflate(R.layout.c2t, null);
        // The view type doubles as the holder's panelType, which decides its click and text
        // behaviour.
        GiftViewHolder holder = new GiftViewHolder(view, viewType, viewModel);
        Context cxt = holder.itemView.getContext();
        if (cxt != null) {
            boolean isVertical = viewModel.getIsVertical();
            WindowManager windowManager = (WindowManager) cxt.getSystemService(Context.WINDOW_SERVICE);
            Point outSize = new Point();
            windowManager.getDefaultDisplay().getSize(outSize);
            // Four cells per row. For example, a vertical 1080 px wide screen gives 270 px per
            // cell, while other orientations split a fixed 398 dp width by four.
            int width = isVertical ? outSize.x / 4 : (int) UIUtils.dip2Px(cxt, 398) / 4;
            int height = (int) UIUtils.dip2Px(cxt, 110);
            ViewGroup.LayoutParams lpItemWrap = new ViewGroup.LayoutParams(width, height);
            holder.itemView.setLayoutParams(lpItemWrap);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {
        BasePanel data = items.get(position);
        if (data != null) {
            // type 0 marks a placeholder slot
            if (data.type == 0) {
                holder.itemView.setVisibility(View.INVISIBLE);
            }
            holder.bindView(data);
        }
    }

    // A page holds 8 items in two rows of 4; consecutive items alternate between the rows.
    private int mapGridPosition(int offset) {
        // Worked trace: offset 5 gives rowIndex 0 and rowOffset 5, so columnIndex is 2*(5-4)+1 = 3
        // and the position is 3. Offset 9 gives page 1 and rowOffset 1, so the position is 8+2 =
        // 10.
        int rowIndex = offset / 8;
        int rowOffset = offset % 8;
        int columnIndex = 0;
        if (rowOffset < 4) {
            columnIndex = rowOffset * 2;
        } else {
            columnIndex = 2 * (rowOffset - 4) + 1;
        }
        return rowIndex * 8 + columnIndex;
    }

    public void addAll(List<? extends BasePanel> array) {
        // A null list leaves the current items untouched, but a non-null list fully replaces them.
        if (array != null) {
            this.items.clear();
            this.items.addAll(arrangeGifts(array));
        }
    }

    public BasePanel findPanelById(long id) {
        for (BasePanel panel : items) {
            // Returns the first match by id and skips null slots; it returns null when no item has
            // that id.
            if (panel != null && panel.getId() == id) {
                return panel;
            }
        }
        return null;
    }

    public int findPosition(BasePanel data) {

        int pos = -1;

        for (int i = 0; i < items.size(); i++) {
            // Matches by equals rather than identity and returns -1 when absent.
            if (items.get(i).equals(data)) {
                pos = i;
                break;
            }
        }

        return pos;
    }

    // Pads the list to whole pages of 8 with empty slots.
    private List<BasePanel> arrangeGifts(Collection<? extends BasePanel> gifts) {
        int giftSize = gifts.size();
        // Rounds up to a multiple of eight. Ten gifts give (9/8+1)*8 = 16 slots, eight give 8, and
        // an empty collection still gives 8, because -1/8 truncates to 0.
        int newSize = ((giftSize - 1) / 8 + 1) * 8;
        BasePanel[] wrapper = new BasePanel[newSize];
        for (int i = 0; i < newSize; ++i) {
            // Every slot starts as a placeholder, so positions left over on the last page stay
            // EmptyPanel.
            wrapper[i] = new EmptyPanel();
        }

        int index = 0;
        for (BasePanel gift : gifts) {
            int position = mapGridPosition(index);
            index++;
            // Keeps every write inside the padded array.
            if (position < newSize) {
                wrapper[position] = gift;
            }
        }

        // The fixed-size array view is copied into items by addAll.
        return Arrays.asList(wrapper);
    }
}
