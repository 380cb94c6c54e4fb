/*
 * Holds a nullable string list alg and three strings that default to empty.
 */
package com.ss.android.ugc.live.shortvideo.model

class ModelPl {
    var alg: ArrayList<String>? = null
    var relation: String = ""
    var imgK: String = ""
    var loading: String = ""
}
