/*
 * Callback a text filter invokes when it rejects typed input.
 */
package com.ss.android.ugc.live.community.infoedit

interface InputInvalidListener {
    fun onInputInvalid()
}
