/*
 * Integer codes for card_type, matched in CardData.realContent; BANNER has no branch there and so
 * yields null.
 */
package com.ss.android.ugc.live.newdiscovery.model

interface CardType {
    companion object {
        val SINGLE_PICTURE  = 1
        val THREE_PICTURE   = 2
        val RANK            = 3
        val ITEM            = 4
        val PLAINTEXT       = 5
        val BACKGROUND_PIC  = 6
        val BANNER          = 999
    }
}
