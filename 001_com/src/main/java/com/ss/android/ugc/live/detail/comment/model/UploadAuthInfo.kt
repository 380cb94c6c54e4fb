/*
 * Mutable holder for upload auth key, paths, uris and meta infos.
 */
package com.ss.android.ugc.live.detail.comment.model

class UploadAuthInfo(
        var authKey: String,
        val paths: List<String>,
        var uris: String,
        var metaInfos: Array<String>,
        var id:String = ""
)
