package com.ss.android.ugc.core.ui;

/**
 * A fragment that passes its visibility changes on to the listeners added to it.
 */
public interface IFragmentVisibleCollector {

    void addVisibleHintListener(IFragmentVisibleListener listener);
}
