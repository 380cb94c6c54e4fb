/*
 * Wires MyProfileFlashBlock to its layout. It finds the flash cell by id, stores it in the block's
 * field and routes its taps to jumpToFlash; unbind clears the field and the listener.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.ProfileCellItem;

public class MyProfileFlashBlock_ViewBinding implements Unbinder {
    private MyProfileFlashBlock target;

    private View flashCellView;

    public MyProfileFlashBlock_ViewBinding(final MyProfileFlashBlock target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and castView throws when
        // the view is not a ProfileCellItem.
        view = Utils.findRequiredView(source, R.id.av7, "field 'flashCellItem' and method 'jumpToFlash'");
        target.flashCellItem = Utils.castView(view, R.id.av7, "field 'flashCellItem'", ProfileCellItem.class);
        flashCellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToFlash();
            }
        });
    }

    @Override
    public void unbind() {
        MyProfileFlashBlock target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call to unbind throw.
        this.target = null;

        target.flashCellItem = null;

        flashCellView.setOnClickListener(null);
        flashCellView = null;
    }
}
