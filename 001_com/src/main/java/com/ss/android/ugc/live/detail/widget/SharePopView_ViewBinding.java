/*
 * Connects SharePopView to its inflated layout in the ButterKnife way. It looks up each required
 * view in source, assigns replayPopTv and shareViews on the target, and attaches debouncing click
 * listeners that call onClickReplay, onClickBlank and onClickShareItem. It keeps every view it
 * gave a listener, so unbind can remove the listeners and clear the target's fields.
 */
package com.ss.android.ugc.live.detail.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SharePopView_ViewBinding implements Unbinder {
    private SharePopView target;

    private View replayView;

    private View blankView;

    private View firstShareView;

    private View secondShareView;

    private View thirdShareView;

    private View fourthShareView;

    public SharePopView_ViewBinding(SharePopView target) {
        // Uses the target view itself as the place to look up child views.
        this(target, target);
    }

    public SharePopView_ViewBinding(final SharePopView target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw when an id is missing, and the error names the field or
        // method given in the description string.
        target.replayPopTv = Utils.findRequiredViewAsType(source, R.id.g7i, "field 'replayPopTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.g7h, "method 'onClickReplay'");
        replayView = view;
        // DebouncingOnClickListener suppresses a click that arrives right after another, so rapid
        // taps do not reach the target twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickReplay();
            }
        });
        view = Utils.findRequiredView(source, R.id.gf2, "method 'onClickBlank'");
        blankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBlank();
            }
        });
        view = Utils.findRequiredView(source, R.id.ew_, "method 'onClickShareItem'");
        firstShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, so SharePopView can use its id to find which share
                // slot was tapped.
                target.onClickShareItem(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gc3, "method 'onClickShareItem'");
        secondShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShareItem(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gmz, "method 'onClickShareItem'");
        thirdShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShareItem(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.eys, "method 'onClickShareItem'");
        fourthShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShareItem(p0);
            }
        });
        // The order of the four ids here sets the slot order in shareViews, which bindShareItems
        // and findShareItem pair with shareItems by index.
        target.shareViews = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.ew_, "field 'shareViews'"),
                Utils.<View>findRequiredView(source, R.id.gc3, "field 'shareViews'"),
                Utils.<View>findRequiredView(source, R.id.gmz, "field 'shareViews'"),
                Utils.<View>findRequiredView(source, R.id.eys, "field 'shareViews'"));
    }

    @Override
    public void unbind() {
        SharePopView target = this.target;
        // A second unbind throws, because target is cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.replayPopTv = null;
        target.shareViews = null;

        // Removing the listeners stops taps on views still on screen from reaching the released
        // target.
        replayView.setOnClickListener(null);
        replayView = null;
        blankView.setOnClickListener(null);
        blankView = null;
        firstShareView.setOnClickListener(null);
        firstShareView = null;
        secondShareView.setOnClickListener(null);
        secondShareView = null;
        thirdShareView.setOnClickListener(null);
        thirdShareView = null;
        fourthShareView.setOnClickListener(null);
        fourthShareView = null;
    }
}
