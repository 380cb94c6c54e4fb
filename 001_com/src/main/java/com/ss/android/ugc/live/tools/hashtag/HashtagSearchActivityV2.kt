/*
 * Handles taps on hashtag list rows by branching on the row's numeric type. History rows report a
 * click with a computed rank and then check whether the hashtag exists. Search-result and
 * recommend rows select an existing hashtag or create one from the title, and type 6 clears the
 * selection. Other types only hide the keyboard. The search view model's state is read only for
 * the history rank.
 */
package com.ss.android.ugc.live.tools.hashtag

import android.view.View
import com.ss.android.ugc.live.shortvideo.model.HashTag
import com.ss.android.ugc.live.tools.hashtag.adapter.HashtagAdapter
import com.ss.android.ugc.live.tools.hashtag.model.HashtagItem
import com.ss.android.ugc.live.tools.hashtag.viewmodel.HashtagSearchState

class HashtagSearchActivityV2 {

    inner class ItemClickHandler : HashtagAdapter.OnItemClickListener<HashtagItem> {
        override fun onItemClick(view: View, position: Int, item: HashtagItem) {
            // The keyboard is hidden before any branch, so this happens even for unmatched types.
            hideKeyboard()
            when (item.type) {
                // history
                2 -> {
                    withState(hashtagSearchViewModel) { state: HashtagSearchState ->
                        val getIndex: (String?) -> Int = getIndex@ {
                            if (it.isNullOrEmpty()) {
                                return@getIndex -1
                            }
                            val titles = state.usedHashTagTitles
                            var index = -1
                            if (!titles.isNullOrEmpty()) {
                                index = titles.indexOf(it)
                            }
                            val usedTags = state.usedHashTags
                            if (!usedTags.isNullOrEmpty()) {
                                index += usedTags.size
                            }
                            index
                        }
                        // Returns the tag's position among used tags, or -1 when the tag is null,
                        // absent or the list is empty.
                        val getIndexByTag: (HashTag?) -> Int = {
                            val usedTags = state.usedHashTags
                            if (it == null || usedTags.isNullOrEmpty()) -1 else usedTags.indexOf(it)
                        }
                        val index = (if (item.tag == null) {
                            getIndex(item.title)
                        } else {
                            getIndexByTag(item.tag)
                        }) + 1
                        submitItemClickEvent(item, "history", index, false)
                        checkHashTagExist(item)
                    }
                }

                // search result
                1 -> if (item.isExist) {
                    onHashtagSelected(item.tag)
                    submitItemClickEvent(item, "search_result", position)
                } else {
                    createHashTag(item.title)
                }
                // remove the selected hashtag
                6 -> onHashtagRemoved()
                // recommend
                8 -> if (item.isExist) {
                    onHashtagSelected(item.tag)
                    submitItemClickEvent(item, "recommend", position)
                } else {
                    createHashTag(item.title)
                }
                // recommended or not yet created hashtag
                0 -> {
                    // Unlike types 1 and 8, this branch logs whenever a tag is present, even if
                    // the hashtag does not exist yet.
                    if (item.tag != null) {
                        submitItemClickEvent(item, "recommend", position)
                    }
                    if (item.isExist) {
                        onHashtagSelected(item.tag)
                    } else {
                        createHashTag(item.title)
                    }
                }
            }
        }
    }
}
