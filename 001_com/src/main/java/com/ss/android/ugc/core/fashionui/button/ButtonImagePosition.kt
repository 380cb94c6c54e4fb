package com.ss.android.ugc.core.fashionui.button

/**
 * The side of the text where the image sits. ButtonSizeStyle.contentSpacing separates the two.
 */
enum class ButtonImagePosition {
    LEFT,
    RIGHT
}
