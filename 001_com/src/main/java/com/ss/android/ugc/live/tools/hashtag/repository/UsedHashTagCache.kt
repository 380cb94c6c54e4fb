/*
 * Keeps a per-user list of at most eight recently used HashTag objects in shared preferences as a
 * JSON array and broadcasts each new list. putUsedHashTag reads the stored list through
 * getUsedHashTags, moves the tag to the front, writes the result back, then pushes it on the
 * subject tagged with the userId. observeUsedHashTags filters that stream down to one user and
 * unwraps the list.
 */
package com.ss.android.ugc.live.tools.hashtag.repository

import com.alibaba.fastjson.JSON
import com.bytedance.ies.utility.SharedPrefHelper
import com.ss.android.ugc.live.shortvideo.model.HashTag
import com.ss.android.ugc.live.shortvideo.util.EnvUtils

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

object UsedHashTagCache {
    /**
     * Entries are (userId, list) pairs so one subject serves all users; toSerialized serializes
     * onNext calls coming from different threads.
     */
    private val usedHashTagsSubject: Subject<Pair<Long, List<HashTag>>> = PublishSubject.create<Pair<Long, List<HashTag>>>().toSerialized()

    fun observeUsedHashTags(userId: Long): Observable<List<HashTag>> {
        return usedHashTagsSubject
            .share()
            .filter(UsedHashTagsUserFilter(userId))
            .map(UsedHashTagsExtractor)
    }

    fun getUsedHashTags(userId: Long): List<HashTag> {
        // Any exception while reading or parsing yields an empty mutable list instead of
        // propagating.
        return try {
            JSON.parseArray(
                SharedPrefHelper.from(EnvUtils.context()).getString("${userId}_KEY_HASHTAG_MODEL_USED", null),
                HashTag::class.java
            )
        } catch (e: Exception) {
            mutableListOf<HashTag>()
        }
    }

    fun putUsedHashTag(userId: Long, tag: HashTag?) {
        if (tag != null) {
            // Duplicates are matched by title, not by object. Example: stored [A, B, C] and a new
            // tag titled like B gives [B, A, C].
            val usedTagList = getUsedHashTags(userId)
                .filterNot { it.title == tag.title }
                .toMutableList()
                .apply {
                    add(0, tag)
                    // A list of eight grows to nine after the insert, and this drops the ninth,
                    // the oldest entry at the end.
                    if (size > 8) {
                        removeAt(size - 1)
                    }
                }
            val jsonString = JSON.toJSONString(usedTagList)
            SharedPrefHelper.from(EnvUtils.context())
                .putEnd(
                    "${EnvUtils.liveStreamService().curUserId}_KEY_HASHTAG_MODEL_USED",
                    jsonString
                )
            // Observers get the list just built; only those subscribed for this userId pass the
            // filter.
            usedHashTagsSubject.onNext(userId to usedTagList)
        }
    }

    private class UsedHashTagsUserFilter(private val userId: Long) : Predicate<Pair<Long, List<HashTag>>> {
        override fun test(it: Pair<Long, List<HashTag>>): Boolean = it.first == userId
    }

    private object UsedHashTagsExtractor : Function<Pair<Long, List<HashTag>>, List<HashTag>> {
        override fun apply(it: Pair<Long, List<HashTag>>): List<HashTag> = it.second
    }
}
