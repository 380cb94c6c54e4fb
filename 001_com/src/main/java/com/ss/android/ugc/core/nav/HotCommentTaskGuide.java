package com.ss.android.ugc.core.nav;

import io.reactivex.Observable;

/**
 * Whether the user's comment was picked as a recommended hot comment.
 */
public interface HotCommentTaskGuide {

    Observable<Boolean> getRecommendHotCommentStatus();

    void updateRecommendHotCommentStatus(boolean success);
}
