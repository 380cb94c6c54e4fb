/*
 * Configures ItemTouchHelper for long-press dragging of RecyclerView items and forwards moves,
 * swipes and selection changes to an ItemMoveSwipedListener. The dragged item is scaled up to 1.2
 * while selected, and clearView puts it back to 1.0 when the interaction ends.
 */
package com.ss.android.ugc.live.shortvideo.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class OnItemCallbackHelper extends ItemTouchHelper.Callback {

    /**
     * onMove and onSwiped call this without a null check, so a non-null listener is needed for
     * drags. Only onSelectedChanged guards against null.
     */
    private final ItemMoveSwipedListener listener;
    @Override
    public boolean isItemViewSwipeEnabled() {
        // Touch swipes are off, so the LEFT and RIGHT swipe flags only matter if a swipe is
        // started another way.
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {

        return true;
    }

    public OnItemCallbackHelper(ItemMoveSwipedListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Undoes the 1.2 scale applied in onSelectedChanged.
        super.clearView(recyclerView,viewHolder);
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags,swipeFlags);
    }



    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        listener.onSwiped(viewHolder.getAdapterPosition());
    }
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        super.onSelectedChanged(viewHolder,i);
        if (listener != null){
            listener.onSelectChanged(viewHolder,i);
        }
        // ItemTouchHelper passes a null holder with ACTION_STATE_IDLE, so this check also keeps
        // the scale calls off null. The listener above still receives that null.
        if (i!= ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setScaleX(1.2f);
            viewHolder.itemView.setScaleY(1.2f);
        }
    }
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder src, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move happened, so the listener is expected to
        // reorder the adapter data itself.
        listener.onMove(src.getAdapterPosition(),target.getAdapterPosition());
        return true;
    }





    public interface ItemMoveSwipedListener{
        void onMove(int oldPosition,int newPosition);
        void onSelectChanged(RecyclerView.ViewHolder viewHolder, int state);
        void onSwiped(int position) ;
    }

}
