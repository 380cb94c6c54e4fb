/*
 * Detail block that inherits AdDetailBlockBase and adds nothing to it.
 */
package com.ss.android.ugc.live.ad.detail.ui.block

class AdDetailBlockSecond : AdDetailBlockBase() {
}
