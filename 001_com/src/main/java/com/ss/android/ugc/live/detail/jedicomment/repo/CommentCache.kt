/*
 * Fixes the base cache to String keys and DetailCommentItem values, and makes it injectable.
 */
package com.ss.android.ugc.live.detail.jedicomment.repo

import com.bytedance.jedi.model.ext.cache.guava.b
import com.ss.android.ugc.live.detail.guide.DetailCommentItem

import javax.inject.Inject

class CommentCache @Inject constructor() :
    b<String, DetailCommentItem>()
