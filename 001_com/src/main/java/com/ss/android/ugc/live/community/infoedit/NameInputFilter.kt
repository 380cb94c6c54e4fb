/*
 * Limits a name field to letters and ideographs within a maximum length, and trims inserted text
 * that would overflow that length.
 */
package com.ss.android.ugc.live.community.infoedit

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

class NameInputFilter(
    private val maxLength: Int,
    private val listener: InputInvalidListener? = null
) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source.isEmpty()) {
            return ""
        }
        // The whole inserted chunk must match, so one bad character rejects all of it and notifies
        // the listener.
        val pattern = Pattern.compile("[a-zA-Z|\\u4e00-\\u9fa5]+")
        if (!pattern.matcher(source.toString()).matches()) {
            listener?.onInputInvalid()
            return ""
        }
        // Room left once the replaced span is freed: maxLength 10, dest length 8, replacing 2
        // chars leaves 4; null keeps the source as typed.
        var keep = maxLength - (dest.length - (dend - dstart))
        if (keep <= 0) return ""
        if (keep >= end - start) return null
        keep += start
        // Backs off a trailing high surrogate so a surrogate pair is never split in half.
        if (Character.isHighSurrogate(source[keep - 1])) {
            --keep
            if (keep == start) {
                return ""
            }
        }
        return source.subSequence(start, keep)
    }
}
