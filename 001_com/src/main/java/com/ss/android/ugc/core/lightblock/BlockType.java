package com.ss.android.ugc.core.lightblock;

/**
 * How a {@link LightBlock} is initialized when lazy blocks are enabled.
 */
public enum BlockType {
    Default,
    DefaultBlockType,
    DefaultBlockType2,
    LightBlockTypeDefault,
    AdBottomBlockType,
    CommentInput,
    Detail,
    Monitor,
    Prefetch,
    Preload,
    Type2
}
