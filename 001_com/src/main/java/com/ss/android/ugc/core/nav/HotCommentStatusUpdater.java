package com.ss.android.ugc.core.nav;

/**
 * As {@link HotCommentTaskGuide}.
 */
public interface HotCommentStatusUpdater extends HotCommentTaskGuide {
}
