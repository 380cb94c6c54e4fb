/*
 * Input filter that caps a comment's length by trimming inserted text to the room that remains,
 * showing a toast in the non-i18n build. One constructor uses MAX_COMMENT_LENGTH as the cap; the
 * other takes a custom cap.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;

public class CommentLengthFilter implements InputFilter {

    private final int maxLength;

    private Context context;

    public static final int MAX_COMMENT_LENGTH = AppConfig2.IS_I18N? 240 : 100;

    public int getMax() {
        return maxLength;
    }

    public CommentLengthFilter(Context context) {
        maxLength = MAX_COMMENT_LENGTH;
        this.context = context;
    }

    public CommentLengthFilter(int max, Context context) {
        maxLength = max;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // Room left once the replaced range is removed. For example, cap 100, dest length 95 and
        // nothing replaced give keep 5, so only the first 5 inserted chars survive.
        int keep = maxLength - (dest.length() - (dend - dstart));
        CharSequence result;

        if (keep <= 0) {
            result = "";
        } else if (keep >= end - start) {
            result = null; // keep original
        } else {
            keep += start;
            // Backs off one char so a surrogate pair is never cut in half.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
            }
            result = source.subSequence(start, keep);
        }

        if (keep != 0 && source.length() - keep >= 0 && !AppConfig2.IS_I18N) {
            IESUIUtils.displayToast(context, R.string.j0z);
        }
        return result;
    }

}
