/*
 * Keeps per-user lists of recently used hashtags in shared preferences: one list of titles and one
 * of HashTag models, each stored as a JSON string. Each key begins with the current user's id, so
 * switching accounts reads and writes separate lists. The update methods read the stored list,
 * move the new entry to the front, cut the list to 8 and write it back. getUsedHashTagPosition
 * combines both lists into one index.
 */
package com.ss.android.ugc.live.hashtag.local;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalHashTagPresenter implements HashTagPresenter {

    /**
     * Taken once when the presenter is created and used for every preference read and write.
     */
    Context context = ResourceUtils.getContext();

    @Override
    public List<String> getUsedHashTagTitles() {
        List<String> titles = null;
        try {
            String key = GraphProvider.combinationGraph().provideIUserCenter().currentUserId() + "_KEY_HASHTAG_USED";
            String json = SharedPrefHelper.from(context).getString(key, null);
            titles = JsonUtils.toList(json, String.class);
        } catch (Exception exception) {
            // Any failure, including one from the user lookup, gives an empty list; a parse that
            // does not throw is returned as is, so callers still check for null.
            titles = new ArrayList<>();
        }
        return titles;
    }

    @Override
    public List<HashTag> getUsedHashTags() {
        List<HashTag> hashTagList = null;
        try {
            String key = GraphProvider.combinationGraph().provideIUserCenter().currentUserId() + "_KEY_HASHTAG_MODEL_USED";
            String json = SharedPrefHelper.from(context).getString(key, null);
            hashTagList = JSON.parseArray(json, HashTag.class);
        } catch (Exception exception) {
            // Same fallback as for titles: exceptions give an empty list, not null.
            hashTagList = new ArrayList<>();
        }
        return hashTagList;
    }

    @Override
    public int getUsedHashTagPosition(String title) {
        int position = -1;
        if (title != null) {
            List<String> hashTagTitles = getUsedHashTagTitles();
            List<HashTag> hashTags = getUsedHashTags();
            // Starts at -1 and, if the model list is non-empty, takes indexOf(title) in it; if
            // titles are stored, their count is added. Example: indexOf gives 1 and 3 titles are
            // stored, so the result is 4; with both lists empty, or a null title, it stays -1.
            position = CollectionUtils.isEmpty(hashTags) ? position : hashTags.indexOf(title);
            position = CollectionUtils.isEmpty(hashTagTitles) ? position : position + hashTagTitles.size();
        }
        return position;
    }

    @Override
    public void updateUsedHashTagTitle(String hashTagTitle) {
        if (TextUtils.isEmpty(hashTagTitle)) {
            return;
        }
        List<String> usedHashTagTitles = getUsedHashTagTitles();
        usedHashTagTitles = usedHashTagTitles == null ? new ArrayList<>() : usedHashTagTitles;
        //添加或移动到最前面
        if(usedHashTagTitles.contains(hashTagTitle))
            usedHashTagTitles.remove(hashTagTitle);
        usedHashTagTitles.add(0, hashTagTitle);
        // Only one entry is added per call, so one removal from the end keeps a list of at most 8
        // at 8.
        if (usedHashTagTitles.size() > 8)
            usedHashTagTitles.remove(usedHashTagTitles.size() - 1);
        String jsonStr = JsonUtils.toJSONString(usedHashTagTitles);
        String key = GraphProvider.combinationGraph().provideIUserCenter().currentUserId() + "_KEY_HASHTAG_USED";
        SharedPrefHelper.from(context).putEnd(key, jsonStr);
    }

    @Override
    public void updateUsedHashTag(HashTag hashTag) {
        if (hashTag == null) {
            return;
        }
        List<HashTag> usedHashTags = getUsedHashTags();
        usedHashTags = usedHashTags == null ? new ArrayList<>() : usedHashTags;
        // Walking backwards lets remove(i) run without skipping the next element; every entry with
        // the same title is removed, and null entries are skipped and kept.
        for (int i = usedHashTags.size() - 1; i >= 0; i--) {
            if (usedHashTags.get(i) == null) {
                continue;
            }
            if (TextUtils.equals(usedHashTags.get(i).getTitle(), hashTag.getTitle())) {
                usedHashTags.remove(i);
            }
        }
        usedHashTags.add(0, hashTag);
        // Drops the oldest entry so the list keeps at most 8 models, provided at most 8 were
        // stored before.
        if (usedHashTags.size() > 8) {
            usedHashTags.remove(usedHashTags.size() - 1);
        }
        String jsonStr = JSON.toJSONString(usedHashTags);
        String key = GraphProvider.combinationGraph().provideIUserCenter().currentUserId() + "_KEY_HASHTAG_MODEL_USED";
        // Written under the same user-prefixed key that getUsedHashTags reads.
        SharedPrefHelper.from(context).putEnd(key, jsonStr);
    }
}
