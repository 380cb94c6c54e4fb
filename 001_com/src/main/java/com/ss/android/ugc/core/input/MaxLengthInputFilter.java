/*
 * Caps the length of text in an editable field, trimming inserted text to what still fits and
 * telling the listener whenever input is cut.
 */
package com.ss.android.ugc.core.input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 最大长度输入过滤器.<br>
 * 可以自定义设置最大长度的接口.
 */
public class MaxLengthInputFilter implements InputFilter {
    private final int maxLength;
    private final OverflowListener onOverflowListener;

    /**
     * 构造函数
     *
     * @param maxLength          最大长度
     * @param onOverflowListener 溢出监听者
     */
    public MaxLengthInputFilter(int maxLength, OverflowListener onOverflowListener) {
        this.onOverflowListener = onOverflowListener;
        this.maxLength = maxLength;
    }

    /**
     * 输入过滤实现.<br>
     * 超出最大长度的部分会被截断,并回调溢出监听者.
     *
     * @param source 当前输入的字符串
     * @param st     source中待插入子串的起点
     * @param end    source中待插入子串的终点
     * @param dest   当前已输入的字符串
     * @param dstart dest中被替换部分的起点
     * @param dend   dest中被替换部分的终点
     */
    @Override
    public CharSequence filter(CharSequence source, int st, int end, Spanned dest, int dstart,
            int dend) {
        // keep is the room left once the replaced range of dest is removed; e.g. maxLength 10 and
        // dest length 8 with 2 chars selected give 10 - 6 = 4.
        final int keep = maxLength - (dest.length() - (dend - dstart));

        if (keep <= 0) {
            if (end - st > 0) {
                onOverflowListener.onOverflow();
            }
            return "";
        } else if (keep >= end - st) {
            // null tells the framework to accept the source text unchanged.
            return null;
        } else {
            // Partial fit, e.g. 6 chars typed with keep 4: only the first 4 are inserted and the
            // listener is told.
            int curEnd = st + keep;
            //最后的一个char不能是高位,否则会造成截断,避免这种情况出现
            if (Character.isHighSurrogate(source.charAt(curEnd - 1))) {
                --curEnd;
                // If backing off the high surrogate leaves nothing, empty is returned without
                // calling the listener.
                if (curEnd == st) {
                    return "";
                }
            }
            onOverflowListener.onOverflow();
            return source.subSequence(st, curEnd);
        }
    }
}
