/*
 * Wires MyProfileCollectionBlock to its layout. It finds the collection cell by id, casts it into
 * the block's field and routes its taps through a debouncing listener to handleMealTickets; unbind
 * undoes each of these steps.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.ProfileCellItem;

public class MyProfileCollectionBlock_ViewBinding implements Unbinder {
    private MyProfileCollectionBlock target;

    /**
     * Kept only so that unbind can detach the listener.
     */
    private View collectionCellView;

    public MyProfileCollectionBlock_ViewBinding(final MyProfileCollectionBlock target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.f_q, "field 'collectionCellItem' and method 'handleMealTickets'");
        target.collectionCellItem = Utils.castView(view, R.id.f_q, "field 'collectionCellItem'", ProfileCellItem.class);
        collectionCellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleMealTickets();
            }
        });
    }

    @Override
    public void unbind() {
        MyProfileCollectionBlock target = this.target;
        // A second call to unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collectionCellItem = null;

        collectionCellView.setOnClickListener(null);
        collectionCellView = null;
    }
}
