/*
 * Size presets for a button, each holding values returned by ResourceUtils: a text size range, the
 * gap to an image, height, maximum width, and vertical and horizontal padding. Enum constants are
 * built once, when the class is first used, so every value, including the screen width read by the
 * two largest presets, stays fixed afterwards.
 */
package com.ss.android.ugc.core.fashionui.button

import com.ss.android.ugc.core.utils.ResourceUtils

public enum class ButtonSizeStyle constructor(
        //文字大小
        val textMinSize: Int,
        val textMaxSize: Int,
        //与图片的距离
        val contentSpacing: Int,
        val buttonHeight: Int,
        val buttonMaxWidth: Int,
        val buttonPaddingVertical: Int,
        val buttonPaddingHorizontal: Int) {

    EXTRA_LARGE(
            ResourceUtils.dp2Px(12f),
            ResourceUtils.dp2Px(16f),
            ResourceUtils.dp2Px(2f),
            ResourceUtils.dp2Px(48f),
            ResourceUtils.getScreenWidth() - ResourceUtils.dp2Px(64f),
            ResourceUtils.dp2Px(8f),
            ResourceUtils.dp2Px(16f)
    ),

    LARGE(
            ResourceUtils.dp2Px(12f),
            ResourceUtils.dp2Px(16f),
            ResourceUtils.dp2Px(2f),
            ResourceUtils.dp2Px(40f),
            ResourceUtils.getScreenWidth() - ResourceUtils.dp2Px(64f),
            ResourceUtils.dp2Px(4f),
            ResourceUtils.dp2Px(16f)
    ),

    MEDIUM(
            ResourceUtils.dp2Px(10f),
            ResourceUtils.dp2Px(14f),
            ResourceUtils.dp2Px(2f),
            ResourceUtils.dp2Px(32f),
            ResourceUtils.dp2Px(160f),
            ResourceUtils.dp2Px(4f),
            ResourceUtils.dp2Px(16f)
    ),

    /**
     * SMALL is the only preset whose vertical padding is zero.
     */
    SMALL(
            ResourceUtils.dp2Px(10f),
            ResourceUtils.dp2Px(14f),
            ResourceUtils.dp2Px(2f),
            ResourceUtils.dp2Px(24f),
            ResourceUtils.dp2Px(80f),
            ResourceUtils.dp2Px(0f),
            ResourceUtils.dp2Px(8f)
    )


}
