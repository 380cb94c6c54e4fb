/*
 * Connects UserProfileSingleLiveRecordBlock's view fields to the inflated layout and sends taps on
 * the record layout to onClickRecord. The constructor looks up each required view and fails at
 * once if one is absent or of the wrong type, then installs a debouncing click listener. unbind
 * later clears the fields and that listener so the block no longer holds the views. It may run
 * only once.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class UserProfileSingleLiveRecordBlock_ViewBinding implements Unbinder {
    private UserProfileSingleLiveRecordBlock target;
    /**
     * Kept only so unbind can remove the click listener that the constructor installed.
     */
    private View recordClickView;

    @Override
    public void unbind() {
        UserProfileSingleLiveRecordBlock target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecordLayout = null;
        target.mLiveCount = null;
        target.mTimeOne = null;
        target.mTimeTwo = null;
        target.mTimeThree = null;

        recordClickView.setOnClickListener(null);
        recordClickView = null;
    }

    public UserProfileSingleLiveRecordBlock_ViewBinding(final UserProfileSingleLiveRecordBlock target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fmo, "field 'mRecordLayout' and method 'onClickRecord'");
        target.mRecordLayout = Utils.castView(view, R.id.fmo, "field 'mRecordLayout'", LinearLayout.class);
        // The record layout is both a bound field and the click source, so one lookup serves both.
        recordClickView = view;
        // DebouncingOnClickListener ignores further taps until the current one has been
        // dispatched, so a fast double tap calls onClickRecord once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickRecord();
            }
        });
        target.mLiveCount = Utils.findRequiredViewAsType(source, R.id.gvt, "field 'mLiveCount'", TextView.class);
        target.mTimeOne = Utils.findRequiredViewAsType(source, R.id.fk8, "field 'mTimeOne'", TextView.class);
        target.mTimeTwo = Utils.findRequiredViewAsType(source, R.id.fk_, "field 'mTimeTwo'", TextView.class);
        target.mTimeThree = Utils.findRequiredViewAsType(source, R.id.fk9, "field 'mTimeThree'", TextView.class);
    }
}
