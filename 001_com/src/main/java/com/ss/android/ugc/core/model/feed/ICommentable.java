/*
 * Contract for content that takes comments: its id, author, comment settings, local ids and
 * manager ids.
 */
package com.ss.android.ugc.core.model.feed;

import com.ss.android.ugc.core.model.user.api.IUser;

import java.util.List;

public interface ICommentable {
    long getId();

    IUser author();

    String getCommentPrompts();

    boolean isAllowComment();

    int getCommentDelay();

    boolean isLocal();

    long getLocalId();

    long getManagerOwnerId();

    List<Long> getMiniManagerIdList();

    boolean prefetchComment();
}
