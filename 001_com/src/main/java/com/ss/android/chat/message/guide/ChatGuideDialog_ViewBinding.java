/*
 * Connects ChatGuideDialog's hint, icon and button fields to views in the inflated layout. Clicks
 * on the button go to goGuide and clicks on the close view go to closeGuide. ButterKnife.bind
 * creates this object, and unbind undoes every field and listener it set.
 */
package com.ss.android.chat.message.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class ChatGuideDialog_ViewBinding implements Unbinder {
    private ChatGuideDialog target;

    private View goGuideView;
    private View closeGuideView;

    public ChatGuideDialog_ViewBinding(ChatGuideDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing from the layout, and the message names the field
        // or method that needed it.
        target.mGuideHint = Utils.findRequiredViewAsType(source, R.id.eei, "field 'mGuideHint'", TextView.class);
        target.mGuideIcon = Utils.findRequiredViewAsType(source, R.id.eej, "field 'mGuideIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.eeg, "field 'mGuideBtn' and method 'goGuide'");
        target.mGuideBtn = Utils.castView(view, R.id.eeg, "field 'mGuideBtn'", TextView.class);
        goGuideView = view;
        // A debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap cannot route and log twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goGuide();
            }
        });
        view = Utils.findRequiredView(source, R.id.eeh, "method 'closeGuide'");
        closeGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeGuide();
            }
        });
    }

    @Override
    public void unbind() {
        ChatGuideDialog target = this.target;
        // A second unbind throws instead of passing silently. Clearing the listeners removes the
        // views' references to the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGuideHint = null;
        target.mGuideIcon = null;
        target.mGuideBtn = null;

        goGuideView.setOnClickListener(null);
        goGuideView = null;
        closeGuideView.setOnClickListener(null);
        closeGuideView = null;
    }
}
