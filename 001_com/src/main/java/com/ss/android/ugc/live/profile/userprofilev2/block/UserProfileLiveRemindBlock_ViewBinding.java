/*
 * Binds UserProfileLiveRemindBlock's layout, text and progress bar fields and sends debounced taps
 * on the text to onClickRemind; unbind reverses this once and throws IllegalStateException if
 * called again.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class UserProfileLiveRemindBlock_ViewBinding implements Unbinder {
    private UserProfileLiveRemindBlock target;

    /**
     * Same view as mRemindText, held separately so unbind can still remove its listener after the
     * field is nulled.
     */
    private View remindTextView;

    public UserProfileLiveRemindBlock_ViewBinding(final UserProfileLiveRemindBlock target, View source) {
        this.target = target;

        View view;
        target.mRemindLayout = Utils.findRequiredViewAsType(source, R.id.fmc, "field 'mRemindLayout'", LinearLayout.class);
        // Fetched once and used both for the field and for the click listener.
        view = Utils.findRequiredView(source, R.id.gy6, "field 'mRemindText' and method 'onClickRemind'");
        target.mRemindText = Utils.castView(view, R.id.gy6, "field 'mRemindText'", TextView.class);
        remindTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRemind();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.g28, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        UserProfileLiveRemindBlock target = this.target;
        // A second unbind call throws instead of being ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRemindLayout = null;
        target.mRemindText = null;
        target.progressBar = null;

        // Detaching the listener drops the view's hold on the anonymous listener and, through it,
        // on the block.
        remindTextView.setOnClickListener(null);
        remindTextView = null;
    }
}
