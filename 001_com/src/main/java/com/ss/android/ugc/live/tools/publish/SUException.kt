/*
 * Unchecked exception carrying an optional message, cause and numeric code.
 */
package com.ss.android.ugc.live.tools.publish

class SUException : RuntimeException() {
    var errorMsg: String? = ""
    var throwable: Throwable? = null
    var errorCode: Int? = 0

    companion object
}
