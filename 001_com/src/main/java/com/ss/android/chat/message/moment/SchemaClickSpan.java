/*
 * Span that opens its schema through SmartRouter when tapped, unless a long press has just tagged
 * the view.
 */
package com.ss.android.chat.message.moment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bytedance.router.SmartRouter;

public class SchemaClickSpan extends ClickableSpan {

    private String schema;

    public SchemaClickSpan(String schema) {
        this.schema = schema;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super is not called, so ClickableSpan's default link color and underline are not
        // applied. The visible color comes from the ForegroundColorSpan set alongside it.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {// not trigger onClick when long click
            // Clearing the tag means only one click is skipped, so the next tap navigates
            // normally.
            view.setTag(null);
        } else {
            SmartRouter.buildRoute(view.getContext(), schema).open();
        }
    }
}
