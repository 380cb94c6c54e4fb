/*
 * Binds one MobItem row. It shows "rd -> name" followed by the mob JSON printed with two-space
 * indent. If the checker has a MobError for the item, it colours every failing or missing key in
 * red.
 */
package com.ss.android.ugc.live.mob.monitor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MobItemViewHolder extends RecyclerView.ViewHolder {
    TextView textView;
    MobItemChecker checker;

    /**
     * Creates a fresh span each time, because one span object cannot mark several ranges.
     */
    private static ForegroundColorSpan createRedSpan(Context context) {
        Resources resources = context.getResources();
        int color = resources.getColor(android.R.color.holo_red_light);
        return new ForegroundColorSpan(color);
    }

    public void bind(MobItem item) {
        try {
            String key = item.getRd() + " -> " + item.getName();
            String value = item.getMob().toString(2);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(key).append('\n').append(value);
            // A plain copy used only to find offsets; spans added later do not change the
            // characters, so the offsets stay valid.
            String text = spannableStringBuilder.toString();

            MobError error = checker.getMobError(item);
            if (error != null) {
                // Combines the wrong-value keys and the missing keys into one list of strings to
                // mark.
                List<String> targetStrings = new ArrayList<>(error.getErrorValues().keySet());
                targetStrings.addAll(error.getMissKeys());

                for (String rawString : targetStrings) {
                    // Looks for the quoted key first so it hits the JSON key, not the same letters
                    // inside another word. For example, "id" would otherwise match within "uid".
                    // If the quoted form is absent, the bare text is used, and only the first
                    // occurrence is coloured.
                    String quotedString = "\"" + rawString + "\"";
                    int begin = text.indexOf(quotedString);
                    String targetString = rawString;
                    if (begin >= 0) {
                        targetString = quotedString;
                    }
                    else {
                        begin = text.indexOf(rawString);
                    }
                    if (begin >= 0) {
                        spannableStringBuilder.setSpan(
                            createRedSpan(itemView.getContext()),
                            begin,
                            begin + targetString.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
            }

            // LinkMovementMethod lets span text take touches, and the transparent highlight hides
            // the touch highlight.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableStringBuilder);
            textView.setHighlightColor(Color.TRANSPARENT);
        } catch (JSONException e) {
        }
    }

    public MobItemViewHolder(View itemView, final MobItemChecker data) {
        super(itemView);
        this.checker = data;
        this.textView = itemView.findViewById(R.id.f9m);
    }
}
