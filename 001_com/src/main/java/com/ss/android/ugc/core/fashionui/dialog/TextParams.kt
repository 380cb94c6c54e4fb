/*
 * Holds item text plus optional bold, color and size values, each null by default.
 */
package com.ss.android.ugc.core.fashionui.dialog

class TextParams(val content: CharSequence,
    val isTextBold: Boolean? = null,
    val textColor: Int? = null,
    val textSize: Float? = null)
