/*
 * Holds the camera beauty settings for a recording session: the chosen filter index, the beauty
 * and eye-enlarge levels, and the selected tab. Values come in through the constructor. The three
 * level setters write the new level to the persisted Properties before they update memory, while
 * filter index and tab changes stay in memory only.
 */
package com.ss.android.ugc.live.shortvideo.manager;

import com.ss.android.ugc.live.shortvideo.sp.Properties;

public class BeautyToolsManager {

    private int mSelectedFilterIndex;
    private int mBeautyLevel;
    private int mEnLargeEyesLevel;
    private int mUniqueEnLargeEyesLevel;
    private int mTabSelected;

    public BeautyToolsManager(int selectedIndex, int mBeautyLevel, int mEnLargeEyesLevel, int mUniqueEnLargeEyesLevel, int tabSelected) {
        this.mSelectedFilterIndex = selectedIndex;
        this.mBeautyLevel = mBeautyLevel;
        this.mEnLargeEyesLevel = mEnLargeEyesLevel;
        this.mUniqueEnLargeEyesLevel = mUniqueEnLargeEyesLevel;
        this.mTabSelected = tabSelected;
    }

    public int getBeautyLevel() {
        return mBeautyLevel;
    }

    public int getEnLargeEyesLevel() {
        return mEnLargeEyesLevel;
    }

    public int getSelectedFilterIndex() {
        return mSelectedFilterIndex;
    }

    public int getTabSelected() {
        return mTabSelected;
    }

    public int getUniqueEyesLevel() {
        return mUniqueEnLargeEyesLevel;
    }

    public void setSelectedFilterIndex(int selectedIndex) {
        this.mSelectedFilterIndex = selectedIndex;
    }

    public void setTabSelected(int tabSelected) {
        this.mTabSelected = tabSelected;
    }

    /**
     * Persists first, then updates the field, so the stored value and the in-memory value match
     * after the call.
     */
    public void setAndSaveBeautyLevel(int level) {
        Properties.BEAUTY_LEVEL.setValue(level);
        this.mBeautyLevel = level;
    }

    public void setAndSaveEnLargeEyesLevel(int level) {
        Properties.ENLARGE_EYES_LEVEL.setValue(level);
        this.mEnLargeEyesLevel = level;
    }

    /**
     * Its name lacks AndSave, but it persists the level the same way as the two setters above.
     */
    public void setUniqueEnlargeEyesLevel(int level) {
        Properties.UNIQUE_ENLARGE_EYES_LEVEL.setValue(level);
        this.mUniqueEnLargeEyesLevel = level;
    }

}
