/*
 * Holds an origin path that is empty by default, and a nullable list of strings.
 */
package com.ss.android.ugc.live.shortvideo.model

class MaskRequestData {
    var originPath: String = ""

    var algorithList: List<String>? = null
}
