/*
 * Connects the block's R.id.f_q view to its collectionCellItem field and to its click handler, and
 * undoes both in unbind.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.ProfileCellItem;

public class MyProfileHashCollectBlock_ViewBinding implements Unbinder {
    private MyProfileHashCollectBlock target;

    private View collectionCellItemView;

    public MyProfileHashCollectBlock_ViewBinding(final MyProfileHashCollectBlock target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method so the failure message points at them.
        view = Utils.findRequiredView(source, R.id.f_q, "field 'collectionCellItem' and method 'handleMealTickets'");
        target.collectionCellItem = Utils.castView(view, R.id.f_q, "field 'collectionCellItem'", ProfileCellItem.class);
        collectionCellItemView = view;
        // DebouncingOnClickListener drops clicks that arrive right after a handled one, so rapid
        // taps reach handleMealTickets once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleMealTickets();
            }
        });
    }

    @Override
    public void unbind() {
        MyProfileHashCollectBlock target = this.target;
        // A second unbind throws, because the first call nulls target. After unbind the view keeps
        // no click listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collectionCellItem = null;

        collectionCellItemView.setOnClickListener(null);
        collectionCellItemView = null;
    }
}
