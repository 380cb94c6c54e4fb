/*
 * Holds three shared, mutable, top-level lists of LightBlock classes, exposed to Java as static
 * members of BlockRegistry; only NO_LAZY_BLOCK starts filled, with two ad block classes.
 */
@file:JvmName("BlockRegistry")

package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.lightblock.LightBlock
import com.ss.android.ugc.live.ad.detail.ui.block.AdEmptyBlock
import com.ss.android.ugc.live.ad.detail.ui.block.VideoAdDynamicColorActionBlock

val ILLEGAL_BLOCK = mutableListOf<Class<LightBlock>>()
val ALL_BLOCK = mutableListOf<Class<LightBlock>>()

val NO_LAZY_BLOCK = mutableListOf<Class<out LightBlock>>(
        AdEmptyBlock::class.java,
        VideoAdDynamicColorActionBlock::class.java
)
