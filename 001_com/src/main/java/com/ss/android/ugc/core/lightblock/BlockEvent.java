package com.ss.android.ugc.core.lightblock;

/**
 * Events that a {@link CoordinatorBlockGroup} posts to its blocks.
 */
public interface BlockEvent extends LightBlockEvent {
}
