/*
 * Holds one mutable integer status, which starts at zero.
 */
package com.ss.android.ugc.live.detail.ui

class DetailStatusHolder {
    companion object

    var status : Int = 0
}
