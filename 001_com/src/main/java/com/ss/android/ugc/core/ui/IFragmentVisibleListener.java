package com.ss.android.ugc.core.ui;

/**
 * Told when the fragment it listens to becomes visible to the user or stops being so.
 */
public interface IFragmentVisibleListener {

    void setUserVisibleHint(boolean isVisibleToUser);
}
