/*
 * Caps text input at a fixed character count, as the platform length filter it extends does, and
 * also runs a callback when an edit will not fit. The callback runs before the inherited filter
 * trims the input and must not be null.
 */
package com.ss.android.ugc.live.community.infoedit;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxLengthFilter extends InputFilter.LengthFilter {
    private final int maxLength;
    private final Runnable onMaxLengthReached;

    public MaxLengthFilter(int max, Runnable onMaxLengthReached) {
        super(max);
        this.maxLength = max;
        this.onMaxLengthReached = onMaxLengthReached;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int sourceLength = end - start;
        // Room left once the replaced range of dest is removed
        int keep = this.maxLength - (dest == null ? 0 : dest.length()) + (dend - dstart);
        // Example: max 10, dest holds 8, one selected char replaced, 5 pasted gives keep 3 < 5, so
        // the callback fires and super keeps 3.
        if (keep < sourceLength) {
            this.onMaxLengthReached.run();
        }

        return super.filter(source, start, end, dest, dstart, dend);
    }
}
