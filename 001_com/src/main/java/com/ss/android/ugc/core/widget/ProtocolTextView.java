/*
 * Shows a list of protocol text segments as one styled string. initData appends each non-empty
 * segment's text, gives it a clickable span if it has a URL and a color span if it has a color,
 * and tracks each segment's offsets as it goes. Clicking a linked segment hands its URL to a
 * router via openRoute. Link clicks only work after LinkMovementMethod is installed, which
 * initData does only when at least one link was added.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.Lists;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.core.model.Protocol;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.util.List;

public class ProtocolTextView extends AppCompatTextView {

    public ProtocolTextView(Context context) {
        this(context, null);
    }

    public ProtocolTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProtocolTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The view's current text color is passed as the fallback value when the color string is
     * resolved.
     */
    private ForegroundColorSpan createColorSpan(String color) {
        return new ForegroundColorSpan(ResourceUtils.getColor(color, getCurrentTextColor()));
    }

    /**
     * Each span captures its own segment's URL.
     */
    private ClickableSpan createClickSpan(String url) {
        return new ListenerClickableSpan(view -> openRoute(url, view));
    }

    public void initData(List<Protocol> protocols) {
        // A null or empty list leaves the existing text unchanged.
        if (!Lists.isEmpty(protocols)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // start and end are offsets of the current segment in the builder: "Agree " then
            // "Terms" gives spans 0..6 and 6..11.
            int start = 0;
            int end;
            boolean needClickableSpan = false;
            for (Protocol item : protocols) {
                if (Lists.isEmpty(protocols)) {
                    return;
                }
                // Segments with empty text are skipped without moving start, so offsets stay
                // aligned with what was appended.
                if (TextUtils.isEmpty(item.getText())) {
                    continue;
                }
                builder.append(item.getText());
                end = start + item.getText().length();
                if (!TextUtils.isEmpty(item.getUrl())) {
                    // EXCLUSIVE_EXCLUSIVE keeps the span from spreading onto text appended after
                    // it.
                    builder.setSpan(createClickSpan(item.getUrl()), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    needClickableSpan = true;
                }
                if (!TextUtils.isEmpty(item.getColor())) {
                    builder.setSpan(createColorSpan(item.getColor()), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = end;
            }

            setText(builder);

            if (needClickableSpan) {
                setMovementMethod(LinkMovementMethod.getInstance());
                // A transparent highlight stops the tapped link from flashing a selection color.
                setHighlightColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Uses this view's context; the clicked view is not used.
     */
    final void openRoute(String url, View view){
        SmartRouter.buildRoute(getContext(),url).open();

    }

}
