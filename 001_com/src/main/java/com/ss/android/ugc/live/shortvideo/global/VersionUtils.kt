/*
 * Takes the text after the last colon of a Maven coordinate as the version, and that text's part
 * before the first underscore as the numeric version.
 */
package com.ss.android.ugc.live.shortvideo.global

object VersionUtils {
    fun getNumVersionFromMavenUrl(url: String): String {

        val versionList = getVersionFromMavenUrl(url).split("_")

        return if (versionList.isNotEmpty()) versionList[0] else "6.1.0"
    }

    fun getVersionFromMavenUrl(url: String): String {
        val list = url.split(":")

        return if (list.isNotEmpty()) list[list.size - 1] else ""
    }
}
