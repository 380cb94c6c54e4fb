/*
 * Fixes the base class to DetailCommentItem and adds no behavior beyond making it injectable.
 */
package com.ss.android.ugc.live.detail.jedicomment.repo

import com.bytedance.jedi.model.ext.cache.guava.c
import com.ss.android.ugc.live.detail.guide.DetailCommentItem

import javax.inject.Inject

class SingleCommentCache @Inject constructor() : c<DetailCommentItem>()
