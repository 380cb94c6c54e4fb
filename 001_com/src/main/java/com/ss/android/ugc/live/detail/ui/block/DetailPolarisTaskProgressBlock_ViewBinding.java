package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.detail.polaris.TaskRedpacketView;

/**
 * Binds DetailPolarisTaskProgressBlock's taskRedpacketView and layoutRedpacket from required views
 * under a source view. Clicks on taskRedpacketView go to the block's onRedpacketClick through a
 * debouncing listener that drops rapid repeats. The clicked view is kept so unbind can remove its
 * listener after nulling the fields; a second unbind throws.
 */
public final class DetailPolarisTaskProgressBlock_ViewBinding implements Unbinder {
    private DetailPolarisTaskProgressBlock target;

    private View redpacketClickView;

    public DetailPolarisTaskProgressBlock_ViewBinding(final DetailPolarisTaskProgressBlock target,
                                                      View source) {
        this.target = target;

        View view;
        // One view serves as both field and click source, so it is looked up once and then cast to
        // its type.
        view = Utils.findRequiredView(source, R.id.ble, "field 'taskRedpacketView' and method 'onRedpacketClick'");
        target.taskRedpacketView = Utils.castView(view, R.id.ble, "field 'taskRedpacketView'", TaskRedpacketView.class);
        redpacketClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRedpacketClick();
            }
        });
        target.layoutRedpacket = Utils.findRequiredViewAsType(source, R.id.axp, "field 'layoutRedpacket'", LinearLayout.class);
    }

    @Override
    final public void unbind() {
        DetailPolarisTaskProgressBlock target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.taskRedpacketView = null;
        target.layoutRedpacket = null;


        redpacketClickView.setOnClickListener(null);
        redpacketClickView = null;
    }
}
