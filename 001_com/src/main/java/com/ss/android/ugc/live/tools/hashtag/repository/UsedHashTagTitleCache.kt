/*
 * Keeps a per-user list of at most eight recently used hashtag titles in shared preferences as a
 * JSON array of strings, with the same read, move-to-front, write and broadcast sequence as
 * UsedHashTagCache. putUsedHashTagTitle edits the list returned by getUsedHashTagTitles and pushes
 * it on a serialized PublishSubject as a (userId, list) pair. observeUsedHashTagTitles filters
 * that stream to one user and unwraps the list.
 */
package com.ss.android.ugc.live.tools.hashtag.repository

import com.alibaba.fastjson.JSON
import com.bytedance.ies.utility.SharedPrefHelper
import com.ss.android.ugc.live.shortvideo.util.EnvUtils

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

object UsedHashTagTitleCache {
    private val usedHashTagTitlesSubject: Subject<Pair<Long, List<String>>> = PublishSubject.create<Pair<Long, List<String>>>().toSerialized()

    fun observeUsedHashTagTitles(userId: Long): Observable<List<String>> {
        return usedHashTagTitlesSubject
            .share()
            .filter(UsedHashTagTitlesUserFilter(userId))
            .map(UsedHashTagTitlesExtractor)
    }

    /**
     * Returns a MutableList so putUsedHashTagTitle can edit it in place; any exception gives an
     * empty list.
     */
    fun getUsedHashTagTitles(userId: Long): MutableList<String> {
        return try {
            JSON.parseArray(
                SharedPrefHelper.from(EnvUtils.context()).getString("${userId}_KEY_HASHTAG_USED", null),
                String::class.java
            )
        } catch (e: Exception) {
            mutableListOf<String>()
        }
    }

    fun putUsedHashTagTitle(userId: Long, tagTitle: String?) {
        // Null and empty titles are ignored, so nothing is stored or emitted for them.
        if (tagTitle != null && tagTitle.isNotEmpty()) {
            val usedHashTagTitles = getUsedHashTagTitles(userId).apply {
                // Titles are compared by string equality. Example: stored [x, y] and title y gives
                // [y, x].
                remove(tagTitle)
                add(0, tagTitle)
                // After inserting into a list of eight, the ninth, oldest title at the end is
                // dropped.
                if (size > 8) {
                    removeAt(size - 1)
                }
            }
            val jsonString = JSON.toJSONString(usedHashTagTitles)
            SharedPrefHelper.from(EnvUtils.context())
                .putEnd(
                    "${EnvUtils.liveStreamService().curUserId}_KEY_HASHTAG_USED",
                    jsonString
                )
            // Observers get the list just built; only those subscribed for this userId pass the
            // filter.
            usedHashTagTitlesSubject.onNext(userId to usedHashTagTitles)
        }
    }

    private class UsedHashTagTitlesUserFilter(private val userId: Long) :
        Predicate<Pair<Long, List<String>>> {
        override fun test(it: Pair<Long, List<String>>): Boolean = it.first == userId
    }

    private object UsedHashTagTitlesExtractor : Function<Pair<Long, List<String>>, List<String>> {
        override fun apply(it: Pair<Long, List<String>>): List<String> = it.second
    }
}
