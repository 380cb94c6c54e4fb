/*
 * Carries a numeric code and text describing a failed tool-play step.
 */
package com.ss.android.ugc.live.tools.toolplay

class ToolPlayException : Exception() {
    var errorDesc: String? = null
    var errorCode: Int? = 0

    companion object
}
