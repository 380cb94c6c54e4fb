/*
 * Enumerates two image kinds, IMAGE and GIF, carrying no extra data.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

enum class ImageType {
    IMAGE, GIF
}
