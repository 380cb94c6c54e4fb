/*
 * Integer shape codes for icons, where 1 means square and 2 means circle, as checked by isCircle.
 */
package com.ss.android.ugc.live.newdiscovery.model

interface PictureTypes {
    companion object {
        val SQUARE_PICTURE = 1
        val CIRCLE_PICTURE = 2
    }
}
