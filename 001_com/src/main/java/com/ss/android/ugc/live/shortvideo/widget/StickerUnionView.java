/*
 * Shows a vertical list of child sticker effects through StickerUnionAdapter and tracks which
 * child is selected. Construction inflates the layout and connects the adapter, a vertical layout
 * manager and 4dp row spacing. Callers may first set the selected position with setDefaultPos or
 * setDefaultPostion, then pass effects and a selection listener through updateChildSticker. After
 * each update, the row at the adapter's selected position is clicked on a later frame, so the
 * listener hears about that row.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.live.shortvideo.IStickerProcecor;
import com.ss.android.ugc.live.shortvideo.adapter.StickerUnionAdapter;
import com.ss.android.ugc.live.shortvideo.adapter.VerticalItemDecoration;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.List;

public class StickerUnionView extends LinearLayout {

    private StickerUnionAdapter stickerUnionAdapter;
    private RecyclerView recyclerView;
    private int defaultPos;

    public void restoreSticker() {
        this.stickerUnionAdapter.restoreSticker();
    }

    /**
     * The three-argument constructor calls init, and the other two constructors chain to it, so
     * the adapter and recycler view exist before any public method runs.
     */
    private void init() {
        inflate(getContext(), R.layout.i2v, this);
        this.recyclerView = this.findViewById(R.id.h1k);
        this.stickerUnionAdapter = new StickerUnionAdapter(this.getContext());
        LinearLayoutManager ln =  new SSLinearLayoutManager(this.getContext());
        ln.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(this.stickerUnionAdapter);
        recyclerView.setLayoutManager(ln);
        // Rows are spaced 4dp apart, converted to pixels for the current display density.
        recyclerView.addItemDecoration(new VerticalItemDecoration((int) EnvUtils.dp2px(4)));
    }

    public StickerUnionView(Context context) {
        this(context, null);
    }

    /**
     * Both position setters write to the adapter's selected position, which updateChildSticker
     * reads back to pick the row to click.
     */
    public void setDefaultPos(int pos) {
        if (this.stickerUnionAdapter != null) {
            this.stickerUnionAdapter.setCurSelectPosition(pos);
        }
    }

    public void setDefaultPostion(int position){
        if (this.stickerUnionAdapter != null) {
            this.stickerUnionAdapter.setCurSelectPosition(position);
        }
    }

    public StickerUnionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerUnionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public void updateChildSticker(List<Effect> effectList, IStickerProcecor stickerProcecor, boolean showArtistFace, StickerUnionAdapter.OnSelectChildStickerListener listener) {
        if (this.stickerUnionAdapter != null) {
            if (effectList.size() > 5) {
                effectList.subList(0, 5);
            }
            this.stickerUnionAdapter.setChildEffects(effectList, stickerProcecor);
        }
        this.stickerUnionAdapter.setSelectChildStickerListener(listener);
        // Posting lets the recycler view lay out rows for the new data first; before layout,
        // getChildAt can return null and no click would happen.
        this.recyclerView.post(() -> {
            // getChildAt counts attached rows, not adapter positions, so the index refers to the
            // rows currently laid out.
            View view = this.recyclerView.getChildAt(this.stickerUnionAdapter.getCurSelectPosition());
            // If no row is attached at that index, nothing is clicked and the listener is not
            // called for this update.
            if (view != null) {
                view.performClick();
            }
        });
    }
}
