/*
 * Supplies a DraggableFrameLayout as this block's view and lets other blocks configure it through
 * events. onCreateView sizes the layout to fill the space its container leaves. onViewCreated
 * subscribes to five events and forwards each value to the matching layout setter or listener
 * method. Each subscription has its own error consumer that ignores failures.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ss.android.lightblock.BaseLightBlock;
import com.ss.android.ugc.core.widget.DraggableFrameLayout;
import com.ss.android.ugc.core.widget.ViewDragListener;

import java.util.List;

public class DraggableFrameBlock extends BaseLightBlock {
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        register(getObservableNotNull("event_add_draggable_view_ids", List.class)
                .subscribe(viewIds -> {
                    // instanceof is false for null, so this check skips the update both when there
                    // is no view and when the view is of another type.
                    if (mView != null && mView instanceof DraggableFrameLayout) {
                        ((DraggableFrameLayout) mView).setDraggableViewIds(viewIds);
                    }
                }, DraggableViewIdsErrorConsumer.NO_OP));
        register(getObservableNotNull("event_auto_settle_edge", Boolean.class)
                .subscribe(settleEdge -> {
                    if (mView != null && mView instanceof DraggableFrameLayout) {
                        ((DraggableFrameLayout) mView).setAutoSettleEdge(settleEdge);
                    }
                }, AutoSettleEdgeErrorConsumer.NO_OP));
        register(getObservableNotNull("event_set_extra_padding", List.class)
                .subscribe(extraPaddingList -> {
                   if (mView != null && mView instanceof DraggableFrameLayout) {
                       ((DraggableFrameLayout) mView).setExtraPadding(extraPaddingList);
                   }
                }, ExtraPaddingErrorConsumer.NO_OP));
        register(getObservableNotNull("event_add_draggable_view_listener",
                ViewDragListener.class).subscribe(listener -> {
            // A null listener is ignored; otherwise it is passed to the layout's add method.
            if (listener != null) {
                ((DraggableFrameLayout) mView).addDrawggableViewListener(listener);
            }
        }, DraggableListenerErrorConsumer.NO_OP));
        register(getObservableNotNull("event_layout_draggable", Boolean
                .class).subscribe(draggable -> {
            if (mView != null && mView instanceof DraggableFrameLayout) {
                ((DraggableFrameLayout) mView).setDraggable(draggable);
            }
        }, DraggableLayoutErrorConsumer.NO_OP));
    }

    @Override
    protected View onCreateView(LayoutInflater layoutInflater, ViewGroup container) {
        DraggableFrameLayout draggableFrameLayout = new DraggableFrameLayout(mContext);
        // Inside a LinearLayout the frame gets zero size along the container's orientation with
        // weight 1, so it takes the space its siblings leave. A vertical container, for example,
        // gives width MATCH_PARENT and height 0.
        if (container instanceof LinearLayout) {
            int orientation = ((LinearLayout) container).getOrientation();
            if (orientation == LinearLayout.VERTICAL) {
                draggableFrameLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , 0, 1.0F));
            } else {
                draggableFrameLayout.setLayoutParams(new LinearLayout.LayoutParams(0
                        , ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
            }
        } else {
            // Any other container gets MATCH_PARENT in both directions.
            draggableFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return draggableFrameLayout;
    }
}
