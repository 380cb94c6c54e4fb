/*
 * Collects the app:maxSize and app:minSize values for an AutoFontTextView during inflation, then
 * hands them with the view's current text size to updateSizeConstraint. The fields carry state
 * across calls, so every translate call for a view must come before its onTranslateEnd, where a
 * limit left at zero or below is filled in.
 */
package com.ss.android.ugc.core.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.inflate_lib.attr.PushRecheckDialogConfig;

public class AutoFontTextViewTranslator {
    private float textSizeByDp;
    private float textSizeBySp;
    private float maxSizeInXml;
    private float minSizeInXml;

    private float px2Dp(float value) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (value / scale);
    }

    /**
     * Divides by the system scaledDensity and adds 0.5: 42px at scaledDensity 3 gives 14.5.
     */
    private float px2Sp(float value) {
        final float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (value / scaledDensity) + 0.5f;
    }

    private void updateTextSize(TextView textView) {
        // Reads the text size once; later calls skip it because textSizeByDp is already positive.
        if (textSizeByDp <= 0) {
            textSizeByDp = px2Dp(textView.getTextSize());
            textSizeBySp = px2Sp(textView.getTextSize());
        }
    }

    public boolean translate(final String attrName, final PushRecheckDialogConfig attr, final View view, final ViewGroup.LayoutParams lp) {
        return translate(attrName, attr, (AutoFontTextView) view, lp);
    }

    public boolean translate(final String attrName, final PushRecheckDialogConfig attr, final AutoFontTextView textView, final ViewGroup.LayoutParams lp) {
        switch (attrName) {
            case "app:maxSize":
                updateTextSize(textView);
                // Float.parseFloat throws NumberFormatException if the value is not a number.
                maxSizeInXml = Float.parseFloat(attr.value);
                return true;

            case "app:minSize":
                updateTextSize(textView);
                minSizeInXml = Float.parseFloat(attr.value);
                return true;
        }
        return false;
    }

    public void onTranslateEnd(final View view, final ViewGroup.LayoutParams lp) {
        onTranslateEnd((AutoFontTextView) view, lp);
    }

    public void onTranslateEnd(final AutoFontTextView view, final ViewGroup.LayoutParams lp) {
        // If neither attribute was translated, textSizeBySp is still zero here, so both defaults
        // are derived from zero.
        if (maxSizeInXml <=0){
            maxSizeInXml = MaxSizeMap.INSTANCE.getMaxFontSize(textSizeBySp);
        }
        if (minSizeInXml <= 0){
            minSizeInXml = textSizeBySp;
        }
        view.updateSizeConstraint(maxSizeInXml, minSizeInXml, textSizeByDp, textSizeBySp);
    }
}
