package com.ss.android.ugc.effectmanager.effect.listener;

/**
 * Answer to a tag check: whether the tag's update time changed since it was last marked seen.
 */
public interface IIsTagNeedUpdatedListener {
    void onTagNeedUpdate();

    void onTagNeedNotUpdate();
}
