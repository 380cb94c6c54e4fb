/*
 * Caps how many characters an edit can put into a text field, and can reject a whole insertion
 * that fails a regex. Each call looks at one edit, works out the room left once the replaced range
 * is removed, and then keeps all of the inserted text, none of it, or a shortened prefix. The
 * optional listeners hear about rejected and cut-down edits.
 */
package com.ss.android.ugc.circle.filter

import android.text.InputFilter
import android.text.Spanned
import com.ss.android.ugc.circle.events.InputInvalidListener
import com.ss.android.ugc.circle.events.InputOverflowListener
import java.util.regex.Pattern

class InputLengthFilter(
    private val maxLength: Int,
    private val overflowListener: InputOverflowListener? = null,
    private val pattern: Pattern? = null,
    private val invalidListener: InputInvalidListener? = null
) :
    InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int, dend: Int
    ): CharSequence? {
        // Room left after the replaced span is removed: maxLength 10, dest length 8, replacing 2
        // characters gives 10 - (8 - 2) = 4.
        val newLength = maxLength - (dest.length - (dend - dstart))

        // An empty source is a pure deletion, and returning an empty replacement lets it through
        // without the pattern check.
        if (source.isEmpty()) {
            return ""
        }

        if (pattern != null) {
            // The pattern is tested against the whole source, not just the start..end slice.
            if (!pattern.matcher(source.toString())
                    .matches()
            ) {
                invalidListener?.onInputInvalid()
                return ""
            }
        }

        // The listener is told only when something was actually being inserted.
        if (newLength <= 0) {
            if (end - start > 0) {
                overflowListener?.onInputOverflow()
            }
            return ""
        }

        // Returning null accepts the insertion unchanged.
        if (newLength >= end - start) {
            return null
        }

        // never cut a surrogate pair in half
        var leftEnd = start + newLength
        // If the cut would fall after a high surrogate, it is dropped: with newLength 3 and an
        // emoji at source indices 2–3, only 2 characters are kept.
        if (Character.isHighSurrogate(source[leftEnd - 1])) {
            --leftEnd
            if (leftEnd == start) {
                return ""
            }
        }

        overflowListener?.onInputOverflow()
        return source.subSequence(start, leftEnd)
    }
}
