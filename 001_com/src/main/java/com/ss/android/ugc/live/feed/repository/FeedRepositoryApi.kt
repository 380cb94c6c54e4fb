/*
 * Repository-level alias of FeedApi that adds no members of its own.
 */
package com.ss.android.ugc.live.feed.repository

import com.ss.android.ugc.live.feed.api.FeedApi

interface FeedRepositoryApi : FeedApi
