package com.ss.android.ugc.live.hashtag.local;

import com.ss.android.ugc.core.model.hashtag.HashTag;

import java.util.List;

/**
 * The hashtags the current user used last, newest first, kept on the device.
 */
public interface HashTagPresenter {

    List<String> getUsedHashTagTitles();

    List<HashTag> getUsedHashTags();

    /** Where the title stands among the used hashtags, or -1. */
    int getUsedHashTagPosition(String title);

    void updateUsedHashTagTitle(String hashTagTitle);

    void updateUsedHashTag(HashTag hashTag);
}
