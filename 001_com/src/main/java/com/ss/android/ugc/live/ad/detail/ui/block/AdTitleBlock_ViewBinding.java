/*
 * Looks up AdTitleBlock's views by id in the source view and assigns them to its fields. The
 * report and close views get debouncing click listeners that call onReportClick and onCloseClick.
 * unbind reverses this by nulling the fields and detaching both listeners.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class AdTitleBlock_ViewBinding implements Unbinder {
    private AdTitleBlock target;

    private View reportClickView;
    private View closeClickView;

    /**
     * findRequiredView fails if a view id is missing from the layout, so the layout must contain
     * all eight ids.
     */
    public AdTitleBlock_ViewBinding(final AdTitleBlock target, View source) {
        this.target = target;

        View view;
        target.mBuryView = Utils.findRequiredViewAsType(source, R.id.eci, "field 'mBuryView'", CheckedTextView.class);
        target.mFireIconView = Utils.findRequiredView(source, R.id.ew1, "field 'mFireIconView'");
        target.mTipsTextView = Utils.findRequiredViewAsType(source, R.id.gnp, "field 'mTipsTextView'", TextView.class);
        // A single view serves as both the report field and the click target, and is kept
        // separately so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.g7l, "field 'mReportView' and method 'onReportClick'");
        target.mReportView = view;
        reportClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReportClick();
            }
        });
        target.mMusicInfoView = Utils.findRequiredView(source, R.id.fm3, "field 'mMusicInfoView'");
        target.tipsLayout = Utils.findRequiredView(source, R.id.gns, "field 'tipsLayout'");
        view = Utils.findRequiredView(source, R.id.egu, "field 'mCloseView' and method 'onCloseClick'");
        // castView checks that the close view is an ImageView before assigning it.
        target.mCloseView = Utils.castView(view, R.id.egu, "field 'mCloseView'", ImageView.class);
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        target.mFriendActionView = Utils.findRequiredView(source, R.id.ezk, "field 'mFriendActionView'");
    }

    @Override
    public void unbind() {
        AdTitleBlock target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBuryView = null;
        target.mFireIconView = null;
        target.mTipsTextView = null;
        target.mReportView = null;
        target.mMusicInfoView = null;
        target.tipsLayout = null;
        target.mCloseView = null;
        target.mFriendActionView = null;

        // Detaching the listeners stops the views from keeping a reference to the block.
        reportClickView.setOnClickListener(null);
        reportClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
