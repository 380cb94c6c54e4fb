/*
 * Declares a singleton object with no members.
 */
package com.ss.android.ugc.live.shortvideo.mediainfo

object MediaInfoKey
