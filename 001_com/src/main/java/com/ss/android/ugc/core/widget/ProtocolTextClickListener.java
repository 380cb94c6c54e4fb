/*
 * Click listener bound to one ProtocolTextView and one text. onClick hands itself to
 * LancetClickHelper, which calls the twin method to open the route for that text and then logs the
 * click.
 */
package com.ss.android.ugc.core.widget;

import android.view.View;

final class ProtocolTextClickListener implements View.OnClickListener {
    private final ProtocolTextView textView;
    private final String text;

    ProtocolTextClickListener(ProtocolTextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }

    public void onClick(View v) {
        LancetClickHelper.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    // Original click handling, invoked through the woven click hook
    public void ProtocolTextView$$Lambda$0__onClick$___twin___(View v) {
        this.textView.openRoute(this.text, v);
    }
}
