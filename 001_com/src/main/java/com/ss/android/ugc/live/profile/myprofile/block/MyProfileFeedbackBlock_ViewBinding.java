/*
 * Binds the feedback view by id and sends its taps through a debouncing listener to
 * handleFeedback. unbind removes that listener and drops the reference to the block.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MyProfileFeedbackBlock_ViewBinding implements Unbinder {
    private MyProfileFeedbackBlock target;

    /**
     * Held only so that unbind can remove the listener.
     */
    private View feedbackView;

    public MyProfileFeedbackBlock_ViewBinding(final MyProfileFeedbackBlock target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.f_w, "method 'handleFeedback'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleFeedback();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        feedbackView.setOnClickListener(null);
        feedbackView = null;
    }
}
