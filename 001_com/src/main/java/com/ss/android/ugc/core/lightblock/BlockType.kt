package com.ss.android.ugc.core.lightblock

/**
 * How a [LightBlock] is initialized when lazy blocks are enabled. Each kind is a single object:
 * Kotlin blocks name it as `BlockType.DefaultBlockType`, Java blocks as
 * `BlockType.DefaultBlockType.INSTANCE`.
 */
sealed class BlockType {
    object Default : BlockType()

    object DefaultBlockType : BlockType()

    object DefaultBlockType2 : BlockType()

    object LightBlockTypeDefault : BlockType()

    object AdBottomBlockType : BlockType()

    object CommentInput : BlockType()

    object Detail : BlockType()

    object Monitor : BlockType()

    object Prefetch : BlockType()

    object Preload : BlockType()

    object Type2 : BlockType()
}
