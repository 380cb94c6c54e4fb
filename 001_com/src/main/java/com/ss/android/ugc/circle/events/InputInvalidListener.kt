/*
 * A callback signalled when input fails validation; it carries no details.
 */
package com.ss.android.ugc.circle.events

interface InputInvalidListener {
    fun onInputInvalid()
}
