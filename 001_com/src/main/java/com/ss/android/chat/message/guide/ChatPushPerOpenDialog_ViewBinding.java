/*
 * Binds ChatPushPerOpenDialog's hint and settings-button fields to views in the inflated layout.
 * Clicks on the button go to goSetting and clicks on the close view go to closeDialog. unbind
 * reverses every assignment and listener, and it may run only once.
 */
package com.ss.android.chat.message.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class ChatPushPerOpenDialog_ViewBinding implements Unbinder {
    private ChatPushPerOpenDialog target;

    private View goSettingView;
    private View closeDialogView;

    public ChatPushPerOpenDialog_ViewBinding(ChatPushPerOpenDialog target, View source) {
        this.target = target;

        View view;
        target.pushPerHint = Utils.findRequiredViewAsType(source, R.id.eex, "field 'pushPerHint'", TextView.class);
        // The settings button is both the pushOpenGo field and the goSetting click target, so it
        // is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.eew, "field 'pushOpenGo' and method 'goSetting'");
        target.pushOpenGo = Utils.castView(view, R.id.eew, "field 'pushOpenGo'", TextView.class);
        goSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.ef5, "method 'closeDialog'");
        closeDialogView = view;
        // Debouncing drops a second click that arrives before the first has been handled, which
        // keeps one tap from recording two closes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeDialog();
            }
        });
    }

    @Override
    public void unbind() {
        ChatPushPerOpenDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pushPerHint = null;
        target.pushOpenGo = null;

        goSettingView.setOnClickListener(null);
        goSettingView = null;
        closeDialogView.setOnClickListener(null);
        closeDialogView = null;
    }
}
