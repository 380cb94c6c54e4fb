package com.ss.android.ugc.core.nav;

/**
 * As {@link HotCommentTaskGuide}.
 */
public interface PushRecheckDialogConfig extends HotCommentStatusUpdater {
}
